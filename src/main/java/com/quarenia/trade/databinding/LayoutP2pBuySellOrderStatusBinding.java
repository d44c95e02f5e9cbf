/*
 * Holds typed references to the fifteen named children of the order-status layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind. bind looks up every child by resource ID in a
 * fixed order and calls the private constructor only after all of them are found, so an instance
 * never holds a null field. Two of the children are wrapped again through
 * ViewP2pAppealStatusBinding.bind, giving nested bindings for the two appeal views. The first
 * lookup that fails stops the chain and throws with that view's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class LayoutP2pBuySellOrderStatusBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the same object that bind received, cast
     * to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Nested binding built by ViewP2pAppealStatusBinding.bind from the view found at
     * appeal_complete_view, not the raw view itself.
     */
    @NonNull
    public final ViewP2pAppealStatusBinding appealCompleteView;

    @NonNull
    public final ViewP2pAppealStatusBinding appealPaidView;

    /**
     * The lookup in bind is typed, so if the view at btn_modify_verify is not an OutlineButton,
     * the assignment there throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final OutlineButton modifyVerifyButton;

    @NonNull
    public final TextView alertText;

    @NonNull
    public final ImageView completeStatusIcon;

    @NonNull
    public final ImageView timeDownIcon;

    @NonNull
    public final LinearLayout completeLayout;

    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final ConstraintLayout warningLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView downTimeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView statusPlainTipText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView warningText;

    private LayoutP2pBuySellOrderStatusBinding(@NonNull FrameLayout rootView,
            @NonNull ViewP2pAppealStatusBinding appealCompleteView,
            @NonNull ViewP2pAppealStatusBinding appealPaidView,
            @NonNull OutlineButton modifyVerifyButton, @NonNull TextView alertText,
            @NonNull ImageView completeStatusIcon, @NonNull ImageView timeDownIcon,
            @NonNull LinearLayout completeLayout, @NonNull ConstraintLayout progressLayout,
            @NonNull ConstraintLayout warningLayout, @NonNull TextView contentText,
            @NonNull TextView downTimeText, @NonNull TextView statusText,
            @NonNull TextView statusPlainTipText, @NonNull TextView titleText,
            @NonNull TextView warningText) {
        this.rootView = rootView;
        this.appealCompleteView = appealCompleteView;
        this.appealPaidView = appealPaidView;
        this.modifyVerifyButton = modifyVerifyButton;
        this.alertText = alertText;
        this.completeStatusIcon = completeStatusIcon;
        this.timeDownIcon = timeDownIcon;
        this.completeLayout = completeLayout;
        this.progressLayout = progressLayout;
        this.warningLayout = warningLayout;
        this.contentText = contentText;
        this.downTimeText = downTimeText;
        this.statusText = statusText;
        this.statusPlainTipText = statusPlainTipText;
        this.titleText = titleText;
        this.warningText = warningText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Callers attach or display this root; every field refers to a view inside it.
        return rootView;
    }

    @NonNull
    public static LayoutP2pBuySellOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root's layout_ attributes from XML are
        // not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutP2pBuySellOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so that it only supplies LayoutParams for
        // the root; any attaching is done by hand just below.
        View root = inflater.inflate(R.layout.layout_p2p_buy_sell_order_status, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated root goes through the same lookups as an existing view passed to
        // bind directly.
        return bind(root);
    }

    @NonNull
    public static LayoutP2pBuySellOrderStatusBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves this labeled block and skips the return, landing on the throw below,
        // where id still holds the ID that failed.
        missingId: {
            // id is set before each lookup, so a failure always reports the right view; for
            // example, if appeal_complete_view is found but appeal_paid_view is absent, id equals
            // R.id.appeal_paid_view when the throw runs.
            id = R.id.appeal_complete_view;
            View appealCompleteView = ViewBindings.findChildViewById(rootView, id);
            if (appealCompleteView == null) {
                break missingId;
            }
            // The nested binding is created as soon as its view is found; if a later lookup fails,
            // this object is simply discarded.
            ViewP2pAppealStatusBinding binding_appealCompleteView = ViewP2pAppealStatusBinding.bind(appealCompleteView);

            id = R.id.appeal_paid_view;
            View appealPaidView = ViewBindings.findChildViewById(rootView, id);
            if (appealPaidView == null) {
                break missingId;
            }
            ViewP2pAppealStatusBinding binding_appealPaidView = ViewP2pAppealStatusBinding.bind(appealPaidView);

            id = R.id.btn_modify_verify;
            OutlineButton modifyVerifyButton = ViewBindings.findChildViewById(rootView, id);
            if (modifyVerifyButton == null) {
                break missingId;
            }

            id = R.id.iv_alert;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }

            id = R.id.iv_complete_status;
            ImageView completeStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (completeStatusIcon == null) {
                break missingId;
            }

            id = R.id.iv_time_down;
            ImageView timeDownIcon = ViewBindings.findChildViewById(rootView, id);
            if (timeDownIcon == null) {
                break missingId;
            }

            id = R.id.layout_complete;
            LinearLayout completeLayout = ViewBindings.findChildViewById(rootView, id);
            if (completeLayout == null) {
                break missingId;
            }

            id = R.id.layout_progress;
            ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.ll_warning;
            ConstraintLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
            if (warningLayout == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_down_time;
            TextView downTimeText = ViewBindings.findChildViewById(rootView, id);
            if (downTimeText == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tv_status_plain_tip;
            TextView statusPlainTipText = ViewBindings.findChildViewById(rootView, id);
            if (statusPlainTipText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_warning;
            TextView warningText = ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) {
                break missingId;
            }

            // The cast runs only after all lookups; a root that is not a FrameLayout fails here
            // with ClassCastException.
            return new LayoutP2pBuySellOrderStatusBinding((FrameLayout) rootView, binding_appealCompleteView,
                    binding_appealPaidView, modifyVerifyButton, alertText, completeStatusIcon, timeDownIcon,
                    completeLayout, progressLayout, warningLayout, contentText, downTimeText, statusText,
                    statusPlainTipText, titleText, warningText);
        }
        // Converts the numeric ID into its resource name so the message reads as a name instead of
        // a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, not as a checked exception, so
        // callers get no compile-time prompt to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
