// Stand-in for MagicIndicator's IPagerIndicator (not served): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** Drawn over a CommonNavigator's titles; implementations are Views. */
public interface IPagerIndicator {
    /** The titles' bounds, left to right, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
