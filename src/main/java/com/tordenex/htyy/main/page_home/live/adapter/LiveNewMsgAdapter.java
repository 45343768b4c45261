/*
 * Builds each chat row as one SpannableStringBuilder: a coloured sender name, then either the text
 * or a purchase notice. New messages are appended with a single-item insert rather than a full
 * refresh.
 */
package com.tordenex.htyy.main.page_home.live.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.live.bean.XMsgBean;
import com.tordenex.htyy.main.page_home.live.tools.LiveClass;

import java.util.List;

/**
 * Chat line of the live room: the sender (主播 marked) in colour, then the text, or for a shopping
 * notice "正在去购买" and the goods.
 */
public class LiveNewMsgAdapter extends BaseQuickAdapter<XMsgBean, BaseViewHolder> {

    public LiveNewMsgAdapter(List<XMsgBean> data) {
        super(R.layout.item_live_msg, data);
    }

    /** Appends one message. */
    public void addData(XMsgBean item) {
        mData.add(item);
        // The position is offset by the header count because headers come first. With 1 header and
        // 5 messages after the add, the new row is at 1 + 5 - 1 = 5.
        notifyItemInserted(getHeaderLayoutCount() + mData.size() - 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, XMsgBean item) {
        // Empty or null names fall through, so a sender with neither name shows as "用户".
        String name = !TextUtils.isEmpty(item.nick_name) ? item.nick_name : !TextUtils.isEmpty(item.real_name) ? item.real_name : "用户";
        if (item.owner == LiveClass.OWNER_ADMIN) name = "[主播] " + name;
        SpannableStringBuilder sb = new SpannableStringBuilder(name);
        // The span is set before anything is appended, so it covers only the name, "[主播] " prefix
        // included. Exclusive bounds keep the appended text uncoloured.
        sb.setSpan(new ForegroundColorSpan(Color.parseColor(item.owner == LiveClass.OWNER_ADMIN ? "#FF5A5A" : "#FFD36B")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Every type other than TYPE_SHOP, TYPE_TEXT included, renders as "name: msg".
        if (item.type == LiveClass.TYPE_SHOP) {
            sb.append(" 正在去购买").append(item.goods_name == null ? "" : item.goods_name);
        } else {
            sb.append(": ").append(item.msg == null ? "" : item.msg);
        }
        helper.setText(R.id.msg_txt, sb);
    }
}
