/*
 * Gives typed access to the views of the layout
 * R.layout.activity_copy_trading_trader_application_codition. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up each required child by id in a fixed order
 * and either builds the binding or throws, naming the first id it could not find. The root is kept
 * as a LinearLayout and returned by getRoot, and every other view is a public final field set once
 * in the constructor. Use inflate to create the views, or bind when the view tree already exists.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCopyTradingTraderApplicationCoditionBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, typed as LinearLayout because bind casts the root
     * to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FillButton confirmButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView fiveIcon;

    @NonNull
    public final ImageView fourIcon;

    @NonNull
    public final ImageView oneIcon;

    @NonNull
    public final ConstraintLayout scrollableLayout;

    @NonNull
    public final ImageView threeIcon;

    @NonNull
    public final ImageView topBgIcon;

    @NonNull
    public final ImageView twoIcon;

    @NonNull
    public final TextWithDrawableView conditionNotText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field declaration order. bind passes arguments by
     * position, so swapping two parameters of the same type (the six ImageViews or the two
     * TextViews) would compile and silently bind the wrong views.
     */
    private ActivityCopyTradingTraderApplicationCoditionBinding(@NonNull LinearLayout rootView,
                                                               @NonNull FillButton confirmButton,
                                                               @NonNull ConstraintLayout scrollableLayout,
                                                               @NonNull ImageView fiveIcon,
                                                               @NonNull ImageView fourIcon,
                                                               @NonNull ImageView oneIcon,
                                                               @NonNull ImageView threeIcon,
                                                               @NonNull ImageView topBgIcon,
                                                               @NonNull ImageView twoIcon,
                                                               @NonNull TextWithDrawableView conditionNotText,
                                                               @NonNull TextView contentText,
                                                               @NonNull TextView titleText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.scrollableLayout = scrollableLayout;
        this.fiveIcon = fiveIcon;
        this.fourIcon = fourIcon;
        this.oneIcon = oneIcon;
        this.threeIcon = threeIcon;
        this.topBgIcon = topBgIcon;
        this.twoIcon = twoIcon;
        this.conditionNotText = conditionNotText;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCopyTradingTraderApplicationCoditionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a parent and is not
        // attached anywhere, which suits a caller that sets the root as content itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCopyTradingTraderApplicationCoditionBinding inflate(@NonNull LayoutInflater inflater,
                                                                              ViewGroup parent,
                                                                              boolean attachToParent) {
        // Inflating with attachToRoot false while still passing parent lets the parent supply
        // layout params for the root, and addView then attaches it. If attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.activity_copy_trading_trader_application_codition, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityCopyTradingTraderApplicationCoditionBinding bind(@NonNull View rootView) {
        // On a failed lookup, id still holds the id of the missing view.
        int id;
        // Each lookup assigns id before searching, so breaking out leaves id holding the first
        // missing view's id. For example, if btn_confirm is found but cl_scrollable is not, id is
        // R.id.cl_scrollable and none of the later lookups run.
        missingId: {
            id = R.id.btn_confirm;
            FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            // findChildViewById returns null when the id is absent from the tree, and any missing
            // view is treated as a hard failure because every field is marked NonNull.
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.cl_scrollable;
            ConstraintLayout scrollableLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollableLayout == null) {
                break missingId;
            }

            id = R.id.iv_five;
            ImageView fiveIcon = ViewBindings.findChildViewById(rootView, id);
            if (fiveIcon == null) {
                break missingId;
            }

            id = R.id.iv_four;
            ImageView fourIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourIcon == null) {
                break missingId;
            }

            id = R.id.iv_one;
            ImageView oneIcon = ViewBindings.findChildViewById(rootView, id);
            if (oneIcon == null) {
                break missingId;
            }

            id = R.id.iv_three;
            ImageView threeIcon = ViewBindings.findChildViewById(rootView, id);
            if (threeIcon == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            ImageView topBgIcon = ViewBindings.findChildViewById(rootView, id);
            if (topBgIcon == null) {
                break missingId;
            }

            id = R.id.iv_two;
            ImageView twoIcon = ViewBindings.findChildViewById(rootView, id);
            if (twoIcon == null) {
                break missingId;
            }

            id = R.id.tv_condition_not;
            TextWithDrawableView conditionNotText = ViewBindings.findChildViewById(rootView, id);
            if (conditionNotText == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast assumes the layout's root is a
            // LinearLayout, and any other root type throws ClassCastException here even though all
            // children were found.
            return new ActivityCopyTradingTraderApplicationCoditionBinding((LinearLayout) rootView, confirmButton,
                    scrollableLayout, fiveIcon, fourIcon, oneIcon, threeIcon, topBgIcon, twoIcon, conditionNotText,
                    contentText, titleText);
        }
        // Turns the numeric id into its package:type/name resource name so the exception message
        // shows which view is missing rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
