package com.tordenex.htyy.bean;

/**
 * Browse-for-gift offer of the user. gift_type: 1 coupon, 2 red packet, 3 bonus rain;
 * send_threshold is the countdown in seconds before it can be claimed.
 */
public class BrowseGiftBean {
    public long id;
    public int gift_type;
    public int remaining_count;
    public int send_threshold;
}
