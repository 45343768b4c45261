/*
 * Binds chat messages to one of five row layouts, chosen by each TalkBean's getItemType. For every
 * row, convert first calls initTalk to put the avatar and bubble on the sender's side. It then
 * fills the type-specific views and registers click or long-click child listeners, which the
 * hosting screen receives through the adapter's child listeners. Both the sender side and the
 * recall wording come from TalkClass.isMySender.
 */
package com.tordenex.htyy.main.page_home.talks.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evil.rlayout.RoundTextView;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.talks.talk_class.TalkClass;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.TimeTools;

import java.util.List;

public class TalkAdapter extends BaseMultiItemQuickAdapter<TalkBean, BaseViewHolder> {

    /**
     * Each constant that getItemType can return is paired with a layout here, so every row kind
     * has a layout to inflate.
     */
    public TalkAdapter(List<TalkBean> data) {
        super(data);
        addItemType(TalkBean.PT, R.layout.re_talk_pt);
        addItemType(TalkBean.IMG, R.layout.re_talk_img);
        addItemType(TalkBean.FILE, R.layout.re_talk_file);
        addItemType(TalkBean.TIME, R.layout.re_talk_time);
        addItemType(TalkBean.CHE_HUI, R.layout.re_talk_ch);
    }


    @Override
    protected void convert(BaseViewHolder helper, TalkBean item) {
        // Runs for every row type; initTalk itself returns early for TIME rows.
        initTalk(helper,item);
        switch (helper.getItemViewType()) {
            case TalkBean.PT:
                helper.setText(R.id.mtalk_msg, item.content);
                helper.addOnLongClickListener(R.id.mtalk_msg);
                break;
            case TalkBean.IMG:
                helper.addOnClickListener(R.id.mtalk_msg_img);
                helper.addOnLongClickListener(R.id.mtalk_msg_img);
                // Image rows load from the message's file_path, while text and file rows show its
                // content.
                ImgDown.load_null_300((ImageView) helper.getView(R.id.mtalk_msg_img), item.file_path);
                break;
            case TalkBean.FILE:
                helper.addOnClickListener(R.id.mtalk_file_root);
                helper.addOnLongClickListener(R.id.mtalk_file_root);
                helper.setText(R.id.mtalk_file_name, item.content);
                break;
            case TalkBean.TIME:
                helper.setText(R.id.mtalk_time_txt, TimeTools.getWxTimeString(item.send_time));
                // The visibility of mtalk_time_top depends on whether this time row sits at layout
                // position 0, the top of the list.
                helper.setGone(R.id.mtalk_time_top, helper.getLayoutPosition() == 0);
                break;
            case TalkBean.CHE_HUI:
                // The recall notice reads "you" or "the other party" depending on isMySender,
                // followed by "recalled a message".
                String txt = TalkClass.getInstance().isMySender(item) ? "你" : "对方";
                helper.setText(R.id.mtalk_ch_txt, txt + "撤回了一条消息");
                break;
        }
    }

    //处理人物左右
    private void initTalk(BaseViewHolder helper, TalkBean item) {
        try {
            // Time rows get no side styling; convert binds them directly.
            if (helper.getItemViewType() == TalkBean.TIME) return;

            LinearLayout mtalk_root = helper.getView(R.id.mtalk_root);
            ImageView mtalk_hand_img = helper.getView(R.id.mtalk_hand_img);

            // Own messages flip the root to right-to-left so the avatar and bubble swap sides,
            // square the bubble's top-right corner and use C1 background with C7 text. Other
            // messages stay left-to-right, square the top-left corner and use C7 background with
            // C2 text.
            if (TalkClass.getInstance().isMySender(item)) {
                mtalk_root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                ImgDown.load_null(mtalk_hand_img, "", R.drawable.icon_immr);

                // The null check lets layouts without an mtalk_msg view keep their default look.
                if (helper.getView(R.id.mtalk_msg) != null) {
                    RoundTextView mtalk_msg = helper.getView(R.id.mtalk_msg);
                    mtalk_msg.setTopLeftRadius(DisplayUtil.dip2px(7));
                    mtalk_msg.setTopRightRadius(0);
                    mtalk_msg.setBackgroundColor(getContext().getColor(R.color.C1));
                    mtalk_msg.setTextColor(getContext().getColor(R.color.C7));
                }
            } else {
                mtalk_root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                ImgDown.load_null(mtalk_hand_img, "", R.drawable.icon_immr);

                if (helper.getView(R.id.mtalk_msg) != null) {
                    RoundTextView mtalk_msg = helper.getView(R.id.mtalk_msg);
                    mtalk_msg.setTopLeftRadius(0);
                    mtalk_msg.setTopRightRadius(DisplayUtil.dip2px(7));
                    mtalk_msg.setBackgroundColor(getContext().getColor(R.color.C7));
                    mtalk_msg.setTextColor(getContext().getColor(R.color.C2));
                }
            }
        } catch (Exception e) {
            // Any failure while styling, such as a view cast mismatch, is only logged, so convert
            // still does the type-specific binding.
            LogUtils.e(e);
        }
    }
}
