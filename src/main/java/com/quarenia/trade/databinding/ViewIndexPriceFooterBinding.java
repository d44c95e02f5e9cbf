/*
 * Binds the view_index_price_footer layout, a LinearLayout root holding a KLineChartTabLayout and
 * a KLineChartView, to typed fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds both views by id in a fixed order and, if either lookup returns null, throws
 * with the name of the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.modules.quotation.kline.KLineChartTabLayout;
import com.quarenia.trade.play.R;

public final class ViewIndexPriceFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KLineChartTabLayout klineChartTabLayout;

    @NonNull
    public final KLineChartView klineChartView;

    private ViewIndexPriceFooterBinding(@NonNull LinearLayout rootView,
            @NonNull KLineChartTabLayout klineChartTabLayout, @NonNull KLineChartView klineChartView) {
        this.rootView = rootView;
        this.klineChartTabLayout = klineChartTabLayout;
        this.klineChartView = klineChartView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIndexPriceFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself. When attachToParent is true the root is added
     * with addView, which needs a non-null parent.
     */
    @NonNull
    public static ViewIndexPriceFooterBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_index_price_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewIndexPriceFooterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // The tab layout is looked up first, so when both views are absent the message names
        // kline_chart_tab_layout.
        missingId: {
            id = R.id.kline_chart_tab_layout;
            // The lookup's generic return type is taken from this variable. A view of another
            // class registered under this id therefore fails here with a ClassCastException
            // instead of returning null.
            KLineChartTabLayout klineChartTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (klineChartTabLayout == null) {
                break missingId;
            }

            id = R.id.kline_chart_view;
            KLineChartView klineChartView = ViewBindings.findChildViewById(rootView, id);
            if (klineChartView == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null. The root must be a LinearLayout
            // for this cast to succeed.
            return new ViewIndexPriceFooterBinding((LinearLayout) rootView, klineChartTabLayout,
                    klineChartView);
        }
        // Resolves the id of the failed lookup to a resource name, so the message shows a name
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
