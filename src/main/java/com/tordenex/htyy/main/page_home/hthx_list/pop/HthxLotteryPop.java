/*
 * Shows a lottery result as a centered popup in one of three layouts: a single full image, a win
 * layout or a lose layout. The factories pick the mode, and the constructor hands success and the
 * image resource to the base popup as an Object array, which iniCreateData reads back. getLayoutId
 * chooses the layout from them, and initView binds the text views only in the two text layouts.
 * Setters store their values and render at once when the views exist; otherwise initData renders
 * the stored values. A click on the root (image mode) or on the go button (text modes) hides the
 * popup and reports CALLBACK_ACTION.
 */
package com.tordenex.htyy.main.page_home.hthx_list.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.NoDoubleClickListener;

public class HthxLotteryPop extends BaseXPopup {
    private int wholeImageRes;
    /**
     * Both click paths pass this same code to the listener.
     */
    private static final int CALLBACK_ACTION = 100;

    public static HthxLotteryPop ok(Context context) {
        return new HthxLotteryPop(context, true);
    }

    public static HthxLotteryPop no(Context context) {
        return new HthxLotteryPop(context, false);
    }

    /**
     * success is true here, but it does not affect the layout while res is non-zero;
     * image(context, 0) gives the win layout.
     */
    public static HthxLotteryPop image(Context context, int res) {
        return new HthxLotteryPop(context, true, res);
    }

    private boolean success;
    private String ribbonText;
    private String contentText;
    private String price;
    private int goIconRes;

    private AppCompatTextView lottery_ribbon_txt;
    private AppCompatTextView lottery_text_txt;
    private AppCompatTextView lottery_price_txt;
    private ImageView lottery_go;

    public HthxLotteryPop(@NonNull Context context, boolean success) {
        this(context, success, 0);
    }

    /**
     * Index 0 holds success and index 1 holds the image resource; iniCreateData casts them back in
     * that order.
     */
    public HthxLotteryPop(@NonNull Context context, boolean success, int wholeImageRes) {
        super(context, false, BASE_POP_CENTER, new Object[]{success, wholeImageRes});
        // Auto hide is switched off, so the click handlers below call hide() themselves.
        setAutoHide(false);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // Neither field has an initializer, so the values assigned here are not reset by field
        // initialization after the super constructor returns.
        success = (boolean) objects[0];
        wholeImageRes = (int) objects[1];
    }

    @Override
    protected int getLayoutId() {
        // The image mode comes first: image(ctx, someDrawable) yields the image layout even though
        // success is true. ok(ctx) gives pop_hthx_lottery_ok and no(ctx) gives
        // pop_hthx_lottery_no.
        if (wholeImageRes != 0)
            return R.layout.pop_hthx_lottery_img;
        return success ? R.layout.pop_hthx_lottery_ok : R.layout.pop_hthx_lottery_no;
    }

    @Override
    protected void initView() {
        super.initView();
        // The same root id is looked up in every layout, so each of the three layouts must contain
        // it.
        setWidthSize(findViewById(R.id.lottery_root), 0.7);

        if (wholeImageRes != 0) {
            ((ImageView) findViewById(R.id.lottery_img)).setImageResource(wholeImageRes);
        } else {
            // In image mode these fields stay null. The setters then only store their values, and
            // the render methods return early.
            lottery_ribbon_txt = (AppCompatTextView) findViewById(R.id.lottery_ribbon_txt);
            lottery_text_txt = (AppCompatTextView) findViewById(R.id.lottery_text_txt);
            lottery_price_txt = (AppCompatTextView) findViewById(R.id.lottery_price_txt);
            lottery_go = (ImageView) findViewById(R.id.lottery_go);
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        if (wholeImageRes != 0) {
            findViewById(R.id.lottery_root).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    hide();
                    getListener().onCallback(CALLBACK_ACTION);
                }
            });
        } else {
            findViewById(R.id.lottery_go).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The popup is hidden before the listener runs.
                    hide();
                    getListener().onCallback(CALLBACK_ACTION);
                }
            });
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // The image layout has no text views to fill.
        if (wholeImageRes != 0) {
            return;
        }
        // Applies values set before the views were bound, since setters called that early found
        // null fields.
        lottery_ribbon_txt.setText(ribbonText);
        renderContent();
        renderGoIcon();
    }

    /**
     * This can be called before or after the popup is shown; the value is kept either way.
     */
    public HthxLotteryPop setRibbonText(String ribbonText) {
        this.ribbonText = ribbonText;
        if (lottery_ribbon_txt != null) lottery_ribbon_txt.setText(ribbonText);
        return this;
    }

    public HthxLotteryPop setContent(String contentText) {
        this.contentText = contentText;
        // Content and price exclude each other: each setter clears the other, so the one called
        // last decides what is shown.
        price = null;
        renderContent();
        return this;
    }

    public HthxLotteryPop setPrice(String price) {
        this.price = price;
        contentText = null;
        renderContent();
        return this;
    }

    private void renderContent() {
        if (lottery_text_txt == null || lottery_price_txt == null) return;
        // A non-empty price wins. setPrice("") leaves price empty and contentText null, so the
        // text view is shown with null text.
        if (!TextUtils.isEmpty(price)) {
            lottery_text_txt.setVisibility(View.GONE);
            lottery_price_txt.setVisibility(View.VISIBLE);
            // The raw price string is formatted by BankTools.showRmbMoney before it is displayed.
            lottery_price_txt.setText(BankTools.showRmbMoney(price));
        } else {
            lottery_price_txt.setVisibility(View.GONE);
            lottery_text_txt.setVisibility(View.VISIBLE);
            lottery_text_txt.setText(contentText);
        }
    }

    public HthxLotteryPop setGoIcon(int res) {
        this.goIconRes = res;
        renderGoIcon();
        return this;
    }

    private void renderGoIcon() {
        // 0 means no icon was set, so the layout's own image stays.
        if (lottery_go == null || goIconRes == 0) return;
        lottery_go.setImageResource(goIconRes);
    }
}
