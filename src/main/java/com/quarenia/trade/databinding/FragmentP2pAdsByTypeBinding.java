/*
 * Binds the fragment_p2p_ads_by_type layout to typed references. inflate builds the view tree from
 * the layout and passes its root to bind. bind looks up the one required child list and returns an
 * instance that holds it. The root must itself be a SwipeRefreshLayout, and it is exposed both
 * through getRoot and as refreshLayout, so both refer to the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentP2pAdsByTypeBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView rvAds;

    /**
     * Same object as rootView, because bind casts the root instead of looking up a child.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private FragmentP2pAdsByTypeBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView rvAds, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.rvAds = rvAds;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * No-parent form: the root gets no layout params from a parent and is not attached.
     */
    @NonNull
    public static FragmentP2pAdsByTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentP2pAdsByTypeBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only supplies layout params.
        // Attaching, when asked, happens on the next line, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_p2p_ads_by_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentP2pAdsByTypeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exits at the first missing view. Falling out of it reaches the throw
        // below, with id holding that view's ID.
        missingId: {
            RecyclerView rvAds = ViewBindings.findChildViewById(rootView, R.id.rv_ads);
            if (rvAds == null) {
                id = R.id.rv_ads;
                break missingId;
            }

            // Throws ClassCastException if the layout root is of any other view class.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            return new FragmentP2pAdsByTypeBinding((SwipeRefreshLayout) rootView, rvAds,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
