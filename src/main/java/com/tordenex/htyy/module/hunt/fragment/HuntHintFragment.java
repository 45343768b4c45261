/*
 * Shows live search suggestions and hides itself when there are none. The host calls setKey on
 * each key change. A non-empty key starts two requests, goods (type 0) and manufacturers (type 1),
 * whose results are written into the hintData shared with HintAdapter. An empty key clears both
 * lists at once. updateShow redraws the list, expands every group and sets the view's visibility,
 * and a tapped suggestion hides the view and goes to the hosting HuntActivity or HuntNewActivity.
 */
package com.tordenex.htyy.module.hunt.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.HuntHintData;
import com.tordenex.htyy.module.hunt.HuntActivity;
import com.tordenex.htyy.module.hunt.HuntNewActivity;
import com.tordenex.htyy.module.hunt.adapter.HintAdapter;

import java.util.List;

public class HuntHintFragment extends Fragment implements HintAdapter.OnItemClickListener {

    private ExpandableListView expandableListView;
    private HintAdapter hintAdapter;

    private View rootView;
    /**
     * Created once and passed to the adapter; the setters below mutate this same object, so the
     * adapter sees each change.
     */
    private HuntHintData hintData = new HuntHintData();

    public HuntHintFragment() {
    }

    public static HuntHintFragment newInstance() {
        Bundle args = new Bundle();
        HuntHintFragment fragment = new HuntHintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so setup runs once and the list and
        // data survive.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hunt_hint, container, false);
            initView();
            initListener();
            initData();
        }

        return rootView;
    }

    private void initData() {
        // Starts hidden until updateShow finds at least one group to show.
        rootView.setVisibility(View.GONE);
    }

    private void initView() {
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.expanded_hint);
        hintAdapter = new HintAdapter(getContext(), hintData);
        expandableListView.setAdapter(hintAdapter);
    }

    private void initListener() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes group clicks, so groups cannot be collapsed; updateShow
                // keeps them all expanded.
                return true;
            }
        });

        hintAdapter.setOnItemClickListener(this);
    }


    public void setKey(String hunkKey) {

        // The key is stored before the requests start so their callbacks can compare their own key
        // against the latest one.
        hintData.setHuntKey(hunkKey);

        // An empty key needs no request: both lists are cleared and the view is refreshed
        // immediately, which hides it.
        if (TextUtils.isEmpty(hunkKey)) {
            hintData.setGoods(null);
            hintData.setManufactor(null);
            updateShow();
        } else {
            getGoods(hunkKey);
            getManufactor(hunkKey);
        }
    }

    public void getGoods(String key) {
        CommonApi.buildHuntHintApi(0, key).submit(new RequestBack<ResponseData<List<HuntHintData.ItemName>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<HuntHintData.ItemName>> result) {
                if (result.getCode() == 200) {
                    // A result arriving after the key was cleared or changed is dropped, so
                    // cleared or outdated suggestions don't come back.
                    if (!TextUtils.isEmpty(hintData.getHuntKey()) && TextUtils.equals(key, hintData.getHuntKey())) {
                        hintData.setGoods(result.getContent());
                    }
                    // updateShow runs even when the result is dropped and redraws from whatever
                    // hintData holds.
                    updateShow();
                } else {
                    // A non-200 code shows the server message and leaves the stored lists as they
                    // were.
                    CmToast.showLong(getContext(), result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }

    public void getManufactor(String key) {
        CommonApi.buildHuntHintApi(1, key).submit(new RequestBack<ResponseData<List<HuntHintData.ItemName>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<HuntHintData.ItemName>> result) {
                if (result.getCode() == 200) {
                    // Same check as the goods request: typing "a" then "ab" means a late reply for
                    // "a" is ignored.
                    if (!TextUtils.isEmpty(hintData.getHuntKey()) && TextUtils.equals(key, hintData.getHuntKey())) {
                        hintData.setManufactor(result.getContent());
                    }
                    updateShow();
                } else {
                    CmToast.showLong(getContext(), result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }

    public void updateShow() {
        // Before onCreateView has run there is no adapter, so early calls change nothing on
        // screen.
        if (hintAdapter != null) {
            hintAdapter.notifyDataSetChanged();
            // Expanding after notifyDataSetChanged uses the new group count, so a newly added
            // second group opens too.
            for (int i = 0; i < hintAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }

            if (hintAdapter.getGroupCount() == 0) {
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(int type, String name) {
        // The view stays hidden until the next updateShow finds groups to show.
        rootView.setVisibility(View.GONE);

        FragmentActivity activity = getActivity();
        // The two type checks are independent; a host of any other type gets no callback.
        if (activity instanceof HuntActivity) {
            ((HuntActivity) activity).setInContent(type, name);
        }
        if (activity instanceof HuntNewActivity) {
            ((HuntNewActivity) activity).huntFragment(type, name);
        }

    }


}
