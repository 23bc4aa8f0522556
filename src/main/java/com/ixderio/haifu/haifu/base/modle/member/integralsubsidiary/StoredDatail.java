/*
 * Read-only wrapper around one StoredDatailBean record, which is null unless assigned.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * 储值记录详情（/app/member/personalStored/searchStoredDetail）
 */
public class StoredDatail {

    private StoredDatailBean memberStoredInfo;

    public StoredDatailBean getMemberStoredInfo() {
        return memberStoredInfo;
    }
}
