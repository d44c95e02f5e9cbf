/*
 * A Function0 that TradeOrderSettingsActivity passes to SecurityUtils.verifyThen. When invoked, it
 * requests the opposite of the plan-order switch's current checked state. It only reads the
 * switch; SpotPlanOrderConfirmCallback sets it once the request succeeds.
 */
package com.quarenia.trade.modules.setting.transaction;

import com.quarenia.trade.databinding.ActivityTradeOrderSettingsBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class PlanOrderSwitchAction extends Lambda implements Function0 {
    final TradeOrderSettingsActivity activity;
    final ActivityTradeOrderSettingsBinding binding;

    PlanOrderSwitchAction(TradeOrderSettingsActivity activity, ActivityTradeOrderSettingsBinding binding) {
        super(0);
        this.activity = activity;
        this.binding = binding;
    }

    public final void togglePlanOrder() {
        TradeOrderSettingsActivity.applyPlanOrderNotice(activity, !binding.swSpotPlanOrder.isChecked());
    }

    @Override
    public Object invoke() {
        togglePlanOrder();
        return Unit.INSTANCE;
    }
}
