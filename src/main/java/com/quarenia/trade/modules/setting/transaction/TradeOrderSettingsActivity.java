/*
 * A screen with two switches that turn spot limit-order and plan-order notices on or off.
 * requestData sets each switch from SettingsHelper without animation. Tapping a switch hands a
 * switch action to SecurityUtils.verifyThen, and that action calls applyLimitOrderNotice or
 * applyPlanOrderNotice with the negated checked state. Those calls show progress and send a
 * confirmation request, whose callback stores the value and sets the switch on success.
 * Companion.start opens the screen from any Context.
 */
package com.quarenia.trade.modules.setting.transaction;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.databinding.ActivityTradeOrderSettingsBinding;
import com.quarenia.trade.model.account.SpotLimitOrderNoticeConfirmation;
import com.quarenia.trade.model.account.SpotPlanOrderNoticeConfirmation;
import com.kyleduo.switchbutton.SwitchButton;

import com.quarenia.trade.base.server.http.ApiClient;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.quarenia.trade.utils.SecurityUtils;
import com.quarenia.trade.utils.SettingsHelper;
import kotlin.Unit;
import com.quarenia.trade.utils.extensions.ViewUtils;

public final class TradeOrderSettingsActivity extends BaseViewBindingActivity<ActivityTradeOrderSettingsBinding> {

    @Override
    protected void requestData() {
        ActivityTradeOrderSettingsBinding binding = getBinding();
        // The switches show the values the confirm callbacks last stored in SettingsHelper, not a
        // value fetched here.
        binding.swSpotLimitOrder.setCheckedImmediately(SettingsHelper.isLimitOrderNoticeEnabled());
        binding.swSpotPlanOrder.setCheckedImmediately(SettingsHelper.isPlanOrderNoticeEnabled());
    }

    /**
     * Static entry points for LimitOrderSwitchAction and PlanOrderSwitchAction, which cannot reach
     * the private confirm methods from their own classes.
     */
    public static final void applyLimitOrderNotice(TradeOrderSettingsActivity activity, boolean enabled) {
        activity.confirmLimitOrderNotice(enabled);
    }

    public static final void applyPlanOrderNotice(TradeOrderSettingsActivity activity, boolean enabled) {
        activity.confirmPlanOrderNotice(enabled);
    }

    /**
     * The request body carries the wanted value, and the callback gets the same value so it can
     * save it and set the switch on success. The progress shown here is dismissed by the
     * callback's onComplete.
     */
    private final void confirmLimitOrderNotice(boolean enabled) {
        showProgress();
        ApiClient.request(this, ApiClient.getInstance().getApi().confirmSpotLimitOrderNotice(new SpotLimitOrderNoticeConfirmation(enabled)),
                new SpotLimitOrderConfirmCallback(enabled, this));
    }

    private final void confirmPlanOrderNotice(boolean enabled) {
        showProgress();
        ApiClient.request(this, ApiClient.getInstance().getApi().confirmSpotPlanOrderNotice(new SpotPlanOrderNoticeConfirmation(enabled)),
                new SpotPlanOrderConfirmCallback(enabled, this));
    }

    @Override
    protected void initListener() {
        ActivityTradeOrderSettingsBinding binding = getBinding();

        TradeOrderSettingsActivity activity = this;
        // The back icon finishes the activity.
        binding.ivBack.setOnClickListener(view -> onBackClick(activity, view));

        // A local Function0 that ViewUtils.setOnSwitchClick runs for the limit switch. It hands
        // the switch action to SecurityUtils.verifyThen instead of sending the request directly.
        final class LimitOrderSwitchListener extends Lambda implements Function0 {
            LimitOrderSwitchListener() {
                super(0);
            }

            public final void onClick() {
                SecurityUtils.verifyThen(activity, new LimitOrderSwitchAction(activity, binding));
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }
        }

        SwitchButton limitSwitch = binding.swSpotLimitOrder;
        ViewUtils.setOnSwitchClick(limitSwitch, new LimitOrderSwitchListener());

        // The same as the limit listener, but for the plan switch and PlanOrderSwitchAction.
        final class PlanOrderSwitchListener extends Lambda implements Function0 {
            PlanOrderSwitchListener() {
                super(0);
            }

            public final void onClick() {
                SecurityUtils.verifyThen(activity, new PlanOrderSwitchAction(activity, binding));
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }
        }

        SwitchButton planSwitch = binding.swSpotPlanOrder;
        ViewUtils.setOnSwitchClick(planSwitch, new PlanOrderSwitchListener());
    }


    /**
     * Lets callers open this screen through TradeOrderSettingsActivity.Companion.start(context).
     * The context must not be null.
     */
    public static final class Companion {
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, TradeOrderSettingsActivity.class));
        }

        private Companion() {
        }

        /**
         * Its argument is ignored, so the static Companion field below can pass null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Handler for the back icon; the view argument is unused.
     */
    private static final void onBackClick(TradeOrderSettingsActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public static final TradeOrderSettingsActivity.Companion Companion = new TradeOrderSettingsActivity.Companion(null);
}
