/*
 * A serializable delivery address record. Every field is read-only except is_default, which
 * setIs_default changes so a caller can mark the chosen entry on a loaded list.
 */
package com.tordenex.htyy.module.place.bean;

import java.io.Serializable;

/**
 * One delivery address with its carrier and freight note. is_default 1 is the chosen one;
 * isNewCustomer 1 shows the new-customer hint.
 */
public class PlaceAddress implements Serializable {
    private int id;
    private int table_id;
    private String consignee;
    private String mobile;
    private String district;
    private String address;
    private String expressDeliveryName;
    private String freightDescription;
    private int isNewCustomer;
    private int is_default;

    public int getId() {
        return id;
    }

    public int getTable_id() {
        return table_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getExpressDeliveryName() {
        return expressDeliveryName;
    }

    public String getFreightDescription() {
        return freightDescription;
    }

    public int getIsNewCustomer() {
        return isNewCustomer;
    }

    public int getIs_default() {
        return is_default;
    }

    /**
     * Changes only this instance. Nothing here resets the flag on the other addresses, so keeping
     * a single entry at 1 is up to the caller.
     */
    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
