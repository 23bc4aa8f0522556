package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 门店选择列表的一行：城市标题行 key1 为城市名、value1 为 null；门店行 key1 为空、value1 为门店
 */
public class StroeNameSum {
    public String key1;
    public StoreNameDetailBean value1;
}
