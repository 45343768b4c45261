/*
 * Binds user levels to popup rows that show each level's name. The row whose name equals the
 * selected text is coloured C1 and all other rows C3. The first row hides its separator line.
 */
package com.tordenex.htyy.main.page_afront.pop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.UserLevelBean;

import java.util.List;

public class LevelAdapter extends BaseQuickAdapter<UserLevelBean, BaseViewHolder> {
    /**
     * Holds the selected level name; it must be set before rows bind, because convert calls equals
     * on it.
     */
    private String text;

    public LevelAdapter(List<UserLevelBean> data) {
        super(R.layout.re_pop_blist, data);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLevelBean item) {
        helper.setText(R.id.re_blist_text,item.name);
        // setGone(id, visible) shows the view when visible is true, so only position 0 drops its
        // line.
        if(helper.getLayoutPosition()==0){
            helper.setGone(R.id.re_blist_line,false);
        }else {
            helper.setGone(R.id.re_blist_line,true);
        }
        if(text.equals(item.name)){
            helper.setTextColor(R.id.re_blist_text,mContext.getColor(R.color.C1));
        }else {
            helper.setTextColor(R.id.re_blist_text,mContext.getColor(R.color.C3));
        }
    }
}
