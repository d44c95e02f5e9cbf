/*
 * Keeps two check boxes working as a mutually exclusive choice between undealt and dealt burst
 * orders, and reports each tap to one listener. onClick routes a tap through setType to fix the
 * check marks, then calls onDealFilterChanged with false for the first box and true for the
 * second.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.burstorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quarenia.trade.play.R;

public class PerpetualBurstOrderFilterWidget extends LinearLayout implements View.OnClickListener {

    private CheckBox undealCheckBox;
    private CheckBox dealCheckBox;

    private int filterType = 0;
    private OnFuturesFilterOrdersListener filterListener;

    public PerpetualBurstOrderFilterWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerpetualBurstOrderFilterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
        bindClickListeners();
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_perpetual_burst_order_filter, this, true);
        undealCheckBox = findViewById(R.id.cb1);
        dealCheckBox = findViewById(R.id.cb2);
    }

    private void bindClickListeners() {
        undealCheckBox.setOnClickListener(this);
        dealCheckBox.setOnClickListener(this);
    }

    /**
     * A CheckBox toggles itself before this runs, so tapping the box that is already checked first
     * unchecks it, and setType then checks it again. The listener is still called even when the
     * choice has not changed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb1:
                setType(R.id.cb1);
                if (filterListener != null) {
                    filterListener.onDealFilterChanged(false);
                }
                break;
            case R.id.cb2:
                setType(R.id.cb2);
                if (filterListener != null) {
                    filterListener.onDealFilterChanged(true);
                }
                break;
        }
    }

    public void setOnFuturesFilterOrdersListener(OnFuturesFilterOrdersListener listener) {
        this.filterListener = listener;
    }

    /**
     * Stores the view id itself as filterType, not a 0/1 index, so the initial 0 matches neither
     * box. An id other than the two boxes is stored but leaves both check marks as they were.
     */
    public void setType(int viewId) {
        filterType = viewId;
        switch (viewId) {
            case R.id.cb1:
                undealCheckBox.setChecked(true);
                dealCheckBox.setChecked(false);
                break;
            case R.id.cb2:
                undealCheckBox.setChecked(false);
                dealCheckBox.setChecked(true);
                break;
        }
    }

    public interface OnFuturesFilterOrdersListener {
        void onDealFilterChanged(boolean isDeal);
    }

}
