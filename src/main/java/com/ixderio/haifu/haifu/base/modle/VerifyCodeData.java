/*
 * Read-only holder for a verification-code reply: result, expression, image and key. The fields
 * have getters and no setters, so values come only from whatever fills the fields directly.
 */
package com.ixderio.haifu.haifu.base.modle;

public class VerifyCodeData {

    private String vcResult;
    /** 10+2 */
    private String vcExpress;
    /** base64 */
    private String vcImage;
    private String key;

    public String getVcResult() {
        return vcResult;
    }


    public String getVcExpress() {
        return vcExpress;
    }

    public String getVcImage() {
        return vcImage;
    }

    public String getKey() {
        return key;
    }

}
