/*
 * Serializable tab record; isCheck is a plain boolean flag that starts as false.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import java.io.Serializable;

public class PromTitleBean implements Serializable {
    public int newCategoryLabelId;
    public int label;
    public String name;
    public boolean isCheck;
}
