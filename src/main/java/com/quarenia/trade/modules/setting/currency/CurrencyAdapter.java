/*
 * Turns the list of CurrencyItem into rows with a unit name, a check mark and an optional letter
 * header. Filtering never changes the count, because every item keeps a row and getView collapses
 * non-matching rows to zero height. That keeps ListView positions equal to positions in the list
 * passed in. Text set through setFilter takes effect only on the next redraw, which the caller
 * triggers with notifyDataSetChanged.
 */
package com.quarenia.trade.modules.setting.currency;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.modules.setting.currency.model.CurrencyItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.List;
import java.util.Locale;

public class CurrencyAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list instance the activity passes in; the adapter reads it and never changes it.
     */
    private final List<CurrencyItem> currencies;
    private final LinearLayout.LayoutParams matchParamsLayout;
    /**
     * Both LayoutParams objects are shared by every row instead of being created on each bind.
     */
    private final LinearLayout.LayoutParams zeroHeightLayout;
    /**
     * An empty string means no filter is active.
     */
    private String filterText = "";

    public CurrencyAdapter(Context context, List<CurrencyItem> currencies) {
        this.context = context;
        this.currencies = currencies;
        // The second layout has height 0 and is used to hide non-matching rows.
        matchParamsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        zeroHeightLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
    }

    public void setFilter(String text) {
        filterText = text;
    }

    @Override
    public int getCount() {
        return currencies == null ? 0 : currencies.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so callers read items from their own list instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.activity_coin_unit_list_item, null);
        }
        // ViewHolder.from caches the child views in the row's tag, so recycled rows skip the
        // lookups.
        ViewHolder viewHolder = ViewHolder.from(view);
        CurrencyItem currencyItem = currencies.get(i);
        viewHolder.unitText.setText(currencyItem.unit);
        viewHolder.checkIcon.setVisibility(currencyItem.checked ? View.VISIBLE : View.INVISIBLE);

        // A header shows only where the group differs from the previous row's. Example: CNY to KRW
        // all have "", so none shows a header, and a following row with group "A" shows "A" plus
        // top padding. The first row shows a header only for a non-empty group and never gets top
        // padding.
        String group = currencyItem.group;
        if (i > 0) {
            String preGroup = currencies.get(i - 1).group;
            if (preGroup.equals(group)) {
                viewHolder.indexLabel.setVisibility(View.GONE);
                viewHolder.topPaddingText.setVisibility(View.GONE);
            } else {
                viewHolder.indexLabel.setVisibility(View.VISIBLE);
                viewHolder.indexLabel.setText(group);
                viewHolder.topPaddingText.setVisibility(View.VISIBLE);
            }
        } else {
            if (StringMaskUtils.isNullOrEmpty(group)) {
                viewHolder.indexLabel.setVisibility(View.GONE);
            } else {
                viewHolder.indexLabel.setVisibility(View.VISIBLE);
                viewHolder.indexLabel.setText(group);
            }
            viewHolder.topPaddingText.setVisibility(View.GONE);
        }

        if (StringMaskUtils.isNullOrEmpty(filterText)) {
            viewHolder.container.setLayoutParams(matchParamsLayout);
        } else {
            // While filtering, every row hides its header and padding, because matching rows from
            // different groups end up next to each other.
            viewHolder.indexLabel.setVisibility(View.GONE);
            viewHolder.topPaddingText.setVisibility(View.GONE);
            // Items that do not match the filter are collapsed to zero height
            if (currencyItem.unit.contains(filterText.toUpperCase(Locale.ROOT))) {
                viewHolder.container.setLayoutParams(matchParamsLayout);
            } else {
                viewHolder.container.setLayoutParams(zeroHeightLayout);
            }
        }

        return view;
    }

    static class ViewHolder {
        TextView unitText;
        TextView indexLabel;
        ImageView checkIcon;
        TextView topPaddingText;
        LinearLayout container;

        public ViewHolder(View convertView) {
            container = convertView.findViewById(R.id.container);
            indexLabel = convertView.findViewById(R.id.tv_index);
            unitText = convertView.findViewById(R.id.tv_coin_unit);
            checkIcon = convertView.findViewById(R.id.iv_choose);
            topPaddingText = convertView.findViewById(R.id.tv_top_padding);
        }

        static ViewHolder from(View convertView) {
            // The holder is created once per inflated row and reused through the view's tag
            // afterwards.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            return viewHolder;
        }
    }
}
