/*
 * Connects the transfer screen's layout to its activity. After the base binding runs, the
 * constructor assigns fifteen view fields and attaches click handlers that forward taps to eight
 * of the activity's methods. Two views serve as both a field and a click target. Each clickable
 * view is kept in a field so unbind can detach its listener. unbind clears the fields and
 * listeners, then lets the base class unbind its own views.
 */
package com.quarenia.trade.modules.assets;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.SelectorView;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

public class AssetsTransferActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * The same object the base binding receives, kept here with the transfer activity's type. It
     * is null after unbind.
     */
    private AssetsTransferActivity target;
    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View availableAmountView;
    private View tipsView;
    private View fromAccountView;
    private View toAccountView;
    private View changeView;
    private View transferView;
    private View allView;
    private View closeView;

    public AssetsTransferActivity_ViewBinding(AssetsTransferActivity target, View source) {
        // The base binding runs first, so the base activity's own views are bound before these.
        super(target, source);
        this.target = target;

        target.mTvFromAccount = Utils.findRequiredViewAsType(source, R.id.tv_from_account, "field 'mTvFromAccount'", TextView.class);
        target.mTvToAccount = Utils.findRequiredViewAsType(source, R.id.tv_to_account, "field 'mTvToAccount'", TextView.class);
        target.mIvFromAccount = Utils.findRequiredViewAsType(source, R.id.iv_from_account, "field 'mIvFromAccount'", ImageView.class);
        target.mIvToAccount = Utils.findRequiredViewAsType(source, R.id.iv_to_account, "field 'mIvToAccount'", ImageView.class);
        target.mSelectorViewMarketType = Utils.findRequiredViewAsType(source, R.id.selector_view_market_type, "field 'mSelectorViewMarketType'", SelectorView.class);
        target.mSelectorViewCoinType = Utils.findRequiredViewAsType(source, R.id.selector_view_coin_type, "field 'mSelectorViewCoinType'", SelectorView.class);
        target.mEtTransferAmount = Utils.findRequiredViewAsType(source, R.id.et_transfer_amount, "field 'mEtTransferAmount'", EditText.class);
        target.mTvCoinUnit = Utils.findRequiredViewAsType(source, R.id.tv_coin_unit, "field 'mTvCoinUnit'", TextView.class);
        View view;
        // This view is both a field and a click target. It is found once as a plain View and then
        // cast, and the untyped reference is kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_available_transfer_amount, "field 'mTvAvailableTransferAmount' and method 'onAvailableTransferAmountClick'");
        target.mTvAvailableTransferAmount = Utils.castView(view, R.id.tv_available_transfer_amount, "field 'mTvAvailableTransferAmount'", TextView.class);
        availableAmountView = view;
        // The debouncing listener ignores taps that arrive before the main thread has finished
        // with the previous one, so a quick double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvailableTransferAmountClick();
            }
        });
        target.mTvAvailableTransferAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_available_transfer_unit, "field 'mTvAvailableTransferAmountUnit'", TextView.class);
        // Same pattern as above: the tips icon is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.iv_available_transfer_tips, "field 'mIvAvailableTransferAmountTips' and method 'onAvailableTransferTipsClick'");
        target.mIvAvailableTransferAmountTips = Utils.castView(view, R.id.iv_available_transfer_tips, "field 'mIvAvailableTransferAmountTips'", ImageView.class);
        tipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvailableTransferTipsClick();
            }
        });
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mIvFromAccountArrow = Utils.findRequiredViewAsType(source, R.id.iv_from_account_arrow, "field 'mIvFromAccountArrow'", ImageView.class);
        target.mIvToAccountArrow = Utils.findRequiredViewAsType(source, R.id.iv_to_account_arrow, "field 'mIvToAccountArrow'", ImageView.class);
        target.mWlAmount = Utils.findRequiredViewAsType(source, R.id.wl_amount, "field 'mWlAmount'", EmptyWarnLayout.class);
        // The from-account container is bound only for its click; the activity gets no field for
        // it.
        view = Utils.findRequiredView(source, R.id.cl_from_account, "method 'onFromAccountClick'");
        fromAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFromAccountClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_to_account, "method 'onToAccountClick'");
        toAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToAccountClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change, "method 'onChangeClick'");
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_transfer, "method 'onTransferClick'");
        transferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTransferClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onAllClick'");
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAllClick();
            }
        });
        // Close is bound to the iv_actionbar_right_one view, which must exist in the inflated
        // layout like every other required view here.
        view = Utils.findRequiredView(source, R.id.iv_actionbar_right_one, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        AssetsTransferActivity target = this.target;
        // Unbinding twice throws, since the first call already nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fields are nulled so the activity no longer holds these views after unbinding.
        target.mTvFromAccount = null;
        target.mTvToAccount = null;
        target.mIvFromAccount = null;
        target.mIvToAccount = null;
        target.mSelectorViewMarketType = null;
        target.mSelectorViewCoinType = null;
        target.mEtTransferAmount = null;
        target.mTvCoinUnit = null;
        target.mTvAvailableTransferAmount = null;
        target.mTvAvailableTransferAmountUnit = null;
        target.mIvAvailableTransferAmountTips = null;
        target.mTvTips = null;
        target.mIvFromAccountArrow = null;
        target.mIvToAccountArrow = null;
        target.mWlAmount = null;

        // The anonymous listeners hold the activity, so detaching them stops the views from
        // referencing it.
        availableAmountView.setOnClickListener(null);
        availableAmountView = null;
        tipsView.setOnClickListener(null);
        tipsView = null;
        fromAccountView.setOnClickListener(null);
        fromAccountView = null;
        toAccountView.setOnClickListener(null);
        toAccountView = null;
        changeView.setOnClickListener(null);
        changeView = null;
        transferView.setOnClickListener(null);
        transferView = null;
        allView.setOnClickListener(null);
        allView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        // The base unbind runs last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
