/*
 * Plain data holder for an account's assets: an integer id plus amounts and timestamps kept as
 * strings.
 */
package com.tordenex.htyy.bean.user;

import java.io.Serializable;

public class AssetsBean implements Serializable {
    public int id;
    public String coupon;
    public String hongbao;
    public String point;
    public String red_packet;
    public String create_time;
    public String update_time;
    public String balance;
    public String hongbao_manufacturer;
}
