package com.tordenex.htyy.main.page_cart.bean;

import java.io.Serializable;

/**
 * One chosen cart line, sent as JSON to settle, delete or order: goods id, basket type and number.
 */
public class ChoiceGoods implements Serializable {
    public int goodsId;
    public int type;
    public double number;

    public ChoiceGoods(CartGoods goods) {
        goodsId = goods.getId();
        type = goods.getBasketType();
        number = goods.getCartNumber();
    }
}
