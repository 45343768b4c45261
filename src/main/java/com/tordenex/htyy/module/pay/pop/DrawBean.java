/*
 * Draw response content: can_route and app_img decide whether HomePlacePop appears.
 */
package com.tordenex.htyy.module.pay.pop;

public class DrawBean {
    public int can_route;
    public String app_img;
    public String app_url;
}
