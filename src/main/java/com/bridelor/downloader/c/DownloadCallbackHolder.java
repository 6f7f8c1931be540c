/*
 * Process-wide holder for one DownloadCallback. setCallback replaces the callback and getCallback
 * returns it, or null while unset; the volatile field with double-checked locking creates the
 * holder once.
 */
package com.bridelor.downloader.c;

public class DownloadCallbackHolder
{
	public DownloadCallback callback;

	private static volatile DownloadCallbackHolder instance = null;
	
	private DownloadCallbackHolder()
	{
		super();
	}
	
	public DownloadCallback getCallback()
	{
		return callback;
	}

	public static DownloadCallbackHolder getInstance()
	{
		if(instance == null)
		{
			synchronized(DownloadCallbackHolder.class)
			{
				if(instance == null)
				{
					instance = new DownloadCallbackHolder();
				}
			}
		}
		return instance;
	}
	
	public void setCallback(DownloadCallback callback)
	{
		this.callback = callback;
	}
}
