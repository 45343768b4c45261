package com.tordenex.htyy.bean.common;

import java.util.List;

/**
 * One order of the order list. category 2 orders can only be paid by transfer; status 5 is
 * received.
 */
public class OrderItem {
    private String id;
    private String orderNumber;
    private int status;
    private int category;
    private double payableAmount;
    private String transferAccountPicture;
    private List<Invoice> electronicInvoice;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCategory() {
        return category;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public String getTransferAccountPicture() {
        return transferAccountPicture;
    }

    public List<Invoice> getElectronicInvoice() {
        return electronicInvoice;
    }

    /**
     * One electronic invoice: link is the PDF.
     */
    public static class Invoice {
        private String link;

        public String getLink() {
            return link;
        }
    }
}
