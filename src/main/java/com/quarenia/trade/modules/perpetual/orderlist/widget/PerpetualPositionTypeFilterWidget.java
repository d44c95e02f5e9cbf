/*
 * Offers a long and a short check box as mutually exclusive choices: setPositionType checks one
 * and unchecks the other. onClick maps box cb1 to long and cb2 to short.
 */
package com.quarenia.trade.modules.perpetual.orderlist.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quarenia.trade.play.R;

public class PerpetualPositionTypeFilterWidget extends LinearLayout implements View.OnClickListener {

    private CheckBox longCheckBox;
    private CheckBox shortCheckBox;

    /**
     * True for long and false for short, mirroring the last setPositionType call.
     */
    private boolean positionLong;

    public void setPositionType(boolean positionLong) {
        this.positionLong = positionLong;
        if (positionLong) {
            longCheckBox.setChecked(true);
            shortCheckBox.setChecked(false);
        } else {
            longCheckBox.setChecked(false);
            shortCheckBox.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb1:
                setPositionType(true);
                break;
            case R.id.cb2:
                setPositionType(false);
                break;
            default:
                break;
        }
    }

    public void setOnPositionTypeChangedListener(OnPositionTypeChangedListener listener) {

    }

    protected PerpetualPositionTypeFilterWidget() {
        super(null);
    }

    public interface OnPositionTypeChangedListener {
    }
}
