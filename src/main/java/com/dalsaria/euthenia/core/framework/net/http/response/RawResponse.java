package com.dalsaria.euthenia.core.framework.net.http.response;

/**
 * The plain answer of any url: status code and body text, unparsed.
 */
public class RawResponse extends Response {

    private int responseCode;
    private String content;
    private String errorContent;

    @Override
    public void parse(String content, Class<?> type) {
        this.content = content;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrorContent(String errorContent) {
        this.errorContent = errorContent;
    }

    @Override
    public String toString() {
        return "RawResponse{responseCode=" + responseCode + ", content=" + content + ", errorContent=" + errorContent + '}';
    }
}
