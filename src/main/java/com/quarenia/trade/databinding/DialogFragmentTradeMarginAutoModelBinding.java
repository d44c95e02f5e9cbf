/*
 * Inflates or wraps R.layout.dialog_fragment_trade_margin_auto_model and holds typed references to
 * its child views. Both inflate overloads end in bind. bind looks up each required child by id
 * under the given root, then either builds the binding or throws, naming the first id it could not
 * find. The root must be a ConstraintLayout because bind casts it. Every field is final, so a
 * binding stays tied to the tree it was built from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class DialogFragmentTradeMarginAutoModelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAutoLoan;

    @NonNull
    public final ConstraintLayout clAutoRepay;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final SwitchButton switchAutoLoan;

    @NonNull
    public final SwitchButton switchAutoRepay;

    @NonNull
    public final TextView tvTitle;

    private DialogFragmentTradeMarginAutoModelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAutoLoan, @NonNull ConstraintLayout clAutoRepay,
            @NonNull ImageView ivClose, @NonNull SwitchButton switchAutoLoan,
            @NonNull SwitchButton switchAutoRepay, @NonNull TextView tvAutoLoanContent,
            @NonNull TextView tvAutoLoanTitle, @NonNull TextView tvAutoRepayContent,
            @NonNull TextView tvAutoRepayTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clAutoLoan = clAutoLoan;
        this.clAutoRepay = clAutoRepay;
        this.ivClose = ivClose;
        this.switchAutoLoan = switchAutoLoan;
        this.switchAutoRepay = switchAutoRepay;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same view that was passed to bind, typed as the layout's ConstraintLayout root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater generates no layout params for the root, and the
     * root's layout_ attributes from the XML are not applied.
     */
    @NonNull
    public static DialogFragmentTradeMarginAutoModelBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it with
     * addView.
     */
    @NonNull
    public static DialogFragmentTradeMarginAutoModelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than parent. A non-null parent still makes the inflater build layout params for
        // that container type.
        View root = inflater.inflate(R.layout.dialog_fragment_trade_margin_auto_model, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the root whether or not it was attached, so a layout missing any
        // required id fails here with NullPointerException, after the root has already been added
        // to parent.
        return bind(root);
    }

    @NonNull
    public static DialogFragmentTradeMarginAutoModelBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw below,
        // with id still holding the id whose lookup failed.
        missingId:
        {
            // Lookup order matters for reporting: if both cl_auto_loan and switch_auto_repay are
            // absent, the message names cl_auto_loan, since it is checked first.
            id = R.id.cl_auto_loan;
            ConstraintLayout clAutoLoan = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clAutoLoan == null) {
                break missingId;
            }

            id = R.id.cl_auto_repay;
            ConstraintLayout clAutoRepay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clAutoRepay == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.switch_auto_loan;
            SwitchButton switchAutoLoan = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (switchAutoLoan == null) {
                break missingId;
            }

            id = R.id.switch_auto_repay;
            SwitchButton switchAutoRepay = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (switchAutoRepay == null) {
                break missingId;
            }

            id = R.id.tv_auto_loan_content;
            TextView tvAutoLoanContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutoLoanContent == null) {
                break missingId;
            }

            id = R.id.tv_auto_loan_title;
            TextView tvAutoLoanTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutoLoanTitle == null) {
                break missingId;
            }

            id = R.id.tv_auto_repay_content;
            TextView tvAutoRepayContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutoRepayContent == null) {
                break missingId;
            }

            id = R.id.tv_auto_repay_title;
            TextView tvAutoRepayTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutoRepayTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The cast of rootView throws
            // ClassCastException if the view passed to bind is not a ConstraintLayout.
            return new DialogFragmentTradeMarginAutoModelBinding((ConstraintLayout) rootView,
                    clAutoLoan,
                    clAutoRepay, ivClose, switchAutoLoan, switchAutoRepay, tvAutoLoanContent,
                    tvAutoLoanTitle,
                    tvAutoRepayContent, tvAutoRepayTitle, tvTitle);
        }
        // getResourceName turns the int id into its full "package:type/entry" name for a readable
        // message. It throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, e.g. the prefix plus
        // "<package>:id/tv_title" when only tv_title is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
