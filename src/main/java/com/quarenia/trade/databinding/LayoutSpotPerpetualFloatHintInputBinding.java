/*
 * Binds layout_spot_perpetual_float_hint_input, whose root is a TextInputLayout wrapping a
 * TextInputEditText with id et_edit. bind finds that one child. The constructor stores it under
 * three names, editText, amountText and input, and stores the root both privately and as
 * inputLayout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutSpotPerpetualFloatHintInputBinding implements ViewBinding {

    @NonNull
    public final TextInputEditText editText;

    /** editText under the name its callers use. */
    @NonNull
    public final TextInputEditText amountText;

    /** editText under the name its callers use. */
    @NonNull
    public final TextInputEditText input;

    /**
     * The same object as the root that getRoot returns; bind passes the cast root for both.
     */
    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    private final TextInputLayout rootLayout;

    private LayoutSpotPerpetualFloatHintInputBinding(@NonNull TextInputLayout rootLayout,
            @NonNull TextInputEditText editText, @NonNull TextInputLayout inputLayout) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        // All three edit-text fields get the same argument, so text read or set through any of the
        // names affects the one view.
        this.amountText = editText;
        this.input = editText;
        this.inputLayout = inputLayout;
    }

    @NonNull
    public static LayoutSpotPerpetualFloatHintInputBinding bind(@NonNull View rootView) {
        int id;
        View view;
        id = R.id.et_edit;
        view = ViewBindings.findChildViewById(rootView, id);
        // et_edit is the only required child, so a missing one throws at once, naming the resource
        // name of et_edit.
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextInputEditText editText = (TextInputEditText) view;
        // The root is cast after the child lookup, so a root of another type fails with
        // ClassCastException only once et_edit is found.
        TextInputLayout inputLayout = (TextInputLayout) rootView;

        return new LayoutSpotPerpetualFloatHintInputBinding((TextInputLayout) rootView, editText,
                inputLayout);
    }

    @NonNull
    public static LayoutSpotPerpetualFloatHintInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSpotPerpetualFloatHintInputBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_spot_perpetual_float_hint_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootLayout;
    }
}
