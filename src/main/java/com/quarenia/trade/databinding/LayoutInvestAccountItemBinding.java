/*
 * Gives typed access to the nine children of the layout_invest_account_item layout, which mix a
 * ComposeView, a Guideline, an ImageView and six TextViews under a ConstraintLayout root.
 * Inflation goes through bind. bind resolves the children one by one in declaration order and
 * stops at the first absent one, so a returned binding never has a null field. The binding only
 * keeps references: it reads no text and sets no content, and callers update the views through the
 * public fields.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * this class generate from {R.layout.layout_invest_account_item} layout.file
 * the origin of this class is View Binding
 */
public final class LayoutInvestAccountItemBinding implements ViewBinding {
    /**
     * The wrapped root. bind casts it to ConstraintLayout, so this binding cannot wrap a tree
     * whose root is any other type.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found under R.id.cv_boost. As a ComposeView it only hosts composable content, which callers
     * must set themselves; bind just finds it.
     */
    @NonNull
    public final ComposeView boost;

    /**
     * Found under R.id.gl_center_vertical. A Guideline is a View in the tree, so it must be
     * present like the text views, even though it draws nothing.
     */
    @NonNull
    public final Guideline centerVertical;

    @NonNull
    public final ImageView coin;

    @NonNull
    public final TextView coinType;

    /**
     * Found under R.id.tv_total_asset_value, the same id the card binding uses. R.id values are
     * app-wide, so each binding simply searches for that id under its own root.
     */
    @NonNull
    public final TextView totalAssetValue;

    @NonNull
    public final TextView yearRateLabel;

    @NonNull
    public final TextView yearRateValue;

    @NonNull
    public final TextView yesterdayIncomeLabel;

    @NonNull
    public final TextView yesterdayIncomeValue;

    private LayoutInvestAccountItemBinding(@NonNull ConstraintLayout rootLayout,
                                           @NonNull ComposeView boost, @NonNull Guideline centerVertical,
                                           @NonNull ImageView coin, @NonNull TextView coinType,
                                           @NonNull TextView totalAssetValue, @NonNull TextView yearRateLabel,
                                           @NonNull TextView yearRateValue, @NonNull TextView yesterdayIncomeLabel,
                                           @NonNull TextView yesterdayIncomeValue) {
        this.rootLayout = rootLayout;
        this.boost = boost;
        this.centerVertical = centerVertical;
        this.coin = coin;
        this.coinType = coinType;
        this.totalAssetValue = totalAssetValue;
        this.yearRateLabel = yearRateLabel;
        this.yearRateValue = yearRateValue;
        this.yesterdayIncomeLabel = yesterdayIncomeLabel;
        this.yesterdayIncomeValue = yesterdayIncomeValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutInvestAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for a detached root. It is the same as inflate(inflater, null,
        // false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInvestAccountItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // The parent only informs the inflater and is never attached here. With attachToParent
        // true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.layout_invest_account_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // Every lookup goes through bind, so a view inflated elsewhere can be wrapped with bind
        // directly.
        return bind(root);
    }

    @NonNull
    public static LayoutInvestAccountItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block and the reused id let the single throw below report whichever lookup
        // failed, without one throw for each view.
        missingId:
        {
            id = R.id.cv_boost;
            // The lookup searches the descendants of rootView and returns null when the id is
            // absent, which triggers the break.
            ComposeView boost = ViewBindings.findChildViewById(rootView, id);
            if (boost == null) {
                break missingId;
            }

            id = R.id.gl_center_vertical;
            Guideline centerVertical = ViewBindings.findChildViewById(rootView, id);
            if (centerVertical == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView coin = ViewBindings.findChildViewById(rootView, id);
            if (coin == null) {
                break missingId;
            }

            id = R.id.tv_coin_type;
            TextView coinType = ViewBindings.findChildViewById(rootView, id);
            if (coinType == null) {
                break missingId;
            }

            id = R.id.tv_total_asset_value;
            TextView totalAssetValue = ViewBindings.findChildViewById(rootView, id);
            if (totalAssetValue == null) {
                break missingId;
            }

            id = R.id.tv_year_rate_label;
            TextView yearRateLabel = ViewBindings.findChildViewById(rootView, id);
            if (yearRateLabel == null) {
                break missingId;
            }

            id = R.id.tv_year_rate_value;
            TextView yearRateValue = ViewBindings.findChildViewById(rootView, id);
            if (yearRateValue == null) {
                break missingId;
            }

            id = R.id.tv_yesterday_income_label;
            TextView yesterdayIncomeLabel = ViewBindings.findChildViewById(rootView, id);
            if (yesterdayIncomeLabel == null) {
                break missingId;
            }

            id = R.id.tv_yesterday_income_value;
            TextView yesterdayIncomeValue = ViewBindings.findChildViewById(rootView, id);
            if (yesterdayIncomeValue == null) {
                break missingId;
            }

            // Reached only when all nine lookups return a non-null view.
            return new LayoutInvestAccountItemBinding((ConstraintLayout) rootView, boost,
                    centerVertical, coin, coinType, totalAssetValue, yearRateLabel, yearRateValue,
                    yesterdayIncomeLabel, yesterdayIncomeValue);
        }
        // Example: if cv_boost and gl_center_vertical are found but iv_coin is absent, the block
        // exits with id equal to R.id.iv_coin, and the NullPointerException message carries that
        // id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
