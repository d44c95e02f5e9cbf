/*
 * Holds one guide message: a title, body text, the View it points at, and two arrow flags. One
 * flag says whether the arrow sits at the bottom and the other whether it is centred. Every field
 * can be changed through its setter after construction.
 */
package com.quarenia.trade.model.guide;

import android.view.View;

public class GuideMessageItem {

    private String title;
    private String content;
    private View anchorView;
    private boolean isBottomArrow;
    private boolean isArrowCenterAlignment;

    /**
     * Both booleans are positional: the bottom-arrow flag comes before the centre-alignment flag.
     * Swapping the two arguments still compiles but swaps their meanings.
     */
    public GuideMessageItem(String title, String content, View anchorView, boolean isBottomArrow, boolean isArrowCenterAlignment) {
        this.title = title;
        this.content = content;
        this.anchorView = anchorView;
        this.isBottomArrow = isBottomArrow;
        this.isArrowCenterAlignment = isArrowCenterAlignment;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isArrowCenterAlignment() {
        return isArrowCenterAlignment;
    }

    public boolean isBottomArrow() {
        return isBottomArrow;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setArrowCenterAlignment(boolean arrowCenterAlignment) {
        isArrowCenterAlignment = arrowCenterAlignment;
    }

    public void setBottomArrow(boolean bottomArrow) {
        isBottomArrow = bottomArrow;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
