/*
 * Product detail screen for one goods id taken from the intent. It creates a goods fragment and a
 * detail fragment for that id and swaps them into the content area as the title radio group
 * changes, starting with the goods fragment. The more button opens a shortcut menu built on first
 * use. The share button loads the first picture's watermark image through Glide and, once the
 * bitmap is ready, passes it with the product's name, manufacturer and specification to
 * ShareInvoiceUtils.shareWXWeb. The msgClass helper tied to the more button is unregistered in
 * onDestroy.
 */
package com.tordenex.htyy.module.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.BaseActivity;
import com.tordenex.htyy.dialog.ShortcutMenu;
import com.tordenex.htyy.main.page_home.full_list.bean.GoodsDetail;
import com.tordenex.htyy.main.page_min.msg.MsgClass;
import com.tordenex.htyy.module.goods.fragment.DetailFragment;
import com.tordenex.htyy.module.goods.fragment.GoodFragment;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ShareInvoiceUtils;

public class GoodsDetailActivity extends BaseActivity {
    private TextView tvTitleCenter;
    private int goodsId;
    private GoodFragment fragment1;
    private DetailFragment fragment2;
    private ShortcutMenu shortcutMenu;
    private ImageView ivBtnMore;
    private RadioGroup radioGroupTitle;
    private ImageView iv_btn_fx;
    private boolean hasCensus = false;

    /**
     * initIntent calls finish when the id is negative, so callers must pass a non-negative goods
     * id.
     */
    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // Order matters: initIntent sets goodsId before initView builds the fragments with it, and
        // initListener uses the views initView looked up.
        setContentView(R.layout.activity_goods_detail);
        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The -1 default makes a missing extra count as a negative id; if the intent itself is
            // null, goodsId stays 0 and the screen stays open.
            goodsId = intent.getIntExtra("goodsId", -1);
            if (goodsId < 0) {
                finish();
            }
        }
    }

    private void initView() {
        ivBtnMore = (ImageView) findViewById(R.id.iv_btn_more);
        iv_btn_fx = (ImageView) findViewById(R.id.iv_btn_fx);
        tvTitleCenter = (TextView) findViewById(R.id.tv_title_center);
        radioGroupTitle = (RadioGroup) findViewById(R.id.rg_type);
        // Both fragments are created once and kept, so switching tabs puts the same instances back
        // rather than new ones.
        fragment1 = GoodFragment.newInstance(goodsId);
        fragment2 = DetailFragment.newInstance(goodsId);
        tvTitleCenter.setText("商品详情");
        ivBtnMore.setVisibility(View.VISIBLE);
        msgClass = new MsgClass(this, ivBtnMore);

    }

    private void initListener() {
        radioGroupTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_2 shows the goods fragment.
                if (checkedId == R.id.rb_2) {
                    showFragment(fragment2);
                } else {
                    showFragment(fragment1);
                }
            }
        });
        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is built on the first tap and the same instance is shown on later taps.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(GoodsDetailActivity.this);
                }
                shortcutMenu.show();
            }
        });
        iv_btn_fx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sharing needs the goods fragment to have loaded its detail; until then a tap
                // does nothing.
                if (fragment1 != null && fragment1.getGoodDel() != null) {
                    GoodsDetail dtl = fragment1.getGoodDel();
                    // Uses the first picture's watermarked image, so a detail with no picture is
                    // not shared.
                    if (dtl.getPictures().isEmpty()) {
                        return;
                    }
                    String img = dtl.getPictures().get(0).getWatermark();
                    // Uses the application instance, so the load is not tied to this activity, and
                    // override(100) requests a 100 by 100 target size for the bitmap used as the
                    // share thumbnail.
                    Glide.with(MyApp.getInstance()).asBitmap()
                            .override(100)
                            .load(ImgDown.getGlideUrl(img)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The link appends goodsId to the share page address, the title is the
                            // product name, and the description puts manufacturer and
                            // specification on two lines.
                            ShareInvoiceUtils.shareWXWeb(GoodsDetailActivity.this, "YOUR_WECHAT_APP_ID", "https://appweb.shop.example/#/sharePage?goodsId=" + goodsId, dtl.getName(), dtl.getManufacturerName() + "\n" + dtl.getSpecification(), resource);
                        }
                    });
                }

            }
        });
    }

    private void initData() {
        showFragment(fragment1);
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment is in fragment_content, so one of the two fragments
        // shows at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // msgClass is set only in initView, so it is checked for null before unregistering.
        if (msgClass != null) {
            msgClass.unRegister();
        }
    }

    /**
     * Only the first call sets hasCensus; every later call returns at once.
     */
    public void playCensus() {
        if (hasCensus) {
            return;
        }
        hasCensus = true;
    }
}
