/*
 * Binds the eight views of RedPacketVerifyDialog onto its fields from a root view, and routes taps
 * on cancel and confirm to onCancelClick and onConfirmClick. It has no base binding, so unbind
 * clears every field and both listeners itself. The two clickable views are kept so their
 * listeners can be removed later.
 */
package com.quarenia.trade.modules.redpacket;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RedPacketVerifyDialog_ViewBinding implements Unbinder {

    /**
     * Set while bound; null marks the bindings as cleared.
     */
    private RedPacketVerifyDialog dialog;

    /**
     * Held only so unbind can detach the click listeners.
     */
    private View cancelView;
    private View confirmView;

    public RedPacketVerifyDialog_ViewBinding(final RedPacketVerifyDialog target, View source) {
        this.dialog = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
                TextView.class);
        target.mTvRedPacketType = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_type, "field 'mTvRedPacketType'",
                TextView.class);
        target.mTvRedPacketTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_total_amount, "field 'mTvRedPacketTotalAmount'",
                TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'",
                EditText.class);
        target.mTvGetSms = Utils.findRequiredViewAsType(source, R.id.tv_get_sms_captcha, "field 'mTvGetSms'",
                TextView.class);
        target.mTvAuthMethod = Utils.findRequiredViewAsType(source, R.id.tv_auth_method_remind,
                "field 'mTvAuthMethod'", TextView.class);

        // One lookup serves both the field, through castView, and the listener; the message names
        // both, so a missing id points at each.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'",
                TextView.class);
        cancelView = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onConfirmClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'",
                TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        RedPacketVerifyDialog target = dialog;
        // A second unbind throws, because the first set dialog to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        dialog = null;

        target.mTvTitle = null;
        target.mTvRedPacketType = null;
        target.mTvRedPacketTotalAmount = null;
        target.mEtCode = null;
        target.mTvGetSms = null;
        target.mTvAuthMethod = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;

        // Removing the listeners stops the views from calling back into a dialog whose fields are
        // now null.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
