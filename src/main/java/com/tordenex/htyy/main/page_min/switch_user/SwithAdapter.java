/*
 * Binds each AccountItem row in item_change_account, showing its business name and username, and
 * sets the re_top view's visibility by whether the row is at layout position 0.
 */
package com.tordenex.htyy.main.page_min.switch_user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;

import java.util.List;

public class SwithAdapter extends BaseQuickAdapter<AccountItem, BaseViewHolder> {

    public SwithAdapter(List<AccountItem> itemList) {
        super(R.layout.item_change_account, itemList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountItem item) {
        helper.setGone(R.id.re_top, helper.getLayoutPosition() == 0);
        helper.setText(R.id.tv_name,item.business_name);
        helper.setText(R.id.tv_company,item.username);

    }
}
