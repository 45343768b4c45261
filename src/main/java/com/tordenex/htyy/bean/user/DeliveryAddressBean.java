/*
 * Delivery contact and address as four public strings; unlike the other beans here it is not
 * Serializable.
 */
package com.tordenex.htyy.bean.user;

public class DeliveryAddressBean {
    public String consignee;
    public String mobile;
    public String district;
    public String address;

}
