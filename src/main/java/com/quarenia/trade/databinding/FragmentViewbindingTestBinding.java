/*
 * Wraps the fragment_viewbinding_test layout: a ConstraintLayout root holding one required
 * TextView, tx_test. inflate inflates the layout without attaching it, adds the root to parent
 * only when asked, then calls bind. bind looks up tx_test and either builds the binding or throws
 * NullPointerException naming the missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentViewbindingTestBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView txTest;

private FragmentViewbindingTestBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView txTest) {
    this.rootView = rootView;
    this.txTest = txTest;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentViewbindingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentViewbindingTestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the ConstraintLayout itself for bind. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_viewbinding_test, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentViewbindingTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
        id = R.id.tx_test;
        TextView txTest = ViewBindings.findChildViewById(rootView, id);
        if (txTest == null) {
            break missingId;
        }

        // rootView is cast here, so a root of any type other than ConstraintLayout throws
        // ClassCastException even when tx_test is found.
        return new FragmentViewbindingTestBinding((ConstraintLayout) rootView, txTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
