/*
 * Binds the eight text views of the item_launch_pool_history_reward_record layout to final fields
 * under a LinearLayout root. Control runs from inflate, which builds the tree and optionally
 * attaches it, to bind, which finds each child by ID and only then constructs the binding. Any
 * absent ID stops bind with an exception naming that ID, so bind does not return a binding with a
 * missing child.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemLaunchPoolHistoryRewardRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final TextView endTimeLabel;
    @NonNull
    public final TextView projectText;
    @NonNull
    public final TextView projectLabel;
    @NonNull
    public final TextView returnText;
    @NonNull
    public final TextView returnLabel;
    @NonNull
    public final TextView stakingAssetText;
    @NonNull
    public final TextView stakingAssetLabel;

    /**
     * Private so that instances pass through bind's lookups; it only copies the arguments into
     * fields.
     */
    private ItemLaunchPoolHistoryRewardRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView endTimeText,
            @NonNull TextView endTimeLabel, @NonNull TextView projectText, @NonNull TextView projectLabel,
            @NonNull TextView returnText, @NonNull TextView returnLabel, @NonNull TextView stakingAssetText,
            @NonNull TextView stakingAssetLabel) {
        this.rootView = rootView;
        this.endTimeText = endTimeText;
        this.endTimeLabel = endTimeLabel;
        this.projectText = projectText;
        this.projectLabel = projectLabel;
        this.returnText = returnText;
        this.returnLabel = returnLabel;
        this.stakingAssetText = stakingAssetText;
        this.stakingAssetLabel = stakingAssetLabel;
    }

    @NonNull
    public static ItemLaunchPoolHistoryRewardRecordBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by its ID.
        int id;
        // Each break leaves the block with id still holding the ID whose lookup came back null,
        // which the code after the block reports.
        missingId: {
            // Search order is fixed here, so the first absent ID in this sequence is the one
            // reported.
            id = R.id.tv_end_time;
            TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
            if (endTimeText == null) {
                break missingId;
            }

            id = R.id.tv_end_time_label;
            TextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (endTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_project;
            TextView projectText = ViewBindings.findChildViewById(rootView, id);
            if (projectText == null) {
                break missingId;
            }

            id = R.id.tv_project_label;
            TextView projectLabel = ViewBindings.findChildViewById(rootView, id);
            if (projectLabel == null) {
                break missingId;
            }

            // Example: if only tv_return is absent, the four lookups above succeed, this one
            // returns null, and the error names id/tv_return.
            id = R.id.tv_return;
            TextView returnText = ViewBindings.findChildViewById(rootView, id);
            if (returnText == null) {
                break missingId;
            }

            id = R.id.tv_return_label;
            TextView returnLabel = ViewBindings.findChildViewById(rootView, id);
            if (returnLabel == null) {
                break missingId;
            }

            id = R.id.tv_staking_asset;
            TextView stakingAssetText = ViewBindings.findChildViewById(rootView, id);
            if (stakingAssetText == null) {
                break missingId;
            }

            id = R.id.tv_staking_asset_label;
            TextView stakingAssetLabel = ViewBindings.findChildViewById(rootView, id);
            if (stakingAssetLabel == null) {
                break missingId;
            }

            // All eight children were found; the cast now needs the root to be a LinearLayout or
            // ClassCastException follows.
            return new ItemLaunchPoolHistoryRewardRecordBinding((LinearLayout) rootView, endTimeText, endTimeLabel,
                    projectText, projectLabel, returnText, returnLabel, stakingAssetText, stakingAssetLabel);
        }
        // Resolving the ID to its resource name happens only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemLaunchPoolHistoryRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLaunchPoolHistoryRewardRecordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent but false lets the parent shape the root's layout params while inflate
        // still returns the root itself for bind.
        View root = inflater.inflate(R.layout.item_launch_pool_history_reward_record, parent, false);
        // Callers that pass true must supply a parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing ID throws with the view already in
        // parent.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
