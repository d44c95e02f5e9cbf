/*
 * Inflates or wraps the activity_gesture_pwd_setting layout, exposing its ConstraintLayout root
 * and five children, among them a PatternIndicatorView from the patternlocker library and the
 * app's FixPatternLockerView. Both inflate overloads end in bind, which finds each child by id,
 * fails fast with the missing id's resource name, and otherwise hands all six views to the private
 * constructor in one step.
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
import com.github.ihsg.patternlocker.PatternIndicatorView;

public final class ActivityGesturePwdSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout statusAndAction;

    @NonNull
    public final ImageView backIcon;

    /**
     * Comes from a third-party library; bind casts whatever view sits under patternIndicatorView
     * to this type and throws ClassCastException if it does not match.
     */
    @NonNull
    public final PatternIndicatorView patternIndicator;

    /**
     * Declared as FixPatternLockerView, so the view under patternLockerView must be that class or
     * a subclass for bind to succeed.
     */
    @NonNull
    public final FixPatternLockerView patternLocker;

    @NonNull
    public final TextView tipText;

    private ActivityGesturePwdSettingBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout statusAndAction, @NonNull ImageView backIcon,
            @NonNull PatternIndicatorView patternIndicator, @NonNull FixPatternLockerView patternLocker,
            @NonNull TextView tipText) {
        this.rootLayout = rootLayout;
        this.statusAndAction = statusAndAction;
        this.backIcon = backIcon;
        this.patternIndicator = patternIndicator;
        this.patternLocker = patternLocker;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityGesturePwdSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attachment, so the
        // root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGesturePwdSettingBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so bind sees the inflated root; attaching through the
        // inflater would have returned parent instead.
        View root = inflater.inflate(R.layout.activity_gesture_pwd_setting, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGesturePwdSettingBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which id the error names when more than one view is missing.
        missingId: {
            id = R.id.cl_status_and_action;
            ConstraintLayout statusAndAction = ViewBindings.findChildViewById(rootView, id);
            if (statusAndAction == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.patternIndicatorView;
            PatternIndicatorView patternIndicator = ViewBindings.findChildViewById(rootView, id);
            if (patternIndicator == null) {
                break missingId;
            }

            id = R.id.patternLockerView;
            FixPatternLockerView patternLocker = ViewBindings.findChildViewById(rootView, id);
            if (patternLocker == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            return new ActivityGesturePwdSettingBinding((ConstraintLayout) rootView, statusAndAction,
                    backIcon, patternIndicator, patternLocker, tipText);
        }
        // id here is the last one assigned before the break, which is the first required view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
