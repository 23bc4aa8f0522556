package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * 储值明细列表中的一条储值记录，与储值详情 StoredDatailBean 相同
 */
public class StoredValueBean extends StoredDatailBean {
}
