/*
 * Holds the text, link and picture for one share; SocialImpl builds the video card or the Sina
 * text from it.
 */
package com.dalsaria.haqu.thirdparty.share.model;

public class ShareVideo {
    private String shareUrl;
    private String sharePic;
    private String shareTitle;
    private String shareAppName;
    private String shareContent;

    public String getShareUrl() {
        // This getter and the picture, title and content getters turn null into an empty string,
        // so those fields never add the text "null" to built share text.
        return shareUrl == null ? "" : shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePic() {
        return sharePic == null ? "" : sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getShareTitle() {
        return shareTitle == null ? "" : shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent == null ? "" : shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * Unlike the other getters, this returns null unchanged.
     */
    public String getShareAppName() {
        return shareAppName;
    }

    public void setShareAppName(String shareAppName) {
        this.shareAppName = shareAppName;
    }

    /**
     * Prints the raw fields, so nulls show as null rather than the getters' empty strings.
     */
    @Override
    public String toString() {
        return "ShareVideo{" +
                "shareUrl='" + shareUrl + '\'' +
                ", sharePic='" + sharePic + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareAppName='" + shareAppName + '\'' +
                '}';
    }
}
