/*
 * Header row of a quotation list with six tappable column titles that choose the sort column and
 * the direction shown by its icon. A tap goes to toggleSort, which moves that column through the
 * down icon, the up icon and then no sort, redraws the icons and calls notifySortChanged.
 * notifySortChanged encodes column and direction into one sort-mode number, posts it in an
 * ExchangeDrawerSortEvent with tabPosition and saves it in KvStore. setSortMode decodes the same
 * number back into sortIndex and sortOrder but only redraws. Between suspendSort and resumeSort
 * the icons are hidden, taps are ignored and any mode set meanwhile is kept for the resume.
 */
package com.quarenia.trade.modules.exchange.drawer;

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
import com.quarenia.trade.utils.KvStore;

import org.greenrobot.eventbus.EventBus;

public class ExchangeDrawerQuotationListTitleView extends LinearLayout implements
        View.OnClickListener {
    /**
     * Loaded once in initView; the default icon marks every column that is not the active one, and
     * down or up marks the active column according to sortOrder.
     */
    private Drawable sortDefaultDrawable;
    private Drawable sortDownDrawable;
    private Drawable sortUpDrawable;

    private TextView marketView;
    private TextView turnoverView;
    private TextView priceView;
    private TextView changeView;
    private TextView coinCirculationView;
    private TextView monthlyChangeView;
    /**
     * Active sort column, numbered as in onClick, or -1 for none; it starts at -1, so no column
     * shows an icon until a sort is set.
     */
    private int sortIndex = -1;
    // 2 shows the "down" icon, 1 the "up" icon
    private int sortOrder = 2;
    /**
     * Last value given to setShowType; it is read only there.
     */
    private int showType;
    private int tabPosition;
    /**
     * Column to redraw in resumeSort, captured by suspendSort or by setSortMode while paused.
     */
    private int savedSortIndex;
    /**
     * True between suspendSort and resumeSort; during that time toggleSort ignores taps and
     * setSortMode only records the column.
     */
    private boolean paused;

    public ExchangeDrawerQuotationListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        // Column numbers do not follow view order: price is 1 and turnover is 2, matching
        // getColumnView and both sort-mode tables.
        int id = v.getId();
        if (id == R.id.tv_market) {
            toggleSort(0);
        } else if (id == R.id.tv_turnover) {
            toggleSort(2);
        } else if (id == R.id.tv_price) {
            toggleSort(1);
        } else if (id == R.id.tv_change) {
            toggleSort(3);
        } else if (id == R.id.tv_coin_circulation) {
            toggleSort(4);
        } else if (id == R.id.tv_monthly_change) {
            toggleSort(5);
        }
    }

    /**
     * Removes every icon, default ones included, and remembers the active column; sortOrder is
     * left unchanged so resumeSort redraws the same direction.
     */
    public void suspendSort() {
        savedSortIndex = sortIndex;
        paused = true;
        clearDrawables();
    }

    /**
     * Restores default icons on all columns, then draws the up or down icon on the saved column
     * using the current sortOrder; nothing is posted or stored.
     */
    public void resumeSort() {
        paused = false;
        resetColumnStyles();
        updateSortIcon(savedSortIndex);
    }

    /**
     * Inverse of notifySortChanged: each pair of modes maps to one column, the even mode giving
     * sortOrder 1 and the odd one 2, with 6/7 on column 2 and 4/5 on column 3. For example, 7
     * gives sortIndex 2 (turnover) with sortOrder 2, the down icon. Unlike a tap, this posts no
     * event and writes nothing to KvStore.
     */
    public void setSortMode(int sortMode) {
        if (sortMode == 0) {
            sortIndex = 0;
            sortOrder = 1;
        } else if (1 == sortMode) {
            sortIndex = 0;
            sortOrder = 2;
        } else if (2 == sortMode) {
            sortIndex = 1;
            sortOrder = 1;
        } else if (3 == sortMode) {
            sortIndex = 1;
            sortOrder = 2;
        } else if (6 == sortMode) {
            sortIndex = 2;
            sortOrder = 1;
        } else if (7 == sortMode) {
            sortIndex = 2;
            sortOrder = 2;
        } else if (4 == sortMode) {
            sortIndex = 3;
            sortOrder = 1;
        } else if (5 == sortMode) {
            sortIndex = 3;
            sortOrder = 2;
        } else if (8 == sortMode) {
            sortIndex = 4;
            sortOrder = 1;
        } else if (9 == sortMode) {
            sortIndex = 4;
            sortOrder = 2;
        } else if (10 == sortMode) {
            sortIndex = 5;
            sortOrder = 1;
        } else if (11 == sortMode) {
            sortIndex = 5;
            sortOrder = 2;
        } else {
            sortIndex = -1;
            sortOrder = 0;
        }

        // While paused, only the column is recorded, and the icons stay cleared until resumeSort.
        if (paused) {
            savedSortIndex = sortIndex;
            return;
        }

        resetColumnStyles();
        updateSortIcon(sortIndex);
    }

    /**
     * Returns null for -1 or any number outside 0 to 5, which updateSortIcon treats as no icon to
     * draw.
     */
    private TextView getColumnView(int column) {
        if (column == 0) {
            return marketView;
        }
        if (column == 2) {
            return turnoverView;
        }
        if (column == 1) {
            return priceView;
        }
        if (column == 3) {
            return changeView;
        }
        if (column == 4) {
            return coinCirculationView;
        }
        if (column == 5) {
            return monthlyChangeView;
        }
        return null;
    }

    /**
     * Trace for one column: the first tap makes it active with sortOrder 2 (down), a second tap
     * switches to 1 (up), and a third resets every icon to default and clears the sort, setting
     * sortOrder back to 2. A tap on a different column always starts again at 2.
     */
    private void toggleSort(int column) {
        if (paused) {
            return;
        }
        if (sortIndex == column) {
            // Only this column's icon changes here, so the other columns need no reset.
            if (sortOrder == 2) {
                sortOrder = 1;
            } else {
                resetColumnStyles();
                sortIndex = -1;
                sortOrder = 2;
            }
        } else {
            // The reset runs before sortIndex moves so that the previous column loses its up or
            // down icon.
            resetColumnStyles();
            sortIndex = column;
            sortOrder = 2;
        }
        // After a clear, sortIndex is -1, so this draws nothing and the defaults from
        // resetColumnStyles remain.
        updateSortIcon(sortIndex);
        notifySortChanged();
    }

    private void clearDrawables() {
        marketView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        turnoverView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        changeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        coinCirculationView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        monthlyChangeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }

    private void initView(Context context) {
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
        sortDownDrawable = ContextCompat.getDrawable(getContext(),
                R.drawable.ic_quotation_sort_down);
        sortUpDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_up);
        sortDefaultDrawable = ContextCompat.getDrawable(getContext(),
                R.drawable.ic_quotation_sort_default);
        // With sortIndex still -1 this sets no icon, so the titles start with no drawables until
        // setSortMode, resumeSort or a tap calls resetColumnStyles.
        updateSortIcon(sortIndex);
    }

    /**
     * Sets every column back to the default icon, the quaternary text color and the normal
     * typeface; each caller then draws the active column's icon on top.
     */
    private void resetColumnStyles() {
        marketView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultDrawable, null);
        marketView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        marketView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        turnoverView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultDrawable, null);
        turnoverView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        turnoverView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultDrawable, null);
        priceView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        priceView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        changeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultDrawable, null);
        changeView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        changeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        coinCirculationView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultDrawable, null);
        coinCirculationView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        coinCirculationView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        monthlyChangeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefaultDrawable, null);
        monthlyChangeView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        monthlyChangeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Example: price (1) gives 3 with sortOrder 2 and 2 with any other order; market gives 1 or 0;
     * no column gives -1. This is the same numbering that setSortMode accepts, and the value goes
     * both into the event, together with tabPosition, and into KvStore under
     * exchange_drawer_sort_mode.
     */
    private void notifySortChanged() {
        int sortMode;
        // For market, i starts at 1 for sortOrder 2 and becomes 0 for any other order.
        int i = 1;
        if (sortIndex == 0) {
            if (sortOrder != 2) {
                i = 0;
            }
            sortMode = i;
        } else if (sortIndex == 2) {
            if (sortOrder == 2) {
                sortMode = 7;
            } else {
                sortMode = 6;
            }
        } else if (sortIndex == 1) {
            if (sortOrder == 2) {
                sortMode = 3;
            } else {
                sortMode = 2;
            }
        } else if (sortIndex == 3) {
            if (sortOrder == 2) {
                sortMode = 5;
            } else {
                sortMode = 4;
            }
        } else if (sortIndex == 4) {
            if (sortOrder == 2) {
                sortMode = 9;
            } else {
                sortMode = 8;
            }
        } else if (sortIndex == 5) {
            if (sortOrder == 2) {
                sortMode = 11;
            } else {
                sortMode = 10;
            }
        } else {
            sortMode = -1;
        }
        EventBus.getDefault()
                .post(new ExchangeDrawerSortEvent(sortMode, tabPosition));
        KvStore.putInt2("exchange_drawer_sort_mode", sortMode);
    }

    /**
     * Only the given column gets an icon: sortOrder 2 picks the down icon, and any other value, 0
     * included, picks the up icon.
     */
    private void updateSortIcon(int column) {
        TextView target = getColumnView(column);
        if (target != null) {
            target.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    sortOrder == 2 ? sortDownDrawable : sortUpDrawable, null);
        }
    }

    /**
     * Market and price are never touched. Types 0 to 3 show exactly one of change, turnover, coin
     * circulation or monthly change, and any other value leaves visibility as it was. Hiding the
     * active column does not clear the sort.
     */
    public void setShowType(int type) {
        showType = type;
        if (showType == 0) {
            turnoverView.setVisibility(GONE);
            changeView.setVisibility(VISIBLE);
            coinCirculationView.setVisibility(GONE);
            monthlyChangeView.setVisibility(GONE);
        } else if (showType == 1) {
            turnoverView.setVisibility(VISIBLE);
            changeView.setVisibility(GONE);
            coinCirculationView.setVisibility(GONE);
            monthlyChangeView.setVisibility(GONE);
        } else if (showType == 2) {
            turnoverView.setVisibility(GONE);
            changeView.setVisibility(GONE);
            coinCirculationView.setVisibility(VISIBLE);
            monthlyChangeView.setVisibility(GONE);
        } else if (showType == 3) {
            turnoverView.setVisibility(GONE);
            changeView.setVisibility(GONE);
            coinCirculationView.setVisibility(GONE);
            monthlyChangeView.setVisibility(VISIBLE);
        }
    }

    /**
     * Used only as the second value of the ExchangeDrawerSortEvent posted after a tap.
     */
    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }
}
