/*
 * Wraps the refer leaderboard layout, whose root is a ConstraintLayout. It holds an image, a name
 * and an amount view for each of three places, plus a rank title. Creation runs through inflate,
 * which inflates without attaching, optionally adds the root to a parent, and calls bind. bind
 * finds each view by ID and returns the binding only if all ten are present; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludeReferLeaderboardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Places 1 to 3 each have an image, a name and an amount field carrying the same digit, so the
     * views of one place are picked by that digit.
     */
    @NonNull
    public final ImageView ivReferNo1;

    @NonNull
    public final ImageView ivReferNo2;

    @NonNull
    public final ImageView ivReferNo3;

    @NonNull
    public final TextView tvNo1Amount;

    @NonNull
    public final TextView tvNo1Name;

    @NonNull
    public final TextView tvNo2Amount;

    @NonNull
    public final TextView tvNo2Name;

    @NonNull
    public final TextView tvNo3Amount;

    @NonNull
    public final TextView tvNo3Name;

    /**
     * Found by the ID textView20, not by an ID that matches the field name.
     */
    @NonNull
    public final TextView tvRankTitle;

    /**
     * Parameters are grouped by field name, with tvRankTitle last even though bind looks it up
     * fourth. The call in bind must follow this list.
     */
    private IncludeReferLeaderboardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivReferNo1, @NonNull ImageView ivReferNo2,
            @NonNull ImageView ivReferNo3, @NonNull TextView tvNo1Amount,
            @NonNull TextView tvNo1Name, @NonNull TextView tvNo2Amount,
            @NonNull TextView tvNo2Name, @NonNull TextView tvNo3Amount,
            @NonNull TextView tvNo3Name, @NonNull TextView tvRankTitle) {
        this.rootView = rootView;
        this.ivReferNo1 = ivReferNo1;
        this.ivReferNo2 = ivReferNo2;
        this.ivReferNo3 = ivReferNo3;
        this.tvNo1Amount = tvNo1Amount;
        this.tvNo1Name = tvNo1Name;
        this.tvNo2Amount = tvNo2Amount;
        this.tvNo2Name = tvNo2Name;
        this.tvNo3Amount = tvNo3Amount;
        this.tvNo3Name = tvNo3Name;
        this.tvRankTitle = tvRankTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeReferLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeReferLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. Any attaching is done by
        // addView below.
        View root = inflater.inflate(R.layout.include_refer_leaderboard, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeReferLeaderboardBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing child view; its ID is reported below.
        int id;
        // Lookups run in ID name order. If both iv_refer_no2 and tv_no3_name are missing,
        // iv_refer_no2 is reported.
        missingId: {
            id = R.id.iv_refer_no1;
            ImageView ivReferNo1 = ViewBindings.findChildViewById(rootView, id);
            if (ivReferNo1 == null) {
                break missingId;
            }

            id = R.id.iv_refer_no2;
            ImageView ivReferNo2 = ViewBindings.findChildViewById(rootView, id);
            if (ivReferNo2 == null) {
                break missingId;
            }

            id = R.id.iv_refer_no3;
            ImageView ivReferNo3 = ViewBindings.findChildViewById(rootView, id);
            if (ivReferNo3 == null) {
                break missingId;
            }

            // This view is stored as tvRankTitle. A view with this ID that is not a TextView
            // throws ClassCastException at this assignment and is not reported as missing.
            id = R.id.textView20;
            TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRankTitle == null) {
                break missingId;
            }

            id = R.id.tv_no1_amount;
            TextView tvNo1Amount = ViewBindings.findChildViewById(rootView, id);
            if (tvNo1Amount == null) {
                break missingId;
            }

            id = R.id.tv_no1_name;
            TextView tvNo1Name = ViewBindings.findChildViewById(rootView, id);
            if (tvNo1Name == null) {
                break missingId;
            }

            id = R.id.tv_no2_amount;
            TextView tvNo2Amount = ViewBindings.findChildViewById(rootView, id);
            if (tvNo2Amount == null) {
                break missingId;
            }

            id = R.id.tv_no2_name;
            TextView tvNo2Name = ViewBindings.findChildViewById(rootView, id);
            if (tvNo2Name == null) {
                break missingId;
            }

            id = R.id.tv_no3_amount;
            TextView tvNo3Amount = ViewBindings.findChildViewById(rootView, id);
            if (tvNo3Amount == null) {
                break missingId;
            }

            id = R.id.tv_no3_name;
            TextView tvNo3Name = ViewBindings.findChildViewById(rootView, id);
            if (tvNo3Name == null) {
                break missingId;
            }

            // The root is cast only after all ten lookups succeed, so a root of the wrong type
            // with every child present fails here with ClassCastException.
            return new IncludeReferLeaderboardBinding((ConstraintLayout) rootView, ivReferNo1, ivReferNo2, ivReferNo3,
                    tvNo1Amount, tvNo1Name, tvNo2Amount, tvNo2Name, tvNo3Amount, tvNo3Name,
                    tvRankTitle);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
