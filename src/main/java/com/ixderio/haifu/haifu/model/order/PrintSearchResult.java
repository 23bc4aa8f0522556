/*
 * Pairs paging info with the print-search rows for one page. Both fields stay null until set. The
 * getter hands back the stored list itself, so callers share and can change it.
 */
package com.ixderio.haifu.haifu.model.order;

import com.ixderio.haifu.haifu.base.component.http.bean.PrintSearchDtoBean;

import java.util.ArrayList;

public class PrintSearchResult {

    private OrderPage page;
    private ArrayList<PrintSearchDtoBean> printSearchDto;

    public OrderPage getPage() {
        return page;
    }

    public void setPage(OrderPage page) {
        this.page = page;
    }

    public ArrayList<PrintSearchDtoBean> getPrintSearchDto() {
        return printSearchDto;
    }

    public void setPrintSearchDto(ArrayList<PrintSearchDtoBean> printSearchDto) {
        this.printSearchDto = printSearchDto;
    }
}
