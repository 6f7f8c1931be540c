package com.dalsaria.euthenia.core.infra.data.model;

/**
 * A row of the monitor table: an impression url still to be called, with its attempts so far.
 */
public class MonitorRecord {

    private Long id;
    private String url;
    private Integer retryCount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRetryCount(int def) {
        return retryCount == null ? def : retryCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }
}
