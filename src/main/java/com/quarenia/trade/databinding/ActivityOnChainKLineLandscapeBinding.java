/*
 * Binds the activity_on_chain_k_line_landscape layout to final typed fields. The layout has a
 * LinearLayout root and eight required children, among them a KLineChartView and its tab and
 * footer layouts. inflate passes the new root to bind. bind looks up each child by id in a fixed
 * order and either constructs the binding or throws, naming the first id it did not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.modules.quotation.kline.KLineChartFooterLayout;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.OnChainKLineLandscapeTabLayout;

public final class ActivityOnChainKLineLandscapeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView closeIcon;

    /**
     * A view of another class under kline_chart_view throws ClassCastException at its lookup
     * rather than taking the missing-view path.
     */
    @NonNull
    public final KLineChartView chartView;

    @NonNull
    public final KLineChartFooterLayout footerLayout;

    @NonNull
    public final OnChainKLineLandscapeTabLayout tabLayout;

    /**
     * Typed as plain View, so any view class under kline_view_divider is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView resetScaleModeText;

    @NonNull
    public final TextView tokenText;

    /**
     * The parameter order is footerLayout, tabLayout, chartView, unlike the field order, and the
     * call in bind follows it. backIcon and closeIcon are adjacent ImageView parameters, so
     * swapping them would compile.
     */
    private ActivityOnChainKLineLandscapeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
            @NonNull ImageView closeIcon, @NonNull KLineChartFooterLayout footerLayout,
            @NonNull OnChainKLineLandscapeTabLayout tabLayout, @NonNull KLineChartView chartView,
            @NonNull View divider, @NonNull TextView resetScaleModeText, @NonNull TextView tokenText) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.footerLayout = footerLayout;
        this.tabLayout = tabLayout;
        this.chartView = chartView;
        this.divider = divider;
        this.resetScaleModeText = resetScaleModeText;
        this.tokenText = tokenText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnChainKLineLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnChainKLineLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag stays false, so parent only supplies LayoutParams. When attachToParent
        // is true, the root is added by hand, which needs a non-null parent, and bind still
        // receives the inflated root.
        View root = inflater.inflate(R.layout.activity_on_chain_k_line_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnChainKLineLandscapeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id goes into the error message.
        int id;
        // Ids are checked in alphabetical order from iv_back to tv_token. That order decides which
        // id is reported when several are absent.
        missingId: {
            id = R.id.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.kline_chart_footer_layout;
            KLineChartFooterLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.kline_chart_tab_layout;
            OnChainKLineLandscapeTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.kline_chart_view;
            KLineChartView chartView = ViewBindings.findChildViewById(rootView, id);
            if (chartView == null) {
                break missingId;
            }

            // Because divider is a plain View, this lookup can fail only when the id is absent,
            // never on the view's class.
            id = R.id.kline_view_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv_reset_scale_mode;
            TextView resetScaleModeText = ViewBindings.findChildViewById(rootView, id);
            if (resetScaleModeText == null) {
                break missingId;
            }

            id = R.id.tv_token;
            TextView tokenText = ViewBindings.findChildViewById(rootView, id);
            if (tokenText == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast of the root to LinearLayout is
            // the one remaining point of failure.
            return new ActivityOnChainKLineLandscapeBinding((LinearLayout) rootView, backIcon, closeIcon,
                    footerLayout, tabLayout, chartView, divider, resetScaleModeText, tokenText);
        }
        // id holds the value of the failed lookup. Its package:type/entry name becomes part of the
        // thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
