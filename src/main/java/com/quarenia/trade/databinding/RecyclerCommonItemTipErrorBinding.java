/*
 * Binds the recycler_common_item_tip_error layout: a LinearLayout root holding a TextView with id
 * tip_error. inflate builds the view tree and delegates to bind. bind looks up tip_error and
 * returns the binding, or throws with the id's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class RecyclerCommonItemTipErrorBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Found as a descendant of the root by id, so it is never the root itself.
     */
    @NonNull
    public final TextView tipErrorText;

    private RecyclerCommonItemTipErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView tipErrorText) {
        this.rootView = rootView;
        this.tipErrorText = tipErrorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerCommonItemTipErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerCommonItemTipErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching happens through addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_common_item_tip_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerCommonItemTipErrorBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup records its id and breaks out; a success returns from inside, so the
        // code after the block runs only on a missing view.
        missingId: {
            TextView tipErrorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tip_error);
            if (tipErrorText == null) {
                id = R.id.tip_error;
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new RecyclerCommonItemTipErrorBinding((LinearLayout) rootView, tipErrorText);
        }
        // getResourceName converts the stored id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
