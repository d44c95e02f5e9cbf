/*
 * Binds a layout whose top-level view is a RecyclerView, so there are no children to look up. bind
 * casts the given view directly and stores the same object as both the root and the recyclerView
 * field. Both inflate overloads pass their inflated view to bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.play.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeQuickNewsBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentHomeQuickNewsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentHomeQuickNewsBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException whose message is rootView; a view
        // that is not a RecyclerView fails the next cast.
        Objects.requireNonNull(view, "rootView");
        RecyclerView recyclerView = (RecyclerView) view;
        return new FragmentHomeQuickNewsBinding(recyclerView, recyclerView);
    }

    @NonNull
    public static FragmentHomeQuickNewsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHomeQuickNewsBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so the RecyclerView itself is returned; it is added to the
        // parent below only on request.
        View inflate = layoutInflater.inflate(R.layout.fragment_home_quick_news, viewGroup, false);

        if (attachToParent) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }
}
