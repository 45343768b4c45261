// Stand-in for ExpandableTextView's StatusType (not served): only what the app calls.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
