/*
 * Serializable search tag with the sample fields listed below, plus isCheck, which
 * DiySearchAdapter reads to draw the selected style.
 */
package com.tordenex.htyy.main.page_home.diy_room.bean;

import java.io.Serializable;

public class DiySearchItem implements Serializable {

    /**
     * id : 1
     * name : 地皮大全
     * group_id : 5
     * tag_id : 1
     * url : rwer
     */

    public int id;
    public String name;
    public int group_id;
    public int tag_id;
    public String url;
    public boolean isCheck;

}
