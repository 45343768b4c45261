/*
 * Loads a live room's product list from two parallel requests, ordinary goods and combination
 * goods, and merges them with combination items first. It then hands the merged list to the list
 * base class and reports it to the host. While the window is visible, a Handler loop calls upQu to
 * fetch stock for the shown items, first after 350 ms and then every 20 s. Each fetch re-marks
 * every item's cart status and moves out-of-stock items to the end. quVersion keeps a stock reply
 * that started before a newer load from overwriting the fresh list.
 */
package com.tordenex.htyy.main.page_home.live.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.live.adapter.ZbShopListAdapter;
import com.tordenex.htyy.main.page_home.live.bean.VGoodsQuant;
import com.tordenex.htyy.main.page_home.live.bean.VideoPShopBean;
import com.tordenex.htyy.main.page_home.live.tools.LiveTools;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间商品列表
 */
public class ZbPopListView extends BaseLitsViewGroup {

    /**
     * Passed unchanged to both goods requests and to the stock query.
     */
    private String ids;
    /**
     * Replaced by an empty string before each load when null or empty.
     */
    private String keyword;
    /**
     * A null handler means polling is stopped; upQu reschedules itself only while this is
     * non-null.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Merged result of the last completed load, cleared and refilled on each load rather than
     * replaced.
     */
    private List<VideoPShopBean> shopBeans;
    /**
     * Bumped once per completed load; a stock reply that started under an older value is not
     * applied to the list.
     */
    private int quVersion;

    public ZbPopListView(Context context) {
        super(context);
    }

    public ZbPopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZbPopListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZbPopListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLoading_bg() {
        // Transparent loading background so the popup behind shows through while loading.
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ZbShopListAdapter(new ArrayList<VideoPShopBean>());
    }

    @Override
    protected View setEmptyView() {
        return getErrorView();
    }

    @Override
    protected void httpRequestData(int pager) {
        keyword = TextUtils.isEmpty(keyword) ? "" : keyword;

        // Single-element arrays act as mutable holders because the listeners below can only
        // capture effectively final locals.
        List<VideoPShopBean>[] goodsHolder = new List[]{null};
        List<VideoPShopBean>[] comGoodsHolder = new List[]{null};
        // 使用计数器判断两个异步请求是否都完成
        int[] completeCount = new int[]{2};
        // 定义完成检查和合并数据的任务
        Runnable checkAndFinish = () -> {
            // Both listeners call this only on code 102, so the merge runs once, after the second
            // 102; a code 100 just stores data. Example: 3 combination and 5 ordinary goods give 8
            // items, with combination goods at indices 0 to 2.
            completeCount[0]--;
            if (completeCount[0] == 0) {
                // 两个请求都完成后，初始化或清空shopBeans
                if (this.shopBeans == null) {
                    this.shopBeans = new ArrayList<>();
                } else {
                    this.shopBeans.clear();
                }
                // 添加组合商品数据
                if (comGoodsHolder[0] != null) {
                    this.shopBeans.addAll(comGoodsHolder[0]);
                }
                // 添加普通商品数据
                if (goodsHolder[0] != null) {
                    this.shopBeans.addAll(goodsHolder[0]);
                }
                // 统一调用后续逻辑（确保执行一次）
                quVersion++;
                simpleRequestData(this.shopBeans, 0, 0);
                hideLoading();
                // 通知外部商品列表已刷新
                if (getListener() != null) {
                    getListener().onCallback(112, this.shopBeans);
                }
                // Fetches stock for the new list at once instead of waiting for the next 20 s
                // poll.
                upQu();
            }
        };

        // 请求商品数据
        LiveTools.getInstance().getGoodsList(ids, keyword, new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int code, Object... args) {
                if (code == 100) {
                    List<VideoPShopBean> bb = (List<VideoPShopBean>) args[0];
                    if (bb != null) {
                        // 为商品添加类型
                        for (VideoPShopBean bean : bb) {
                            // Ordinary goods keep the cart status and price flag that came from
                            // the server.
                            bean.itemType = 1; // 类型1：普通商品
                        }
                        goodsHolder[0] = bb;
                    }
                } else if (code == 102) {
                    checkAndFinish.run();
                }
            }
        });

        // 请求组合商品数据
        LiveTools.getInstance().getGoodsComList(ids, keyword, new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int code, Object... args) {
                if (code == 100) {
                    List<VideoPShopBean> bb = (List<VideoPShopBean>) args[0];
                    if (bb != null) {
                        // 为组合商品设置默认状态
                        for (VideoPShopBean bean : bb) {
                            // Combination goods always start as buyable with the price shown; upQu
                            // may later change their status from stock.
                            bean.cartBasketStatus = 0;
                            bean.is_show_price = 1;
                            bean.itemType = 2; // 类型2：组合商品
                        }
                        comGoodsHolder[0] = bb;
                    }
                } else if (code == 102) {
                    checkAndFinish.run();
                }
            }
        });
    }

    // 处理视图可见性变化
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            if (handler != null) {
                // Drops any old loop before dataListener builds a fresh one, so returning to
                // visible never leaves two polls running.
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                handler = null;
                runnable = null;
            }
            dataListener();
        } else {
            // When the window is hidden, polling stops until it becomes visible again.
            romveHandler();
        }
    }

    public void dataListener() {
        // Does nothing while a loop exists, so repeated calls cannot stack pollers.
        if (handler == null) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    upQu();
                }
            };
            handler.postDelayed(runnable, 350);
        }
    }

    public void upQu() {
        // Nothing is queried while the adapter holds no items.
        if (ListUtils.isEmpty(getAdapter().getData())) {
            return;
        }
        final int version = quVersion;
        // Works on a deep copy so the shown items stay unchanged unless the version check below
        // lets the copy replace them.
        List<VideoPShopBean> beanList = ListUtils.deepCopy(getAdapter().getData());
        List<String> idLists = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            idLists.add(beanList.get(i).goodsId);
        }
        CommonApi.getgoodsquantitylist(ids, idLists)
                .submit(new RequestBack<ResponseData<List<VGoodsQuant>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<List<VGoodsQuant>> t) {
                        List<VGoodsQuant> list = t.getContent();
                        if (!ListUtils.isEmpty(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                // Rows are matched by index, and a row is updated only when the
                                // goodsId at the same position agrees; rows that don't line up
                                // keep their old status.
                                if (TextUtils.equals(beanList.get(i).goodsId, list.get(i).goodsId)) {
                                    beanList.get(i).quantity = list.get(i).quantity;
                                    // Status 2 when stock is below the minimum purchase, for
                                    // example quantity "3" with minimum 5. Otherwise buy equal to
                                    // 1 gives 0 and any other value gives 1.
                                    if (Integer.parseInt(beanList.get(i).quantity) < beanList.get(i).minimum) {
                                        beanList.get(i).cartBasketStatus = 2;
                                    } else {
                                        if (list.get(i).buy == 1) {
                                            beanList.get(i).cartBasketStatus = 0;
                                        } else {
                                            beanList.get(i).cartBasketStatus = 1;
                                        }
                                    }
                                }
                            }
                        }
                        // 库存不足的商品移到列表末尾
                        List<VideoPShopBean> bs = new ArrayList<>();
                        // Walking backwards and inserting at the front of bs keeps the original
                        // order: [A(2), B, C(2)] becomes [B, A, C].
                        for (int i = beanList.size() - 1; i >= 0; i--) {
                            if (beanList.get(i).cartBasketStatus == 2) {
                                bs.add(0, beanList.get(i));
                                beanList.remove(beanList.get(i));
                            }
                        }
                        beanList.addAll(beanList.size(), bs);

                        // 直接更新不要请求新页面
                        if (version == quVersion) {
                            simpleRequestData(beanList, 0, 0);
                        }
                        // 循环请求
                        if (handler != null) {
                            handler.removeCallbacks(runnable);
                            // removeCallbacks before posting keeps at most one pending poll.
                            handler.postDelayed(runnable, 20000);
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // 出错也不要紧只要不刷新就好了
                        if (handler != null) {
                            // A failed query leaves the list as it is and only schedules the next
                            // poll.
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable, 20000);
                        }
                    }
                });
    }

    /**
     * 数据更换
     */
    public void upData(String ids, String keyword) {
        this.ids = ids;
        this.keyword = keyword;
        // Asks the list base to reload, which runs the two-request load again with the new filter.
        refreshLoading();
    }

    public List<VideoPShopBean> getList() {
        if (ListUtils.isEmpty(shopBeans)) {
            return new ArrayList<>();
        }
        // Returns the field itself, which the next load clears and refills; the new empty list is
        // returned only while there is nothing to share.
        return shopBeans;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops polling when the view leaves the window, so the posted runnable does not run
        // against a detached view.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
            runnable = null;
        }
    }

    public void romveHandler() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
            runnable = null;
        }
    }

    /**
     * 错误页面
     */
    private View getErrorView() {
        // Used as the adapter's empty view; tapping it starts a full reload.
        View err = inflate(getContext(), R.layout.re_pop_wheel_error, null);
        err.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                refreshLoading();
            }
        });
        return err;
    }
}
