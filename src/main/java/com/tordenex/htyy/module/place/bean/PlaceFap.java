/*
 * Serializable id and name pair. PlaceAmount holds a list of these.
 */
package com.tordenex.htyy.module.place.bean;

import java.io.Serializable;

public class PlaceFap implements Serializable {

  public int id;
  public String name;
}
