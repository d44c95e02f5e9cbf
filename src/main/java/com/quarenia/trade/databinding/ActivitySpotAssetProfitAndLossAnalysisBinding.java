/*
 * Binds the views of the activity_spot_asset_profit_and_loss_analysis layout to typed final
 * fields, so calling code reaches them without repeated lookups. Either inflate overload creates
 * the view tree and hands its root to bind. bind looks up each required child by id, wraps the
 * included action bar in its own binding, and passes everything to the private constructor. bind
 * also accepts a tree that was inflated elsewhere. The first id that is not found ends the search
 * and is named in a NullPointerException, so a binding that is returned never holds a null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; every field is assigned
 * once, in the constructor, and never changes afterwards.
 */
public final class ActivitySpotAssetProfitAndLossAnalysisBinding implements ViewBinding {
    /**
     * This is the inflated root itself, kept private and exposed through getRoot; bind casts it to
     * LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field holds a nested binding rather than a view: bind finds the included action bar
     * view and wraps it with ViewActionbar3Binding.bind, so the action bar's own child views are
     * reached through this object.
     */
    @NonNull
    public final ViewActionbar3Binding actionBar;

    @NonNull
    public final BarChart barChartDailyProfit;

    @NonNull
    public final ConstraintLayout clAssetTrend;

    @NonNull
    public final ConstraintLayout clDailyProfit;

    @NonNull
    public final ConstraintLayout clPositionProfitAndLoss;

    @NonNull
    public final LineChart lineChartAssetTrend;

    @NonNull
    public final LineChart lineChartProfitAndLossPosition;

    /**
     * The four interval buttons are exposed as fields separate from rgIntervalProfitAndLoss; bind
     * looks each one up by its own id and does not check that they sit inside that group.
     */
    @NonNull
    public final RadioButton rbLast1Month;

    @NonNull
    public final RadioButton rbLast3Month;

    @NonNull
    public final RadioButton rbLast6Month;

    @NonNull
    public final RadioButton rbLast7Days;

    @NonNull
    public final RadioGroup rgIntervalProfitAndLoss;

    @NonNull
    public final NestedScrollView slScrollView;

    @NonNull
    public final TextView tvAssetTrendTitle;

    @NonNull
    public final TextView tvAssetTrendValue;

    /**
     * Typed as TextWithDrawableView: the generic lookup in bind casts the found view to this type,
     * so a view of another class under tv_daily_profit_rate fails with ClassCastException rather
     * than the missing-view error.
     */
    @NonNull
    public final TextWithDrawableView tvDailyProfitRate;

    @NonNull
    public final TextView tvDailyProfitTitle;

    @NonNull
    public final TextView tvDailyProfitValue;

    @NonNull
    public final TextView tvModifyProfitTip;

    @NonNull
    public final TextView tvPositionProfitTitle;

    @NonNull
    public final TextWithDrawableView tvProfitAndLossRate;

    @NonNull
    public final TextView tvProfitAndLossValue;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor stores each reference without checking it again.
     */
    private ActivitySpotAssetProfitAndLossAnalysisBinding(@NonNull LinearLayout rootView,
            @NonNull ViewActionbar3Binding actionBar, @NonNull BarChart barChartDailyProfit,
            @NonNull ConstraintLayout clAssetTrend, @NonNull ConstraintLayout clDailyProfit,
            @NonNull ConstraintLayout clPositionProfitAndLoss, @NonNull LineChart lineChartAssetTrend,
            @NonNull LineChart lineChartProfitAndLossPosition, @NonNull RadioButton rbLast1Month,
            @NonNull RadioButton rbLast3Month, @NonNull RadioButton rbLast6Month,
            @NonNull RadioButton rbLast7Days, @NonNull RadioGroup rgIntervalProfitAndLoss,
            @NonNull NestedScrollView slScrollView, @NonNull TextView tvAssetTrendTitle,
            @NonNull TextView tvAssetTrendValue, @NonNull TextWithDrawableView tvDailyProfitRate,
            @NonNull TextView tvDailyProfitTitle, @NonNull TextView tvDailyProfitValue,
            @NonNull TextView tvModifyProfitTip, @NonNull TextView tvPositionProfitTitle,
            @NonNull TextWithDrawableView tvProfitAndLossRate,
            @NonNull TextView tvProfitAndLossValue) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.barChartDailyProfit = barChartDailyProfit;
        this.clAssetTrend = clAssetTrend;
        this.clDailyProfit = clDailyProfit;
        this.clPositionProfitAndLoss = clPositionProfitAndLoss;
        this.lineChartAssetTrend = lineChartAssetTrend;
        this.lineChartProfitAndLossPosition = lineChartProfitAndLossPosition;
        this.rbLast1Month = rbLast1Month;
        this.rbLast3Month = rbLast3Month;
        this.rbLast6Month = rbLast6Month;
        this.rbLast7Days = rbLast7Days;
        this.rgIntervalProfitAndLoss = rgIntervalProfitAndLoss;
        this.slScrollView = slScrollView;
        this.tvAssetTrendTitle = tvAssetTrendTitle;
        this.tvAssetTrendValue = tvAssetTrendValue;
        this.tvDailyProfitRate = tvDailyProfitRate;
        this.tvDailyProfitTitle = tvDailyProfitTitle;
        this.tvDailyProfitValue = tvDailyProfitValue;
        this.tvModifyProfitTip = tvModifyProfitTip;
        this.tvPositionProfitTitle = tvPositionProfitTitle;
        this.tvProfitAndLossRate = tvProfitAndLossRate;
        this.tvProfitAndLossValue = tvProfitAndLossValue;
    }

    /**
     * Returns the same view that was passed to bind, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument overload with no parent and no attachment.
     */
    @NonNull
    public static ActivitySpotAssetProfitAndLossAnalysisBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpotAssetProfitAndLossAnalysisBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the new root and not the parent;
        // bind needs that root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_spot_asset_profit_and_loss_analysis, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a required view is missing, the exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySpotAssetProfitAndLossAnalysisBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched for; it is set before each lookup so that, when a
        // lookup fails, it names the view that was missing.
        int id;
        // A labeled block: success returns from the innermost branch, and any null lookup falls
        // through to the break, which leads to the error report below.
        missingId: {
            id = com.appsflyer.R.id.action_bar;
            // findChildViewById searches the descendants of rootView and returns null when nothing
            // matches; a null here leaves the chain with id still set to the action bar id.
            View actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar != null) {
                // The found view becomes the root of the nested binding, and only this wrapper,
                // not the raw view, is passed to the constructor.
                ViewActionbar3Binding binding_actionBar = ViewActionbar3Binding.bind(actionBar);
                id = R.id.bar_chart_daily_profit;
                // The lookups run in field order, each nested in the previous one's success
                // branch, so only the first missing id is ever reported; for example, if both
                // bar_chart_daily_profit and cl_asset_trend are absent, the error names
                // bar_chart_daily_profit.
                BarChart barChartDailyProfit = ViewBindings.findChildViewById(rootView, id);
                if (barChartDailyProfit != null) {
                    id = R.id.cl_asset_trend;
                    ConstraintLayout clAssetTrend = ViewBindings.findChildViewById(rootView, id);
                    if (clAssetTrend != null) {
                        id = R.id.cl_daily_profit;
                        ConstraintLayout clDailyProfit = ViewBindings.findChildViewById(rootView, id);
                        if (clDailyProfit != null) {
                            id = R.id.cl_position_profit_and_loss;
                            ConstraintLayout clPositionProfitAndLoss = ViewBindings.findChildViewById(rootView, id);
                            if (clPositionProfitAndLoss != null) {
                                id = R.id.line_chart_asset_trend;
                                LineChart lineChartAssetTrend = ViewBindings.findChildViewById(rootView, id);
                                if (lineChartAssetTrend != null) {
                                    id = R.id.line_chart_profit_and_loss_position;
                                    LineChart lineChartProfitAndLossPosition = ViewBindings.findChildViewById(rootView, id);
                                    if (lineChartProfitAndLossPosition != null) {
                                        id = R.id.rb_last_1_month;
                                        RadioButton rbLast1Month = ViewBindings.findChildViewById(rootView, id);
                                        if (rbLast1Month != null) {
                                            id = R.id.rb_last_3_month;
                                            RadioButton rbLast3Month = ViewBindings.findChildViewById(rootView, id);
                                            if (rbLast3Month != null) {
                                                id = R.id.rb_last_6_month;
                                                RadioButton rbLast6Month = ViewBindings.findChildViewById(rootView, id);
                                                if (rbLast6Month != null) {
                                                    id = R.id.rb_last_7_days;
                                                    RadioButton rbLast7Days = ViewBindings.findChildViewById(rootView, id);
                                                    if (rbLast7Days != null) {
                                                        id = R.id.rg_interval_profit_and_loss;
                                                        RadioGroup rgIntervalProfitAndLoss = ViewBindings.findChildViewById(rootView, id);
                                                        if (rgIntervalProfitAndLoss != null) {
                                                            id = R.id.sl_scroll_view;
                                                            NestedScrollView slScrollView = ViewBindings.findChildViewById(rootView, id);
                                                            if (slScrollView != null) {
                                                                id = R.id.tv_asset_trend_title;
                                                                TextView tvAssetTrendTitle = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvAssetTrendTitle != null) {
                                                                    id = R.id.tv_asset_trend_value;
                                                                    TextView tvAssetTrendValue = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvAssetTrendValue != null) {
                                                                        id = R.id.tv_daily_profit_rate;
                                                                        TextWithDrawableView tvDailyProfitRate = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvDailyProfitRate != null) {
                                                                            id = R.id.tv_daily_profit_title;
                                                                            TextView tvDailyProfitTitle = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvDailyProfitTitle != null) {
                                                                                id = R.id.tv_daily_profit_value;
                                                                                TextView tvDailyProfitValue = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvDailyProfitValue != null) {
                                                                                    id = R.id.tv_modify_profit_tip;
                                                                                    TextView tvModifyProfitTip = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvModifyProfitTip != null) {
                                                                                        id = R.id.tv_position_profit_title;
                                                                                        TextView tvPositionProfitTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvPositionProfitTitle != null) {
                                                                                            id = R.id.tv_profit_and_loss_rate;
                                                                                            TextWithDrawableView tvProfitAndLossRate = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvProfitAndLossRate != null) {
                                                                                                id = R.id.tv_profit_and_loss_value;
                                                                                                TextView tvProfitAndLossValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvProfitAndLossValue != null) {
                                                                                                    // This is reached only when all 22 lookups returned
                                                                                                    // non-null; casting rootView throws
                                                                                                    // ClassCastException if the layout's root is not a
                                                                                                    // LinearLayout.
                                                                                                    return new ActivitySpotAssetProfitAndLossAnalysisBinding((LinearLayout) rootView, binding_actionBar, barChartDailyProfit, clAssetTrend, clDailyProfit, clPositionProfitAndLoss, lineChartAssetTrend, lineChartProfitAndLossPosition, rbLast1Month, rbLast3Month, rbLast6Month, rbLast7Days, rgIntervalProfitAndLoss, slScrollView, tvAssetTrendTitle, tvAssetTrendValue, tvDailyProfitRate, tvDailyProfitTitle, tvDailyProfitValue, tvModifyProfitTip, tvPositionProfitTitle, tvProfitAndLossRate, tvProfitAndLossValue);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached after any failed lookup; it leaves the block so that control continues at
            // the error report.
            break missingId;
        }
        // Turns the numeric id into its resource name for a readable message; getResourceName
        // throws Resources.NotFoundException instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names only the first missing view, because the views after it were never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
