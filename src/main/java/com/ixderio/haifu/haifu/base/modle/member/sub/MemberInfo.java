/*
 * Wraps one Member profile and is reused through subclassing. The getter returns null unless the
 * field is assigned.
 */
package com.ixderio.haifu.haifu.base.modle.member.sub;

import com.ixderio.haifu.haifu.base.modle.member.Member;

/**
 * 按手机号查询会员（/app/member/searchMemberInfo）的结果
 */
public class MemberInfo {

    private Member memberInfo;

    public Member getMemberInfo() {
        return memberInfo;
    }
}
