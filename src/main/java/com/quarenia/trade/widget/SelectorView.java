/*
 * A titled row that shows a value text, an optional remote icon and an arrow, all built from one
 * inflated layout. Taps on the selector area go to the SelectorClickListener if one is set. The
 * caller can animate the arrow up or down, and the setters change the title, value, icon and arrow
 * image.
 */
package com.quarenia.trade.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;

public class SelectorView extends LinearLayout {

    public interface SelectorClickListener {
        void onClick(View view);
    }

    private TextView titleView;
    private TextView underlineView;
    private LinearLayout selectorLayout;
    private ImageView iconView;
    private TextView valueView;
    private ImageView arrowView;
    private SelectorClickListener clickListener;
    private ObjectAnimator rotateUpAnimator, rotateDownAnimator;

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root adds the layout's views as children, so the lookups
        // below search them.
        View.inflate(context, R.layout.view_selector, this);
        titleView = findViewById(R.id.tv_selector_title);
        underlineView = findViewById(R.id.tv_under_line);
        selectorLayout = findViewById(R.id.rl_selector);
        valueView = findViewById(R.id.tv_selector_value);
        arrowView = findViewById(R.id.iv_selector_arrow);
        iconView = findViewById(R.id.iv_selector_icon);
        selectorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are ignored.
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    public void rotateArrowDown() {
        // The animator is created on first use and reused after that. Canceling before start
        // restarts it from 180 degrees, so repeated calls replay the full 300 ms turn.
        if (rotateDownAnimator == null) {
            rotateDownAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", 180f, 0f);
            rotateDownAnimator.setDuration(300);
        } else {
            rotateDownAnimator.cancel();
        }
        rotateDownAnimator.start();
    }

    public void rotateArrowUp() {
        // Reused in the same way as in rotateArrowDown, turning from 0 to 180 degrees.
        if (rotateUpAnimator == null) {
            rotateUpAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", 0f, 180f);
            rotateUpAnimator.setDuration(300);
        } else {
            rotateUpAnimator.cancel();
        }
        rotateUpAnimator.start();
    }

    public void setOnSelectorClickListener(SelectorClickListener listener) {
        this.clickListener = listener;
    }

    public void setSelectorArrow(int arrowId) {
        arrowView.setImageResource(arrowId);
    }

    public void setSelectorTitleOnClickListener(OnClickListener listener) {
        // Setting a title listener also makes the underline view visible; nothing here hides it
        // again.
        underlineView.setVisibility(View.VISIBLE);
        titleView.setOnClickListener(listener);
    }

    public void setSelectorTitleText(String stringId) {
        titleView.setText(stringId);
    }

    public void setSelectorTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setSelectorValueIcon(String iconUrl) {
        // A null or empty URL hides the icon. Otherwise the icon is shown and loaded, with the
        // default coin image used as placeholder and on failure, and with no fade animation.
        if (StringMaskUtils.isNullOrEmpty(iconUrl)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            GlideWith.with(this)
                    .load(iconUrl)
                    .placeholder(R.drawable.ic_default_coin_new)
                    .error(R.drawable.ic_default_coin_new)
                    .dontAnimate()
                    .into(iconView);
        }
    }

    public void setSelectorValueText(String stringId) {
        // The text is set as given, with no resource lookup.
        valueView.setText(stringId);
    }

}
