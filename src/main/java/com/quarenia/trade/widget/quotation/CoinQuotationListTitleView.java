/*
 * Header row for a coin quotation list, with four sortable columns: market value, price, turnover
 * and change. Tapping a column steps its state through descending, ascending, then cleared, and
 * restyles the headers. Each tap then posts an UpdateCoinSortTypeEvent on the default EventBus
 * with a sort key and the tab position. Taps do nothing while sortEnabled is false. setTabPosition
 * decides what clearing a column posts.
 */
package com.quarenia.trade.widget.quotation;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.event.quotation.UpdateCoinSortTypeEvent;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

public class CoinQuotationListTitleView extends LinearLayout implements View.OnClickListener {

    private String currency;
    private int sortType; // 0:market value, 1:price, 2:turn over, 3:change
    private int sortOrder; // 0:desc, 1:asc
    private int tabPosition; // 1: favorite, 0: own
    /**
     * When false, taps are ignored and all column icons are removed.
     */
    private boolean sortEnabled;

    private TextView marketValueView, priceView, turnoverView, changeView;

    /**
     * selectedIcon is the neutral icon that reset puts on every column. descIcon and ascIcon mark
     * the active column.
     */
    private Drawable selectedIcon, descIcon, ascIcon;

    protected CoinQuotationListTitleView() {
        super(null);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.tv_market_value:
                selectSortTab(0);
                break;
            case R.id.tv_price:
                selectSortTab(1);
                break;
            case R.id.tv_turnover:
                selectSortTab(2);
                break;
            case R.id.tv_change:
                selectSortTab(3);
                break;
        }
    }

    /**
     * Returns null for -1 or any unknown type; updateTabIcon then draws nothing.
     */
    private TextView getTabView(int sortType) {
        if (sortType == 0) {
            return marketValueView;
        } else if (sortType == 2) {
            return turnoverView;
        } else if (sortType == 1) {
            return priceView;
        } else if (sortType == 3) {
            return changeView;
        }
        return null;
    }

    /**
     * Example: price tapped while market value is active resets the headers, selects price
     * descending and posts "price_usd". A second tap posts "price_usd_asc". A third tap clears to
     * -1 and posts "own" or "favorite" on tabs 0 and 1. On other tabs it falls back to market
     * value descending.
     */
    private void selectSortTab(int sortType) {
        if (!sortEnabled) return;

        if (this.sortType == sortType) {
            if (sortOrder == 0) {
                sortOrder = 1;
            } else {
                if (tabPosition == 1 || tabPosition == 0) {
                    resetTabStyles(true);
                    this.sortType = -1;
                } else {
                    resetTabStyles(true);
                    this.sortType = 0;
                }
                sortOrder = 0;
            }
        } else {
            // A different column always starts descending.
            resetTabStyles(true);
            this.sortType = sortType;
            sortOrder = 0;
        }
        updateTabIcon(this.sortType);
        postSortEvent();
    }

    /**
     * Maps type and order to a key. When cleared (-1), it posts only for tab 0 or 1 and sends
     * nothing otherwise.
     */
    private void postSortEvent() {
        if (sortType == 0) {
            EventBus.getDefault().post(new UpdateCoinSortTypeEvent(sortOrder == 0 ? "circulation_usd" : "real_circulation_usd_asc", tabPosition));
        } else if (sortType == 1) {
            EventBus.getDefault().post(new UpdateCoinSortTypeEvent(sortOrder == 0 ? "price_usd" : "price_usd_asc", tabPosition));
        } else if (sortType == 2) {
            EventBus.getDefault().post(new UpdateCoinSortTypeEvent(sortOrder == 0 ? "volume_usd" : "volume_usd_asc", tabPosition));
        } else if (sortType == 3) {
            EventBus.getDefault().post(new UpdateCoinSortTypeEvent(sortOrder == 0 ? "change_rate_desc" : "change_rate_asc", tabPosition));
        } else if (sortType == -1 && tabPosition == 1) {
            EventBus.getDefault().post(new UpdateCoinSortTypeEvent("favorite", tabPosition));
        } else if (sortType == -1 && tabPosition == 0) {
            EventBus.getDefault().post(new UpdateCoinSortTypeEvent("own", tabPosition));
        }
    }

    private void updateTabIcon(int sortType) {
        TextView textView = getTabView(sortType);
        if (textView != null) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortOrder == 0 ? descIcon : ascIcon, null);
        }
    }

    /**
     * The flag also sets price's end padding: 0 with the icon, 3dp without it.
     */
    private void resetTabStyles(boolean includePadding) {
        marketValueView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, includePadding ? selectedIcon : null, null);
        marketValueView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        marketValueView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        turnoverView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, includePadding ? selectedIcon : null, null);
        turnoverView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        turnoverView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, includePadding ? selectedIcon : null, null);
        priceView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        priceView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        priceView.setPaddingRelative(0, DensityUtils.dpToPx(5), includePadding ? 0 : DensityUtils.dpToPx(3), DensityUtils.dpToPx(5));

        changeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, includePadding ? selectedIcon : null, null);
        changeView.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        changeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * The currency is formatted into the market value title.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
        marketValueView.setText(getContext().getString(R.string.coin_quotation_market_value_with_unit, this.currency));
    }

    /**
     * sortType is kept while disabled, so enabling again puts the current column's order icon
     * back.
     */
    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
        if (sortEnabled) {
            updateTabIcon(sortType);
        } else {
            resetTabStyles(false);
        }
    }

    /**
     * Only stored here; it affects the next posted event and the clear-versus-fallback choice.
     */
    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }
}
