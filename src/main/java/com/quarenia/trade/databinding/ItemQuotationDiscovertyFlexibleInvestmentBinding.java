/*
 * Binds the item_quotation_discoverty_flexible_investment layout's icon, MPAndroidChart LineChart
 * and two text views to final fields under a LinearLayout root. inflate creates the tree and
 * passes its root to bind, which finds the four children by ID and calls the private constructor
 * only when all are present. getRoot hands back the same root.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;

public final class ItemQuotationDiscovertyFlexibleInvestmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView assetIcon;
    /**
     * The view under line_chart must be a LineChart; the assignment in bind casts it, so another
     * view type throws ClassCastException there.
     */
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final TextView apyText;
    @NonNull
    public final TextView assetText;

    private ItemQuotationDiscovertyFlexibleInvestmentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView assetIcon, @NonNull LineChart lineChart, @NonNull TextView apyText,
            @NonNull TextView assetText) {
        this.rootView = rootView;
        this.assetIcon = assetIcon;
        this.lineChart = lineChart;
        this.apyText = apyText;
        this.assetText = assetText;
    }

    @NonNull
    public static ItemQuotationDiscovertyFlexibleInvestmentBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by its ID.
        int id;
        // id keeps the value of the lookup that broke out, so the code after this block reports
        // the first absent ID in search order.
        missingId: {
            id = R.id.iv_asset;
            ImageView assetIcon = ViewBindings.findChildViewById(rootView, id);
            if (assetIcon == null) {
                break missingId;
            }

            // Example: if line_chart is absent, iv_asset is found, this lookup returns null, and
            // the message names id/line_chart.
            id = R.id.line_chart;
            LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.tv_apy;
            TextView apyText = ViewBindings.findChildViewById(rootView, id);
            if (apyText == null) {
                break missingId;
            }

            id = R.id.tv_asset;
            TextView assetText = ViewBindings.findChildViewById(rootView, id);
            if (assetText == null) {
                break missingId;
            }

            return new ItemQuotationDiscovertyFlexibleInvestmentBinding((LinearLayout) rootView, assetIcon, lineChart,
                    apyText, assetText);
        }
        // Converting the ID to its resource name happens only when a lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemQuotationDiscovertyFlexibleInvestmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuotationDiscovertyFlexibleInvestmentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root for bind; attaching
        // happens through addView below.
        View root = inflater.inflate(R.layout.item_quotation_discoverty_flexible_investment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
