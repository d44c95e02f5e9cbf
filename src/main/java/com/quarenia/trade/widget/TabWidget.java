/*
 * Inflates an icon and a title into a vertical, centred LinearLayout and keeps one checked flag.
 * setChecked and toggle store the flag and call refreshState, which recolours the title and icon
 * and sets the icon's selected state. The constructor also calls refreshState once, so a new tab
 * starts in its unchecked look. A badge TextView is created only on the first setBadge call.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;

/**
 * One tab of a bottom tab bar: an icon over a title (view_tab_widget), both taken from the
 * tabIcon and tabTitle attributes. A checked tab draws icon and title in the primary colour.
 */
public class TabWidget extends LinearLayout implements Checkable {

    private final ImageView iconView;
    private final TextView titleView;
    /**
     * Starts false, so a new tab is unchecked until setChecked is called.
     */
    private boolean checked;

    public TabWidget(Context context) {
        this(context, null);
    }

    public TabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_tab_widget, this, true);
        iconView = findViewById(R.id.image_tab_icon);
        titleView = findViewById(R.id.tx_tab_title);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabWidget);
        int icon = a.getResourceId(R.styleable.TabWidget_tabIcon, 0);
        // A missing tabIcon yields 0, which leaves the layout's own image in place.
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        titleView.setText(a.getText(R.styleable.TabWidget_tabTitle));
        // The array is not used after this point, so it is recycled once both attributes are read.
        a.recycle();
        refreshState();
    }

    /** A small count shown under the title, e.g. the number of open orders; hidden until set. */
    private TextView badgeView;

    public void setBadge(String text) {
        // The badge view is made on the first call and reused after that. addView appends it after
        // the inflated views, so in this vertical layout it sits below the title.
        if (badgeView == null) {
            badgeView = new TextView(getContext());
            badgeView.setTextSize(10);
            badgeView.setGravity(Gravity.CENTER);
            addView(badgeView);
        }
        badgeView.setText(text);
        badgeView.setVisibility(VISIBLE);
    }

    public void hideBadge() {
        // Before any setBadge call there is no badge view, so this does nothing.
        if (badgeView != null) {
            badgeView.setVisibility(GONE);
        }
    }

    public TextView getTabTextView() {
        return titleView;
    }

    public ImageView getTabIconView() {
        return iconView;
    }

    public void setTabMaxLine(int maxLines) {
        titleView.setMaxLines(maxLines);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // refreshState runs even when the value has not changed.
        refreshState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void refreshState() {
        // Checked picks color_primary and unchecked picks color_text_secondary. The same colour
        // goes to the title text and, as a single-colour tint list, to the icon.
        int color = ContextCompat.getColor(getContext(),
                checked ? R.color.color_primary : R.color.color_text_secondary);
        titleView.setTextColor(color);
        iconView.setImageTintList(ColorStateList.valueOf(color));
        // selected follows checked, so a selector drawable on the icon can show its checked look
        // too.
        iconView.setSelected(checked);
    }
}
