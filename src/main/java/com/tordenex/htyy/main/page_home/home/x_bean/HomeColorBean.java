/*
 * Carries one home colour or image setting, where position chooses which slot the color or img
 * value applies to.
 */
package com.tordenex.htyy.main.page_home.home.x_bean;

//首页颜色获取的返回内容
public class HomeColorBean {
    public int channel;//首页的channel
    public String color;
    public String img;
    public String name;
    public String position;//上线-lower-hot、附属图片-pic_title-icon、页面背景-pic_bg-bg
    public int id;
}
