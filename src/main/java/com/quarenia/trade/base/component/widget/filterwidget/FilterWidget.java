/*
 * Keeps a list of checkable filter items in a recycler wrapper with only the clicked position
 * checked. A child event of type 0 goes through onChildViewClick to setChecked, which rewrites
 * every item's checked flag and then redraws the whole adapter.
 */
package com.quarenia.trade.base.component.widget.filterwidget;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.utils.CollectionUtils;

import java.util.List;

public class FilterWidget<T extends FilterWidget.IFilterWidgetItem> extends LinearLayout {

    private RecyclerViewWrapper<T> adapter;

    protected FilterWidget() {
        super(null);
    }

    public void setOnCheckChangedListener(OnCheckChangedListener onCheckChangedListener) {
    }

    /**
     * Single-choice selection. For example, with three items and position 1, items 0 and 2 become
     * unchecked and item 1 checked. A position outside 0..size-1 unchecks all of them. The adapter
     * is notified even when the list is null or empty.
     */
    public void setChecked(int position) {
        List<T> items = adapter.getItems();
        if (CollectionUtils.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(position == i);
            }
        }
        adapter.getAdapter().notifyDataSetChanged();
    }

    @Keep
    public interface IFilterWidgetItem extends MultiHolderAdapter.IRecyclerItem {

        String getFilterText();

        boolean isChecked();

        void setChecked(boolean checked);

    }

    public interface OnCheckChangedListener<E> {

    }

    /**
     * Only event type 0 changes the selection; other event types fall through with no effect.
     */
    private void onChildViewClick(int position, int eventType, View view, Message message) {
        if (eventType == 0) {
            IFilterWidgetItem itemEntity = (IFilterWidgetItem) message.obj;
            setChecked(position);
        }
    }

    /**
     * Hands onChildViewClick to the adapter as its child-event callback through a method
     * reference.
     */
    private MultiHolderAdapter.OnChildEventListener getOnChildViewClickListener() {
        return this::onChildViewClick;
    }
}
