/*
 * Builds a five-tab bottom navigation bar from an inflated layout and reports tab changes as
 * events. A tap on a tab container reaches onClick, which asks refreshState to move the selected
 * state onto that tab's icon and label. Only when the selection actually changes does it call
 * MyEvent.sendEvent with code 333333 and the container's id. setDefSelection drives the same path
 * from code. Separately, getButIcon fetches one promotion over HTTP and setButIcon shows it as an
 * extra clickable icon, while setCartNum controls the cart badge.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class BottomBar extends LinearLayout implements View.OnClickListener {
    public BottomBar(Context context) {
        super(context);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * All three constructors end here. The layout is inflated into this LinearLayout itself, so
     * initViews can find the children directly.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottombar, this);
        initViews();
    }

    View home_icon;
    View cate_icon;
    View cart_icon;
    View pt_icon;
    View mine_icon;
    TextView home_tv;
    TextView cate_tv;
    TextView cart_tv;
    TextView pt_tv;
    TextView mine_tv;
    TextView bott_cart_num;
    LinearLayout view_bottombar_icon_lyout;
    TextView view_bottombar_icon_txt;
    ImageView view_bottombar_icon_img;

    private void initViews() {
        home_icon = findViewById(R.id.view_bottombar_home_icon);
        cate_icon = findViewById(R.id.view_bottombar_cate_icon);
        cart_icon = findViewById(R.id.view_bottombar_cart_icon);
        pt_icon = findViewById(R.id.view_bottombar_pt_icon);
        mine_icon = findViewById(R.id.view_bottombar_mine_icon);
        home_tv = findViewById(R.id.view_bottombar_home_tv);
        cate_tv = findViewById(R.id.view_bottombar_cate_tv);
        cart_tv = findViewById(R.id.view_bottombar_cart_tv);
        pt_tv = findViewById(R.id.view_bottombar_pt_tv);

        mine_tv = findViewById(R.id.view_bottombar_mine_tv);


        bott_cart_num = findViewById(R.id.bott_cart_num);

        view_bottombar_icon_lyout = findViewById(R.id.view_bottombar_icon_lyout);

        view_bottombar_icon_txt = findViewById(R.id.view_bottombar_icon_txt);
        view_bottombar_icon_img = findViewById(R.id.view_bottombar_icon_img);

        // Listeners go on the tab containers, not on the icon or label views. onClick switches on
        // these container ids, and they are also what the events carry.
        findViewById(R.id.view_bottombar_home).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cate).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cart).setOnClickListener(this);
        findViewById(R.id.view_bottombar_pt).setOnClickListener(this);
        findViewById(R.id.view_bottombar_mine).setOnClickListener(this);
    }

    /**
     * For an event to fire, id must be one of the five container ids registered in initViews, and
     * performClick runs onClick synchronously. If that tab is already selected, nothing is sent.
     * An id not found in this layout makes findViewById return null, and the call throws.
     */
    public void setDefSelection(int id) {
        findViewById(id).performClick();
    }

    @Override
    public void onClick(View v) {
        // Each branch pairs the clicked container with its icon and label. The event goes out only
        // when refreshState reports a change, so tapping the current tab again is silent.
        switch (v.getId()) {
            case R.id.view_bottombar_cart: //购物车

                if (refreshState(cart_icon, cart_tv)) {
                    MyEvent.sendEvent(333333, R.id.view_bottombar_cart);
                }
                break;
            case R.id.view_bottombar_cate: //分类
                if (refreshState(cate_icon, cate_tv)) {
                    MyEvent.sendEvent(333333, R.id.view_bottombar_cate);
                }
                break;
            case R.id.view_bottombar_home://主页
                if (refreshState(home_icon, home_tv)) {
                    MyEvent.sendEvent(333333, R.id.view_bottombar_home);
                }

                break;
            case R.id.view_bottombar_mine: //我的
                if (refreshState(mine_icon, mine_tv)) {
                    MyEvent.sendEvent(333333, R.id.view_bottombar_mine);
                }

                break;
            case R.id.view_bottombar_pt: //拼团
                if (refreshState(pt_icon, pt_tv)) {
                    MyEvent.sendEvent(333333, R.id.view_bottombar_pt);
                }

                break;
        }
    }

    /**
     * The currently selected icon and label. Both are null until the first selection, and
     * refreshState always sets them together.
     */
    View selIcon = null;
    TextView selTV = null;

    /**
     * Returns false without changes when the pair is already selected. Otherwise it clears the
     * previous pair (skipped on the first call, when nothing is stored), stores and selects the
     * new pair, and returns true.
     */
    private boolean refreshState(View view, TextView tv) {

        if (view.isSelected() && tv.isSelected()) {
            return false;
        }
        if (selTV != null && selIcon != null) {
            selIcon.setSelected(false);
            selTV.setSelected(false);
        }
        selIcon = view;
        selTV = tv;

        selIcon.setSelected(true);
        selTV.setSelected(true);


        return true;
    }


    /**
     * Zero hides the badge. Any other value, negative included, is shown as text, so 3 gives "3".
     * The concatenation matters because setText(int) would treat the number as a resource id.
     */
    public void setCartNum(int cartNum) {
        if (cartNum == 0) {
            bott_cart_num.setVisibility(GONE);
        } else {
            bott_cart_num.setVisibility(View.VISIBLE);
            bott_cart_num.setText("" + cartNum);
        }
    }

    /**
     * Shows the promotion only when it has an image URL. The name goes to the label, and a tap
     * opens the item through SkipTools.newSkipAdv. Any exception while loading or binding hides
     * the icon instead of propagating.
     */
    private void setButIcon(final HomeBanner homeBanner) {
        try {
            if (homeBanner != null && !TextUtils.isEmpty(homeBanner.img)) {
                ImgDown.loadNoCacheGif(view_bottombar_icon_img, homeBanner.img);
                view_bottombar_icon_txt.setText(homeBanner.name);
                view_bottombar_icon_lyout.setVisibility(VISIBLE);
                view_bottombar_icon_lyout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        SkipTools.newSkipAdv(getContext(), homeBanner);
                    }
                });
            } else {
                view_bottombar_icon_lyout.setVisibility(GONE);

            }
        } catch (Exception e) {
            view_bottombar_icon_lyout.setVisibility(GONE);

        }

    }

    /**
     * 获取 liveInlet 位置的第一条推广，显示在底部栏上
     */
    public void getButIcon() {
        // Requests page 1 with a page size of 1 at position "liveInlet", and only the first
        // returned item is ever used.
        Map<String, Object> map = new HashMap<>();

        map.put("position", "liveInlet");
        map.put("pageNumber", 1);
        map.put("pageSize", 1);
        OKHttp.post(map, "https://shop.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<XPageList<HomeBanner>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageList<HomeBanner>>> response) {
                // An empty list hides the icon; otherwise element 0 is shown. A request error also
                // hides it.
                if (!ListUtils.isEmpty(response.body().content.list)) {
                    setButIcon(response.body().content.list.get(0));
                } else {
                    view_bottombar_icon_lyout.setVisibility(GONE);
                }
            }

            @Override
            public void onError(Response<HttpRoot<XPageList<HomeBanner>>> response) {
                super.onError(response);

                view_bottombar_icon_lyout.setVisibility(GONE);

            }
        });
    }
}
