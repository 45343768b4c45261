/*
 * Empty serializable supertype shared by CartGoods and CartItem, and stored in
 * BaseCartBean.baseBean.
 */
package com.tordenex.htyy.main.page_cart.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
