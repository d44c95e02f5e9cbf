/*
 * Gives typed access to the popupwindow_assets_record layout, a LinearLayout root holding three
 * TextViews. inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind
 * finds tv_first_record, tv_second_record and tv_third_record in that order. It throws
 * NullPointerException with the resource name of the first one it cannot find, so a holder exists
 * only when all three are present.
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

public final class PopupwindowAssetsRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstRecord;

    @NonNull
    public final TextView secondRecord;

    @NonNull
    public final TextView thirdRecord;

    private PopupwindowAssetsRecordBinding(@NonNull LinearLayout rootView,
            @NonNull TextView firstRecord, @NonNull TextView secondRecord,
            @NonNull TextView thirdRecord) {
        this.rootView = rootView;
        this.firstRecord = firstRecord;
        this.secondRecord = secondRecord;
        this.thirdRecord = thirdRecord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowAssetsRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the returned root is detached and has no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowAssetsRecordBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attachment is done by addView below, so the
        // value handed to bind is always this layout's root and never parent.
        View root = inflater.inflate(R.layout.popupwindow_assets_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowAssetsRecordBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block used as a jump target. Any failed lookup breaks out with id still holding
        // the missing view's id, while full success returns from inside the block.
        missingId: {
            id = R.id.tv_first_record;
            TextView firstRecord = ViewBindings.findChildViewById(rootView, id);
            if (firstRecord == null) {
                break missingId;
            }

            id = R.id.tv_second_record;
            TextView secondRecord = ViewBindings.findChildViewById(rootView, id);
            if (secondRecord == null) {
                break missingId;
            }

            id = R.id.tv_third_record;
            TextView thirdRecord = ViewBindings.findChildViewById(rootView, id);
            if (thirdRecord == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. Any other root class raises
            // ClassCastException here, after all three children were found.
            return new PopupwindowAssetsRecordBinding((LinearLayout) rootView, firstRecord,
                secondRecord, thirdRecord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
