/*
 * Serializable gift group with ids, type codes, a list of GiftList entries, and an isOpen flag
 * that defaults to false.
 */
package com.tordenex.htyy.module.place.bean;

import java.io.Serializable;
import java.util.List;

public class PlaceGift implements Serializable {
  public int id;
  public String name;
  public String describe;
  public int gift_type;
  public int discount_type;
  public List<GiftList> gift;
  public boolean isOpen;
}
