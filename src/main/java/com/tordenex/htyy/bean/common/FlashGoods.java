package com.tordenex.htyy.bean.common;

/**
 * Flash-sale goods whose stock is asked for; sent whole as JSON.
 */
public class FlashGoods {
}
