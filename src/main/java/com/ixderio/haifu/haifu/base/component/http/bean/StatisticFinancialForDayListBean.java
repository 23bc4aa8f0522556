/*
 * Plain title and content pair for a settlement card. StatisticsFinancialDayAdapter shows both
 * strings unchanged.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 资金日统计中的一项（名称，内容）
 */
public class StatisticFinancialForDayListBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
