/*
 * Holds the money figures and options for one order as private fields behind plain getters and
 * setters, with no computation, validation or cross-field checks. Amounts are doubles, counts and
 * flags are ints, and spendableCredit alone is a String. Lists such as coupons, invoice options,
 * payment methods and activity discounts are stored and returned by reference. Unset numbers read
 * as 0 and unset strings and lists as null, so callers must check lists for null and cannot tell a
 * real zero from a value that was never set.
 */
package com.tordenex.htyy.module.place.bean;

import com.tordenex.htyy.bean.common.CouponItem;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every instance field is written with the object. A list whose implementation or
 * elements cannot be serialized makes writing throw NotSerializableException.
 */
public class PlaceAmount implements Serializable {
  /**
   * The accessors for spendableCredit sit above its field. Unlike the numeric spendable fields it
   * is text, so it must be parsed before it is used in arithmetic.
   */
  public String getSpendableCredit() {
    return spendableCredit;
  }

  public void setSpendableCredit(String spendableCredit) {
    this.spendableCredit = spendableCredit;
  }

  private String spendableCredit;
  /**
   * The amounts are binary doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004. Round or
   * format them before showing or comparing them.
   */
  private double accountAmount; //账户返现【金额】
  /**
   * Kept as an int flag. Nothing here limits it to 0 or 1.
   */
  private int invoice; //是否需要发票
  private List<PlaceFap> invoiceList;
  /**
   * Holds a code, not an object, and nothing here checks that the code appears in
   * paymentMethodList.
   */
  private int paymentMethod; //默认支付方式
  private List<Integer> paymentMethodList; //支持的支付方式【集合】
  private double combinationSaleAmount; //组合销售优惠【金额】
  private double couponAmount; //优惠券金额【金额】
  private double creditAmount; //信用额度【金额】
  private double debitAmount; //借记卡【金额】
  private double discountAmount; //VIP折扣【金额】
  private double freightAmount; //运费【金额】
  private double goldCoinAmount; //金币金额【金额】
  /**
   * A count kept as a double, so it needs converting before display. For example, 3.0 prints as
   * "3.0", not "3".
   */
  private double goodsCountNumber; //商品总数【数字】
  private double hongbaoAmount; //红包金额【金额】
  private String msg; //错误提示【字符串】
  private double payAmount; //支付金额【金额】
  private double preferentialAmount; //优惠活动【金额】
  private double qualityGoodsAmount; //兑换商品【金额】
  private double redPacketAmount; //现金红包【金额】
  private double spendableAccount; //账户余额【金额】
  /**
   * An int, while the matching debitAmount is a double, so this field cannot hold a fractional
   * value.
   */
  private int spendableDebit;
  private int spendableGoldCoin; //金币账户余额【数字】
  private int spendableRedPacket;
  private double totalAmount; //商品总金额【金额】
  /**
   * Stays null until setCouponList runs, so test it before iterating.
   */
  private List<CouponItem> couponList; // 优惠卷列表

  /**
   * Each element is a DiscInfo record with its own select value.
   */
  private List<DiscInfo> activityDiscountList; //活动优惠【集合】
  /**
   * An int flag that is independent of activityDiscountList. Nothing here keeps the two
   * consistent.
   */
  private int activityDiscount; //是否使用活动优惠
  private double singleReduceAmount;

  /**
   * Both freight values are plain stored numbers. Nothing here derives freightGapAmount from
   * freeFreightAmount or totalAmount.
   */
  private double freightGapAmount; //差额运费
  private double freeFreightAmount; //免邮金额

  public double getFreightGapAmount() {
    return freightGapAmount;
  }

  public void setFreightGapAmount(double freightGapAmount) {
    this.freightGapAmount = freightGapAmount;
  }

  public double getFreeFreightAmount() {
    return freeFreightAmount;
  }

  public void setFreeFreightAmount(double freeFreightAmount) {
    this.freeFreightAmount = freeFreightAmount;
  }

  public int getActivityDiscount() {
    return activityDiscount;
  }

  public void setActivityDiscount(int activityDiscount) {
    this.activityDiscount = activityDiscount;
  }

  public double getSingleReduceAmount() {
    return singleReduceAmount;
  }

  public void setSingleReduceAmount(double singleReduceAmount) {
    this.singleReduceAmount = singleReduceAmount;
  }

  /**
   * Returns the stored list itself, not a copy, so edits made through it change this object.
   */
  public List<DiscInfo> getActivityDiscountList() {
    return activityDiscountList;
  }

  /**
   * Stores the caller's list by reference, so later changes the caller makes to that list show up
   * here.
   */
  public void setActivityDiscountList(List<DiscInfo> activityDiscountList) {
    this.activityDiscountList = activityDiscountList;
  }

  public int getInvoice() {
    return invoice;
  }

  public void setInvoice(int invoice) {
    this.invoice = invoice;
  }

  public List<PlaceFap> getInvoiceList() {
    return invoiceList;
  }

  public void setInvoiceList(List<PlaceFap> invoiceList) {
    this.invoiceList = invoiceList;
  }

  public int getPaymentMethod() {
    return paymentMethod;
  }

  public void setPaymentMethod(int paymentMethod) {
    this.paymentMethod = paymentMethod;
  }

  public List<Integer> getPaymentMethodList() {
    return paymentMethodList;
  }

  public void setPaymentMethodList(List<Integer> paymentMethodList) {
    this.paymentMethodList = paymentMethodList;
  }

  public double getAccountAmount() {
    return accountAmount;
  }

  public void setAccountAmount(double accountAmount) {
    this.accountAmount = accountAmount;
  }

  public double getCouponAmount() {
    return couponAmount;
  }

  public double getCombinationSaleAmount() {
    return combinationSaleAmount;
  }

  public void setCombinationSaleAmount(double combinationSaleAmount) {
    this.combinationSaleAmount = combinationSaleAmount;
  }

  public double getHongbaoAmount() {
    return hongbaoAmount;
  }

  public void setHongbaoAmount(double hongbaoAmount) {
    this.hongbaoAmount = hongbaoAmount;
  }

  public void setCouponAmount(double couponAmount) {
    this.couponAmount = couponAmount;
  }

  public double getCreditAmount() {
    return creditAmount;
  }

  public void setCreditAmount(double creditAmount) {
    this.creditAmount = creditAmount;
  }

  public double getDebitAmount() {
    return debitAmount;
  }

  public void setDebitAmount(double debitAmount) {
    this.debitAmount = debitAmount;
  }

  public double getDiscountAmount() {
    return discountAmount;
  }

  public void setDiscountAmount(double discountAmount) {
    this.discountAmount = discountAmount;
  }

  public double getFreightAmount() {
    return freightAmount;
  }

  public void setFreightAmount(double freightAmount) {
    this.freightAmount = freightAmount;
  }

  public double getGoldCoinAmount() {
    return goldCoinAmount;
  }

  public void setGoldCoinAmount(double goldCoinAmount) {
    this.goldCoinAmount = goldCoinAmount;
  }

  public double getGoodsCountNumber() {
    return goodsCountNumber;
  }

  public void setGoodsCountNumber(double goodsCountNumber) {
    this.goodsCountNumber = goodsCountNumber;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public double getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(double payAmount) {
    this.payAmount = payAmount;
  }

  public double getPreferentialAmount() {
    return preferentialAmount;
  }

  public void setPreferentialAmount(double preferentialAmount) {
    this.preferentialAmount = preferentialAmount;
  }

  public double getQualityGoodsAmount() {
    return qualityGoodsAmount;
  }

  public void setQualityGoodsAmount(double qualityGoodsAmount) {
    this.qualityGoodsAmount = qualityGoodsAmount;
  }

  public double getRedPacketAmount() {
    return redPacketAmount;
  }

  public void setRedPacketAmount(double redPacketAmount) {
    this.redPacketAmount = redPacketAmount;
  }

  public double getSpendableAccount() {
    return spendableAccount;
  }

  public void setSpendableAccount(double spendableAccount) {
    this.spendableAccount = spendableAccount;
  }

  public int getSpendableDebit() {
    return spendableDebit;
  }

  public void setSpendableDebit(int spendableDebit) {
    this.spendableDebit = spendableDebit;
  }

  public int getSpendableGoldCoin() {
    return spendableGoldCoin;
  }

  public void setSpendableGoldCoin(int spendableGoldCoin) {
    this.spendableGoldCoin = spendableGoldCoin;
  }

  public int getSpendableRedPacket() {
    return spendableRedPacket;
  }

  public void setSpendableRedPacket(int spendableRedPacket) {
    this.spendableRedPacket = spendableRedPacket;
  }

  public double getTotalAmount() {
    return totalAmount;
  }

  public void setTotalAmount(double totalAmount) {
    this.totalAmount = totalAmount;
  }

  public List<CouponItem> getCouponList() {
    return couponList;
  }

  public void setCouponList(List<CouponItem> couponList) {
    this.couponList = couponList;
  }
}
