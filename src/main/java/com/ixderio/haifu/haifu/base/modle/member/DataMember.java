package com.ixderio.haifu.haifu.base.modle.member;

import com.ixderio.haifu.haifu.base.modle.member.sub.MemberInfo;

/**
 * 收款时按手机号查询会员的结果，与 MemberInfo 相同
 */
public class DataMember extends MemberInfo {
}
