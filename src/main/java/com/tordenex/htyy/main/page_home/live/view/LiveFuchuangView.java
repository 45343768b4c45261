/*
 * Floating ad for a live room: upData fetches the room's ad list, keeps only the first entry,
 * loads its image and shows the view. A non-200 reply, an empty list, a first entry without an
 * image or a failed request hides it instead. The kept entry is what a tap on the image opens; the
 * close button only hides the view, so the next upData can show it again.
 */
package com.tordenex.htyy.main.page_home.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;

import java.util.List;

/**
 * 直播间浮窗广告: the room's first floating ad (LivePop/list); a tap opens its target, × hides it
 * until the next upData.
 */
public class LiveFuchuangView extends BaseXViewGroup {
    private ImageView fuchuang_img;
    /**
     * The ad shown last; it is null until the first good reply and stays set after a close or a
     * later hide.
     */
    private HomeBanner item;

    public LiveFuchuangView(Context context) {
        super(context);
    }

    public LiveFuchuangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveFuchuangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveFuchuangView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_fuchuang;
    }

    @Override
    public void iniView() {
        super.iniView();
        fuchuang_img = findViewById(R.id.fuchuang_img);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        fuchuang_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Guards a tap made before any ad has loaded.
                if (item != null) SkipTools.newSkipAdv(getContext(), item);
            }
        });
        // Hides the view without clearing item; upData decides visibility again on its next call.
        findViewById(R.id.fuchuang_close).setOnClickListener(v -> setVisibility(GONE));
    }

    /** Reloads the room's floating ad; none (or a failure) hides the view. */
    public void upData(String roomId) {
        CommonApi.getLiveFuchuang(roomId).submit(new RequestBack<ResponseData<List<HomeBanner>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<HomeBanner>> data) {
                List<HomeBanner> list = data.getContent();
                // The checks run left to right, so list.get(0) is reached only for a 200 reply
                // with a non-empty list.
                if (data.getCode() != 200 || ListUtils.isEmpty(list) || TextUtils.isEmpty(list.get(0).img)) {
                    setVisibility(GONE);
                    return;
                }
                // Stored before the image loads, so a click opens the same entry whose image is
                // shown.
                item = list.get(0);
                ImgDown.load(fuchuang_img, item.img);
                setVisibility(VISIBLE);
            }

            @Override
            public void onFailed(ERR err) {
                setVisibility(GONE);
            }
        });
    }
}
