/*
 * A LinearLayout that holds a list of selector items and marks one as current, either by index or
 * by matching display text; the text lookup only turns the text into an index and passes it to the
 * index overload.
 */
package com.quarenia.trade.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quarenia.trade.model.common.SelectorItem;

import java.util.List;

public class FilterView extends LinearLayout {

    public interface ItemClickListener {
    }

    private List<SelectorItem> items;

    protected FilterView() {
        super(null);
    }

    /** The constructor layouts inflate it with. */
    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(List<SelectorItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
    }

    /**
     * setDataList must have run first and text must be non-null, because equals is called on it.
     * Only the first item whose display text matches is used, and when nothing matches no index
     * call is made.
     */
    public void setCurrentData(String text) {
        for (int i = 0; i < items.size(); i++) {
            SelectorItem item = items.get(i);
            if (text.equals(item.getDisplayText())) {
                setCurrentData(i);
                break;
            }
        }
    }

    public void setCurrentData(int pos) {

    }
}
