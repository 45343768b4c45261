/*
 * Wraps two room goods requests and reports each to an OnHttpListener through numeric codes: the
 * list arrives with code 100 and the end of the request with code 102. A caller can therefore stop
 * a loading state on 102 whatever the result. One shared instance is created lazily by
 * getInstance, and it keeps no other state.
 */
package com.tordenex.htyy.main.page_home.live.tools;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.live.bean.VideoPShopBean;
import com.tordenex.htyy.tools.OnAppListener;

import java.util.List;

/**
 * Loads a live room's goods and goods combinations. The listener gets 100 with the list (only on
 * code 200) and then always 102 when the request is over.
 */
public class LiveTools {
    private static LiveTools instance;

    /**
     * Synchronized so that two first calls made at the same time still build only one instance.
     */
    public static synchronized LiveTools getInstance() {
        if (instance == null) instance = new LiveTools();
        return instance;
    }

    /** GET live/goods/list: content is the goods list. */
    public void getGoodsList(String roomId, String keyword, OnAppListener.OnHttpListener l) {
        CommonApi.getgoodslist(roomId, keyword).submit(new RequestBack<ResponseData<List<VideoPShopBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<VideoPShopBean>> data) {
                // A non-200 code sends no list; the listener then gets only the closing 102 below.
                if (data.getCode() == 200) l.onCallback(100, data.getContent());
                l.onCallback(102);
            }

            @Override
            public void onFailed(ERR err) {
                l.onCallback(102);
            }
        });
    }

    /** POST promotion/combinationList for the room: content.list is the combinations. */
    public void getGoodsComList(String roomId, String keyword, OnAppListener.OnHttpListener l) {
        CommonApi.getcomgoodslist(roomId, keyword).submit(new RequestBack<ResponseData<XPageList<VideoPShopBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<XPageList<VideoPShopBean>> data) {
                // Only the page's list reaches the listener; a 200 reply with no content is
                // handled like a failure and gets just 102.
                if (data.getCode() == 200 && data.getContent() != null) l.onCallback(100, data.getContent().list);
                l.onCallback(102);
            }

            @Override
            public void onFailed(ERR err) {
                l.onCallback(102);
            }
        });
    }
}
