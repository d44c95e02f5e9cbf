/*
 * Binds the views of the activity_perpetual_trigger_price_type_introduction layout, whose root is
 * a LinearLayout, to typed final fields. The two inflate methods inflate that layout and pass its
 * root to bind, and bind also accepts a root inflated elsewhere. bind looks up sixteen child ids
 * in a fixed order and builds an instance only when every one is found. The first absent id is
 * turned into its resource name and thrown as a NullPointerException. Every field is a plain view;
 * none is a nested binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityPerpetualTriggerPriceTypeIntroductionBinding implements ViewBinding {
    /**
     * The root is kept private and exposed only through getRoot. bind casts it to LinearLayout, so
     * the layout file's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clStatusAndAction;

    /**
     * The three divider fields are typed View, so a view of any class under these ids satisfies
     * bind.
     */
    @NonNull
    public final View dividerIndexPrice;

    @NonNull
    public final View dividerLastPrice;

    @NonNull
    public final View dividerSignPrice;

    /**
     * The four ImageView fields require the layout to hold an ImageView or a subclass under each
     * id. Any other view class makes the assignment in bind throw ClassCastException, not the
     * missing-view exception.
     */
    @NonNull
    public final ImageView ivArrowIndexPrice;

    @NonNull
    public final ImageView ivArrowLastPrice;

    @NonNull
    public final ImageView ivArrowSignPrice;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvIndexPriceContent;

    @NonNull
    public final TextView tvIndexPriceTitle;

    @NonNull
    public final TextView tvLastPriceContent;

    @NonNull
    public final TextView tvLastPriceTitle;

    @NonNull
    public final TextView tvSignPriceContent;

    @NonNull
    public final TextView tvSignPriceTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so only bind creates instances, and only after all sixteen views were found. The
     * constructor stores its arguments without checking them.
     */
    private ActivityPerpetualTriggerPriceTypeIntroductionBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clStatusAndAction,
            @NonNull View dividerIndexPrice, @NonNull View dividerLastPrice,
            @NonNull View dividerSignPrice, @NonNull ImageView ivArrowIndexPrice,
            @NonNull ImageView ivArrowLastPrice, @NonNull ImageView ivArrowSignPrice,
            @NonNull ImageView ivBack, @NonNull TextView tvIndexPriceContent,
            @NonNull TextView tvIndexPriceTitle, @NonNull TextView tvLastPriceContent,
            @NonNull TextView tvLastPriceTitle, @NonNull TextView tvSignPriceContent,
            @NonNull TextView tvSignPriceTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clStatusAndAction = clStatusAndAction;
        this.dividerIndexPrice = dividerIndexPrice;
        this.dividerLastPrice = dividerLastPrice;
        this.dividerSignPrice = dividerSignPrice;
        this.ivArrowIndexPrice = ivArrowIndexPrice;
        this.ivArrowLastPrice = ivArrowLastPrice;
        this.ivArrowSignPrice = ivArrowSignPrice;
        this.ivBack = ivBack;
        this.tvIndexPriceContent = tvIndexPriceContent;
        this.tvIndexPriceTitle = tvIndexPriceTitle;
        this.tvLastPriceContent = tvLastPriceContent;
        this.tvLastPriceTitle = tvLastPriceTitle;
        this.tvSignPriceContent = tvSignPriceContent;
        this.tvSignPriceTitle = tvSignPriceTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPerpetualTriggerPriceTypeIntroductionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. The root gets no LayoutParams from a parent,
        // and the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPerpetualTriggerPriceTypeIntroductionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that LayoutInflater can build LayoutParams for the root;
        // attachToRoot stays false so that attaching is decided on the next line.
        View root = inflater.inflate(R.layout.activity_perpetual_trigger_price_type_introduction, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly. Attaching happens before bind, so a missing id throws with the view already in
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPerpetualTriggerPriceTypeIntroductionBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // Labeled block: each break skips the return and lands on the throw, with id still set to
        // the lookup that failed.
        missingId: {
            // id is assigned before each search so that the exception can name it.
            // findChildViewById searches rootView's descendants but never matches rootView itself.
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_status_and_action;
            ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
            if (clStatusAndAction == null) {
                break missingId;
            }

            id = R.id.divider_index_price;
            View dividerIndexPrice = ViewBindings.findChildViewById(rootView, id);
            if (dividerIndexPrice == null) {
                break missingId;
            }

            id = R.id.divider_last_price;
            View dividerLastPrice = ViewBindings.findChildViewById(rootView, id);
            if (dividerLastPrice == null) {
                break missingId;
            }

            id = R.id.divider_sign_price;
            View dividerSignPrice = ViewBindings.findChildViewById(rootView, id);
            if (dividerSignPrice == null) {
                break missingId;
            }

            // Worked case: if iv_arrow_index_price is absent, the five lookups before it have
            // already passed, id equals R.id.iv_arrow_index_price when break runs, and the thrown
            // message names that id.
            id = R.id.iv_arrow_index_price;
            ImageView ivArrowIndexPrice = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowIndexPrice == null) {
                break missingId;
            }

            id = R.id.iv_arrow_last_price;
            ImageView ivArrowLastPrice = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowLastPrice == null) {
                break missingId;
            }

            id = R.id.iv_arrow_sign_price;
            ImageView ivArrowSignPrice = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowSignPrice == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_index_price_content;
            TextView tvIndexPriceContent = ViewBindings.findChildViewById(rootView, id);
            if (tvIndexPriceContent == null) {
                break missingId;
            }

            id = R.id.tv_index_price_title;
            TextView tvIndexPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIndexPriceTitle == null) {
                break missingId;
            }

            id = R.id.tv_last_price_content;
            TextView tvLastPriceContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPriceContent == null) {
                break missingId;
            }

            id = R.id.tv_last_price_title;
            TextView tvLastPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPriceTitle == null) {
                break missingId;
            }

            id = R.id.tv_sign_price_content;
            TextView tvSignPriceContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSignPriceContent == null) {
                break missingId;
            }

            id = R.id.tv_sign_price_title;
            TextView tvSignPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignPriceTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed. The cast throws ClassCastException
            // if the layout's root is not a LinearLayout.
            return new ActivityPerpetualTriggerPriceTypeIntroductionBinding((LinearLayout) rootView,
                    clContent, clStatusAndAction, dividerIndexPrice, dividerLastPrice,
                    dividerSignPrice, ivArrowIndexPrice, ivArrowLastPrice, ivArrowSignPrice, ivBack,
                    tvIndexPriceContent, tvIndexPriceTitle, tvLastPriceContent, tvLastPriceTitle,
                    tvSignPriceContent, tvSignPriceTitle, tvTitle);
        }
        // getResourceName yields the package:type/entry form of the failed id, and throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is used for any missing view, with the resource name appended to
        // a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
