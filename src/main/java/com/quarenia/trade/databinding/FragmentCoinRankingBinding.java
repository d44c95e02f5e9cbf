/*
 * Binds the fragment_coin_ranking layout: inflate builds the view tree and passes its root to
 * bind, which checks that six child views exist before wrapping the root. Only the root
 * LinearLayout is kept, so the two guidelines, the ranking list and the three title text views are
 * checked for presence but reached only through getRoot. A missing child stops binding with an
 * exception that names its resource, and the lookup order decides which missing view is reported
 * first.
 */
package com.quarenia.trade.databinding;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentCoinRankingBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Receives every view that bind located but stores only the root; the other arguments are
     * accepted so bind can hand over what it found, and no field exposes them afterwards.
     */
    private FragmentCoinRankingBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView, @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guideline1, @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guideline2, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvRanking, @androidx.annotation.NonNull android.widget.TextView titleRankCoin, @androidx.annotation.NonNull android.widget.TextView titleRankPrice, @androidx.annotation.NonNull android.widget.TextView titleRankThree) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentCoinRankingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passes a null parent, so the inflated root's layout parameters are not resolved against
        // any container and the view is returned detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentCoinRankingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and attaches by hand below, so bind always gets
        // the layout's own root rather than the parent; a true attachToParent needs a non-null
        // parent, because addView is then called on it.
        android.view.View root = inflater.inflate(R.layout.fragment_coin_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentCoinRankingBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // Each lookup assigns id before searching, so when a null result breaks out of this
        // labelled block, id still holds the ID of the view that was not found.
        missingId: {
            id = R.id.guideline1;
            androidx.constraintlayout.widget.Guideline guideline1 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }
            id = R.id.guideline2;
            androidx.constraintlayout.widget.Guideline guideline2 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }
            id = R.id.rv_ranking;
            androidx.recyclerview.widget.RecyclerView rvRanking = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvRanking == null) {
                break missingId;
            }
            id = R.id.title_rank_coin;
            android.widget.TextView titleRankCoin = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleRankCoin == null) {
                break missingId;
            }
            id = R.id.title_rank_price;
            android.widget.TextView titleRankPrice = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleRankPrice == null) {
                break missingId;
            }
            id = R.id.title_rank_three;
            android.widget.TextView titleRankThree = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleRankThree == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout; that
            // failure does not go through the missing-ID message below.
            return new FragmentCoinRankingBinding((android.widget.LinearLayout) rootView, guideline1, guideline2,
                    rvRanking, titleRankCoin, titleRankPrice, titleRankThree);
        }
        // Converts the numeric ID into its package:type/name resource name, so the message says
        // which view is absent instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
