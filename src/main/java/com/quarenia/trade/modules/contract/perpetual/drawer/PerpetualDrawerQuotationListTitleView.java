/*
 * Renders a header row of five sortable column titles for a perpetual quotation list and turns
 * taps on them into a numeric sort code. A tap goes through onClick to onSortColumnClicked. That
 * method updates the shared sortColumn and sortOrder fields and restyles the titles through
 * resetSortStyles and highlightSortColumn. notifySortChanged then posts a PerpetualDrawerSortEvent
 * on the default EventBus and saves the code under "perpetual_drawer_sort_mode". setSortType runs
 * the reverse path: it turns a saved code back into a column and order and restyles the titles,
 * without posting or saving. setTabPosition should be called before any tap, because the posted
 * event carries whatever tabPosition holds at that moment.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.event.quotation.PerpetualDrawerSortEvent;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.utils.PreferenceUtils;

public class PerpetualDrawerQuotationListTitleView extends LinearLayout implements View.OnClickListener{
    private TextView marketView;
    private TextView priceView;
    private TextView turnoverView;
    private TextView changeView;
    private TextView monthlyChangeView;
    private int showType;
    private int tabPosition;
    private Drawable sortDownIcon;
    private Drawable sortUpIcon;
    private Drawable sortDefaultIcon;

    private int sortColumn = -1;  // 0：market; 1:price; 2: turnover; 3: change; 4: monthly_change
    /**
     * setSortType can also store 0 here when it clears the column; the next tap on any title sets
     * it back to 2, because that tap always counts as a new column.
     */
    private int sortOrder = 2;  // 1: ASC; 2: DESC

    public PerpetualDrawerQuotationListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * An index of -1, or any other unlisted index, yields null, which highlightSortColumn treats
     * as nothing to highlight.
     */
    private TextView getSortTextView(int column) {
        switch (column) {
            case 0: return marketView;
            case 2: return turnoverView;
            case 1: return priceView;
            case 3: return changeView;
            case 4: return monthlyChangeView;
        }
        return null;
    }

    /**
     * Cycles one column through descending, ascending and unsorted: a new column starts
     * descending, a second tap flips it to ascending, and a third clears the sort. For example,
     * tapping price three times goes (1,2), (1,1), (-1,2). Styles are reset only when the column
     * changes or is cleared; flipping the order on the same column just replaces that title's icon
     * in highlightSortColumn.
     */
    private void onSortColumnClicked(int column) {
        if (sortColumn == column) {
            if (sortOrder == 2) {
                sortOrder = 1;
            } else {
                sortColumn = -1;
                sortOrder = 2;
                resetSortStyles();
            }
        } else {
            sortColumn = column;
            sortOrder = 2;
            resetSortStyles();
        }
        highlightSortColumn(sortColumn);
        notifySortChanged();
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_perpetual_drawer_quotation_list_title, this);

        marketView = findViewById(R.id.tv_market);
        priceView = findViewById(R.id.tv_price);
        turnoverView = findViewById(R.id.tv_turnover);
        changeView = findViewById(R.id.tv_change);
        monthlyChangeView = findViewById(R.id.tv_monthly_change);

        marketView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        turnoverView.setOnClickListener(this);
        changeView.setOnClickListener(this);
        monthlyChangeView.setOnClickListener(this);

        // The icons are loaded before highlightSortColumn runs, because that method reads
        // sortDownIcon and sortUpIcon.
        sortDownIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_down);
        sortUpIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_up);
        sortDefaultIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_default);
        highlightSortColumn(sortColumn);
    }

    /**
     * Resets all five titles, including ones that setShowType has hidden, so no earlier highlight
     * survives a column change.
     */
    private void resetSortStyles() {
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

        monthlyChangeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultIcon, null);
        monthlyChangeView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        monthlyChangeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private void highlightSortColumn(int column) {
        TextView sortTextView = getSortTextView(column);
        if (sortTextView != null) {
            sortTextView.setTextColor(getResources().getColor(R.color.color_text_primary));
            sortTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Only order 2 gets the down icon; order 1, and the 0 that setSortType can store, both
            // get the up icon.
            sortTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortOrder == 2 ? sortDownIcon : sortUpIcon, null);
        }
    }

    /**
     * Each column has an ascending code and a descending code one higher: market 0/1, price 2/3,
     * change 4/5, turnover 6/7 and monthly change 8/9, with -1 when no column is sorted. For
     * example, turnover descending (column 2, order 2) gives 7. setSortType reads codes back with
     * the same table.
     */
    private void notifySortChanged() {
        int sortType = -1;
        if (sortColumn == 0) {
            sortType = sortOrder == 2 ? 1 : 0;
        } else if (sortColumn == 2) {
            sortType = sortOrder == 2 ? 7 : 6;
        } else if (sortColumn == 1) {
            sortType = sortOrder == 2 ? 3 : 2;
        } else if (sortColumn == 3) {
            sortType = sortOrder == 2 ? 5 : 4;
        } else if (sortColumn == 4) {
            sortType = sortOrder == 2 ? 9 : 8;
        }
        EventBus.getDefault().post(new PerpetualDrawerSortEvent(sortType, tabPosition));
        PreferenceUtils.putInt("perpetual_drawer_sort_mode", sortType);
    }

    /**
     * Styles are reset first so the previous column loses its highlight. Any code outside 0 to 9,
     * such as the -1 written for no sort, leaves no column highlighted.
     */
    public void setSortType(int sortType) {
        resetSortStyles();

        if (0 == sortType) {
            sortColumn = 0;
            sortOrder = 1;
        } else if (1 == sortType) {
            sortColumn = 0;
            sortOrder = 2;
        } else if (2 == sortType) {
            sortColumn = 1;
            sortOrder = 1;
        } else if (3 == sortType) {
            sortColumn = 1;
            sortOrder = 2;
        } else if (6 == sortType) {
            sortColumn = 2;
            sortOrder = 1;
        } else if (7 == sortType) {
            sortColumn = 2;
            sortOrder = 2;
        } else if (4 == sortType) {
            sortColumn = 3;
            sortOrder = 1;
        } else if (5 == sortType) {
            sortColumn = 3;
            sortOrder = 2;
        } else if (8 == sortType) {
            sortColumn = 4;
            sortOrder = 1;
        } else if (9 == sortType) {
            sortColumn = 4;
            sortOrder = 2;
        } else {
            sortColumn = -1;
            sortOrder = 0;
        }
        highlightSortColumn(sortColumn);
    }

    @Override
    public void onClick(View v) {
        int index;
        switch (v.getId()) {
            case R.id.tv_market:
                index = 0;
                break;
            case R.id.tv_price:
                index = 1;
                break;
            case R.id.tv_turnover:
                index = 2;
                break;
            case R.id.tv_change:
                index = 3;
                break;
            case R.id.tv_monthly_change:
                index = 4;
                break;
            default:
                return;
        }
        onSortColumnClicked(index);
    }

    /**
     * Type 1 shows turnover and hides change, type 0 does the reverse, and both hide monthly
     * change. Type 2 hides both and shows monthly change. Any other type is stored but leaves
     * visibility unchanged, and the market and price titles are never touched.
     */
    public void setShowType(int type) {
        this.showType = type;
        if (type == 1) {
            turnoverView.setVisibility(VISIBLE);
            changeView.setVisibility(GONE);
        } else if (type == 0) {
            turnoverView.setVisibility(GONE);
            changeView.setVisibility(VISIBLE);
        } else if (type == 2) {
            turnoverView.setVisibility(GONE);
            changeView.setVisibility(GONE);
            monthlyChangeView.setVisibility(VISIBLE);
            return;
        } else {
            return;
        }

        monthlyChangeView.setVisibility(GONE);
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }
}
