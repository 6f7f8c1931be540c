package com.dalsaria.zenith.library.provider.dal.net.http.response;

/**
 * The guide video of /v1/boot/.
 */
public class ZenithSplashGuideVideoResponse extends ZenithBaseHttpResponse {
    private String videourl;
    private Long duration;

    public String getVideourl() {
        return videourl;
    }

    public Long getDuration() {
        return duration;
    }
}
