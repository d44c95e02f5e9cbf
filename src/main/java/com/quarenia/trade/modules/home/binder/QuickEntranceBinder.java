/*
 * Renders one quick-entrance cell in a category grid. The icon URL follows the current night mode,
 * and the title is localized with an `en_US` fallback. In edit mode the cell is dimmed or shows an
 * add badge. Clicks go through `onItemClick`, which sends the item in a `Message` with event type
 * 0 for a plain click and 1 in edit mode. Items already customized in edit mode are dimmed and
 * send no event.
 */
package com.quarenia.trade.modules.home.binder;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.common.QuickEntranceEditItem;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.NightModeUtils;

import java.util.HashMap;

public class QuickEntranceBinder extends MultiHolderAdapter.ItemViewRenderer<QuickEntranceEditItem> {

    @Override
    public int getLayoutResId() {
        return R.layout.item_quick_entrance_edit;
    }

    @Override
    public void bind(Context context, int position, QuickEntranceEditItem item,
                     MultiHolderAdapter.ItemViewHolder holder, MultiHolderAdapter.OnChildEventListener listener,
                     int viewType) {
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        ImageView ivIcon = (ImageView) holder.findView(R.id.iv_icon);
        ImageView ivEdit = (ImageView) holder.findView(R.id.iv_edit);
        if (NightModeUtils.isDarkMode()) {
            GlideWith.with(context).load(item.getData().getDarkPicUrl()).into(ivIcon);
        } else {
            GlideWith.with(context).load(item.getData().getLightPicUrl()).into(ivIcon);
        }
        // `trans` maps locale keys to titles; a null map gives an empty title.
        HashMap<String, String> trans = item.getData().getTrans();
        if (trans == null) {
            tvTitle.setText("");
        } else {
            String title = trans.get(LanguageUtils.getLocaleKey());
            // A missing or empty title for the current locale falls back to the `en_US` entry,
            // which may itself be null.
            tvTitle.setText(StringMaskUtils.isNullOrEmpty(title) ? trans.get("en_US") : title);
        }
        // The lambda captures this bind's position; rebinding a recycled view replaces the
        // listener.
        holder.itemView.setOnClickListener(v -> onItemClick(listener, item, position, v));

        if (item.isEdit()) {
            // The cell is dimmed with no badge when it is already customized or cannot be
            // customized; otherwise it shows an add badge tinted with the positive color.
            if (item.isCustomizeEdit() || !item.isCanCustomizeEdit()) {
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_text_tertiary));
                ivIcon.setAlpha(0.56f);
                ivEdit.setVisibility(View.INVISIBLE);
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
                ivIcon.setAlpha(1f);
                ivEdit.setVisibility(View.VISIBLE);
                ivEdit.setImageResource(R.drawable.ic_uniform_fill_add_circle_s24);
                ivEdit.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_positive));
            }
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
            ivIcon.setAlpha(1f);
            ivEdit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Skips the event when no listener is set, or when the item is already customized while
     * editing, which matches the dimmed state drawn in `bind`.
     */
    private static void onItemClick(MultiHolderAdapter.OnChildEventListener listener, QuickEntranceEditItem item,
                                    int position, View view) {
        if (listener == null) {
            return;
        }

        if (item.isEdit() && item.isCustomizeEdit()) {
            return;
        }

        // `Message.obtain` takes a message from the shared pool; the clicked item travels in
        // `obj`.
        Message msg = Message.obtain();
        msg.obj = item;
        // 1 = add in edit mode, 0 = plain click
        listener.onChildEvent(position, item.isEdit() ? 1 : 0, view, msg);
    }
}
