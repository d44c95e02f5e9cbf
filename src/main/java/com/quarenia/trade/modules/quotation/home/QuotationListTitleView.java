/*
 * A header row of four tappable column titles that tracks which column the quotation list is
 * sorted by and in which direction. Tapping a title either flips the direction of the current
 * column or moves the sort to the new column in its first direction. It then restyles the titles
 * and posts a SortEvent on the default EventBus carrying a sort code and viewType. setSortType
 * works the other way, turning a sort code from the caller back into a column and direction
 * without posting anything. setSortEnabled switches tapping and highlighting on or off.
 */
package com.quarenia.trade.modules.quotation.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.event.quotation.SortEvent;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;

public class QuotationListTitleView extends LinearLayout implements View.OnClickListener {

    private TextView coinTypeView;
    private TextView lastPriceView;
    private TextView changeView;
    private TextView turnoverView;
    private Drawable arrowDownDrawable;
    private Drawable arrowUpDrawable;

    /**
     * Sorted column: 0 coin type, 1 turnover, 2 last price, 3 change, or -1 after setSortType gets
     * an unknown code. It starts on turnover.
     */
    private int sortColumn = 1;
    // 0 shows the down arrow, 1 the up arrow
    private int sortDescending = 0;
    /**
     * Copied unchanged into every SortEvent and set through setViewType.
     */
    public int viewType = 0;
    private boolean sortEnabled;

    public QuotationListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Maps a column index to its title view. Any other index, including -1, gives null, so
     * highlightSortView then does nothing.
     */
    private TextView getSortTextView(int column) {
        if (column == 0) {
            return coinTypeView;
        } else if (column == 1) {
            return turnoverView;
        } else if (column == 2) {
            return lastPriceView;
        } else if (column == 3) {
            return changeView;
        }
        return null;
    }

    private void updateSort(int column) {
        if (!sortEnabled) {
            return;
        }

        // Tapping the column that is already sorted flips its direction. For example, turnover
        // with the down arrow (code 7) becomes turnover with the up arrow (code 6).
        if (sortColumn == column) {
            sortDescending = sortDescending == 0 ? 1 : 0;
        } else {
            // A new column greys all four titles before the new one is highlighted, and it always
            // starts with sortDescending 0, which is the down arrow.
            resetTextViewStyles();
            sortColumn = column;
            sortDescending = 0;
        }

        highlightSortView(column);
        postSortEvent();
    }

    private void initView(Context context) {
        this.sortEnabled = true;

        // Inflates the layout into this LinearLayout itself, so the four title ids below are found
        // among its own children.
        inflate(context, R.layout.view_quotation_list_title, this);

        coinTypeView = findViewById(R.id.tv_coin_type);
        turnoverView = findViewById(R.id.tv_turnover);
        lastPriceView = findViewById(R.id.tv_last_price);
        changeView = findViewById(R.id.tv_change);

        coinTypeView.setOnClickListener(this);
        turnoverView.setOnClickListener(this);
        lastPriceView.setOnClickListener(this);
        changeView.setOnClickListener(this);

        // Both arrows are loaded once and reused for whichever title is highlighted.
        arrowDownDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_arrow_down);
        arrowUpDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_arrow_up);

        // Highlights turnover with the down arrow at start, without posting a SortEvent.
        highlightSortView(sortColumn);
    }

    /**
     * Greys all four titles and removes their arrows, so the previously sorted title loses its
     * highlight before another one is marked.
     */
    private void resetTextViewStyles() {
        coinTypeView.setCompoundDrawables(null, null, null, null);
        coinTypeView.setTextColor(getResources().getColor(R.color.color_text_quaternary));

        turnoverView.setCompoundDrawables(null, null, null, null);
        turnoverView.setTextColor(getResources().getColor(R.color.color_text_quaternary));

        lastPriceView.setCompoundDrawables(null, null, null, null);
        lastPriceView.setTextColor(getResources().getColor(R.color.color_text_quaternary));

        changeView.setCompoundDrawables(null, null, null, null);
        changeView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
    }

    /**
     * Turns the column and direction into the code sent to listeners. sortDescending 1 gives the
     * even code (0, 6, 2, 4 for columns 0 to 3) and 0 gives the odd one (1, 7, 3, 5). With column
     * -1 nothing is posted.
     */
    private void postSortEvent() {
        if (sortColumn == 0) {
            EventBus.getDefault().post(new SortEvent(sortDescending != 0 ?
                    0 : 1, viewType));
        } else if (sortColumn == 1) {
            EventBus.getDefault().post(new SortEvent(sortDescending != 0 ?
                    6 : 7, viewType));
        } else if (sortColumn == 2) {
            EventBus.getDefault().post(new SortEvent(sortDescending != 0 ?
                    2 : 3, viewType));
        } else if (sortColumn == 3) {
            EventBus.getDefault().post(new SortEvent(sortDescending != 0 ?
                    4 : 5, viewType));
        }
    }

    private void highlightSortView(int column) {
        TextView sortTextView = getSortTextView(column);
        if (sortTextView != null) {
            sortTextView.setTextColor(getResources().getColor(R.color.color_bamboo_500));
            // Puts the arrow at the end side of the text, using the drawable's intrinsic size
            // because the drawables were loaded without bounds.
            sortTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDescending == 0 ? arrowDownDrawable : arrowUpDrawable, null);
        }
    }

    /**
     * The reverse of postSortEvent, so a code read back here gives the same column and arrow. For
     * example, 3 selects last price with the down arrow and 2 selects it with the up arrow. Any
     * other code sets column -1 and leaves every title grey.
     */
    public void setSortType(int sortType) {
        resetTextViewStyles();
        switch (sortType) {
            case 7:
                sortColumn = 1;
                sortDescending = 0;
                break;
            case 6:
                sortColumn = 1;
                sortDescending = 1;
                break;
            case 3:
                sortColumn = 2;
                sortDescending = 0;
                break;
            case 2:
                sortColumn = 2;
                sortDescending = 1;
                break;
            case 4:
                sortColumn = 3;
                sortDescending = 1;
                break;
            case 5:
                sortColumn = 3;
                sortDescending = 0;
                break;
            case 1:
                sortColumn = 0;
                sortDescending = 0;
                break;
            case 0:
                sortColumn = 0;
                sortDescending = 1;
                break;
            default:
                sortColumn = -1;
                sortDescending = 1;
                break;
        }
        highlightSortView(sortColumn);
    }

    @Override
    public void onClick(View v) {
        int column;
        // Ids other than the four titles return without touching the sort.
        switch (v.getId()) {
            case R.id.tv_coin_type:
                column = 0;
                break;
            case R.id.tv_turnover:
                column = 1;
                break;
            case R.id.tv_last_price:
                column = 2;
                break;
            case R.id.tv_change:
                column = 3;
                break;
            default:
                return;
        }
        updateSort(column);
    }

    /**
     * Disabling greys the titles and makes taps do nothing, but it keeps the column and direction,
     * so re-enabling brings back the same highlight.
     */
    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
        if (sortEnabled) {
            highlightSortView(sortColumn);
        } else {
            resetTextViewStyles();
        }
    }

    public void setTvTurnoverText(String volumeTitle) {
        turnoverView.setText(volumeTitle);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
