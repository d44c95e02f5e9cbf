/*
 * A RelativeLayout subclass with a setter that puts a string into a held TextView.
 */
package com.quarenia.trade.base.component.widget;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class SettingItemArrowView extends RelativeLayout {

    private TextView detailTextView;

    protected SettingItemArrowView() {
        super(null);
    }


    public void setDetail(String detail) {
        detailTextView.setText(detail);
    }
}
