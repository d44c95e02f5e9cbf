/*
 * Draws a header row of four sortable columns and turns clicks on them into sort requests. A click
 * maps the column to a sort type from 0 to 3, toggles or resets the sort order, and moves the
 * arrow icon. It then posts a DrawerSortEvent whose code encodes column and order.
 * setSortTypeByState runs the reverse path, restoring the type and order from one of those codes
 * without posting. The value and change columns take turns on screen through setValueVisible.
 */
package com.quarenia.trade.modules.trade.component.customsorttab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarenia.trade.event.quotation.DrawerSortEvent;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;

public class SortTypeView extends LinearLayout implements View.OnClickListener {
    private RelativeLayout coinTypeLayout;
    private RelativeLayout coinPriceLayout;
    private RelativeLayout coinChangeLayout;
    private RelativeLayout coinValueLayout;
    private TextView coinTypeText;
    private TextView coinPriceText;
    private TextView coinChangeText;
    private TextView coinValueText;

    private Drawable descDrawable;
    private Drawable ascDrawable;
    private Drawable defaultDrawable;

    /**
     * Column index shared by every method: 0 type, 1 price, 2 change, 3 value, as mapped in
     * getTextView and onClick. It starts at 0.
     */
    private int sortType;
    /**
     * An order of 2 shows the descending icon and 1 the ascending icon; every newly chosen column
     * starts at 2.
     */
    private int sortOrder = 2;

    public SortTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns null for any type outside 0 to 3, in which case updateIcon draws nothing.
     */
    private TextView getTextView(int type) {
        TextView textView = null;
        switch (type) {
            case 0:
                textView = coinTypeText;
                break;

            case 1:
                textView = coinPriceText;
                break;

            case 2:
                textView = coinChangeText;
                break;

            case 3:
                textView = coinValueText;
                break;
            default:
                break;
        }
        return textView;
    }

    private void onSortSelected(int sortType) {
        // A repeat click flips the order: 2 becomes 1, and 1 falls back to the default 2. A click
        // on a different column always starts at 2.
        int sortOrder = 2;
        if (this.sortType == sortType) {
            if (this.sortOrder == 2) {
                sortOrder = 1;
            }
        } else {
            // resetIcon reads this.sortType to find the old column, so it must run before the
            // field is changed.
            resetIcon();
            this.sortType = sortType;
        }
        this.sortOrder = sortOrder;
        //update textView's icon
        updateIcon(sortType);
        //post event to update market list
        postSortEvent();
    }

    private void init(Context context) {
        LinearLayout.inflate(context, R.layout.view_sort_type, this);
        coinTypeLayout = (RelativeLayout) findViewById(R.id.rl_coin_type);
        coinPriceLayout = (RelativeLayout) findViewById(R.id.rl_coin_price);
        coinChangeLayout = (RelativeLayout) findViewById(R.id.rl_coin_change);
        coinValueLayout = (RelativeLayout) findViewById(R.id.rl_coin_value);

        coinTypeLayout.setOnClickListener(this);
        coinPriceLayout.setOnClickListener(this);
        coinChangeLayout.setOnClickListener(this);
        coinValueLayout.setOnClickListener(this);

        coinTypeText = (TextView) findViewById(R.id.tv_coin_type);
        coinPriceText = (TextView) findViewById(R.id.tv_coin_price);
        coinChangeText = (TextView) findViewById(R.id.tv_coin_change);
        coinValueText = (TextView) findViewById(R.id.tv_coin_value);

        // The three icons are loaded once and shared by all four column labels.
        descDrawable = getResources().getDrawable(R.drawable.ic_order_desc);
        ascDrawable = getResources().getDrawable(R.drawable.ic_order_asc);
        defaultDrawable = getResources().getDrawable(R.drawable.ic_order_default);
    }

    private void resetIcon() {
        TextView textView = getTextView(sortType);
        Drawable drawable = defaultDrawable;
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Each column maps to two codes, and order 2 takes the odd one: type gives 1 or 0, price 3 or
     * 2, change 5 or 4, value 7 or 6. For example, a first click on price gives type 1 and order
     * 2, which posts code 3.
     */
    private void postSortEvent() {
        DrawerSortEvent event;
        if (sortType == 0) {
            EventBus.getDefault().post(new DrawerSortEvent(sortOrder == 2 ? 1 : 0));
        } else if (sortType == 3) {
            EventBus eventBus = EventBus.getDefault();
            event = new DrawerSortEvent(sortOrder == 2 ? 7 : 6);
            eventBus.post(event);
        } else if (sortType == 1) {
            EventBus eventBus = EventBus.getDefault();
            event = new DrawerSortEvent(sortOrder == 2 ? 3 : 2);
            eventBus.post(event);
        } else if (sortType == 2) {
            EventBus eventBus = EventBus.getDefault();
            event = new DrawerSortEvent(sortOrder == 2 ? 5 : 4);
            eventBus.post(event);
        }
    }

    public void updateIcon(int type) {
        TextView textView = getTextView(type);
        if (textView != null) {
            // The icon goes in the right-hand drawable slot and replaces whatever arrow was there.
            Drawable drawable = sortOrder == 2 ? descDrawable : ascDrawable;
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    @Override
    public void onClick(View v) {
        int sortType;
        // Clicks from any other view return early, leaving the type, order and icons unchanged.
        switch (v.getId()) {
            case R.id.rl_coin_change:
                sortType = 2;
                break;
            case R.id.rl_coin_price:
                sortType = 1;
                break;
            case R.id.rl_coin_type:
                sortType = 0;
                break;
            case R.id.rl_coin_value:
                sortType = 3;
                break;
            default:
                return;
        }
        onSortSelected(sortType);
    }

    /**
     * Reverses the event codes 4 to 7 into type and order, for example 6 gives value with order 1.
     * Any other code keeps the current type and order but still resets and redraws that column's
     * icon.
     */
    public void setSortTypeByState(int state) {
        // The old column's icon is cleared before the switch changes sortType, so no stale arrow
        // is left on it.
        resetIcon();
        switch (state) {
            case 4:
                sortType = 2;
                sortOrder = 1;
                break;
            case 5:
                sortType = 2;
                sortOrder = 2;
                break;
            case 6:
                sortType = 3;
                sortOrder = 1;
                break;
            case 7:
                sortType = 3;
                sortOrder = 2;
                break;
        }
        updateIcon(sortType);
    }

    public void setTvTypeText(String text) {
        coinTypeText.setText(text);
    }

    public void setTvValueText(String text) {
        coinValueText.setText(text);
    }

    /**
     * The value and change columns swap: showing value hides change, and hiding value shows
     * change.
     */
    public void setValueVisible(boolean visible) {
        int i = View.GONE;
        coinValueLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        RelativeLayout relativeLayout = coinChangeLayout;
        if (!visible) {
            i = View.VISIBLE;
        }
        relativeLayout.setVisibility(i);
    }
}
