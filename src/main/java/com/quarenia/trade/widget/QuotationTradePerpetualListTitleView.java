/*
 * Shows a header row of four sortable column titles and reports taps as sort type codes: market 0,
 * price 1, turnover 2 and the fourth column 3. The layout is inflated into the view in the
 * constructor, but the binding is only created in onFinishInflate, so setSortInfo needs that step
 * done first. setSortInfo redraws the sort arrows and the fourth column's title from a
 * QuotationSortInfo, using the same codes as the clicks.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.databinding.ViewQuotationTradePerpetualListTitleBinding;
import com.quarenia.trade.model.quotation.QuotationSortInfo;
import com.quarenia.trade.play.R;

import com.quarenia.trade.utils.extensions.ViewUtils;

public final class QuotationTradePerpetualListTitleView extends ConstraintLayout {

    /**
     * Null until onFinishInflate binds it to the inflated children.
     */
    private ViewQuotationTradePerpetualListTitleBinding binding;
    private OnSortTypeClickListener sortTypeListener;

    public QuotationTradePerpetualListTitleView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        ViewGroup.inflate(context, R.layout.view_quotation_trade_perpetual_list_title, this);
    }

    public QuotationTradePerpetualListTitleView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        binding = ViewQuotationTradePerpetualListTitleBinding.bind(this);

        // The listener is read at tap time, so a listener set after inflation still gets the
        // clicks, and taps with no listener are ignored.
        binding.tvMarket.setOnClickListener(v -> {
            if (sortTypeListener != null) {
                sortTypeListener.onSortTypeClick(0);
            }
        });
        binding.tvTurnover.setOnClickListener(v -> {
            if (sortTypeListener != null) {
                sortTypeListener.onSortTypeClick(2);
            }
        });
        binding.tvPrice.setOnClickListener(v -> {
            if (sortTypeListener != null) {
                sortTypeListener.onSortTypeClick(1);
            }
        });
        binding.tvDynamic.setOnClickListener(v -> {
            if (sortTypeListener != null) {
                sortTypeListener.onSortTypeClick(3);
            }
        });
    }

    public void setOnSortTypeClickListener(OnSortTypeClickListener listener) {
        sortTypeListener = listener;
    }

    public void setSortInfo(QuotationSortInfo info) {
        // Every title is reset to the neutral icon first, so only the current sort column shows an
        // arrow. An unknown sort type leaves all four titles neutral.
        ViewUtils.setDrawableEnd(binding.tvMarket, R.drawable.ic_quotation_sort_default);
        ViewUtils.setDrawableEnd(binding.tvTurnover, R.drawable.ic_quotation_sort_default);
        ViewUtils.setDrawableEnd(binding.tvPrice, R.drawable.ic_quotation_sort_default);
        ViewUtils.setDrawableEnd(binding.tvDynamic, R.drawable.ic_quotation_sort_default);

        // Direction 2 picks the down arrow, and any other value shows the up arrow.
        int icon = info.getSortDirection() == 2 ? R.drawable.ic_quotation_sort_down : R.drawable.ic_quotation_sort_up;
        switch (info.getSortType()) {
            case 0:
                ViewUtils.setDrawableEnd(binding.tvMarket, icon);
                break;
            case 2:
                ViewUtils.setDrawableEnd(binding.tvTurnover, icon);
                break;
            case 1:
                ViewUtils.setDrawableEnd(binding.tvPrice, icon);
                break;
            case 3:
                ViewUtils.setDrawableEnd(binding.tvDynamic, icon);
                break;
        }

        // Show type 1 labels the fourth column as thirty-day change, 2 as circulation market
        // value, and anything else as change rate.
        binding.tvDynamic.setText(ViewUtils.getString(this, info.getShowType() == 1
                ? R.string.thirty_days_change
                : (info.getShowType() == 2
                ? R.string.coin_detail_circulation_market_value
                : R.string.quotation_change_rate)));
    }

    public interface OnSortTypeClickListener {
        void onSortTypeClick(int sortType);
    }
}
