/*
 * Binds the activity's fee rate ListView on top of the base activity bindings and clears it again
 * on unbind. The lookup throws if the layout lacks a ListView with that id, and a second unbind
 * throws.
 */
package com.quarenia.trade.modules.setting.about;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class FeeRateDescriptionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FeeRateDescriptionActivity target;

    public FeeRateDescriptionActivity_ViewBinding(FeeRateDescriptionActivity feeRateDescriptionActivity, View view) {
        super(feeRateDescriptionActivity, view);
        this.target = feeRateDescriptionActivity;
        feeRateDescriptionActivity.mLvFeeRate = Utils.findRequiredViewAsType(view, R.id.lv_fee_rate, "field 'mLvFeeRate'", ListView.class);
    }

    @Override
    public void unbind() {
        FeeRateDescriptionActivity feeRateDescriptionActivity = this.target;
        if (feeRateDescriptionActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        feeRateDescriptionActivity.mLvFeeRate = null;
        // The base unbind runs after this class clears its own field, so the base bindings are
        // released last.
        super.unbind();
    }
}
