/*
 * Renders one slot in the user's editable quick-entrance grid. A slot with data shows its icon and
 * localized title, and in edit mode removable items show a minus badge. A slot whose data is null
 * shows a dashed-circle placeholder and takes no touches. Touches are handled in a raw
 * `OnTouchListener`, which compares each move or lift against the stored down point. A move over
 * 10 px reports event 2 with the view holder, and a tap reports 0 outside edit mode or 1 for
 * removable items in edit mode.
 */
package com.quarenia.trade.modules.home.binder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.view.MotionEvent;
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
import com.quarenia.trade.widget.DashCircleView;
import com.quarenia.uicommon.utils.NightModeUtils;

import java.util.HashMap;

public class QuickEntranceEditBinder extends MultiHolderAdapter.ItemViewRenderer<QuickEntranceEditItem> {
    /**
     * The down coordinates are shared by every row this renderer binds; each gesture's
     * `ACTION_DOWN` overwrites them before its `MOVE` and `UP` events compare against them.
     */
    private float downX;
    private float downY;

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
        DashCircleView ivEmpty = (DashCircleView) holder.findView(R.id.iv_empty);
        // Null data marks an empty slot.
        if (item.getData() != null) {
            tvTitle.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            if (NightModeUtils.isDarkMode()) {
                GlideWith.with(context).load(item.getData().getDarkPicUrl()).into(ivIcon);
            } else {
                GlideWith.with(context).load(item.getData().getLightPicUrl()).into(ivIcon);
            }
            HashMap<String, String> trans = item.getData().getTrans();
            if (trans == null) {
                tvTitle.setText("");
            } else {
                String title = trans.get(LanguageUtils.getLocaleKey());
                tvTitle.setText(StringMaskUtils.isNullOrEmpty(title) ? trans.get("en_US") : title);
            }
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
            if (item.isEdit()) {
                // Removable items get a minus badge tinted with the negative color; locked items
                // drop to 0.5 alpha with no badge.
                if (item.isCanCustomizeEdit()) {
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
                    ivIcon.setAlpha(1f);
                    ivEdit.setVisibility(View.VISIBLE);
                    ivEdit.setImageResource(R.drawable.ic_uniform_fill_minus_circle_s24);
                    ivEdit.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_negative));
                } else {
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_text_tertiary));
                    ivIcon.setAlpha(0.5f);
                    ivEdit.setVisibility(View.INVISIBLE);
                }
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
                ivIcon.setAlpha(1f);
                ivEdit.setVisibility(View.INVISIBLE);
            }
            // A touch listener is used instead of a click listener so that a drag and a tap can be
            // told apart by distance.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Dragging is only reported for removable items in edit mode
                        if ((Math.abs(downX - event.getX()) > 10 || Math.abs(downY - event.getY()) > 10)
                                && listener != null && item.isEdit() && item.isCanCustomizeEdit()) {
                            // The message carries the view holder, not the item, with event type
                            // 2. For example, a down at (100,100) and a move to (112,103) gives dx
                            // = 12 > 10, so the event fires, and it fires again on each later move
                            // past the threshold.
                            Message msg = Message.obtain();
                            msg.obj = holder;
                            listener.onChildEvent(position, 2, view, msg);
                            // Returning false passes the event on to the view's own
                            // `onTouchEvent`.
                            return false;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A tap needs under 10 px in both directions, so a lift exactly 10 px away
                        // counts as neither a tap nor a drag.
                        if (Math.abs(downX - event.getX()) < 10 && Math.abs(downY - event.getY()) < 10
                                && listener != null) {
                            if (!item.isEdit()) {
                                Message msg = Message.obtain();
                                msg.obj = item;
                                listener.onChildEvent(position, 0, view, msg);
                                return false;
                            }
                            // In edit mode only removable items report a tap, as type 1; taps on
                            // locked items are consumed with no event.
                            if (item.isCanCustomizeEdit()) {
                                Message msg = Message.obtain();
                                msg.obj = item;
                                listener.onChildEvent(position, 1, view, msg);
                                return false;
                            }
                        }
                    }
                    // Returning true consumes the event, so the view's own touch handling does not
                    // see it.
                    return true;
                }
            });
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
            ivIcon.setVisibility(View.INVISIBLE);
            ivEdit.setVisibility(View.INVISIBLE);
            ivEmpty.setVisibility(View.VISIBLE);
            // Views are recycled, so the listener is cleared; otherwise an empty slot would keep a
            // previous item's listener.
            holder.itemView.setOnTouchListener(null);
        }
    }
}
