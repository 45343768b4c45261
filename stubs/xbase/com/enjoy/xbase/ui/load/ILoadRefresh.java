// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.ui.load;

/**
 * Called when the user taps the failure state of a DefaultLoadView to load again.
 */
public interface ILoadRefresh {
    void onRefresh();
}
