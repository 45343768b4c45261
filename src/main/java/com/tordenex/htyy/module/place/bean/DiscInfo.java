/*
 * Serializable record of one discount entry holding an id, a name and a select value.
 */
package com.tordenex.htyy.module.place.bean;

import java.io.Serializable;

public class DiscInfo implements Serializable {
  public int id;
  public String name;
  public int select;
}
