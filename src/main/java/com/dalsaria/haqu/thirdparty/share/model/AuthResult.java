/*
 * Carries one auth outcome from SocialImpl to an AuthCallback; every field is a nullable wrapper
 * left null unless SocialImpl sets it.
 */
package com.dalsaria.haqu.thirdparty.share.model;

/**
 * 授权的回调信息
 */
public class AuthResult {
    /**
     * Platform code from toPlatformCode(), or 0 for an unknown platform.
     */
    private Integer type;
    /**
     * KIND_AUTHORIZE or KIND_CANCEL on success, and the raw SDK code on failure or cancel.
     */
    private Integer action;
    private String unionid;
    private String accessToken;
    private Throwable error;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "AuthorizeResult{" +
                "type=" + type +
                ", action=" + action +
                ", unionid='" + unionid + '\'' +
                ", accesstoken='" + accessToken + '\'' +
                '}';
    }
}
