/*
 * Keeps one shared chat context holding the current target user. It is created on the first
 * getInstance call with an empty TargetBean, so getTargetUser returns that object until
 * setTargetUser replaces it.
 */
package com.tordenex.htyy.main.page_home.talks.talk_class;

import com.tordenex.htyy.main.page_home.talks.adapter.TalkBean;
import com.tordenex.htyy.main.page_home.talks.bean.TargetBean;

public class TalkClass {
    private static TalkClass instance;

    private TargetBean targetBean;

    public static TalkClass getInstance(){
        if (instance==null){
            synchronized (TalkClass.class){
                if (instance==null){
                    instance=new TalkClass();
                    instance.initView();
                }
            }
        }
        return instance;
    }

    public void initView(){
        targetBean=new TargetBean();
    }

    public void setTargetUser(TargetBean targetBean){
        this.targetBean=targetBean;
    }

    public TargetBean getTargetUser(){
        return targetBean;
    }

    /**
     * TalkAdapter uses this to pick the bubble side and the recall wording; as written it returns
     * false for every item.
     */
    public boolean isMySender(TalkBean item) {
        return false;
    }

}
