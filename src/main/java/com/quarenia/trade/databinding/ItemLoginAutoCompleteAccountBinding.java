/*
 * Gives typed access to a row of the item_login_auto_complete_account layout: a delete icon and an
 * account text inside a LinearLayout root. Inflation always routes through bind, which looks up
 * both children by id and builds the binding only when both exist.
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

public final class ItemLoginAutoCompleteAccountBinding implements ViewBinding {
@NonNull
private final LinearLayout root;

@NonNull
public final ImageView deleteIcon;

@NonNull
public final TextView account;

private ItemLoginAutoCompleteAccountBinding(@NonNull LinearLayout rootView,
                                            @NonNull ImageView deleteIcon,
                                            @NonNull TextView account) {
    this.root = rootView;
    this.deleteIcon = deleteIcon;
    this.account = account;
}

@Override
@NonNull
public LinearLayout getRoot() {
return root;
}

@NonNull
public static ItemLoginAutoCompleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ItemLoginAutoCompleteAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                          ViewGroup parent,
                                                          boolean attachToParent) {
    // The parent only supplies layout parameters; the row is attached afterwards when requested,
    // and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_login_auto_complete_account, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemLoginAutoCompleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
        // The delete icon is looked up first, so when both children are absent the exception names
        // iv_delete rather than tv_account.
        id = R.id.iv_delete;
        ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
        if (deleteIcon == null) {
            break missingId;
        }

        id = R.id.tv_account;
        TextView account = ViewBindings.findChildViewById(rootView, id);
        if (account == null) {
            break missingId;
        }

        // The cast to LinearLayout fails with ClassCastException if the inflated root has another
        // type.
        return new ItemLoginAutoCompleteAccountBinding((LinearLayout) rootView, deleteIcon,
                account);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing tv_account yields "<package>:id/tv_account".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
