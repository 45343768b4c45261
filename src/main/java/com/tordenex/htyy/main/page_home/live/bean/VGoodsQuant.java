/*
 * Serializable record tying a goods id and quantity to a live room id.
 */
package com.tordenex.htyy.main.page_home.live.bean;

import java.io.Serializable;

public class VGoodsQuant implements Serializable {
    public String goodsId;
    public String quantity;
    public String liveRoomId;
    public int buy;//购买数
}
