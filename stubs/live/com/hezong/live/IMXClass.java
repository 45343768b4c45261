// Stand-in for the live-show SDK's group-chat client (a service, not served): no network; a sent
// message is echoed to the room's own listeners, and receive() lets the backend/test side push one.
package com.hezong.live;

import android.os.Handler;
import android.os.Looper;

import com.hezong.live.bean.IMMsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMXClass {
    /** Gets each message of the group it joined, on the main thread. */
    public interface OnMsgListener {
        void onMsg(String groupId, IMMsgBean msg);
    }

    private static IMXClass instance;
    private final Map<String, List<OnMsgListener>> groups = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized IMXClass getInstance() {
        if (instance == null) instance = new IMXClass();
        return instance;
    }

    public synchronized void joinGroup(String groupId, OnMsgListener listener) {
        List<OnMsgListener> list = groups.get(groupId);
        if (list == null) groups.put(groupId, list = new ArrayList<>());
        if (!list.contains(listener)) list.add(listener);
    }

    public synchronized void quitGroup(String groupId, OnMsgListener listener) {
        List<OnMsgListener> list = groups.get(groupId);
        if (list != null) list.remove(listener);
    }

    /** Sends a message to the room's robot; the server echoes it to the group. */
    public void sendReceiverMsg(String robot, String groupId, IMMsgBean msg) {
        receive(groupId, msg);
    }

    /** Sends a message to the group; the server echoes it back to the group. */
    public void sendGroupMsg(String groupId, IMMsgBean msg) {
        receive(groupId, msg);
    }

    /** Delivers a server-driven message (pinned goods, red rain ...) to the group's listeners. */
    public void receive(String groupId, IMMsgBean msg) {
        handler.post(() -> {
            List<OnMsgListener> list;
            synchronized (this) {
                List<OnMsgListener> l = groups.get(groupId);
                list = l == null ? new ArrayList<>() : new ArrayList<>(l);
            }
            for (OnMsgListener listener : list) listener.onMsg(groupId, msg);
        });
    }
}
