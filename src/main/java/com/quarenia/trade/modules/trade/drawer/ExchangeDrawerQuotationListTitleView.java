/*
 * Draws the header row of a quotation list whose column titles can be tapped to cycle a sort
 * order, and broadcasts the chosen order. onClick turns a tap into a column number, and toggleSort
 * advances the shared sortColumn and sortState pair. updateSortIcon puts the matching arrow on
 * that title, and postSortEvent turns the pair into one sort mode number. That mode is posted on
 * the default EventBus with the tab position and saved in preferences. setSortMode runs the same
 * mapping backwards to restore a mode without posting anything, and setShowType picks which
 * optional middle column is visible.
 */
package com.quarenia.trade.modules.trade.drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.event.trade.drawer.ExchangeDrawerSortEvent;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.utils.PreferenceUtils;

public class ExchangeDrawerQuotationListTitleView extends LinearLayout implements View.OnClickListener {
    private TextView marketView;
    private TextView priceView;
    private TextView turnoverView;
    private TextView changeView;
    private TextView coinCirculationView;
    private TextView monthlyChangeView;

    /**
     * Loaded once in initView; resetTitleStyles and updateSortIcon both read them, so they must be
     * set before either runs.
     */
    private Drawable sortUpIcon;
    private Drawable sortDownIcon;
    private Drawable sortDefaultIcon;

    // column: 0 market, 1 price, 2 turnover, 3 change, 4 coin circulation, 5 monthly change, -1 none
    private int sortColumn = -1;
    // 2 shows the down arrow, 1 the up arrow, 0 no order
    private int sortState = 2;
    private int showType;

    /**
     * Set by setTabPosition and sent with every sort event alongside the mode; it stays 0 if never
     * set.
     */
    private int tabPosition;

    public ExchangeDrawerQuotationListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    /**
     * Uses the same numbering as sortColumn; any other value, -1 included, gives null, and callers
     * skip the icon update on null.
     */
    private TextView getSortTextView(int columnId) {
        TextView textView;
        if (columnId == 0) {
            textView = marketView;
        } else if (columnId == 2) {
            textView = turnoverView;
        } else if (columnId == 1) {
            textView = priceView;
        } else if (columnId == 3) {
            textView = changeView;
        } else if (columnId == 4) {
            textView = coinCirculationView;
        } else if (columnId == 5) {
            textView = monthlyChangeView;
        } else {
            textView = null;
        }

        return textView;
    }

    /**
     * Cycles one column through the down arrow (state 2), the up arrow (state 1), then no sort,
     * and a different column always starts at the down arrow. E.g. with sortColumn 3 and state 2,
     * tapping change again sets state 1 and posts mode 4, and a further tap sets column -1 and
     * posts mode -1.
     */
    private void toggleSort(int columnId) {
        if (this.sortColumn == columnId) {
            // The second tap needs no reset because updateSortIcon below only swaps the arrow on
            // the same title.
            if (sortState == 2) {
                this.sortState = 1;
            } else {
                // third click on the same column clears the sorting
                this.resetTitleStyles();
                this.sortColumn = -1;
                this.sortState = 2;
            }
        } else {
            // Other titles are cleared first so only the new column keeps an arrow.
            this.resetTitleStyles();
            this.sortColumn = columnId;
            this.sortState = 2;
        }

        // Runs after the state change so the icon and the event match the new pair; with column -1
        // no view is found and the reset's default icons stay.
        this.updateSortIcon(this.sortColumn);
        this.postSortEvent();
    }

    private void initView(Context context) {
        // Inflates the layout into this view itself, so the findViewById calls below search its
        // children.
        View.inflate(context, R.layout.view_exchange_drawer_quotation_list_title, this);

        marketView = findViewById(R.id.tv_market);
        priceView = findViewById(R.id.tv_price);
        turnoverView = findViewById(R.id.tv_turnover);
        changeView = findViewById(R.id.tv_change);
        coinCirculationView = findViewById(R.id.tv_coin_circulation);
        monthlyChangeView = findViewById(R.id.tv_monthly_change);

        marketView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        turnoverView.setOnClickListener(this);
        changeView.setOnClickListener(this);
        coinCirculationView.setOnClickListener(this);
        monthlyChangeView.setOnClickListener(this);

        // Icons are fetched after the views exist; with the initial sortColumn of -1 the
        // updateSortIcon call finds no title and leaves the icons as the layout declares them.
        sortDownIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_down);
        sortUpIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_up);
        sortDefaultIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_default);

        updateSortIcon(sortColumn);
    }

    /**
     * Puts every title back to the default sort icon, the quaternary text color and a normal
     * typeface, whatever column is active.
     */
    private void resetTitleStyles() {
        marketView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultIcon, null);
        marketView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        marketView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        turnoverView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultIcon, null);
        turnoverView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        turnoverView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultIcon, null);
        priceView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        priceView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        changeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultIcon, null);
        changeView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        changeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        coinCirculationView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultIcon, null);
        coinCirculationView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        coinCirculationView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        monthlyChangeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultIcon, null);
        monthlyChangeView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        monthlyChangeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Each column owns two consecutive modes, the odd one for state 2 (down arrow) and the even
     * one for state 1. E.g. price with state 2 gives 3, turnover with state 1 gives 6, and no
     * column gives -1.
     */
    private void postSortEvent() {
        int sortMode;
        if (sortColumn == 0) {
            sortMode = sortState == 2 ? 1 : 0;
        } else if (sortColumn == 2) {
            sortMode = sortState == 2 ? 7 : 6;
        } else if (sortColumn == 1) {
            sortMode = sortState == 2 ? 3 : 2;
        } else if (sortColumn == 3) {
            sortMode = sortState == 2 ? 5 : 4;
        } else if (sortColumn == 4) {
            sortMode = sortState == 2 ? 9 : 8;
        } else if (sortColumn == 5) {
            sortMode = sortState == 2 ? 11 : 10;
        } else {
            sortMode = -1;
        }
        EventBus.getDefault().post(new ExchangeDrawerSortEvent(sortMode, this.tabPosition));

        // 更新并记录排序方式
        PreferenceUtils.putInt("exchange_drawer_sort_mode", sortMode);
    }

    /**
     * Changes only the arrow of the given column; state 2 shows the down arrow and any other
     * state, 0 included, shows the up arrow.
     */
    private void updateSortIcon(int sortType) {
        TextView titleTextView = getSortTextView(sortType);
        if (titleTextView != null) {
            Drawable icon = sortState == 2 ?
                    sortDownIcon : sortUpIcon;
            titleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    icon, null);
        }
    }

    /**
     * Inverse of postSortEvent: e.g. mode 7 gives column 2 (turnover) with state 2, and mode 10
     * gives column 5 with state 1. Any other value, -1 included, clears the column and sets state
     * 0. Unlike a tap it posts no event and writes no preference.
     */
    public void setSortMode(int sortMode) {
        resetTitleStyles();
        if (0 == sortMode) {
            sortColumn = 0;
            sortState = 1;
        } else if (1 == sortMode) {
            sortColumn = 0;
            sortState = 2;
        } else if (2 == sortMode) {
            sortColumn = 1;
            sortState = 1;
        } else if (3 == sortMode) {
            sortColumn = 1;
            sortState = 2;
        } else if (6 == sortMode) {
            sortColumn = 2;
            sortState = 1;
        } else if (7 == sortMode) {
            sortColumn = 2;
            sortState = 2;
        } else if (4 == sortMode) {
            sortColumn = 3;
            sortState = 1;
        } else if (5 == sortMode) {
            sortColumn = 3;
            sortState = 2;
        } else if (8 == sortMode) {
            sortColumn = 4;
            sortState = 1;
        } else if (9 == sortMode) {
            sortColumn = 4;
            sortState = 2;
        } else if (10 == sortMode) {
            sortColumn = 5;
            sortState = 1;
        } else if (11 == sortMode) {
            sortColumn = 5;
            sortState = 2;
        } else {
            sortColumn = -1;
            sortState = 0;
        }

        this.updateSortIcon(sortColumn);
    }

    /**
     * Maps the tapped title to its column number; a click from any other view returns before
     * toggleSort.
     */
    @Override
    public void onClick(View v) {
        int columnId;
        switch (v.getId()) {
            case R.id.tv_market:
                columnId = 0;
                break;
            case R.id.tv_price:
                columnId = 1;
                break;
            case R.id.tv_turnover:
                columnId = 2;
                break;
            case R.id.tv_change:
                columnId = 3;
                break;
            case R.id.tv_coin_circulation:
                columnId = 4;
                break;
            case R.id.tv_monthly_change:
                columnId = 5;
                break;
            default:
                columnId = -1;
                break;
        }
        if (columnId == -1) {
            return;
        }

        this.toggleSort(columnId);
    }

    /**
     * Type 0 shows change, 1 shows turnover and 2 shows coin circulation, each hiding the other
     * two and monthly change. Type 3 hides those three and shows monthly change, and any other
     * type changes no visibility. Market and price are never touched here.
     */
    public void setShowType(int showType) {
        this.showType = showType;

        if (showType == 0) {
            turnoverView.setVisibility(View.GONE);
            changeView.setVisibility(View.VISIBLE);
            coinCirculationView.setVisibility(View.GONE);
        } else if (showType == 1) {
            turnoverView.setVisibility(View.VISIBLE);
            changeView.setVisibility(View.GONE);
            coinCirculationView.setVisibility(View.GONE);
        } else if (showType == 2) {
            turnoverView.setVisibility(View.GONE);
            changeView.setVisibility(View.GONE);
            coinCirculationView.setVisibility(View.VISIBLE);
        } else if (showType == 3) {
            turnoverView.setVisibility(View.GONE);
            changeView.setVisibility(View.GONE);
            coinCirculationView.setVisibility(View.GONE);
            monthlyChangeView.setVisibility(View.VISIBLE);
            // Returns early so the shared hiding of monthly change below runs only for types 0 to
            // 2.
            return;
        } else {
            return;
        }

        monthlyChangeView.setVisibility(View.GONE);
    }

    public void setTabPosition(int position) {
        this.tabPosition = position;
    }
}
