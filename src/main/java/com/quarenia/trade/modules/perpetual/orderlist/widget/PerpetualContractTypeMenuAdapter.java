/*
 * Supplies the rows of the contract-type list in the market filter: an optional All entry, then
 * the forward and inverse contract labels, all read from string resources once at construction.
 * Two independent indices drive the styling: the selected row is bold on the primary background,
 * and the highlighted row gets the accent text color. The setters do not refresh the list, so
 * callers call notifyDataSetChanged after changing either index.
 */
package com.quarenia.trade.modules.perpetual.orderlist.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.List;

public class PerpetualContractTypeMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> types;
    private final boolean showAll;
    /**
     * Both indices start at 0, so until a setter runs the first row is drawn as both selected and
     * highlighted.
     */
    private int selectedPosition;
    private int highlightedPosition;

    public PerpetualContractTypeMenuAdapter(Context context, boolean showAll) {
        this.context = context;
        this.showAll = showAll;
        types = new ArrayList<>();
        // With showAll the labels sit at positions 0, 1 and 2. Without it forward is 0 and inverse
        // is 1, so the same position means a different type depending on the flag.
        if (showAll) {
            types.add(context.getString(R.string.all));
            types.add(context.getString(R.string.perpetual_type_forward_contract));
            types.add(context.getString(R.string.perpetual_type_inverse_contract));
        } else {
            types.add(context.getString(R.string.perpetual_type_forward_contract));
            types.add(context.getString(R.string.perpetual_type_inverse_contract));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the field itself rather than a copy. Callers search it by label to find a row
     * position.
     */
    public List<String> getTypes() {
        return types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public String getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0. The click handling in the filter widget works from positions
        // only.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_perpetual_contract_type_menu, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String contractType = getItem(position);
        viewHolder.mTvContractType.setText(contractType);
        // Both branches set typeface and background, and both branches below set text color,
        // because a recycled row still carries the styling of whatever position it showed before.
        if (position == selectedPosition) {
            viewHolder.mTvContractType.setTypeface(null, Typeface.BOLD);
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.color_bg_primary));
        } else {
            viewHolder.mTvContractType.setTypeface(null, Typeface.NORMAL);
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.color_bg_secondary));
        }

        if (position == highlightedPosition) {
            viewHolder.mTvContractType.setTextColor(context.getResources().getColor(R.color.color_bamboo_500));
        } else {
            viewHolder.mTvContractType.setTextColor(context.getResources().getColor(R.color.color_text_tertiary));
        }
        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setHighlightedPosition(int highlightedPosition) {
        this.highlightedPosition = highlightedPosition;
    }

    class ViewHolder {
        @BindView(R.id.tv_contract_type)
        TextView mTvContractType;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
