/*
 * Holds typed references to a ConstraintLayout card: an outline button, an icon, a title, and
 * three text views for the asset label, the asset value and yesterday's income value. Both inflate
 * overloads end in bind. bind checks the six child ids one by one and constructs the holder only
 * when all of them are present. Callers place the card through getRoot and fill it through the
 * public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class LayoutFixedInvestAccountCardItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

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
    public final TextView yesterdayIncomeValue;

    /**
     * Private, so instances come only from bind, which guarantees that every argument was found.
     * Four parameters share the TextView type, so swapping two of them at the call site would
     * compile but wire the wrong views.
     */
    private LayoutFixedInvestAccountCardItemBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull OutlineButton button,
                                                    @NonNull ImageView icon,
                                                    @NonNull TextView title,
                                                    @NonNull TextView totalAssetLabel,
                                                    @NonNull TextView totalAssetValue,
                                                    @NonNull TextView yesterdayIncomeValue) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.title = title;
        this.totalAssetLabel = totalAssetLabel;
        this.totalAssetValue = totalAssetValue;
        this.yesterdayIncomeValue = yesterdayIncomeValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFixedInvestAccountCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFixedInvestAccountCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the card root rather than the
        // parent. When attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.layout_fixed_invest_account_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFixedInvestAccountCardItemBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup. When a lookup returns null, control falls out of the
        // nested ifs and id still holds the id that was missing.
        int id;
        missingId:
        {
            id = R.id.btn_button;
            OutlineButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.iv_icon;
                ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.tv_title;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = R.id.tv_total_asset_label;
                        TextView totalAssetLabel = ViewBindings.findChildViewById(rootView, id);
                        if (totalAssetLabel != null) {
                            id = R.id.tv_total_asset_value;
                            TextView totalAssetValue = ViewBindings.findChildViewById(rootView, id);
                            if (totalAssetValue != null) {
                                // The id name differs from the field:
                                // tv_yesterday_total_income_value feeds yesterdayIncomeValue.
                                id = R.id.tv_yesterday_total_income_value;
                                TextView yesterdayIncomeValue = ViewBindings.findChildViewById(rootView, id);
                                if (yesterdayIncomeValue != null) {
                                    return new LayoutFixedInvestAccountCardItemBinding((ConstraintLayout) rootView, button, icon, title, totalAssetLabel, totalAssetValue, yesterdayIncomeValue);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name; for example, a missing tv_title gives a
        // message ending in id/tv_title after the package prefix. The NullPointerException keeps
        // callers from ever receiving a holder with null fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
