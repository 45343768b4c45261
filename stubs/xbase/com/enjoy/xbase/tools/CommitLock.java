// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.tools;

/**
 * Guards against a second submission while one is in flight.
 */
public class CommitLock {
    private boolean locked;

    /** Takes the lock; false when it is already held. */
    public synchronized boolean getCommitLock() {
        if (locked) return false;
        locked = true;
        return true;
    }

    public synchronized void setCommitUnLock() {
        locked = false;
    }
}
