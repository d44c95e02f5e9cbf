/*
 * Binds and unbinds InvestRecordActivity's list view on top of the base activity binding. The
 * constructor finds lv_invest_record in source and throws if it is missing or of another type.
 * unbind clears the field and then runs the base unbind.
 */
package com.quarenia.trade.modules.assets.invest;

import android.view.View;

import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

public class InvestRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InvestRecordActivity target;

    public InvestRecordActivity_ViewBinding(InvestRecordActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mLvInvestRecord = Utils.findRequiredViewAsType(source, R.id.lv_invest_record, "field 'mLvInvestRecord'", FloatHeaderListView.class);
    }

    @Override
    public void unbind() {
        InvestRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so a second unbind reaches the IllegalStateException
            // above.
            this.target = null;
            target.mLvInvestRecord = null;
            super.unbind();
        }
    }
}
