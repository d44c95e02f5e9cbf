/*
 * Renders the title row of a coin ranking list, with four tappable column titles, and turns taps
 * into a sort state reported to a SortListener. onClick maps the tapped view to a column constant.
 * selectSortColumn then advances sortColumn and sortOrder, updateColumnArrow draws the matching
 * icon, and notifySortListener reports the result. Icons and the neutral text color come from
 * styled attributes, with built-in drawables as the fallback. setSortEnabled hides or restores the
 * icons without losing the sort state.
 */
package com.quarenia.trade.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.play.R;

import com.quarenia.uicommon.utils.ResourceUtils;

public class CoinRankListTitleView extends LinearLayout implements View.OnClickListener {
    private static final int SORT_COLUMN_PRICE = 0;
    private static final int SORT_COLUMN_SINCE_ONLINE_CHANGE = 1;
    private static final int SORT_COLUMN_MARKET_VALUE = 2;
    private static final int SORT_COLUMN_TURNOVER = 3;

    private TextView sinceOnlineChangeView;
    private TextView priceView;
    private TextView marketValueView;
    private TextView turnoverView;

    private Drawable sortUpDrawable;
    private Drawable sortDownDrawable;
    private Drawable sortDefaultDrawable;
    private int defaultTextColor;

    private SortListener sortListener;

    private boolean sortEnabled;
    /**
     * -1 means no column has been chosen yet. Once a column is set, this never returns to -1, even
     * when the order goes back to default.
     */
    private int sortColumn = -1;
    // -1 表示恢复默认序, 0 表示降序, 1 表示升序。
    private int sortOrder = -1;

    public CoinRankListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Returns null for -1 or any unknown value, and callers treat null as no column to mark.
     */
    private TextView getColumnView(int column) {
        switch (column) {
            case SORT_COLUMN_SINCE_ONLINE_CHANGE:
                return sinceOnlineChangeView;
            case SORT_COLUMN_PRICE:
                return priceView;
            case SORT_COLUMN_MARKET_VALUE:
                return marketValueView;
            case SORT_COLUMN_TURNOVER:
                return turnoverView;
        }
        return null;
    }

    /**
     * The order cycles per column: the first tap gives descending (0), then ascending (1), then
     * default (-1), then descending again. Example: tapping price gives column 0, order 0, the
     * down arrow and onSortChanged(0, false, false). A second tap on price gives order 1 and (0,
     * false, true), and a third gives -1 and (0, true, false). While sorting is disabled, taps
     * change nothing and nothing is reported.
     */
    private void selectSortColumn(int column) {
        if (!sortEnabled) {
            return;
        }
        if (sortColumn == -1) {
            sortColumn = column;
            sortOrder = 0;
        } else if (sortColumn == column) {
            if (sortOrder == 0) {
                sortOrder = 1;
            } else if (sortOrder == 1) {
                sortOrder = -1;
            } else {
                sortOrder = 0;
            }
        } else {
            // Before switching to another column, every column is reset to the neutral icon,
            // default color and normal typeface, so the old arrow does not linger.
            updateColumnStyles(true);
            sortColumn = column;
            sortOrder = 0;
        }

        updateColumnArrow(sortColumn);
        notifySortListener();
    }

    private void initView(Context context, AttributeSet attrs) {
        sortEnabled = true;
        View.inflate(context, R.layout.view_coin_rank_list_title, this);

        priceView = findViewById(R.id.tv_price);
        marketValueView = findViewById(R.id.tv_market_value);
        turnoverView = findViewById(R.id.tv_turnover);
        sinceOnlineChangeView = findViewById(R.id.tv_since_online_change);
        priceView.setOnClickListener(this);
        sinceOnlineChangeView.setOnClickListener(this);
        marketValueView.setOnClickListener(this);
        turnoverView.setOnClickListener(this);

        // Attribute indices 0, 1 and 2 give the default, down and up icons, and index 3 gives the
        // neutral text color. A -1 from getResourceId means the attribute is unset and selects the
        // built-in drawable.
        TypedArray array = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.T);
        int sortUp = array.getResourceId(2, -1);
        int sortDown = array.getResourceId(1, -1);
        int sortDefault = array.getResourceId(0, -1);

        sortDownDrawable = ResourceUtils.getDrawable(context, sortDown == -1 ? R.drawable.ic_quotation_sort_down : sortDown);
        sortUpDrawable = ResourceUtils.getDrawable(context, sortUp == -1 ? R.drawable.ic_quotation_sort_up : sortUp);
        sortDefaultDrawable = ResourceUtils.getDrawable(context, sortDefault == -1 ? R.drawable.ic_quotation_sort_default : sortDefault);
        defaultTextColor = array.getColor(3, ResourceUtils.getColor(context, R.color.color_text_quaternary));
        // The TypedArray must be recycled only after all reads, because it cannot be read once
        // recycled.
        array.recycle();
    }

    /**
     * With false, every column loses its icon entirely. With true, each column shows the neutral
     * icon, and updateColumnArrow then overrides the sorted column.
     */
    private void updateColumnStyles(boolean showDefaultDrawable) {
        priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, showDefaultDrawable ?
                sortDefaultDrawable : null, null);
        priceView.setTextColor(defaultTextColor);
        priceView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        sinceOnlineChangeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, showDefaultDrawable ?
                sortDefaultDrawable : null, null);
        sinceOnlineChangeView.setTextColor(defaultTextColor);
        sinceOnlineChangeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        turnoverView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, showDefaultDrawable ?
                sortDefaultDrawable : null, null);
        turnoverView.setTextColor(defaultTextColor);
        turnoverView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        marketValueView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, showDefaultDrawable ?
                sortDefaultDrawable : null, null);
        marketValueView.setTextColor(defaultTextColor);
        marketValueView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private void notifySortListener() {
        if (sortListener == null) {
            return;
        }
        // Descending is reported as both flags false: defaultOrder is true only for -1, and
        // ascending only for 1.
        sortListener.onSortChanged(sortColumn, sortOrder == -1, sortOrder == 1);
    }

    private void updateColumnArrow(int column) {
        TextView columnView = getColumnView(column);
        // This is null when no column has been chosen, so re-enabling sort before any tap leaves
        // all columns neutral.
        if (columnView != null) {
            if (sortOrder == -1) {
                columnView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultDrawable, null);
            } else {
                // Order 0 shows the down icon, and order 1 shows the up icon.
                columnView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortOrder == 0 ? sortDownDrawable : sortUpDrawable, null);
            }
        }
    }

    /**
     * Switching on resource ids draws the NonConstantResourceId lint warning, which this
     * annotation silences. Taps on any other view are ignored.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_price:
                selectSortColumn(SORT_COLUMN_PRICE);
                break;
            case R.id.tv_since_online_change:
                selectSortColumn(SORT_COLUMN_SINCE_ONLINE_CHANGE);
                break;
            case R.id.tv_market_value:
                selectSortColumn(SORT_COLUMN_MARKET_VALUE);
                break;
            case R.id.tv_turnover:
                selectSortColumn(SORT_COLUMN_TURNOVER);
                break;
        }
    }

    /**
     * Fills the market value title from a format string that takes the currency as its argument.
     */
    public void setCurrency(String currency) {
        marketValueView.setText(getContext().getString(R.string.coin_quotation_market_value_with_unit,
                currency));
    }

    /**
     * Disabling removes every icon but keeps sortColumn and sortOrder. Re-enabling restores the
     * neutral icon on every column and the arrow on the previously sorted column.
     */
    public void setSortEnabled(boolean enabled) {
        sortEnabled = enabled;
        if (enabled) {
            updateColumnStyles(true);
            updateColumnArrow(sortColumn);
        } else {
            updateColumnStyles(false);
        }
    }

    public void setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
    }

    public interface SortListener {
        void onSortChanged(int column, boolean defaultOrder, boolean ascending);
    }
}
