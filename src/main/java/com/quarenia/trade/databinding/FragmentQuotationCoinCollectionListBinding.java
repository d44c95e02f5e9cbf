/*
 * Typed access to a pull-to-refresh list, where the root SwipeRefreshLayout wraps a RecyclerView.
 * bind looks up the RecyclerView by id and throws with its resource name if it is absent.
 * Otherwise it builds the binding, using the root for both rootView and swipeRefreshLayout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentQuotationCoinCollectionListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Must be a RecyclerView found among the root's descendants; its adapter and layout manager
     * are left for the caller to set.
     */
    @NonNull
    public final RecyclerView recommendCollectionList;

    /**
     * Not found by id: it is the root itself, so it always equals getRoot.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentQuotationCoinCollectionListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView recommendCollectionList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recommendCollectionList = recommendCollectionList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuotationCoinCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuotationCoinCollectionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quotation_coin_collection_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuotationCoinCollectionListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_recommend_collection;
            RecyclerView recommendCollectionList = ViewBindings.findChildViewById(rootView, id);
            if (recommendCollectionList == null) {
                break missingId;
            }

            // The root is cast here and again in the constructor call. Both casts refer to the
            // same object and throw ClassCastException if the root is not a SwipeRefreshLayout.
            SwipeRefreshLayout swipeRefreshLayout;
            swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            // Reached only after the list was found.
            return new FragmentQuotationCoinCollectionListBinding((SwipeRefreshLayout) rootView, recommendCollectionList, swipeRefreshLayout);
        }
        // Only one lookup can fail, so the message always names rv_recommend_collection.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
