/*
 * Gives typed access to the item_kyc_advanced_category layout: a check-state icon and a category
 * name inside a LinearLayout root. The inflate overloads create the view tree and delegate to
 * bind, which requires both children and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class ItemKycAdvancedCategoryBinding implements ViewBinding {
@NonNull
private final LinearLayout root;

@NonNull
public final ImageView checkStateIcon;

@NonNull
public final TextView categoryName;

private ItemKycAdvancedCategoryBinding(@NonNull LinearLayout rootView,
                                       @NonNull ImageView checkStateIcon,
                                       @NonNull TextView categoryName) {
    this.root = rootView;
    this.checkStateIcon = checkStateIcon;
    this.categoryName = categoryName;
}

@Override
@NonNull
public LinearLayout getRoot() {
return root;
}

@NonNull
public static ItemKycAdvancedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ItemKycAdvancedCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; the view is attached afterwards
    // when asked, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_kyc_advanced_category, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemKycAdvancedCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
        // id is reassigned before each search, so the labeled break leaves it pointing at the view
        // that is missing.
        id = R.id.iv_check_state;
        ImageView checkStateIcon = ViewBindings.findChildViewById(rootView, id);
        if (checkStateIcon == null) {
            break missingId;
        }

        id = R.id.tv_category_name;
        TextView categoryName = ViewBindings.findChildViewById(rootView, id);
        if (categoryName == null) {
            break missingId;
        }

        // The root is cast, not searched: bind expects rootView to be the LinearLayout itself, and
        // any other root type throws ClassCastException.
        return new ItemKycAdvancedCategoryBinding((LinearLayout) rootView, checkStateIcon,
                categoryName);
    }
    // Reached only through a break, since the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
