/*
 * Shows a vertical list of qualification-type names for the registration flow. newInstance stores
 * the caller's list in the fragment arguments under "Item", and initCreate reads it back into
 * items. initView then inflates one row per map into freg3_lyout and labels it from the
 * "qualify_type_name" key. initView depends on items having been read in initCreate first.
 */
package com.tordenex.htyy.main.page_afront;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 注册里面的上传资质
 */
public class Reg3Fragment extends BaseXFragment{
    private LinearLayout freg3_lyout;
    private List<HashMap<String,String>> items;



    public static Reg3Fragment newInstance(List<HashMap<String,String>> items) {
        Bundle args = new Bundle();
        // The cast requires the list's implementation to be Serializable, for example an
        // ArrayList; any other list fails here with a ClassCastException.
        args.putSerializable("Item", (Serializable) items);
        Reg3Fragment fragment = new Reg3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initCreate(View v) {
        super.initCreate(v);
        Bundle arguments = getArguments();
        // Without arguments, items stays null and initContent returns without adding rows.
        if (arguments!=null){
        items=(List<HashMap<String,String>>)arguments.getSerializable("Item");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        freg3_lyout=findViewById(R.id.freg3_lyout);
        initContent(freg3_lyout,items);
    }

    public void initContent(LinearLayout freg3_lyout,List<HashMap<String,String>> list){
        if (list==null){
            return;
        }
        for (int i = 0; i <list.size() ; i++) {
            // Passing false inflates the row with the container's layout params without attaching
            // it, and addView below attaches it once.
            View v=LayoutInflater.from(getContext()).inflate(R.layout.item_regist_zz, freg3_lyout, false);
            TextView tvName=v.findViewById(R.id.tv_name);
            // A map without the "qualify_type_name" key gives null, which leaves the label empty.
            tvName.setText(list.get(i).get("qualify_type_name"));
            freg3_lyout.addView(v);
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg3;
    }
}
