/*
 * Inflates or wraps the activity_glossary layout and holds its LinearLayout root with four
 * children, one of them a RecyclerView. Either inflate overload ends in bind, which finds the four
 * ids in order and builds the holder, or throws naming the first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityGlossaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout statusAndAction;

    @NonNull
    public final ImageView backIcon;

    /**
     * bind only finds this RecyclerView; it attaches no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView glossariesList;

    @NonNull
    public final TextView titleText;

    private ActivityGlossaryBinding(@NonNull LinearLayout rootLayout,
            @NonNull ConstraintLayout statusAndAction, @NonNull ImageView backIcon,
            @NonNull RecyclerView glossariesList, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.statusAndAction = statusAndAction;
        this.backIcon = backIcon;
        this.glossariesList = glossariesList;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityGlossaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlossaryBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so bind receives the layout root rather than parent.
        View root = inflater.inflate(R.layout.activity_glossary, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlossaryBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out early, leaving id on the view that was absent.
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

            id = R.id.rv_glossaries;
            RecyclerView glossariesList = ViewBindings.findChildViewById(rootView, id);
            if (glossariesList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; binding any other view throws
            // ClassCastException once all four children were found.
            return new ActivityGlossaryBinding((LinearLayout) rootView, statusAndAction, backIcon,
                    glossariesList, titleText);
        }
        // Builds the message from the resource name of id, so the exception names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
