/*
 * Carries a tab index as a primitive int, with a getter and setter.
 */
package com.quarenia.trade.event.assets;

public class JumpAssetPageTabEvent {

    private int tabIndex = -1;

    /**
     * The Integer is unboxed here, so passing null throws NullPointerException.
     */
    public JumpAssetPageTabEvent(Integer tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
