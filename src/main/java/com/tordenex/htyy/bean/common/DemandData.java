/*
 * Holds one purchase request with getters only. read is the single field with a setter, so the
 * flag can be changed after parsing.
 */
package com.tordenex.htyy.bean.common;

import java.io.Serializable;

/**
 * One purchase request (求购) and the platform's reply. read: 0 unread, 1 read.
 */
public class DemandData implements Serializable {
    private int id;
    private String name;
    private String specification;
    private String manufacturer;
    private String leaveMessage;
    private String price;
    private int quantity;
    /**
     * This field is public as well as behind getExpirationTime, so callers can read or write it
     * directly.
     */
    public String expirationTime;
    private String reply;
    private int read;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpecification() {
        return specification;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getReply() {
        return reply;
    }

    public int getRead() {
        return read;
    }

    /**
     * Changes only this local copy; nothing here reports the change to the server.
     */
    public void setRead(int read) {
        this.read = read;
    }
}
