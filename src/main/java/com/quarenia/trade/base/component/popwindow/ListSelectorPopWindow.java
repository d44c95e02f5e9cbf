/*
 * Shows a vertical, scrollable list of text rows in a masked popup. Builder collects the items and
 * styling, build() creates the window, and bind() turns each item into a TextView row. bind clears
 * any earlier rows first, and a row's click passes its index and text to the listener before
 * dismissing. Width and height come from the builder and fall back to wrap content when unset.
 */
package com.quarenia.trade.base.component.popwindow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of text items over a dimming mask. The selected item is drawn in the accent
 * colour; a tap reports the item's index and text, then closes the popup. Built with Builder.
 */
public class ListSelectorPopWindow extends BaseMaskPopupWindow {

    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }

    /**
     * Holds the rows; it is created in createContentView, and bind needs it to exist before it
     * runs.
     */
    private LinearLayout itemContainer;

    private ListSelectorPopWindow(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context) {
        ScrollView scrollView = new ScrollView(context);
        // A ScrollView, so the rows can scroll when setHeight caps the popup below the list's full
        // height.
        scrollView.setBackgroundResource(R.drawable.shape_round_solid_r8);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    private void bind(Builder builder) {
        itemContainer.removeAllViews();
        // A padding of -1 means unset and gets the dp default (10dp vertical, 16dp horizontal), so
        // an explicit 0 still removes padding.
        int vertical = builder.padding >= 0 ? builder.padding : DensityUtils.dp2px(context, 10);
        int horizontal = builder.horizontalPadding >= 0 ? builder.horizontalPadding : DensityUtils.dp2px(context, 16);
        for (int i = 0; i < builder.items.size(); i++) {
            // Copied into finals so the click lambda captures this row's own index and text.
            final int position = i;
            final String item = builder.items.get(i);
            TextView row = new TextView(context);
            row.setText(item);
            row.setGravity(builder.gravity);
            row.setPadding(horizontal, vertical, horizontal, vertical);
            // A size of 0 or less keeps the TextView's default text size.
            if (builder.textSizePx > 0) {
                row.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.textSizePx);
            }
            // The default index of -1, or any index outside the list, leaves every row unselected.
            boolean selected = i == builder.selectedIndex;
            row.setSelected(selected);
            // The selected row always uses the accent colour, overriding textColorRes.
            row.setTextColor(ContextCompat.getColor(context,
                    selected ? R.color.color_bamboo_500 : builder.textColorRes));
            if (selected && builder.itemBackground != null) {
                // A new drawable made from its constant state and then mutated lets the tint apply
                // to this copy only, not to other users of the same drawable. Without a constant
                // state, the given drawable is used as it is.
                Drawable background = builder.itemBackground.getConstantState() != null
                        ? builder.itemBackground.getConstantState().newDrawable().mutate()
                        : builder.itemBackground;
                // A tint resource of 0 means no tint is applied.
                if (builder.itemBackgroundTintRes != 0) {
                    background.setTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(context, builder.itemBackgroundTintRes)));
                }
                row.setBackground(background);
            }
            if (builder.textStyle != Typeface.NORMAL) {
                // Keeps the row's current typeface family and applies only the style.
                row.setTypeface(row.getTypeface(), builder.textStyle);
            }
            // minWidth is set on each row and also as the popup width at the end of bind.
            if (builder.minWidth > 0) {
                row.setMinWidth(builder.minWidth);
            }
            row.setOnClickListener(v -> {
                if (builder.listener != null) {
                    builder.listener.onItemClick(position, item);
                }
                // The listener runs before dismiss, while the popup is still showing.
                dismiss();
            });
            itemContainer.addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // For example, a minWidth of 300 makes the popup exactly 300px wide, while the default 0
        // lets it wrap its widest row.
        setWidth(builder.minWidth > 0 ? builder.minWidth : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(builder.height > 0 ? builder.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null maskColor leaves the base class's mask colour as it is.
        if (builder.maskColor != null) {
            setMaskColor(builder.maskColor);
        }
    }

    public static class Builder {
        private final Context context;
        private final List<String> items = new ArrayList<>();
        private OnItemClickListener listener;
        /**
         * -1 means no item is selected.
         */
        private int selectedIndex = -1;
        private int minWidth;
        private int height;
        private float textSizePx;
        private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        /**
         * -1 is the unset marker that bind replaces with the dp defaults.
         */
        private int padding = -1;
        private int horizontalPadding = -1;
        private Drawable itemBackground;
        /**
         * 0 means no tint.
         */
        private int itemBackgroundTintRes;
        /**
         * Boxed, so that null can mean unset, as opposed to any int colour.
         */
        private Integer maskColor;
        /**
         * Colour used for unselected rows.
         */
        private int textColorRes = R.color.color_text_primary;
        private int textStyle = Typeface.NORMAL;

        public Builder(Context context, List<String> items) {
            this.context = context;
            if (items != null) {
                // The items are copied, so later changes to the caller's list do not reach the
                // popup; a null list gives a popup with no rows.
                this.items.addAll(items);
            }
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public Builder setMinWidth(int minWidth) {
            this.minWidth = minWidth;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** In pixels. */
        public Builder setTextSize(float textSizePx) {
            this.textSizePx = textSizePx;
            return this;
        }

        /** In pixels. */
        public Builder setTextSize(int textSizePx) {
            // Delegates to the float overload, so both overloads store the same pixel value.
            return setTextSize((float) textSizePx);
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Vertical padding of each item, in pixels. */
        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        /**
         * In pixels; the default of -1 means 16dp.
         */
        public Builder setHorizontalPadding(int horizontalPadding) {
            this.horizontalPadding = horizontalPadding;
            return this;
        }

        /** Background of the selected item. */
        public Builder setItemBackground(Drawable itemBackground) {
            this.itemBackground = itemBackground;
            return this;
        }

        public Builder setItemBackgroundTintRes(int itemBackgroundTintRes) {
            this.itemBackgroundTintRes = itemBackgroundTintRes;
            return this;
        }

        public Builder setMaskColor(int maskColor) {
            this.maskColor = maskColor;
            return this;
        }

        public Builder setTextColorRes(int textColorRes) {
            this.textColorRes = textColorRes;
            return this;
        }

        /** A Typeface style (bold, italic...). */
        public Builder setTextStyle(int textStyle) {
            this.textStyle = textStyle;
            return this;
        }

        /**
         * Each call creates and fills a new window from the builder's current settings.
         */
        public ListSelectorPopWindow build() {
            ListSelectorPopWindow window = new ListSelectorPopWindow(context);
            window.bind(this);
            return window;
        }
    }
}
