/*
 * Serializable gift line with ids, a select value, a quantity, a name, and a numeric price beside
 * a text subtotal.
 */
package com.tordenex.htyy.module.place.bean;

import java.io.Serializable;

public class GiftList implements Serializable {
  public int id;
  public int gift_id;
  public int select;
  public double price;//价格
  public String subtotal;//小计
  public int num;
  public String name;
}
