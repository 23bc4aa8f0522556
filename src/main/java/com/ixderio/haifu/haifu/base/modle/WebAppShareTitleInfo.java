/*
 * Read-only share payload. shareModel wraps the image, link, title and text of one share.
 * getShareModel() returns null unless the field was assigned from outside, so check it before
 * reading the nested getters.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 网页分享的内容
 */
public class WebAppShareTitleInfo {

    private ShareModelBean shareModel;

    public ShareModelBean getShareModel() {
        return shareModel;
    }

    public static class ShareModelBean {
        private String shareImg;
        private String shareUrl;
        private String shareTitle;
        private String shareContent;

        public String getShareImg() {
            return shareImg;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }
    }
}
