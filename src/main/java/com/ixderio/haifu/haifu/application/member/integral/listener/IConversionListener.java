/*
 * Receives a click on a gift's exchange button, along with that gift's id.
 */
package com.ixderio.haifu.haifu.application.member.integral.listener;

/**
 * 积分商城：点击某个礼品的"兑换"按钮，id 为礼品id
 */
public interface IConversionListener {
    void conversionClickListener(Integer id);
}
