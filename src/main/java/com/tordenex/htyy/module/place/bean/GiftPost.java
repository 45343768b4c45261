/*
 * Plain, non-serializable holder that pairs two combination ids with a list of gift ids.
 */
package com.tordenex.htyy.module.place.bean;

import java.util.List;

public class GiftPost {
  public int salesman_goods_combination_id;
  public List<Integer> gift_id;
  public int full_combination_id;
}
