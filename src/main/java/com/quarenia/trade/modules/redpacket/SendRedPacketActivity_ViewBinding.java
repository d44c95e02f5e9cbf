/*
 * Binds the views of SendRedPacketActivity onto its fields after the base binding runs. Taps on
 * the available amount text and on the send button go to onAvailableAmountClick and onBtnSendClick
 * through debouncing listeners. Each lookup fails with a message naming the field when the id is
 * missing or of another type, and a failure stops the remaining bindings. unbind nulls every
 * field, detaches both listeners, and then lets the base release its own views.
 */
package com.quarenia.trade.modules.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.SelectorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendRedPacketActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set while bound; null marks the bindings as cleared and makes a second unbind throw.
     */
    private SendRedPacketActivity activity;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View availableAmountView;
    private View sendView;

    public SendRedPacketActivity_ViewBinding(final SendRedPacketActivity target, View source) {
        // The base binding runs first, so base views are ready before these.
        super(target, source);

        activity = target;

        target.mSelectorViewRedPacketType = Utils.findRequiredViewAsType(source, R.id.selector_view_red_packet_type,
                "field 'mSelectorViewRedPacketType'", SelectorView.class);
        target.mSelectorViewCoinType = Utils.findRequiredViewAsType(source, R.id.selector_view_coin_type,
                "field 'mSelectorViewCoinType'", SelectorView.class);
        target.mTvRedPacketTypeDescription = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_type_description,
                "field 'mTvRedPacketTypeDescription'", TextView.class);
        target.mTvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amount_title,
                "field 'mTvAmountTitle'", TextView.class);
        target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount,
                "field 'mEtAmount'", EditText.class);
        target.mTvAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_amount_unit, "field 'mTvAmountUnit'",
                TextView.class);

        // The single lookup gives both the typed field and the click target; the message names the
        // field and the method.
        View view = Utils.findRequiredView(source, R.id.tv_available_amount, "field 'mTvAvailableAmount' and "
                + "method 'onAvailableAmountClick'");
        target.mTvAvailableAmount = Utils.castView(view, R.id.tv_available_amount,
                "field 'mTvAvailableAmount'", TextView.class);
        availableAmountView = view;
        // Tapping the available amount calls onAvailableAmountClick; rapid repeated taps are
        // dropped by the debouncer.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvailableAmountClick();
            }
        });

        // Plain field bindings with no click handling.
        target.mTvAvailableAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_available_amount_unit,
                "field 'mTvAvailableAmountUnit'", TextView.class);
        target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'",
                EditText.class);
        target.mTvCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'mTvCountUnit'",
                TextView.class);
        target.mSelectorViewGreeting = Utils.findRequiredViewAsType(source, R.id.selector_view_greeting,
                "field 'mSelectorViewGreeting'", SelectorView.class);
        target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount,
                "field 'mTvTotalAmount'", TextView.class);
        target.mTvTotalAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_unit,
                "field 'mTvTotalAmountUnit'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and "
                + "method 'onBtnSendClick'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send,
                "field 'mBtnSend'", Button.class);
        sendView = view;
        // The send button's handler goes through the same debouncer, so a quick double tap does
        // not call onBtnSendClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnSendClick();
            }
        });

        // Bound after the send button; the order matters only in that a failed lookup above leaves
        // this field unset.
        target.mLlTotalAmount = Utils.findRequiredViewAsType(source, R.id.ll_total_amount, "field 'mLlTotalAmount'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        SendRedPacketActivity target = activity;
        // Guards against a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.mSelectorViewRedPacketType = null;
        target.mSelectorViewCoinType = null;
        target.mTvRedPacketTypeDescription = null;
        target.mTvAmountTitle = null;
        target.mEtAmount = null;
        target.mTvAmountUnit = null;
        target.mTvAvailableAmount = null;
        target.mTvAvailableAmountUnit = null;
        target.mEtCount = null;
        target.mTvCountUnit = null;
        target.mSelectorViewGreeting = null;
        target.mTvTotalAmount = null;
        target.mTvTotalAmountUnit = null;
        target.mBtnSend = null;
        target.mLlTotalAmount = null;

        // The listeners are removed before the references are dropped, so the views stop calling
        // into the activity.
        availableAmountView.setOnClickListener(null);
        availableAmountView = null;
        sendView.setOnClickListener(null);
        sendView = null;

        // Base views are released last, after this class's fields.
        super.unbind();
    }
}
