/*
 * Header row for a coin quotation list. Its four tappable columns are market value, price,
 * turnover and change. It keeps one active sort column and order, redraws the column arrows, and
 * posts an UpdateCoinSortTypeEvent with a sort key and the tab position on the default EventBus. A
 * click goes from onClick to onColumnClick, then to updateColumnStyles and updateSortIcon, and
 * ends in postSortEvent. applySortType runs the other way: it turns a key back into column and
 * order without posting anything. sortColumn, sortOrder and tabPosition are shared state, so
 * setTabPosition needs to run before the first click for the reset rule and the event's tab to be
 * right.
 */
package com.quarenia.trade.modules.quotation.home;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.event.quotation.UpdateCoinSortTypeEvent;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.uicommon.utils.DensityUtils;

public class CoinQuotationListTitleView extends LinearLayout implements View.OnClickListener {

    private TextView marketValueView;
    private TextView priceView;
    private TextView turnoverView;
    private TextView changeView;

    /**
     * Active column index: 0 market value, 1 price, 2 turnover, 3 change, -1 none. getColumnView
     * returns null for -1, so no arrow is drawn then.
     */
    private int sortColumn = 0;
    /**
     * 0 draws the down arrow and picks the descending key in postSortEvent; 1 draws the up arrow
     * and picks the ascending key.
     */
    private int sortOrder = 0;

    /**
     * While false, onColumnClick ignores taps; initViews sets it to true.
     */
    private boolean sortEnabled;
    private int tabPosition;
    private String currency;

    private Drawable sortDownIcon;
    private Drawable sortUpIcon;
    private Drawable sortDefaultIcon;

    public CoinQuotationListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Any other index, including -1, yields null, which callers treat as no column to mark.
     */
    private TextView getColumnView(int column) {
        if (column == 0) {
            return marketValueView;
        } else if (column == 2) {
            return turnoverView;
        } else if (column == 1) {
            return priceView;
        } else if (column == 3) {
            return changeView;
        } else {
            return null;
        }
    }

    /**
     * A newly tapped column starts at order 0. Tapping the active column at order 0 moves it to
     * order 1. Tapping it again at order 1 clears it to -1 on tabs 0 and 1, or falls back to
     * column 0 on other tabs. For example, on tab 2, three taps on price give (1,0), then (1,1),
     * then (0,0) with the down arrow on market value. Styles are reset before sortColumn changes
     * so that only the final column gets an arrow.
     */
    private void onColumnClick(int column) {
        if (!sortEnabled) {
            return;
        }

        if (sortColumn == column) {
            if (sortOrder == 0) {
                sortOrder = 1;
            } else {
                if (tabPosition == 1 || tabPosition == 0) {
                    updateColumnStyles(true);
                    sortColumn = -1;
                } else {
                    updateColumnStyles(true);
                    sortColumn = 0;
                }

                sortOrder = 0;
            }
        } else {
            updateColumnStyles(true);
            sortColumn = column;
            sortOrder = 0;
        }

        // Runs only after column and order have settled, so the arrow and the posted key match the
        // final state.
        updateSortIcon(sortColumn);
        postSortEvent();
    }

    private void initViews(Context context) {
        sortEnabled = true;
        // Inflation must come before the findViewById calls below.
        inflate(context, R.layout.view_coin_quotation_list_title, this);
        marketValueView = findViewById(R.id.tv_market_value);
        priceView = findViewById(R.id.tv_price);
        turnoverView = findViewById(R.id.tv_turnover);
        changeView = findViewById(R.id.tv_change);

        marketValueView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        turnoverView.setOnClickListener(this);
        changeView.setOnClickListener(this);

        sortDownIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_down);
        sortUpIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_up);
        sortDefaultIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_default);

        // The drawables are loaded first because updateSortIcon needs them; since both fields
        // start at 0, market value gets the down arrow.
        updateSortIcon(sortColumn);
    }

    /**
     * Returns all four headers to the unsorted look. isEnable chooses between the neutral sort
     * icon and no icon. Price gets a 3dp end padding only when its icon is removed.
     */
    private void updateColumnStyles(boolean isEnable) {
        marketValueView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, isEnable ? sortDefaultIcon : null, null);
        marketValueView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        marketValueView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        turnoverView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, isEnable ? sortDefaultIcon : null, null);
        turnoverView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        turnoverView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, isEnable ? sortDefaultIcon : null, null);
        priceView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        priceView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if (isEnable) {
            priceView.setPaddingRelative(0, DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5));
        } else {
            priceView.setPaddingRelative(0, DensityUtils.dp2px(5), DensityUtils.dp2px(3), DensityUtils.dp2px(5));
        }

        changeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, isEnable ? sortDefaultIcon : null, null);
        changeView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        changeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Turns column and order into the key that subscribers receive; for example, column 2 with
     * order 1 posts volume_usd_asc. Column -1 posts favorite on tab 1 and own on tab 0, and on any
     * other tab with -1 nothing is posted.
     */
    private void postSortEvent() {
        if (sortColumn == 0) { // 市值
            EventBus.getDefault().post(new UpdateCoinSortTypeEvent(sortOrder == 0 ? "circulation_usd" : "real_circulation_usd_asc", tabPosition));
        } else if (sortColumn == 1) { // 价格
            EventBus.getDefault().post(new UpdateCoinSortTypeEvent(sortOrder == 0 ? "price_usd" : "price_usd_asc", tabPosition));
        } else if (sortColumn == 2) { // 成交额
            EventBus.getDefault().post(new UpdateCoinSortTypeEvent(sortOrder == 0 ? "volume_usd" : "volume_usd_asc", tabPosition));
        } else if (sortColumn == 3) { // 涨跌
            EventBus.getDefault().post(new UpdateCoinSortTypeEvent(sortOrder == 0 ? "change_rate_desc" : "change_rate_asc", tabPosition));
        } else if (sortColumn == -1 && tabPosition == 1) {
            EventBus.getDefault().post(new UpdateCoinSortTypeEvent("favorite", tabPosition));
        } else if (sortColumn == -1 && tabPosition == 0) {
            EventBus.getDefault().post(new UpdateCoinSortTypeEvent("own", tabPosition));
        }
    }

    /**
     * Draws the down or up arrow on the given column according to sortOrder. It does not touch the
     * other columns, so callers reset styles first.
     */
    private void updateSortIcon(int sortIndex) {
        TextView view = getColumnView(sortIndex);
        if (view != null) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortOrder == 0 ? sortDownIcon : sortUpIcon, null);
        }
    }

    /**
     * Drops the active column and shows neutral icons on all headers without posting an event;
     * sortOrder keeps its value.
     */
    public void clearSort() {
        sortColumn = -1;
        updateColumnStyles(true);
    }

    /**
     * Restores header state from a sort key without posting an event. An unknown key, including
     * null, leaves no column active. For example, price_usd_asc sets column 1 with order 1 and
     * puts the up arrow on price.
     */
    public void applySortType(String sortType) {
        updateColumnStyles(true);

        if ("real_circulation_usd_asc".equals(sortType)) {
            sortColumn = 0;
            sortOrder = 1;
        } else if ("circulation_usd".equals(sortType)) {
            sortColumn = 0;
            sortOrder = 0;
        } else if ("price_usd_asc".equals(sortType)) {
            sortColumn = 1;
            sortOrder = 1;
        } else if ("price_usd".equals(sortType)) {
            sortColumn = 1;
            sortOrder = 0;
        } else if ("volume_usd_asc".equals(sortType)) {
            sortColumn = 2;
            sortOrder = 1;
        } else if ("volume_usd".equals(sortType)) {
            sortColumn = 2;
            sortOrder = 0;
        } else if ("change_rate_asc".equals(sortType)) {
            sortColumn = 3;
            sortOrder = 1;
        } else if ("change_rate_desc".equals(sortType)) {
            sortColumn = 3;
            sortOrder = 0;
        } else {
            sortColumn = -1;
            sortOrder = 1;
        }

        updateSortIcon(sortColumn);
    }

    @Override
    public void onClick(View v) {
        // These column indices must match getColumnView and postSortEvent; other view ids are
        // ignored.
        switch (v.getId()) {
            case R.id.tv_market_value:
                onColumnClick(0);
                break;
            case R.id.tv_turnover:
                onColumnClick(2);
                break;
            case R.id.tv_price:
                onColumnClick(1);
                break;
            case R.id.tv_change:
                onColumnClick(3);
                break;
        }
    }

    public void setCurrency(String currency) {
        this.currency = currency;
        // Only the market value header shows the currency, which is inserted into its label
        // string.
        marketValueView.setText(getContext().getString(R.string.coin_quotation_market_value_with_unit, this.currency));
    }

    /**
     * Re-enabling redraws only the active column's arrow. Disabling strips the icons from all four
     * headers.
     */
    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
        if (sortEnabled) {
            updateSortIcon(sortColumn);
        } else {
            updateColumnStyles(false);
        }
    }

    public void setTabPosition(int position) {
        // onColumnClick reads this to choose the reset rule, and postSortEvent sends it as the
        // event's tab and uses it to pick favorite or own.
        tabPosition = position;
    }
}
