/*
 * Binds the views of the margin risk protocol dialog, among them a check box, a WebView and four
 * text views, to final fields. inflate builds the layout and hands its root to bind. bind looks up
 * eight ids in a fixed order, throws with the resource name of the first one missing, and
 * otherwise casts the root to ConstraintLayout and builds the instance.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentMarginRiskProtocolBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final AppCompatCheckBox protocolCheckBox;

    @NonNull
    public final TextView protocolTipsText;

    @NonNull
    public final WebView protocolWebView;

    @NonNull
    public final TextView titleText;

    /**
     * Private so that only bind creates instances; cancelText, confirmText, protocolTipsText and
     * titleText are all TextView and matched by position, so reordering them in the call compiles
     * but swaps the views.
     */
    private DialogFragmentMarginRiskProtocolBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelText, @NonNull TextView confirmText,
            @NonNull Guideline centerGuideline, @NonNull ImageView closeIcon,
            @NonNull AppCompatCheckBox protocolCheckBox, @NonNull TextView protocolTipsText,
            @NonNull WebView protocolWebView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.centerGuideline = centerGuideline;
        this.closeIcon = closeIcon;
        this.protocolCheckBox = protocolCheckBox;
        this.protocolTipsText = protocolTipsText;
        this.protocolWebView = protocolWebView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentMarginRiskProtocolBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise the addView call throws a
     * NullPointerException.
     */
    @NonNull
    public static DialogFragmentMarginRiskProtocolBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated layout as the returned view while still letting parent
        // supply layout params.
        View root = inflater.inflate(R.layout.dialog_fragment_margin_risk_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentMarginRiskProtocolBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the exception below names the first view in
        // this order that was absent.
        int id;
        missingId: {
            id = R.id.cb_protocol;
            // The view under cb_protocol must be an AppCompatCheckBox; a plain CheckBox there
            // fails with a ClassCastException on this assignment rather than taking the null
            // branch.
            AppCompatCheckBox protocolCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (protocolCheckBox == null) {
                break missingId;
            }

            id = R.id.guideline_center;
            Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (centerGuideline == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.tv_protocol_tips;
            TextView protocolTipsText = ViewBindings.findChildViewById(rootView, id);
            if (protocolTipsText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.wv_protocol;
            WebView protocolWebView = ViewBindings.findChildViewById(rootView, id);
            if (protocolWebView == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast requires the layout root to
            // be a ConstraintLayout.
            return new DialogFragmentMarginRiskProtocolBinding((ConstraintLayout) rootView, cancelText,
                    confirmText, centerGuideline,
                    closeIcon, protocolCheckBox,
                    protocolTipsText, protocolWebView,
                    titleText);
        }
        // Example: if only wv_protocol is absent, every earlier lookup passes, id equals
        // R.id.wv_protocol here, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
