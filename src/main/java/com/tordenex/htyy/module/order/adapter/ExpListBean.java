package com.tordenex.htyy.module.order.adapter;

import java.io.Serializable;

/**
 * One trace entry of a shipment: when and what happened.
 */
public class ExpListBean implements Serializable {
    public String AcceptTime;
    public String AcceptStation;
}
