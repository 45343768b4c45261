/*
 * Shows a paged goods list for a DIY query and reports what each response contains back to its
 * owning DiyListFragment. upData stores the fragment and a PostDiy query and then calls
 * refreshLoading. httpRequestData sends the page number and that query through
 * CommonApi.buildDiyGoodsList. On a 200 response, page 1 updates the fragment's top view and only
 * content of type 0 is added to the list. Any other code, or a failed request, clears the list and
 * marks it empty.
 */
package com.tordenex.htyy.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.diy_room.DiyListFragment;
import com.tordenex.htyy.main.page_home.diy_room.adapter.DiyListAdapter;
import com.tordenex.htyy.main.page_home.diy_room.bean.PostDiy;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;

public class DiyListView extends BaseLitsViewGroup {


    /**
     * Owning fragment, assigned only in upData together with postDiy; onSuccess calls it without a
     * null check, so it must be set whenever a request goes out.
     */
    private DiyListFragment context;
    /**
     * Query sent with every page request; while it is null, httpRequestData sends nothing.
     */
    private PostDiy postDiy;

    public DiyListView(Context context) {
        super(context);
    }

    public DiyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiyListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts empty; rows arrive only through simpleRequestData.
        return new DiyListAdapter(new ArrayList<>());
    }

    @Override
    protected int setLoading_bg() {
        // The loading background, header and footer colours all resolve to transparent.
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int page) {
        // With no query there is nothing to fetch, so the loading state is ended and the current
        // list is left untouched.
        if (postDiy == null) {
            hideLoading();
            return;
        }
        CommonApi.buildDiyGoodsList(page, postDiy)
                .submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<XPageList<Goods>> responseData) {
                        hideLoading();
                        if (responseData.getCode() == 200) {
                            setIsEmpty(false);
                            // Only the first page updates the fragment's top view, so loading page
                            // 2, 3 and so on leaves it as it is.
                            if(responseData.getContent().pageNumber == 1){
                                context.setTopView(responseData.getContent());
                            }
                            // Rows are added only when the content type is 0; for any other type
                            // this response adds no rows, but setVisList below still receives the
                            // type.
                            if(responseData.getContent().type == 0){
                                simpleRequestData(responseData.getContent().list,
                                        responseData.getContent().pageNumber,
                                        responseData.getContent().totalPage);
                            }
                            context.setVisList(responseData.getContent().type);
                        } else {
                            // A non-200 code resets the list with page 0 of 0 and shows the
                            // server's message as a toast.
                            setIsEmpty(true);
                            simpleRequestData(new ArrayList<>(), 0, 0);
                            ToastUtils.show(responseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // Failure resets the list the same way as a bad code, but without a toast.
                        setIsEmpty(true);
                        simpleRequestData(new ArrayList<>(), 0, 0);
                        hideLoading();
                    }
                });
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected boolean isLoadMore() {
        // Both load-more and pull-to-refresh are enabled for this list.
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }


    @Override
    public void AdapterListener() {
        super.AdapterListener();
    }

    /**
     * Both references are replaced before refreshLoading, so any request made from the refresh
     * uses the new query and reports to the new fragment.
     */
    public void upData(DiyListFragment context, PostDiy postDiy) {
        this.context = context;
        this.postDiy = postDiy;
        refreshLoading();
    }
}
