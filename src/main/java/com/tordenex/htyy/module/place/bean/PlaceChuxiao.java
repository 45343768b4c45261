/*
 * Serializable pair of a name string and a remark string.
 */
package com.tordenex.htyy.module.place.bean;

import java.io.Serializable;

public class PlaceChuxiao implements Serializable {
  public String name;
  public String remark;
}
