/*
 * Backs a popup ListView of plain strings. The entry equal to the selected string is drawn in the
 * highlight color and every other entry in the primary text color. setItems and setSelectedItem do
 * not notify, so the caller must trigger a refresh after changing them. getView reuses recycled
 * rows through a holder kept in the view's tag.
 */
package com.quarenia.trade.modules.quotation.marketinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.List;

public class PopupListAdapter extends BaseAdapter {

    private final Context context;

    private String selectedItem;

    private List<String> items;

    public PopupListAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row, whose holder is stored as its tag. A recycled row
        // gets its holder back from that tag.
        PopupViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_view_popup_list, null,
                    false);
            viewHolder = new PopupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PopupViewHolder) convertView.getTag();
        }
        // A null or empty selection highlights nothing. If the list holds the selected string more
        // than once, every copy is highlighted.
        if (!StringMaskUtils.isNullOrEmpty(selectedItem)
                && selectedItem.equals(items.get(position))) {
            viewHolder.contentView.setTextColor(
                    context.getResources().getColor(R.color.color_bamboo_500));
        } else {
            viewHolder.contentView.setTextColor(
                    context.getResources().getColor(R.color.color_text_primary));
        }
        viewHolder.contentView.setText(items.get(position));
        return convertView;
    }

    class PopupViewHolder {

        public TextView contentView;

        public PopupViewHolder(View itemView) {
            contentView = itemView.findViewById(R.id.tv_popup_window_content);
        }
    }
}
