// Stand-in for MagicIndicator's CommonNavigator (not served): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of title views from a CommonNavigatorAdapter with the adapter's indicator drawn over it.
 * In adjust mode the titles share the width equally; otherwise they keep their own widths and the
 * row scrolls to keep the current one centred.
 */
public class CommonNavigator extends FrameLayout {
    private static final int MATCH = LayoutParams.MATCH_PARENT, WRAP = LayoutParams.WRAP_CONTENT;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private LinearLayout titles;
    private IPagerIndicator indicator;
    private HorizontalScrollView scroller;
    private final List<Rect> bounds = new ArrayList<>();
    private int selected, scrollPosition;
    private float scrollOffset;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        // The library's setAdjustMode only stores the flag for the next rebuild; this stub
        // rebuilds the titles at once.
        rebuild();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        titles = null;
        indicator = null;
        scroller = null;
        bounds.clear();
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout box = new FrameLayout(context);
        titles = new LinearLayout(context);
        for (int i = 0, n = adapter.getCount(); i < n; i++) {
            View title = (View) adapter.getTitleView(context, i);
            titles.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1f) : new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        box.addView(titles, new LayoutParams(adjustMode ? MATCH : WRAP, MATCH));
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            box.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        }
        if (adjustMode) {
            addView(box, new LayoutParams(MATCH, MATCH));
        } else {
            scroller = new HorizontalScrollView(context);
            scroller.setHorizontalScrollBarEnabled(false);
            scroller.addView(box, new LayoutParams(WRAP, MATCH));
            addView(scroller, new LayoutParams(MATCH, MATCH));
        }
        int count = titles.getChildCount();
        selected = count == 0 ? 0 : Math.min(selected, count - 1);
        scrollPosition = selected;
        scrollOffset = 0;
        onPageSelected(selected);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titles == null) {
            return;
        }
        bounds.clear();
        for (int i = 0; i < titles.getChildCount(); i++) {
            View t = titles.getChildAt(i);
            bounds.add(new Rect(t.getLeft(), t.getTop(), t.getRight(), t.getBottom()));
        }
        if (indicator != null) {
            // The library hands indicators PositionData with each title's content bounds as well;
            // this stub passes the title views' plain Rects.
            indicator.onPositionDataProvide(bounds);
        }
        onPageScrolled(scrollPosition, scrollOffset, 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (indicator != null) {
            // Only onPageScrolled reaches the indicator here; the library's indicator also gets
            // onPageSelected and onPageScrollStateChanged.
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (scroller != null && !bounds.isEmpty()) {
            Rect a = bounds.get(Math.max(0, Math.min(position, bounds.size() - 1)));
            Rect b = bounds.get(Math.max(0, Math.min(position + 1, bounds.size() - 1)));
            float center = a.centerX() + (b.centerX() - a.centerX()) * positionOffset;
            scroller.scrollTo((int) (center - getWidth() / 2f), 0);
        }
    }

    public void onPageSelected(int position) {
        selected = position;
        if (titles == null) {
            return;
        }
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) {
                // Only onSelected and onDeselected reach the titles here; the library also calls
                // onEnter and onLeave with scroll fractions as the pager moves.
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    /** When the pager settles, the indicator snaps to the selected page. */
    public void onPageScrollStateChanged(int state) {
        if (state == 0 && (scrollPosition != selected || scrollOffset != 0)) {
            onPageScrolled(selected, 0, 0);
        }
    }
}
