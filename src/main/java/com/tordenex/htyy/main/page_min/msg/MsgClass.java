/*
 * The constructor draws a badge only when the target view has a parent, seeding it with the stored
 * count. It then registers for events and, when logged in, asks PublicHttp for a fresh count.
 * onMsgEvent stores the summed count and updates the badge if one exists. The object stays
 * registered until unRegister is called.
 */
package com.tordenex.htyy.main.page_min.msg;

import android.content.Context;
import android.view.View;

import com.enjoy.xbase.badge.QBadgeView;
import com.tordenex.htyy.base.xxbase.event.MsgEvent;
import com.tordenex.htyy.base.xxbase.http.PublicHttp;
import com.tordenex.htyy.manage.UserTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Unread-message badge on a title-bar view (message or "more" button): shows the last known count
 * at once, asks user/message/getUnreadMessageNumber when logged in, and follows every MsgEvent 18 (NoticeMsg)
 * until unRegister.
 */
public class MsgClass {
    private QBadgeView badgeView;

    public MsgClass(Context context, View view) {
        // Without a parent no badge is made, but events still update the stored count.
        if (view != null && view.getParent() != null) {
            badgeView = new QBadgeView(context);
            badgeView.bindTarget(view);
            badgeView.setBadgeNumber(UserTool.getMsgNum());
        }
        // Registration happens before the request is started.
        EventBus.getDefault().register(this);
        if (UserTool.isLogin()) {
            PublicHttp.getInstance().getMsgHttp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        // Other actions, and events whose first argument is not a NoticeMsg, are ignored.
        if (event.action != 18 || event.o == null || event.o.length == 0 || !(event.o[0] instanceof NoticeMsg)) {
            return;
        }
        NoticeMsg msg = (NoticeMsg) event.o[0];
        // For example, system 2, proposal 1 and feedback 0 store and show 3.
        int num = msg.system + msg.proposal + msg.feedback;
        UserTool.setMsgNum(num);
        if (badgeView != null) {
            badgeView.setBadgeNumber(num);
        }
    }

    public void unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
