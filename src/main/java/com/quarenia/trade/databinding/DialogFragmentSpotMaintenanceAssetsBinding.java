/*
 * Holds typed references to the four required children of the
 * dialog_fragment_spot_maintenance_assets layout, whose root is a LinearLayout. inflate inflates
 * the layout and passes its root to bind. bind looks up each child by ID in order and builds the
 * object only if all four are found. Otherwise it throws a NullPointerException that names the
 * first missing ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentSpotMaintenanceAssetsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared and looked up as a LinearLayout, so the view at cl_status_and_action must be a
     * LinearLayout or bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout clStatusAndAction;

    @NonNull
    public final ImageView ivBack;

    /**
     * Only the RecyclerView reference is held here. Adapter and layout manager setup are left to
     * the holder of the binding.
     */
    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final TextView tvTitle;

    private DialogFragmentSpotMaintenanceAssetsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout clStatusAndAction, @NonNull ImageView ivBack,
            @NonNull RecyclerView rvData, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clStatusAndAction = clStatusAndAction;
        this.ivBack = ivBack;
        this.rvData = rvData;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentSpotMaintenanceAssetsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentSpotMaintenanceAssetsBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout root. parent, if given, only supplies
        // layout params; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_spot_maintenance_assets, parent,
            false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentSpotMaintenanceAssetsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it holding the ID that failed.
        missingId: {
            id = R.id.cl_status_and_action;
            LinearLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
            if (clStatusAndAction == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv_data;
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The root must itself be a LinearLayout
            // for this cast.
            return new DialogFragmentSpotMaintenanceAssetsBinding((LinearLayout) rootView,
                clStatusAndAction, ivBack, rvData, tvTitle);
        }
        // Turns the failing numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
