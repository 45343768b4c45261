package com.tordenex.htyy.bean.common;

import java.util.List;

/**
 * One order of the order list. category 2 orders can only be paid by transfer. status: 1 待付款,
 * 2 待审核, 3 待发货, 4 已发货, 5 已完成 (received), 6 已取消.
 */
public class OrderItem {
    private String id;
    private String orderNumber;
    private int status;
    private String createTime;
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

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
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
