/*
 * Binds the eight text views of the item_launch_pool_history_operate_record layout, whose root is
 * a LinearLayout, to final fields. inflate builds the tree from that layout, optionally adds it to
 * a parent, and passes the root to bind. bind looks up each child by ID and calls the private
 * constructor only when all eight are found. getRoot returns the same root view bind was given.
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

public final class ItemLaunchPoolHistoryOperateRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView amountLabel;
    @NonNull
    public final TextView operateTypeText;
    @NonNull
    public final TextView operateTypeLabel;
    @NonNull
    public final TextView projectText;
    @NonNull
    public final TextView projectLabel;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView timeLabel;

    /**
     * Stores the already checked views; it is private so the null checks in bind cannot be
     * skipped.
     */
    private ItemLaunchPoolHistoryOperateRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
            @NonNull TextView amountLabel, @NonNull TextView operateTypeText, @NonNull TextView operateTypeLabel,
            @NonNull TextView projectText, @NonNull TextView projectLabel, @NonNull TextView timeText,
            @NonNull TextView timeLabel) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.amountLabel = amountLabel;
        this.operateTypeText = operateTypeText;
        this.operateTypeLabel = operateTypeLabel;
        this.projectText = projectText;
        this.projectLabel = projectLabel;
        this.timeText = timeText;
        this.timeLabel = timeLabel;
    }

    @NonNull
    public static ItemLaunchPoolHistoryOperateRecordBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by its ID.
        int id;
        // The block label lets any failed lookup skip the return, leaving id set to the ID being
        // searched when it failed.
        missingId: {
            id = R.id.tv_amount;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.tv_amount_label;
            TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
            if (amountLabel == null) {
                break missingId;
            }

            // Example: with tv_operate_type absent, tv_amount and tv_amount_label are found, this
            // lookup returns null, and the message names id/tv_operate_type even if later IDs are
            // missing too.
            id = R.id.tv_operate_type;
            TextView operateTypeText = ViewBindings.findChildViewById(rootView, id);
            if (operateTypeText == null) {
                break missingId;
            }

            id = R.id.tv_operate_type_label;
            TextView operateTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (operateTypeLabel == null) {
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

            id = R.id.tv_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_time_label;
            TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; another root type throws
            // ClassCastException after all eight lookups succeeded.
            return new ItemLaunchPoolHistoryOperateRecordBinding((LinearLayout) rootView, amountText, amountLabel,
                    operateTypeText, operateTypeLabel, projectText, projectLabel, timeText, timeLabel);
        }
        // The numeric ID is converted to its resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemLaunchPoolHistoryOperateRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root is neither attached nor given layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLaunchPoolHistoryOperateRecordBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root, not parent, which is
        // what bind needs.
        View root = inflater.inflate(R.layout.item_launch_pool_history_operate_record, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
