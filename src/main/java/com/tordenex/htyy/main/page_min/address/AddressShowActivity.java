/*
 * Shows the current user's delivery addresses as a stack of inflated rows under the
 * receiving-address title. start opens the screen with no extras. initView reads the user from
 * UserTool and appends one row per address in list order.
 */
package com.tordenex.htyy.main.page_min.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.user.XUserBean;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.module.place.bean.PlaceAddress;

import java.util.List;

public class AddressShowActivity extends BaseXActivity {
    private LinearLayout address_list;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressShowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_show;
    }

    @Override
    protected void initCreate(Bundle state) {
        super.initCreate(state);
        setTitleText("收货地址");

    }

    @Override
    protected void initView() {
        address_list = findViewById(R.id.address_list);

        // With no user or no delivery_address, the container stays empty and no rows are added.
        XUserBean user = UserTool.getUser();
        if (user == null || user.delivery_address == null) {
            return;
        }

        List<PlaceAddress> addressList = user.delivery_address.getAddressList();
        for (int i = 0; i < addressList.size(); i++) {
            address_list.addView(getAddressView(addressList.get(i)));
        }

    }

    /**
     * Builds one row from consignee, mobile, and the district joined to the street address by a
     * middle dot. For example, district "A" and address "B" show as "A·B". The row is inflated
     * with a null parent, so addView gives it the LinearLayout's default layout params.
     */
    private View getAddressView(PlaceAddress address) {
        View view = View.inflate(this, R.layout.view_address_item, null);
        TextView address_name = view.findViewById(R.id.address_name);
        TextView address_phone = view.findViewById(R.id.address_phone);
        TextView address_diz = view.findViewById(R.id.address_diz);

        address_name.setText(address.getConsignee());
        address_phone.setText(address.getMobile());
        address_diz.setText(address.getDistrict() + "·" + address.getAddress());

        return view;
    }
}
