/*
 * Inflates or wraps the activity_floating_window_setting layout and holds typed references to nine
 * of its views plus the LinearLayout root. Both inflate overloads end in bind, which looks every
 * required view up by id and either builds the holder in one constructor call or throws. The
 * public fields are final, so they stay pointed at the views found at bind time; callers keep the
 * returned object and use getRoot() as the view to show.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityFloatingWindowSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout intervalContent;

    @NonNull
    public final ConstraintLayout pageLimitContent;

    @NonNull
    public final ConstraintLayout statusAndAction;

    @NonNull
    public final AppCompatImageView backIcon;

    /**
     * Typed as the third-party SwitchButton, so a different view class under sb_display_change
     * makes bind fail with a ClassCastException instead of returning.
     */
    @NonNull
    public final SwitchButton displayChangeSwitch;

    @NonNull
    public final AppCompatTextView displayTypeText;

    @NonNull
    public final AppCompatTextView intervalText;

    @NonNull
    public final AppCompatTextView pageLimitText;

    @NonNull
    public final TextView titleText;

    private ActivityFloatingWindowSettingBinding(@NonNull LinearLayout rootLayout,
            @NonNull ConstraintLayout intervalContent, @NonNull ConstraintLayout pageLimitContent,
            @NonNull ConstraintLayout statusAndAction, @NonNull AppCompatImageView backIcon,
            @NonNull SwitchButton displayChangeSwitch, @NonNull AppCompatTextView displayTypeText,
            @NonNull AppCompatTextView intervalText, @NonNull AppCompatTextView pageLimitText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.intervalContent = intervalContent;
        this.pageLimitContent = pageLimitContent;
        this.statusAndAction = statusAndAction;
        this.backIcon = backIcon;
        this.displayChangeSwitch = displayChangeSwitch;
        this.displayTypeText = displayTypeText;
        this.intervalText = intervalText;
        this.pageLimitText = pageLimitText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityFloatingWindowSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFloatingWindowSettingBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params for the
        // root without adding it. The add is done separately, so bind always receives the layout
        // root and not parent, which an attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_floating_window_setting, parent, false);
        if (attachToParent) {
            // parent must be non-null here; with attachToParent true and a null parent this line
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFloatingWindowSettingBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; each step assigns it before the lookup, so after a break
        // it names exactly the view that was absent.
        int id;
        // Labeled block used as a forward jump: any failed lookup breaks out to the error path
        // below, and the block can only be left normally through its return.
        missingId: {
            id = R.id.cl_interval_content;
            ConstraintLayout intervalContent = ViewBindings.findChildViewById(rootView, id);
            if (intervalContent == null) {
                break missingId;
            }

            id = R.id.cl_page_limit_content;
            ConstraintLayout pageLimitContent = ViewBindings.findChildViewById(rootView, id);
            if (pageLimitContent == null) {
                break missingId;
            }

            id = R.id.cl_status_and_action;
            ConstraintLayout statusAndAction = ViewBindings.findChildViewById(rootView, id);
            if (statusAndAction == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.sb_display_change;
            SwitchButton displayChangeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (displayChangeSwitch == null) {
                break missingId;
            }

            id = R.id.tv_display_type;
            AppCompatTextView displayTypeText = ViewBindings.findChildViewById(rootView, id);
            if (displayTypeText == null) {
                break missingId;
            }

            id = R.id.tv_interval;
            AppCompatTextView intervalText = ViewBindings.findChildViewById(rootView, id);
            if (intervalText == null) {
                break missingId;
            }

            id = R.id.tv_page_limit;
            AppCompatTextView pageLimitText = ViewBindings.findChildViewById(rootView, id);
            if (pageLimitText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; binding any other view throws
            // ClassCastException here, after every child was found.
            return new ActivityFloatingWindowSettingBinding((LinearLayout) rootView,
                    intervalContent, pageLimitContent, statusAndAction, backIcon, displayChangeSwitch,
                    displayTypeText, intervalText, pageLimitText, titleText);
        }
        // Turns the numeric id into its resource name in package:type/entry form, ending in
        // id/tv_title when the title is missing, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
