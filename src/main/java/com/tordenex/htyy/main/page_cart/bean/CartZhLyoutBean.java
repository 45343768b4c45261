package com.tordenex.htyy.main.page_cart.bean;

import java.io.Serializable;

/**
 * Gift pool of a cart combination group (CartItem.giftPool); openStatus is sent to
 * goods/combinations/open.
 */
public class CartZhLyoutBean implements Serializable {
    public int openStatus;
}
