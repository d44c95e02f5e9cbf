/*
 * Binds the fragment_p2p_complaint_processing layout. inflate builds the tree and passes its root
 * to bind, which requires an OutlineButton and a RecyclerView below a ConstraintLayout root. If
 * either is absent, bind throws a NullPointerException naming the missing ID, checking the button
 * before the list.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class FragmentP2pComplaintProcessingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OutlineButton supplementButton;

    @NonNull
    public final RecyclerView recordsList;

    private FragmentP2pComplaintProcessingBinding(@NonNull ConstraintLayout rootView,
            @NonNull OutlineButton supplementButton, @NonNull RecyclerView recordsList) {
        this.rootView = rootView;
        this.supplementButton = supplementButton;
        this.recordsList = recordsList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentP2pComplaintProcessingBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent form: the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentP2pComplaintProcessingBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; attaching happens below
        // if requested.
        View root = inflater.inflate(R.layout.fragment_p2p_complaint_processing, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentP2pComplaintProcessingBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the constructor and leaves id set for the message built after the block.
        // For example, if btn_supplement is missing, rv_records is never looked up.
        missingId: {
            OutlineButton supplementButton = ViewBindings.findChildViewById(rootView, R.id.btn_supplement);
            if (supplementButton == null) {
                id = R.id.btn_supplement;
                break missingId;
            }

            RecyclerView recordsList = ViewBindings.findChildViewById(rootView, R.id.rv_records);
            if (recordsList == null) {
                id = R.id.rv_records;
                break missingId;
            }

            // Casts the root to ConstraintLayout; a root of any other class throws
            // ClassCastException.
            return new FragmentP2pComplaintProcessingBinding((ConstraintLayout) rootView,
                    supplementButton, recordsList);
        }
        // Converts the recorded numeric ID to its resource name, so the message names the view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
