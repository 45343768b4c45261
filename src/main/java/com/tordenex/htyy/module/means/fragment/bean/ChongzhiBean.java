package com.tordenex.htyy.module.means.fragment.bean;

/**
 * Answer of common/rechargeSwitch: 1 shows the recharge entry.
 */
public class ChongzhiBean {
    public int rechargeSwitch;
}
