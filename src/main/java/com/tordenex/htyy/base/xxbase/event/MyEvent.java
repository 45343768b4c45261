/*
 * Static wrappers over the default EventBus that register and unregister subscribers and post
 * MsgEvent objects. Events can be posted plain or sticky; a sticky post is kept so that
 * subscribers registering later still receive the latest one.
 */
package com.tordenex.htyy.base.xxbase.event;

import org.greenrobot.eventbus.EventBus;

public class MyEvent {
    public static  void register(Object t){
        EventBus.getDefault().register(t);
    }
    public static  void unregister(Object t){
        EventBus.getDefault().unregister(t);
    }
    public static void sendStickyEvent(MsgEvent t){
        EventBus.getDefault().postSticky(t);
    }
    public static void sendEvent(MsgEvent t){
        EventBus.getDefault().post(t);
    }
    public static void sendEvent(int a,Object...obj){
        EventBus.getDefault().post(new MsgEvent(a,obj));
    }
    public static void sendEventSticky(int a,Object...obj){
        EventBus.getDefault().postSticky(new MsgEvent(a,obj));
    }
    /**
     * Calling new MsgEvent(a) with no extra arguments leaves o as an empty array, not null.
     */
    public static void sendEvent(int a){
        EventBus.getDefault().post(new MsgEvent(a));
    }
}
