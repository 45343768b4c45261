/*
 * Serializable container that bundles goods lists, a PlaceAmount of money figures, two PlaceGift
 * lists and one PlaceChuxiao, exposed through plain getters and setters. Nothing is computed or
 * validated here. Every field stays null until its setter runs, and the getters hand back the
 * stored list itself, so edits made through a returned list change this object.
 */
package com.tordenex.htyy.module.place.bean;

import com.tordenex.htyy.bean.goods.PlaceGoods;
import com.tordenex.htyy.main.page_cart.bean.ChoiceGoods;

import java.io.Serializable;
import java.util.List;

public class PlaceSureData implements Serializable {
  private List<PlaceGoods> list;
  private List<ChoiceGoods> choiceGoods;
  private PlaceAmount moneyDetail;
  /**
   * Both gift lists share the PlaceGift type and differ only by the accessor used, so swapping the
   * getters would silently mix them up.
   */
  private List<PlaceGift> full_combination_gift;
  private List<PlaceGift> salesman_goods_combination_gift;
  /**
   * A single object rather than a list, and it may be null when it was never set.
   */
  private PlaceChuxiao platform_gift;

  public PlaceChuxiao getPlatform_gift() {
    return platform_gift;
  }

  public void setPlatform_gift(PlaceChuxiao platform_gift) {
    this.platform_gift = platform_gift;
  }

  public List<PlaceGift> getSalesman_goods_combination_gift() {
    return salesman_goods_combination_gift;
  }

  public void setSalesman_goods_combination_gift(List<PlaceGift> salesman_goods_combination_gift) {
    this.salesman_goods_combination_gift = salesman_goods_combination_gift;
  }

  public List<PlaceGift> getFull_combination_gift() {
    return full_combination_gift;
  }

  public void setFull_combination_gift(List<PlaceGift> full_combination_gift) {
    this.full_combination_gift = full_combination_gift;
  }

  public PlaceAmount getMoneyDetail() {
    return moneyDetail;
  }

  public void setMoneyDetail(PlaceAmount moneyDetail) {
    this.moneyDetail = moneyDetail;
  }

  public List<PlaceGoods> getList() {
    return list;
  }

  public void setList(List<PlaceGoods> list) {
    this.list = list;
  }

  public List<ChoiceGoods> getChoiceGoods() {
    return choiceGoods;
  }

  public void setChoiceGoods(List<ChoiceGoods> choiceGoods) {
    this.choiceGoods = choiceGoods;
  }
}
