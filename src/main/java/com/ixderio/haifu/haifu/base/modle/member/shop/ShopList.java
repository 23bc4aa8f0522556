/*
 * Read-only pairing of the member profile with the gift list. Both getters return the fields
 * themselves and give null unless the fields are assigned.
 */
package com.ixderio.haifu.haifu.base.modle.member.shop;

import com.ixderio.haifu.haifu.base.modle.member.Member;

import java.util.ArrayList;

/**
 * 积分商城（/app/member/store/searchGoodsList）：会员信息和礼品列表
 */
public class ShopList {

    private Member memberDetail;
    private ArrayList<IntegralShop> giftsListDTOs;

    public Member getMemberDetail() {
        return memberDetail;
    }

    public ArrayList<IntegralShop> getGiftsListDTOs() {
        return giftsListDTOs;
    }
}
