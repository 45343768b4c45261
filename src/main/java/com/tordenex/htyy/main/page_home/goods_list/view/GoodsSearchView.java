/*
 * Search bar whose look can be switched among several layouts at run time, with an accent color
 * applied to the parts each style shows. Tapping the confirm button or pressing the keyboard's
 * search action hides the keyboard and sends the trimmed text to the listener with code 100.
 * Switching style removes all children, inflates the new layout, and reruns iniView and
 * initListener, so the view fields, color and listeners are rebound to the new children. Every
 * field is null-checked because a layout may lack some of these views.
 */
package com.tordenex.htyy.main.page_home.goods_list.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evil.rlayout.RoundLinearLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.KeyBoardUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

public class GoodsSearchView extends BaseXViewGroup {

    private EditText cop_sear_edt;
    private TextView cop_sear_ok;
    private RoundLinearLayout cop_sear_bg;
    private LinearLayout cop_sear_parent;
    /**
     * The style last requested. applyC1Color reads it to decide which views take the accent color.
     */
    private int currentStyle;
    /**
     * Null until setC1Color is called; while null, applyC1Color does nothing.
     */
    private Integer c1Color;

    public GoodsSearchView(Context context) {
        super(context);
    }

    public GoodsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_search;
    }

    @Override
    public void iniView() {
        super.iniView();
        cop_sear_parent = findViewById(R.id.cop_sear_parent);
        cop_sear_edt = findViewById(R.id.cop_sear_edt);
        cop_sear_ok = findViewById(R.id.cop_sear_ok);
        cop_sear_bg = findViewById(R.id.cop_sear_bg);
        applyC1Color();
        if (cop_sear_edt != null) {
            Tools.setListenerFotEditText(cop_sear_edt);
            // Places the cursor after any text already in the field.
            cop_sear_edt.setSelection(cop_sear_edt.getText().length());
        }
    }

    public void setStyle(int i) {
        changeSearchLayout(i);
    }

    public void changeSearchLayout(int i) {
        // Stored before the layout swap because iniView, run inside changeLayout, reapplies the
        // color for the new style. Any value other than 0, 1, 2 or 4 keeps the current layout but
        // is still stored, so applyC1Color then skips coloring.
        currentStyle = i;
        switch (i) {
            case 0:
                changeLayout(R.layout.view_goods_search);
                break;
            case 1:
                changeLayout(R.layout.view_goods_search_2);
                break;
            case 2:
                changeLayout(R.layout.view_goods_search_3);
                break;
            case 4:
                changeLayout(R.layout.view_goods_search_4);
                break;
            default:
                break;
        }
    }

    public void setKey(String key) {
        if (cop_sear_edt != null) {
            cop_sear_edt.setText(key);
            cop_sear_edt.setSelection(cop_sear_edt.getText().length());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startSearch();
            }
        };
        if (cop_sear_ok != null) {
            cop_sear_ok.setOnClickListener(noDoubleClickListener);
        }
        TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                // Other editor actions return false, so their default handling still runs.
                return false;
            }
        };
        if (cop_sear_edt != null) {
            cop_sear_edt.setOnEditorActionListener(onEditorActionListener);
        }
    }

    public void setViewPadding(int dipValue, int dipValue1, int dipValue2, int dipValue3) {
        if (cop_sear_parent != null) {
            // The four arguments are left, top, right and bottom in dp; each is converted to
            // pixels for the outer container.
            cop_sear_parent.setPadding(DisplayUtil.dip2px(getContext(), dipValue), DisplayUtil.dip2px(getContext(), dipValue1), DisplayUtil.dip2px(getContext(), dipValue2), DisplayUtil.dip2px(getContext(), dipValue3));
        }
    }

    public void setC1Color(int color) {
        c1Color = color;
        applyC1Color();
    }

    public void setC1ColorRes(int colorRes) {
        // Resolves a color resource to a color value in the current context before storing it.
        setC1Color(ContextCompat.getColor(getContext(), colorRes));
    }

    private void applyC1Color() {
        if (c1Color == null) {
            return;
        }
        switch (currentStyle) {
            // Style 0 gets a new rounded fill with a 3 dp radius on the confirm button. Style 4
            // gets the color on the box outline plus a flat button fill. Other styles are left
            // uncolored.
            case 0:
                if (cop_sear_ok != null) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(DisplayUtil.dip2px(getContext(), 3.0F));
                    gradientDrawable.setColor(c1Color);
                    cop_sear_ok.setBackground(gradientDrawable);
                }
                break;
            case 4:
                if (cop_sear_bg != null) {
                    cop_sear_bg.setStrokeColor(c1Color);
                }
                if (cop_sear_ok != null) {
                    cop_sear_ok.setBackgroundColor(c1Color);
                }
                break;
            default:
                break;
        }
    }

    public void setHint(String hint) {
        if (cop_sear_edt != null) {
            cop_sear_edt.setHint(hint);
        }
    }

    public EditText getEdtView() {
        return cop_sear_edt;
    }

    private void startSearch() {
        if (cop_sear_edt != null) {
            KeyBoardUtils.hideSoftKeyboard(getContext(), cop_sear_edt);
            String s = cop_sear_edt.getText().toString().trim();
            // The base class listener must be set before a search fires. The text may be empty
            // after trimming and is sent as it is.
            getListener().onCallback(100, s);
        }
    }


    private void changeLayout(int layoutId) {
        removeAllViews();
        // Inflating with attachToRoot true adds the new layout directly under this view, taking
        // the place of the children removed just before.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        iniView();
        initListener();
    }
}
