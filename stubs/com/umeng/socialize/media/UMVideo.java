package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng social SDK's video card (the SDK is not served): sharing is not had here, so nothing is kept.
 */
public class UMVideo {

    public UMVideo(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setH5Url(String h5Url) {
    }

    public void setDescription(String description) {
    }
}
