package com.tordenex.htyy.bean;

/**
 * Claimed browse-for-gift record. gift_type as in BrowseGiftBean; gift_info may be null.
 */
public class BrowseGiftRecordBean {
    public int gift_type;
    public GiftInfo gift_info;

    public static class GiftInfo {
        public String amount;//金额
    }
}
