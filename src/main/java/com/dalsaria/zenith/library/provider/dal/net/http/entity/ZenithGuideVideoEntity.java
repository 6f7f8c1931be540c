package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * The guide video shown at the first start.
 */
public class ZenithGuideVideoEntity implements Serializable {
    private String videoUrl;
    private Long duration;

    public String getVideoUrl() {
        return videoUrl;
    }

    public Long getDuration() {
        return duration;
    }

    public ZenithGuideVideoEntity(String videoUrl, Long duration) {
        this.videoUrl = videoUrl;
        this.duration = duration;
    }
}
