package com.tordenex.htyy.module.order.adapter;

import java.util.List;

/**
 * One shipment of an order (user/logistics) with its trace entries.
 */
public class ExpBean {
    public List<ExpListBean> LogisticsInfo;
}
