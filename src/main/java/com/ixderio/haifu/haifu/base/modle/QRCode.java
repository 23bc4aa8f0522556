/*
 * Read-only store QR code id and name. Nothing in the class assigns either field.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 可选的门店二维码
 */
public class QRCode {

    private Integer id;
    private String qrcodeName;

    public Integer getId() {
        return id;
    }

    public String getQrcodeName() {
        return qrcodeName;
    }
}
