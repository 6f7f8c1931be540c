package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng social SDK's video card (the SDK is not served).
 */
public class UMVideo {
    public final String url;
    public String title;
    public String description;
    public String h5Url;
    public UMImage thumb;

    public UMVideo(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
