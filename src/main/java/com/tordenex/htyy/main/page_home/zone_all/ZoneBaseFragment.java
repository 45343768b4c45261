/*
 * Abstract BaseXFragment subclass adding an overridable setBackColor(int) that does nothing by
 * default.
 */
package com.tordenex.htyy.main.page_home.zone_all;

import com.tordenex.htyy.base.xxbase.BaseXFragment;

public abstract class ZoneBaseFragment extends BaseXFragment {
    public void setBackColor(int color) {

    }
}
