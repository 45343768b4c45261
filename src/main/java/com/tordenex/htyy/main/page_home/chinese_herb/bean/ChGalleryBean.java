package com.tordenex.htyy.main.page_home.chinese_herb.bean;

import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;

import java.util.List;

/**
 * One gallery of the Chinese herb page: a title image and its banner.
 */
public class ChGalleryBean {
    public String nameImg;
    public List<HomeBanner> galleryList;
}
