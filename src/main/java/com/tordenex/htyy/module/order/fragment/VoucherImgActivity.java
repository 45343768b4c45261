/*
 * Shows one order's voucher images in a two-column grid. It parses the pictures extra into a URL
 * list, then loads each cell's image from that list. Tapping a cell opens that URL in ImageFdPop.
 * A null or empty extra leaves the list empty, and the grid then shows the base empty layout.
 */
package com.tordenex.htyy.module.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.module.goods.pop.ImageFdPop;
import com.tordenex.htyy.tools.ImgDown;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看凭证: the bank-transfer vouchers of one order (id), given as its transferAccountPicture,
 * a JSON array or a comma-separated list of image URLs. A tap zooms the image.
 */
public class VoucherImgActivity extends BaseXActivity {

    public static void start(Context context, String id, String pictures) {
        Intent intent = new Intent(context, VoucherImgActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pictures", pictures);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_img;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("查看凭证");
        List<String> urls = new ArrayList<>();
        String pictures = getIntent().getStringExtra("pictures");
        if (!TextUtils.isEmpty(pictures)) {
            // Strips brackets, double quotes and backslashes, then splits on commas, so a JSON
            // string array and a plain comma list give the same result. For example,
            // ["a.jpg","b.jpg"] becomes a.jpg,b.jpg and then two URLs.
            for (String s : pictures.replaceAll("[\\[\\]\"\\\\]", "").split(",")) {
                // Drops blank pieces, such as those from a trailing comma or an input of "[]", and
                // trims spaces around each URL.
                if (!TextUtils.isEmpty(s.trim())) urls.add(s.trim());
            }
        }
        RecyclerView re = findViewById(R.id.rv_voucher);
        re.setLayoutManager(new GridLayoutManager(this, 2));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.re_voucher_img, urls) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImgDown.load((ImageView) helper.getView(R.id.iv_voucher), item);
            }
        };
        // urls is the same list the adapter was given, so the clicked position indexes it
        // directly.
        adapter.setOnItemClickListener((a, view, position) -> new ImageFdPop(this, urls.get(position)).show());
        re.setAdapter(adapter);
        // Runs after setAdapter, so the empty view is attached to an adapter already set on the
        // grid.
        if (urls.isEmpty()) adapter.setEmptyView(R.layout.layout_base_empty);
    }
}
