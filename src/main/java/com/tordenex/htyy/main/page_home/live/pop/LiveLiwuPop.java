/*
 * Bottom popup that lists gifts in a four-column grid and sends the chosen one to the live room's
 * IM group. The list is fetched from CommonApi.getgiftlist when the view is built and whenever
 * getList is called. A successful reply replaces dataList and goes to the adapter, so click
 * positions index the same list the grid shows. Tapping a row marks it as the only selected one.
 * Tapping its confirm control builds a message and sends it through IMXClass, using the group and
 * robot values from LiveClass.
 */
package com.tordenex.htyy.main.page_home.live.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_home.live.adapter.LiveLiwuAdapter;
import com.tordenex.htyy.main.page_home.live.tools.LiveClass;
import com.hezong.live.IMXClass;
import com.hezong.live.bean.IMMsgBean;
import com.hezong.live.bean.LiwuData;
import com.hezong.live.bean.SendRecriverInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveLiwuPop extends BaseXPopup {
    private List<LiwuData> dataList;
    private LiveLiwuAdapter adapter;
    private RecyclerView pop_liwu_re;

    public LiveLiwuPop(Context context) {
        super(context, BASE_POP_BUTTOM);
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // initView attaches this adapter and initListener registers on it, so it must exist before
        // either runs; it holds an empty list until the fetch returns.
        dataList = new ArrayList<>();
        adapter = new LiveLiwuAdapter(dataList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_liwu;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        pop_liwu_re = findViewById(R.id.pop_liwu_re);
        pop_liwu_re.setAdapter(adapter);
        pop_liwu_re.setLayoutManager(new GridLayoutManager(getContext(), 4));

        getData();
    }


    /**
     * 初始化监听
     */
    protected void initListener() {
        super.initListener();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.re_liwu_line:

                        // Clearing every flag before setting the tapped one keeps at most one gift
                        // selected. notifyDataSetChanged redraws all rows, so the previously
                        // selected row is refreshed too.
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).isCleck = false;
                        }
                        dataList.get(position).isCleck = true;
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.re_liwu_ok:
                        sendLiwu(dataList.get(position));
                        break;
                }
            }
        });
    }

    /**
     * 发送礼物
     */
    public IMMsgBean sendLiwu(LiwuData data) {
        // The message carries the group id and the gift's integral as likeNum under businessID
        // liveRoomLike. The same group value is also passed as the send target.
        IMMsgBean sendText = new IMMsgBean<SendRecriverInfo>();
        SendRecriverInfo msgLike = new SendRecriverInfo();
        msgLike.groupID = LiveClass.getInstance().getData().im_group + "";
        msgLike.likeNum = data.integral + "";
        sendText.data = msgLike;
        sendText.businessID = "liveRoomLike";
        IMXClass.getInstance().sendReceiverMsg(LiveClass.getInstance().getData().robot, LiveClass.getInstance().getData().im_group, sendText);
        return sendText;
    }


    /**
     * Returns dataList as it is now; the fetch started here replaces dataList only later, when its
     * reply arrives.
     */
    public List<LiwuData> getList() {
        getData();
        return dataList;
    }

    private void getData() {
        CommonApi.getgiftlist().submit(new RequestBack<ResponseData<List<LiwuData>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<LiwuData>> data) {
                if (data.getCode() == 200) {
                    dataList = data.getContent();
                    adapter.setNewData(dataList);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }
}
