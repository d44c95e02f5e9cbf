/*
 * Connects a MarginRepayActivity to its layout: the constructor finds each required view in the
 * source view, stores widgets in the activity's fields and attaches debounced click listeners that
 * call the activity's handler methods. The base binding runs first, so shared views are bound
 * before this class touches its own ids. Clickable views are also kept in this object's fields so
 * that unbind can detach their listeners later. unbind clears the activity fields and the
 * listeners, then hands over to the base class, and it may run only once per binding.
 */
package com.quarenia.trade.modules.assets.margin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

public class MarginRepayActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * The activity being bound; set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private MarginRepayActivity target;
    /**
     * Each clickable view is held here as well as on the activity, because the back, transfer,
     * record and input-all views have no activity field and unbind still needs them to remove
     * their listeners.
     */
    private View marketTypeView;
    private View repayView;
    private View backView2;
    private View tradeTransferView;
    private View recordView;
    private View inputAllView;

    public MarginRepayActivity_ViewBinding(final MarginRepayActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused for each view that needs both a field and a listener, or a listener only, so the
        // same reference can be cast, stored and given its listener.
        View view;
        // The description string names the field and method bound to this id and is used in the
        // error raised when the layout lacks the view.
        view = Utils.findRequiredView(source, R.id.tv_market_type, "field 'mTvMarketType' and method 'onMarketTypeClick'");
        target.mTvMarketType = Utils.castView(view, R.id.tv_market_type, "field 'mTvMarketType'", TextView.class);
        marketTypeView = view;
        // The debouncing listener lets rapid repeat taps reach doClick only once, so a double tap
        // does not open the market picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMarketTypeClick();
            }
        });
        // Field-only bindings: these views get no listener, so unbind only has to null the
        // activity fields for them.
        target.mEtRepayAmount = Utils.findRequiredViewAsType(source, R.id.et_icon_input, "field 'mEtRepayAmount'", EditText.class);
        target.mTvRepayAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_coin_unit, "field 'mTvRepayAmountUnit'", TextView.class);
        target.mTvRepayTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_total_amount, "field 'mTvRepayTotalAmount'", TextView.class);
        target.mTvRepayTotalAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_repay_total_unit, "field 'mTvRepayTotalAmountUnit'", TextView.class);
        target.mTvAvailableRepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_available_repay_amount, "field 'mTvAvailableRepayAmount'", TextView.class);
        target.mTvAvailableRepayAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_available_repay_unit, "field 'mTvAvailableRepayAmountUnit'", TextView.class);
        target.mSelectorCommonView = Utils.findRequiredViewAsType(source, R.id.scv_coin_select, "field 'mSelectorCommonView'", SelectorCommonView.class);
        // The repay button is bound both as a field and as a click target; the field keeps its
        // name mBtnReplay as declared on the activity.
        view = Utils.findRequiredView(source, R.id.btn_repay, "field 'mBtnReplay' and method 'onRepayClick'");
        target.mBtnReplay = Utils.castView(view, R.id.btn_repay, "field 'mBtnReplay'", Button.class);
        repayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRepayClick();
            }
        });
        // Method-only binding: the view is found but not cast, since only its listener is needed
        // and no activity field receives it.
        view = Utils.findRequiredView(source, R.id.iv_actionbar_back, "method 'onBackClick'");
        backView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_trade_transfer, "method 'onTradeTransferClick'");
        tradeTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTradeTransferClick();
            }
        });
        // The record handler sits on the action bar's right icon, not on a view of its own in the
        // repay form.
        view = Utils.findRequiredView(source, R.id.iv_actionbar_right_one, "method 'onRecordClick'");
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_input_all, "method 'onInputAllClick'");
        inputAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInputAllClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so the field can be cleared before the activity's
        // fields are nulled.
        MarginRepayActivity target2 = this.target;
        // A second unbind, or one after the target was cleared, fails here instead of touching
        // views that were already released.
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target2.mTvMarketType = null;
            target2.mEtRepayAmount = null;
            target2.mTvRepayAmountUnit = null;
            target2.mTvRepayTotalAmount = null;
            target2.mTvRepayTotalAmountUnit = null;
            target2.mTvAvailableRepayAmount = null;
            target2.mTvAvailableRepayAmountUnit = null;
            target2.mSelectorCommonView = null;
            target2.mBtnReplay = null;
            // The anonymous listeners capture the activity, so removing them stops these views
            // from keeping it reachable after unbind.
            this.marketTypeView.setOnClickListener(null);
            this.marketTypeView = null;
            this.repayView.setOnClickListener(null);
            this.repayView = null;
            this.backView2.setOnClickListener(null);
            this.backView2 = null;
            this.tradeTransferView.setOnClickListener(null);
            this.tradeTransferView = null;
            this.recordView.setOnClickListener(null);
            this.recordView = null;
            this.inputAllView.setOnClickListener(null);
            this.inputAllView = null;
            // The base class is unbound last, after every reference this class owns has been
            // released.
            super.unbind();
        }
    }
}
