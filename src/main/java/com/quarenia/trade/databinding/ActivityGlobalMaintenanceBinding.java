/*
 * Inflates or wraps the activity_global_maintenance layout and holds its ConstraintLayout root
 * with one ImageView and five TextViews. bind is the single place where views are resolved: both
 * inflate overloads call it, it checks each of the six ids in turn, and it either returns a fully
 * populated, immutable holder or throws a NullPointerException naming the first missing id.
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

public final class ActivityGlobalMaintenanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView maintenanceIcon;

    @NonNull
    public final TextView goDetailText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView recoveryTimeText;

    @NonNull
    public final TextView recoveryTimeLabelText;

    /**
     * Private, so instances come only from bind, which has already checked that none of these
     * arguments is null.
     */
    private ActivityGlobalMaintenanceBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView maintenanceIcon, @NonNull TextView goDetailText,
            @NonNull TextView descriptionText, @NonNull TextView titleText,
            @NonNull TextView recoveryTimeText, @NonNull TextView recoveryTimeLabelText) {
        this.rootLayout = rootLayout;
        this.maintenanceIcon = maintenanceIcon;
        this.goDetailText = goDetailText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.recoveryTimeText = recoveryTimeText;
        this.recoveryTimeLabelText = recoveryTimeLabelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityGlobalMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument inflate with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlobalMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so bind is given the layout root even when a parent
        // is supplied.
        View root = inflater.inflate(R.layout.activity_global_maintenance, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlobalMaintenanceBinding bind(@NonNull View rootView) {
        int id;
        // Each of the six lookups assigns id first, then finds, then checks; keeping that pattern
        // is what makes the error message below name the right view.
        missingId: {
            id = R.id.iv_global_maintenance;
            ImageView maintenanceIcon = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceIcon == null) {
                break missingId;
            }

            id = R.id.tv_go_detail;
            TextView goDetailText = ViewBindings.findChildViewById(rootView, id);
            if (goDetailText == null) {
                break missingId;
            }

            // Field names drop the maintenance_ part of these ids; the id, not the field name,
            // decides which view is bound.
            id = R.id.tv_maintenance_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_recovery_time;
            TextView recoveryTimeText = ViewBindings.findChildViewById(rootView, id);
            if (recoveryTimeText == null) {
                break missingId;
            }

            id = R.id.tv_recovery_time_label;
            TextView recoveryTimeLabelText = ViewBindings.findChildViewById(rootView, id);
            if (recoveryTimeLabelText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all six children are found, so a
            // wrong root type throws ClassCastException here.
            return new ActivityGlobalMaintenanceBinding((ConstraintLayout) rootView, maintenanceIcon,
                    goDetailText, descriptionText, titleText, recoveryTimeText, recoveryTimeLabelText);
        }
        // id still holds the value that failed; getResourceName turns it into a readable name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
