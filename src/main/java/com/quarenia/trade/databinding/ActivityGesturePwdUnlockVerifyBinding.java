/*
 * Inflates or wraps the activity_gesture_pwd_unlock_verify layout and exposes its ConstraintLayout
 * root with nine child views, including the app's FixPatternLockerView and PartBlurFrameLayout and
 * one untyped View. inflate always delegates to bind, which resolves the nine ids one after
 * another, stops at the first absent one and reports it by resource name. Only when all nine are
 * present does it call the constructor, and the resulting holder is immutable, so re-binding
 * yields a new object rather than updated fields.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.FixPatternLockerView;
import com.quarenia.trade.widget.PartBlurFrameLayout;

public final class ActivityGesturePwdUnlockVerifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView logoIcon;

    @NonNull
    public final FixPatternLockerView patternLocker;

    /**
     * Typed as the app's PartBlurFrameLayout; bind fails with ClassCastException if the view under
     * pbf_content is any other class.
     */
    @NonNull
    public final PartBlurFrameLayout blurContent;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView renewLoginText;

    @NonNull
    public final TextView tipText;

    /**
     * Kept as plain View, so bind accepts any view type under view5 and no cast can fail for it.
     */
    @NonNull
    public final View dividerView;

    /**
     * Although looked up under viewCircle, this field is an ImageView, so that view must be an
     * ImageView or subclass.
     */
    @NonNull
    public final ImageView circleIcon;

    private ActivityGesturePwdUnlockVerifyBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView closeIcon, @NonNull ImageView logoIcon,
            @NonNull FixPatternLockerView patternLocker, @NonNull PartBlurFrameLayout blurContent,
            @NonNull TextView emailText, @NonNull TextView renewLoginText, @NonNull TextView tipText,
            @NonNull View dividerView, @NonNull ImageView circleIcon) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.logoIcon = logoIcon;
        this.patternLocker = patternLocker;
        this.blurContent = blurContent;
        this.emailText = emailText;
        this.renewLoginText = renewLoginText;
        this.tipText = tipText;
        this.dividerView = dividerView;
        this.circleIcon = circleIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityGesturePwdUnlockVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGesturePwdUnlockVerifyBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching, so root is the layout root that bind
        // expects; parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_gesture_pwd_unlock_verify, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, else addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGesturePwdUnlockVerifyBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so that the code after the labeled block knows which view
        // failed.
        int id;
        // Nine checks in a row; a null from findChildViewById at any of them skips the remaining
        // lookups and the constructor.
        missingId: {
            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
            if (logoIcon == null) {
                break missingId;
            }

            id = R.id.patternLockerView;
            FixPatternLockerView patternLocker = ViewBindings.findChildViewById(rootView, id);
            if (patternLocker == null) {
                break missingId;
            }

            id = R.id.pbf_content;
            PartBlurFrameLayout blurContent = ViewBindings.findChildViewById(rootView, id);
            if (blurContent == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.tv_renew_login;
            TextView renewLoginText = ViewBindings.findChildViewById(rootView, id);
            if (renewLoginText == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.view5;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.viewCircle;
            ImageView circleIcon = ViewBindings.findChildViewById(rootView, id);
            if (circleIcon == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout runs only after every child is found, so a
            // wrong root type surfaces as ClassCastException, not as a missing-view error.
            return new ActivityGesturePwdUnlockVerifyBinding((ConstraintLayout) rootView, closeIcon,
                    logoIcon, patternLocker, blurContent, emailText, renewLoginText, tipText, dividerView,
                    circleIcon);
        }
        // Converts id to its full resource name for the message, which is then thrown as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
