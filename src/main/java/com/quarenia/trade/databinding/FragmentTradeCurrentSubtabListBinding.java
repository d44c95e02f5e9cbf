/*
 * Binds the fragment_trade_current_subtab_list layout: a LinearLayout root containing an included
 * simple-list-with-empty layout and a cancel-all text view. bind finds the include's root, hands
 * it to LayoutSimpleListWithEmptyBinding to bind its own children, then looks up the text view.
 * Both results are public fields, so callers reach the list through simpleList and the button text
 * through tvCancelAll.
 */
package com.quarenia.trade.databinding;

import android.view.View;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentTradeCurrentSubtabListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * A nested binding for the include with ID simple_list; views inside that layout are reached
     * through it, not through this class.
     */
    @androidx.annotation.NonNull
    public final com.quarenia.trade.databinding.LayoutSimpleListWithEmptyBinding simpleList;

    /**
     * Found under tv_cancel_all; bind holds it in a local named cancelAll before storing it here.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCancelAll;

    private FragmentTradeCurrentSubtabListBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView, @androidx.annotation.NonNull com.quarenia.trade.databinding.LayoutSimpleListWithEmptyBinding simpleList, @androidx.annotation.NonNull android.widget.TextView tvCancelAll) {
        this.rootView = rootView;
        this.simpleList = simpleList;
        this.tvCancelAll = tvCancelAll;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentTradeCurrentSubtabListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentTradeCurrentSubtabListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, so bind sees the LinearLayout root; when attachToParent is
        // true, parent must be non-null for addView.
        android.view.View root = inflater.inflate(R.layout.fragment_trade_current_subtab_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentTradeCurrentSubtabListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.simple_list;
            View simpleList = ViewBindings.findChildViewById(rootView, id);
            if (simpleList == null) {
                break missingId;
            }
            // Built as soon as the include is found, so an exception from the nested bind escapes
            // before tv_cancel_all is checked.
            com.quarenia.trade.databinding.LayoutSimpleListWithEmptyBinding bindSimpleList = com.quarenia.trade.databinding.LayoutSimpleListWithEmptyBinding.bind(simpleList);

            id = R.id.tv_cancel_all;
            android.widget.TextView cancelAll = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelAll == null) {
                break missingId;
            }

            // Casting the root to LinearLayout happens only after both children were found;
            // another root type throws ClassCastException here.
            return new FragmentTradeCurrentSubtabListBinding((android.widget.LinearLayout) rootView,
                    bindSimpleList, cancelAll);
        }
        // id is either simple_list or tv_cancel_all, whichever lookup returned null; an empty
        // include never reaches this point because the nested bind is only called on a found view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
