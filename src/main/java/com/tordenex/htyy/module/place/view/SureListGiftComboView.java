/*
 * Shows the gift choices for goods combinations in a RecyclerView and turns them into GiftPost
 * records to submit. The base group calls iniCreate before iniView, so the list and adapter exist
 * when the RecyclerView is bound. The view stays hidden until setData receives a non-empty list.
 * setData keeps the caller's PlaceGift items, the same ones the adapter rows and SureGiftPop
 * change, so getStateList reads the current choices.
 */
package com.tordenex.htyy.module.place.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.module.place.bean.GiftList;
import com.tordenex.htyy.module.place.bean.GiftPost;
import com.tordenex.htyy.module.place.bean.PlaceGift;
import com.tordenex.htyy.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SureListGiftComboView extends BaseXViewGroup {
    public RecyclerView view_gift_re;
    public List<PlaceGift> sureBeanList;
    public SureListGiftComboAdapter adapter;

    public SureListGiftComboView(Context mContext) {
        super(mContext);
    }

    public SureListGiftComboView(Context mContext, @Nullable AttributeSet attrs) {
        super(mContext, attrs);
    }

    public SureListGiftComboView(Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
    }


    public SureListGiftComboView(Context mContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(mContext, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_combo_list;
    }

    @Override
    public void iniCreate(Context mContext) {
        super.iniCreate(mContext);
        sureBeanList = new ArrayList<>();
        adapter = new SureListGiftComboAdapter(sureBeanList);
    }



    @Override
    public void iniView() {
        super.iniView();
        view_gift_re = findViewById(R.id.view_gift_re);
        view_gift_re.setAdapter(adapter);
        view_gift_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so this list does not scroll separately inside its
        // parent.
        view_gift_re.setNestedScrollingEnabled(false);
        // Hidden until setData supplies at least one combination.
        setVisibility(GONE);
    }


    public void setData(List<PlaceGift> giftList) {
        // A null or empty list hides the view and clears sureBeanList, so getStateList returns
        // no combinations.
        if (ListUtils.isEmpty(giftList)) {
            this.sureBeanList = new ArrayList<>();
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // sureBeanList keeps the caller's list, whose items are the ones the rows and popups
        // modify.
        this.sureBeanList = giftList;
        adapter.setNewData(giftList);
    }

    /**
     * 获取每个组合所选赠品的提交集合
     */
    public List<GiftPost> getStateList() {
        // One GiftPost per combination, in list order, keyed by the combination's id.
        List<GiftPost> stateList = new ArrayList<>();
        for (int i = 0; i < sureBeanList.size(); i++) {
            GiftPost giftPost = new GiftPost();
            giftPost.salesman_goods_combination_id = sureBeanList.get(i).id;
            // Pick-one combinations send only the first gift with select == 1; e.g. selects
            // [0,1,1] send just index 1's id, and none selected sends an empty list.
            if (sureBeanList.get(i).gift_type != 0) {
                List<Integer> ids = new ArrayList<>();
                for (GiftList gift:sureBeanList.get(i).gift) {
                    if(gift.select==1){
                        ids.add(Integer.valueOf(gift.gift_id));
                        break;
                    }
                }
                giftPost.gift_id = ids;
            } else {
                // gift_type 0 sends the id of every gift, whatever its select value.
                List<Integer> ids = new ArrayList<>();
                for (GiftList gift:sureBeanList.get(i).gift) {
                       ids.add(Integer.valueOf(gift.gift_id));
                }
                giftPost.gift_id = ids;
            }
            stateList.add(giftPost);
        }
        // Logs the serialized list at error level before returning it.
        LogUtils.e(JSONTools.toJSON(stateList));
        return stateList;
    }

}
