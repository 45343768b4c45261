package com.tordenex.htyy.main.page_cart.bean;

/**
 * One cart line whose selection is changed; sent whole as JSON to goods/cart/updateSelect.
 */
public class CheckGoods {
}
