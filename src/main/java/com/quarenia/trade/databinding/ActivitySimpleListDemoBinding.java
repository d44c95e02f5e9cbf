/*
 * Maps the activity_simple_list_demo layout onto typed fields: three buttons and a RecyclerView,
 * under a LinearLayout root. The inflate overloads produce the view tree and hand it to bind. bind
 * resolves each child by ID and builds the binding only when all four exist, and otherwise throws
 * a NullPointerException naming the absent ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivitySimpleListDemoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnRefresh;

    @NonNull
    public final Button btnRemoveItem;

    @NonNull
    public final Button btnRemoveItemList;

    @NonNull
    public final RecyclerView rvData;

    private ActivitySimpleListDemoBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnRefresh,
            @NonNull Button btnRemoveItem,
            @NonNull Button btnRemoveItemList,
            @NonNull RecyclerView rvData
    ) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.btnRemoveItem = btnRemoveItem;
        this.btnRemoveItemList = btnRemoveItemList;
        this.rvData = rvData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
        // LinearLayout methods without a cast.
        return rootView;
    }

    @NonNull
    public static ActivitySimpleListDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimpleListDemoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false here means the inflater never attaches the root itself. A non-null parent only
        // supplies layout parameters, and attachment happens in the next step if requested.
        View root = inflater.inflate(R.layout.activity_simple_list_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySimpleListDemoBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor call and lands on the throw
        // below, with id still holding the ID whose lookup returned null. For example, it holds
        // R.id.btnRemoveItemList if both earlier buttons were found but that one was not.
        missingId:
        {
            id = R.id.btnRefresh;
            Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.btnRemoveItem;
            Button btnRemoveItem = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveItem == null) {
                break missingId;
            }

            id = R.id.btnRemoveItemList;
            Button btnRemoveItemList = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveItemList == null) {
                break missingId;
            }

            id = R.id.rv_data;
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            return new ActivitySimpleListDemoBinding((LinearLayout) rootView, btnRefresh,
                    btnRemoveItem, btnRemoveItemList, rvData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
