/*
 * Two mutually exclusive check boxes choose between pending and completed liquidation orders. A
 * tap on either box checks it and unchecks the other through setType, then tells the listener,
 * passing false for the first box and true for the second. Calling setType directly updates only
 * the boxes and the stored id and notifies no one.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.burstorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quarenia.trade.play.R;

public class PerpetualBurstOrderFilterWidget extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the view id of the selected box, and stays 0 until setType is first called.
     */
    private int type = 0;
    private CheckBox firstCheckBox;
    private CheckBox secondCheckBox;

    private OnFilterChangedListener listener;

    public PerpetualBurstOrderFilterWidget(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PerpetualBurstOrderFilterWidget(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // Views must be inflated and looked up before listeners are attached, otherwise the check
        // box fields would still be null.
        initView(context, attr);
        bindClickListeners();
    }

    private void initView(Context context, AttributeSet attr) {
        LayoutInflater.from(context).inflate(R.layout.view_perpetual_burst_order_filter, this, true);
        firstCheckBox = findViewById(R.id.cb1);
        secondCheckBox = findViewById(R.id.cb2);
    }

    private void bindClickListeners() {
        firstCheckBox.setOnClickListener(this);
        secondCheckBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles itself before this runs, so setType reapplies the state; without it,
        // tapping the already checked box would leave both boxes unchecked.
        switch (v.getId()) {
            case R.id.cb1:
                setType(R.id.cb1);
                if (null != listener) {
                    listener.onFilterChanged(false);
                }
                break;
            case R.id.cb2:
                setType(R.id.cb2);
                if (null != listener) {
                    listener.onFilterChanged(true);
                }
                break;
            default:
                break;
        }
    }

    public void setOnFuturesFilterOrdersListener(OnFilterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Any id other than the two boxes is stored but changes neither box.
     */
    public void setType(int type) {
        this.type = type;
        switch (type) {
            case R.id.cb1:
                firstCheckBox.setChecked(true);
                secondCheckBox.setChecked(false);
                break;
            case R.id.cb2:
                firstCheckBox.setChecked(false);
                secondCheckBox.setChecked(true);
            default:
                break;
        }
    }

    public interface OnFilterChangedListener {
        void onFilterChanged(boolean dealed);
    }
}
