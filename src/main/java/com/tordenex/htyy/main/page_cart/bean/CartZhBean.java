package com.tordenex.htyy.main.page_cart.bean;

import java.io.Serializable;

/**
 * One gift of a cart combination group (CartItem.giftList).
 */
public class CartZhBean implements Serializable {
}
