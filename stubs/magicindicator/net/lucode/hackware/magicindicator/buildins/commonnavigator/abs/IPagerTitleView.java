// Stand-in for MagicIndicator's IPagerTitleView (not served): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title in a CommonNavigator; implementations are Views. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
