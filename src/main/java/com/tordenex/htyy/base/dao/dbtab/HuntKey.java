package com.tordenex.htyy.base.dao.dbtab;

/**
 * Search history row (DbManger table HuntKey): the keyword, its search type and the time in
 * seconds it was last searched.
 */
public class HuntKey {
    private String key;
    private int type;
    private int time;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
