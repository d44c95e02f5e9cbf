/*
 * Holds typed references to the four required children of R.layout.dialogfragment_trade_st_alert.
 * inflate creates the tree. bind then looks up cb_no_reminder, iv_close_top, tv_action_more and
 * tv_i_know in that order. It throws with the name of the first missing id; otherwise it
 * constructs the binding around a LinearLayout root.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Constructed only by bind, so all four public view fields are non-null.
 */
public final class DialogfragmentTradeStAlertBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Other bindings use the same cb_no_reminder id. Each binding resolves it only within its own
     * root, so the ids do not clash.
     */
    @NonNull
    public final AppCompatCheckBox cbNoReminder;

    @NonNull
    public final ImageView ivCloseTop;

    @NonNull
    public final TextView tvActionMore;

    @NonNull
    public final TextView tvIKnow;

    /**
     * Called only from bind, after each view has been found and cast.
     */
    private DialogfragmentTradeStAlertBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox cbNoReminder, @NonNull ImageView ivCloseTop,
            @NonNull TextView tvActionMore, @NonNull TextView tvIKnow) {
        this.rootView = rootView;
        this.cbNoReminder = cbNoReminder;
        this.ivCloseTop = ivCloseTop;
        this.tvActionMore = tvActionMore;
        this.tvIKnow = tvIKnow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, so no layout params are generated for the root.
     */
    @NonNull
    public static DialogfragmentTradeStAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it.
     */
    @NonNull
    public static DialogfragmentTradeStAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the inflated root, not parent.
        View root = inflater.inflate(R.layout.dialogfragment_trade_st_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing id throws with the root already in parent.
        return bind(root);
    }

    @NonNull
    public static DialogfragmentTradeStAlertBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // A break skips the return and leaves id on the failed lookup.
        missingId:
        {
            id = R.id.cb_no_reminder;
            AppCompatCheckBox cbNoReminder = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbNoReminder == null) {
                break missingId;
            }

            id = R.id.iv_close_top;
            ImageView ivCloseTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCloseTop == null) {
                break missingId;
            }

            id = R.id.tv_action_more;
            TextView tvActionMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActionMore == null) {
                break missingId;
            }

            id = R.id.tv_i_know;
            TextView tvIKnow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIKnow == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a LinearLayout.
            return new DialogfragmentTradeStAlertBinding((LinearLayout) rootView, cbNoReminder,
                    ivCloseTop,
                    tvActionMore, tvIKnow);
        }
        // Example: if tv_action_more and tv_i_know are both absent, tv_action_more is reached
        // first and its name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
