/*
 * Wraps a single subtotal bean with a getter and setter and no other logic; the field is null
 * until set.
 */
package com.ixderio.haifu.haifu.model.order;

import com.ixderio.haifu.haifu.base.component.http.bean.OrderSubTotalDtoBean;

public class OrderSubTotalResult {
    private OrderSubTotalDtoBean orderSubTotalDto;


    public OrderSubTotalDtoBean getOrderSubTotalDto() {
        return orderSubTotalDto;
    }

    public void setOrderSubTotalDto(OrderSubTotalDtoBean orderSubTotalDto) {
        this.orderSubTotalDto = orderSubTotalDto;
    }
}
