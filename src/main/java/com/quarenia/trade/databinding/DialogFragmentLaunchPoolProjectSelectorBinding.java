/*
 * Binds the dialog_fragment_launch_pool_project_selector layout. inflate loads it and bind finds
 * three views below the LinearLayout root: a close icon, a MaxHeightRecyclerView and a title. bind
 * then returns an instance whose fields are all non-null, or throws NullPointerException naming
 * the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.base.component.recyclerView.MaxHeightRecyclerView;
import com.quarenia.trade.play.R;

/** This class has information about a referenced layout. */
public final class DialogFragmentLaunchPoolProjectSelectorBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;

    @NonNull public final ImageView closeIcon;

    /**
     * The element under rv_assets must be a MaxHeightRecyclerView or a subclass for the assignment
     * in bind to succeed.
     */
    @NonNull public final MaxHeightRecyclerView assetsList;

    @NonNull public final TextView titleText;

    private DialogFragmentLaunchPoolProjectSelectorBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView closeIcon,
        @NonNull MaxHeightRecyclerView assetsList,
        @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.assetsList = assetsList;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentLaunchPoolProjectSelectorBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentLaunchPoolProjectSelectorBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root =
            inflater.inflate(R.layout.dialog_fragment_launch_pool_project_selector, parent, false);
        // Attaching here rather than through the inflater keeps the layout root as the value
        // passed to bind; a null parent with attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentLaunchPoolProjectSelectorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            // Lookups run iv_close, rv_assets, tv_title, so if several are missing, the earliest
            // in this sequence is the one named.
            id = R.id.rv_assets;
            MaxHeightRecyclerView assetsList = ViewBindings.findChildViewById(rootView, id);
            if (assetsList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all three views resolved; the cast fails with ClassCastException
            // if the root is not a LinearLayout.
            return new DialogFragmentLaunchPoolProjectSelectorBinding((LinearLayout) rootView, closeIcon,
                assetsList, titleText);
        }
        // Converts the failing id to its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
