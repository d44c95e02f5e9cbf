/*
 * Binds layout_spot_perpetual_add_minus_input: a LinearLayout root holding a TextInputLayout with
 * its TextInputEditText, two ImageViews for add and minus, and a divider. bind looks up et_text,
 * iv_add, iv_minus, til_input and view_divider in that order, nesting each step inside the
 * previous success. It then hands the five views and the cast root to the private constructor.
 * Each inflate method feeds the inflated root through bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutSpotPerpetualAddMinusInputBinding implements ViewBinding {

    @NonNull
    public final ImageView addIcon;

    /**
     * Typed as a plain View, so bind stores whatever view carries view_divider without a cast, and
     * this field cannot fail on its type.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextInputEditText inputText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final ImageView minusIcon;

    @NonNull
    private final LinearLayout rootLayout;

    private LayoutSpotPerpetualAddMinusInputBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextInputEditText inputText, @NonNull ImageView addIcon,
            @NonNull ImageView minusIcon, @NonNull TextInputLayout inputLayout,
            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.inputText = inputText;
        this.addIcon = addIcon;
        this.minusIcon = minusIcon;
        this.inputLayout = inputLayout;
        this.dividerView = dividerView;
    }

    /**
     * The five lookups share the id and view variables, and the first null leaves id at that step.
     * So if et_text, iv_add and iv_minus are found but til_input is not, the exception names
     * til_input and no binding is built.
     */
    @NonNull
    public static LayoutSpotPerpetualAddMinusInputBinding bind(@NonNull View rootView) {
        int id;
        View view;
        id = R.id.et_text;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
            TextInputEditText inputText = (TextInputEditText) view;
            id = R.id.iv_add;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
                ImageView addIcon = (ImageView) view;
                id = R.id.iv_minus;
                view = ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    ImageView minusIcon = (ImageView) view;
                    id = R.id.til_input;
                    view = ViewBindings.findChildViewById(rootView, id);
                    if (view != null) {
                        TextInputLayout inputLayout = (TextInputLayout) view;
                        id = R.id.view_divider;
                        view = ViewBindings.findChildViewById(rootView, id);
                        if (view != null) {
                            // view still holds the view_divider result here, so it goes straight
                            // into the dividerView slot; only the root needs a cast, to
                            // LinearLayout.
                            return new LayoutSpotPerpetualAddMinusInputBinding((LinearLayout) rootView, inputText, addIcon, minusIcon, inputLayout, view);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutSpotPerpetualAddMinusInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSpotPerpetualAddMinusInputBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the root is added to parent afterwards, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_spot_perpetual_add_minus_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
