/*
 * Gives typed access to the views of the layout_invest_account_card_item layout: one
 * OutlineButton, one ImageView and four TextViews, plus the root. Both inflate overloads lead into
 * bind. bind looks up each required child by id in a fixed order and passes the results to the
 * private constructor, so every instance holds six non-null child views from one view tree. The
 * fields are final and are set once, and they point at the same views that live in the layout.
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
import com.quarenia.uicommon.view.button.OutlineButton;

/**
 * this class generate from {R.layout.layout_invest_account_card_item} layout.file
 * the origin of this class is View Binding
 */
public final class LayoutInvestAccountCardItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout only after all six
     * lookups succeed, so a missing child is reported before a wrong root type would fail with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found under R.id.btn_button. Each of the other fields comes from the id looked up beside it
     * in bind, and those ids are not the field names (for example
     * tv_yesterday_total_income_value).
     */
    @NonNull
    public final OutlineButton button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView totalAssetLabel;

    @NonNull
    public final TextView totalAssetValue;

    @NonNull
    public final TextView yesterdayTotalIncomeValue;

    private LayoutInvestAccountCardItemBinding(@NonNull ConstraintLayout rootLayout,
                                               @NonNull OutlineButton button, @NonNull ImageView icon, @NonNull TextView title,
                                               @NonNull TextView totalAssetLabel, @NonNull TextView totalAssetValue,
                                               @NonNull TextView yesterdayTotalIncomeValue) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.icon = icon;
        this.title = title;
        this.totalAssetLabel = totalAssetLabel;
        this.totalAssetValue = totalAssetValue;
        this.yesterdayTotalIncomeValue = yesterdayTotalIncomeValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutInvestAccountCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no layout params from a parent and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInvestAccountCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; attaching happens below instead. If
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_invest_account_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any addView, so if a child is missing the exception comes after the root
        // has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static LayoutInvestAccountCardItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the id of the first view that
        // was not found.
        int id;
        // A failed lookup breaks out of this labeled block to the throw below. Reaching the return
        // inside means all six views were found.
        missingId:
        {
            id = R.id.btn_button;
            // findChildViewById searches below rootView, so a match on the root's own id does not
            // count.
            OutlineButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_total_asset_label;
            TextView totalAssetLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalAssetLabel == null) {
                break missingId;
            }

            id = R.id.tv_total_asset_value;
            TextView totalAssetValue = ViewBindings.findChildViewById(rootView, id);
            if (totalAssetValue == null) {
                break missingId;
            }

            id = R.id.tv_yesterday_total_income_value;
            TextView yesterdayTotalIncomeValue = ViewBindings.findChildViewById(rootView, id);
            if (yesterdayTotalIncomeValue == null) {
                break missingId;
            }

            return new LayoutInvestAccountCardItemBinding((ConstraintLayout) rootView, button, icon,
                    title, totalAssetLabel, totalAssetValue, yesterdayTotalIncomeValue);
        }
        // Example: if btn_button and iv_icon are found but tv_title is not, id still holds
        // R.id.tv_title here, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
