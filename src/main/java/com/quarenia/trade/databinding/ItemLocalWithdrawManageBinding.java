/*
 * Binds the item_local_withdraw_manage layout's two image views and two text views to final fields
 * under a LinearLayout root. inflate creates the tree, optionally adds it to a parent, and passes
 * its root to bind. bind finds all four children by ID and only then calls the private
 * constructor, so every field refers to a view of that tree.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemLocalWithdrawManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView checkStateIcon;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView remarkText;

    private ItemLocalWithdrawManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkStateIcon,
            @NonNull ImageView moreIcon, @NonNull TextView addressText, @NonNull TextView remarkText) {
        this.rootView = rootView;
        this.checkStateIcon = checkStateIcon;
        this.moreIcon = moreIcon;
        this.addressText = addressText;
        this.remarkText = remarkText;
    }

    @NonNull
    public static ItemLocalWithdrawManageBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by its ID.
        int id;
        // The labeled block gives all four lookups one exit: a break skips the return with id
        // holding the ID that was not found.
        missingId: {
            id = R.id.iv_check_state;
            ImageView checkStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkStateIcon == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            // Example: if tv_address is absent, both icon lookups succeed, this one returns null,
            // and the error names id/tv_address.
            id = R.id.tv_address;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            // The cast requires the root view to be a LinearLayout.
            return new ItemLocalWithdrawManageBinding((LinearLayout) rootView, checkStateIcon, moreIcon, addressText,
                    remarkText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemLocalWithdrawManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is neither attached nor given layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalWithdrawManageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_local_withdraw_manage, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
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
