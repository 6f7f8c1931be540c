/*
 * Static slot for one ResultCallback; setting a callback replaces the previous one, and
 * getCallback returns null until one is set.
 */
package com.bridelor.downloader.c;

public class ResultCallbackHolder
{
	private static ResultCallback callback = null;

	public static void setCallback(ResultCallback callback)
	{
		ResultCallbackHolder.callback = callback;
	}

	public static ResultCallback getCallback()
	{
		return callback;
	}
}
