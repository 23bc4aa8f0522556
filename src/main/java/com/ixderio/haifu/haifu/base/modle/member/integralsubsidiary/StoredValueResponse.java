/*
 * Wraps the list of stored-value records. The getter returns the field itself, which is null when
 * unassigned.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

import java.util.ArrayList;

/**
 * 储值明细列表
 */
public class StoredValueResponse {

    private ArrayList<StoredValueBean> memberStoredList;

    public ArrayList<StoredValueBean> getMemberStoredList() {
        return memberStoredList;
    }
}
