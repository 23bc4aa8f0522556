/*
 * One page of employees together with its paging counts.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

import java.util.ArrayList;

/**
 * 员工列表（员工，分页）
 */
public class NewEmployeeBean {
    public ArrayList<NewEmployee> userSearchDto;
    public TotalCount page;
}
