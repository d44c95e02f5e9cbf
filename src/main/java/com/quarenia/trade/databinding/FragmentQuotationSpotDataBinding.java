/*
 * Gives direct, typed access to a fixed set of views in one pull-to-refresh screen layout, so
 * other code can reach them without its own lookups. The two inflate methods build the view tree
 * from the fragment_quotation_spot_data layout and pass its root to bind. bind looks up each
 * required view by id in a fixed order, casts it, and calls the private constructor only once
 * every lookup has found something. That constructor stores each reference in a final public
 * field. If any lookup comes back null, bind throws a NullPointerException naming that id, so a
 * binding with some views missing is never returned. The root, a SwipeRefreshLayout, is returned
 * by getRoot and is also stored as refreshLayout, and one nested binding is built from the view
 * found under the include_quotation_overview id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.widget.chart.HotMapLayout;
import com.quarenia.trade.widget.quotation.QuotationBuySellDistributionPie;
import com.quarenia.trade.widget.quotation.QuotationUpDownDistributionBar;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Implements the ViewBinding contract, whose only required method is getRoot. The constructor is
 * private, so instances come only from bind or from the inflate methods, which both end in bind.
 * Every field is set exactly once in that constructor and is never reassigned.
 */
public final class FragmentQuotationSpotDataBinding implements ViewBinding {
    /**
     * Holds the view handed to bind, cast to SwipeRefreshLayout. It is private, so callers reach
     * it through getRoot. The same object is also stored in the public refreshLayout field,
     * because bind passes this value for both constructor slots.
     */
    @NonNull
    private final SwipeRefreshLayout rootLayout;

    /**
     * BarChart from the MPAndroidChart library, found under bar_chart_up_down_distribution. This
     * is the first lookup in bind, so if it is missing, bind throws naming this id and runs no
     * other lookup.
     */
    @NonNull
    public final BarChart barChartUpDownDistribution;

    /**
     * QuotationBuySellDistributionPie, found under buy_sell_distribution_pie. If the layout puts a
     * view of another class under that id, the cast in bind throws ClassCastException rather than
     * taking the missing-view path that names the id.
     */
    @NonNull
    public final QuotationBuySellDistributionPie buySellDistributionPie;

    /**
     * ConstraintLayout found under cl_buy_sell_distribution. The binding keeps only a reference,
     * so any change made through this field acts on the live view inside the tree rooted at
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout clBuySellDistribution;

    /**
     * ConstraintLayout found under cl_heat_map. Like every field here, it is final and non-null
     * once a binding exists. Callers therefore need no null checks, but they cannot point the
     * field at another view.
     */
    @NonNull
    public final ConstraintLayout clHeatMap;

    /**
     * ConstraintLayout found under cl_history_market_value, which is the fifth lookup. If it is
     * missing, bind throws naming this id and skips every later lookup.
     */
    @NonNull
    public final ConstraintLayout clHistoryMarketValue;

    /**
     * ConstraintLayout found under cl_history_turnover. It is looked up right after
     * clHistoryMarketValue because bind runs its lookups in the alphabetical order of the id
     * names.
     */
    @NonNull
    public final ConstraintLayout clHistoryTurnover;

    /**
     * ConstraintLayout found under cl_history_turnover_title_container. The id is searched for
     * anywhere below rootView, so moving this view into another container in the layout does not
     * change the lookup.
     */
    @NonNull
    public final ConstraintLayout clHistoryTurnoverTitleContainer;

    /**
     * ConstraintLayout found under cl_market_value_title_container. Lookups use the R.id constant,
     * not the field name, so renaming the id in the layout means changing the constant used in
     * bind as well.
     */
    @NonNull
    public final ConstraintLayout clMarketValueTitleContainer;

    /**
     * ConstraintLayout found under cl_up_down_distribution. It is the last ConstraintLayout lookup
     * before the five divider lookups start.
     */
    @NonNull
    public final ConstraintLayout clUpDownDistribution;

    /**
     * Typed as a plain View and stored without a cast. The layout may therefore use any view class
     * under divider_buy_sell_distribution without causing a ClassCastException; bind fails only if
     * the id is absent.
     */
    @NonNull
    public final View dividerBuySellDistribution;

    /**
     * Plain View found under divider_heat_map. As with the other divider fields, bind checks only
     * that the view is present, not its class.
     */
    @NonNull
    public final View dividerHeatMap;

    /**
     * Plain View found under divider_history_market_value. It is not cast, so any class of view
     * satisfies the lookup.
     */
    @NonNull
    public final View dividerHistoryMarketValue;

    /**
     * Plain View found under divider_history_turnover. It is looked up right after
     * dividerHistoryMarketValue and, like it, is not cast.
     */
    @NonNull
    public final View dividerHistoryTurnover;

    /**
     * Plain View found under divider_up_down_distribution. It is the last of the five uncast
     * lookups in bind.
     */
    @NonNull
    public final View dividerUpDownDistribution;

    /**
     * FrameLayout found under fl_history_market_value_filter. Any other ViewGroup class under that
     * id makes bind fail on the cast, even though the id itself is present.
     */
    @NonNull
    public final FrameLayout flHistoryMarketValueFilter;

    /**
     * FrameLayout found under fl_history_turnover_filter. It is looked up right after its market
     * value counterpart, and the two ids are separate requirements.
     */
    @NonNull
    public final FrameLayout flHistoryTurnoverFilter;

    /**
     * HotMapLayout found under hot_map. Its class comes from the app's widget.chart package, and
     * bind casts to exactly that class.
     */
    @NonNull
    public final HotMapLayout hotMap;

    /**
     * This is not a view but a LayoutCoinQuotationOverviewBinding. bind builds it by passing in
     * the view found under include_quotation_overview. The views of that nested layout are reached
     * through this object, not through fields of this class.
     */
    @NonNull
    public final LayoutCoinQuotationOverviewBinding quotationOverview;

    /**
     * ImageView found under iv_history_market_value_filter. It is the first lookup after the
     * nested quotationOverview binding is built.
     */
    @NonNull
    public final ImageView ivHistoryMarketValueFilter;

    /**
     * ImageView found under iv_history_market_value_full_screen. It is required independently of
     * the shadow view that follows it.
     */
    @NonNull
    public final ImageView ivHistoryMarketValueFullScreen;

    /**
     * ImageView found under iv_history_market_value_full_screen_shadow. This is a separate id from
     * the full screen view, so the layout must contain both for bind to succeed.
     */
    @NonNull
    public final ImageView ivHistoryMarketValueFullScreenShadow;

    /**
     * ImageView found under iv_history_turnover_filter. Its lookup follows all three market value
     * image lookups, in line with the alphabetical order of the ids.
     */
    @NonNull
    public final ImageView ivHistoryTurnoverFilter;

    /**
     * ImageView found under iv_history_turnover_full_screen. If it is missing, the exception names
     * this id, because viewId is set just before the lookup.
     */
    @NonNull
    public final ImageView ivHistoryTurnoverFullScreen;

    /**
     * ImageView found under iv_history_turnover_full_screen_shadow. It is the last ImageView
     * lookup before the two line charts.
     */
    @NonNull
    public final ImageView ivHistoryTurnoverFullScreenShadow;

    /**
     * LineChart from the MPAndroidChart library, found under linechart_history_market_value. bind
     * only finds and casts it; nothing in this class configures it or gives it data.
     */
    @NonNull
    public final LineChart linechartHistoryMarketValue;

    /**
     * LineChart found under linechart_history_turnover. It is a separate instance from
     * linechartHistoryMarketValue, and both must be present.
     */
    @NonNull
    public final LineChart linechartHistoryTurnover;

    /**
     * NestedScrollView found under ns_content. The lookup searches below rootView, so bind does
     * not check whether this view is a direct child of the SwipeRefreshLayout.
     */
    @NonNull
    public final NestedScrollView nsContent;

    /**
     * QuotationUpDownDistributionBar found under quotation_up_down_distribution_bar. This is a
     * different view from barChartUpDownDistribution, and bind requires both.
     */
    @NonNull
    public final QuotationUpDownDistributionBar quotationUpDownDistributionBar;

    /**
     * RadioButton found under rb_buy_sell_distribution_12h. bind looks it up before the 24h and 6h
     * buttons because the ids are compared character by character, and '1' sorts before '2' and
     * '6'.
     */
    @NonNull
    public final RadioButton rbBuySellDistribution12h;

    /**
     * RadioButton found under rb_buy_sell_distribution_24h. It is the second of the three buy/sell
     * buttons in lookup order.
     */
    @NonNull
    public final RadioButton rbBuySellDistribution24h;

    /**
     * RadioButton found under rb_buy_sell_distribution_6h. It is looked up last of the three,
     * because '6' sorts after '1' and '2'.
     */
    @NonNull
    public final RadioButton rbBuySellDistribution6h;

    /**
     * RadioButton found under rb_heat_map_market_value. This class does not record which
     * RadioGroup it belongs to; that comes from the layout alone.
     */
    @NonNull
    public final RadioButton rbHeatMapMarketValue;

    /**
     * RadioButton found under rb_heat_map_search. It is looked up right after
     * rbHeatMapMarketValue, since 'm' sorts before 's'.
     */
    @NonNull
    public final RadioButton rbHeatMapSearch;

    /**
     * RadioButton found under rb_history_market_value_1m. The six market value buttons are looked
     * up in the order 1m, 1y, 3m, 6m, 7d, all, because digits sort before letters.
     */
    @NonNull
    public final RadioButton rbHistoryMarketValue1m;

    /**
     * RadioButton found under rb_history_market_value_1y. It comes second in lookup order, because
     * 'm' sorts before 'y' after the shared '1'.
     */
    @NonNull
    public final RadioButton rbHistoryMarketValue1y;

    /**
     * RadioButton found under rb_history_market_value_3m. It is the third market value button
     * looked up.
     */
    @NonNull
    public final RadioButton rbHistoryMarketValue3m;

    /**
     * RadioButton found under rb_history_market_value_6m. It is the fourth market value button
     * looked up.
     */
    @NonNull
    public final RadioButton rbHistoryMarketValue6m;

    /**
     * RadioButton found under rb_history_market_value_7d. It is looked up after 6m because '7'
     * sorts after '6'.
     */
    @NonNull
    public final RadioButton rbHistoryMarketValue7d;

    /**
     * RadioButton found under rb_history_market_value_all. It is looked up last of the six,
     * because 'a' sorts after every digit.
     */
    @NonNull
    public final RadioButton rbHistoryMarketValueAll;

    /**
     * RadioButton found under rb_history_turnover_1m. It starts the turnover set, which follows
     * the same 1m, 1y, 3m, 6m, 7d, all lookup order as the market value set.
     */
    @NonNull
    public final RadioButton rbHistoryTurnover1m;

    /**
     * RadioButton found under rb_history_turnover_1y. It is the second turnover button looked up.
     */
    @NonNull
    public final RadioButton rbHistoryTurnover1y;

    /**
     * RadioButton found under rb_history_turnover_3m. It is the third turnover button looked up.
     */
    @NonNull
    public final RadioButton rbHistoryTurnover3m;

    /**
     * RadioButton found under rb_history_turnover_6m. It is the fourth turnover button looked up.
     */
    @NonNull
    public final RadioButton rbHistoryTurnover6m;

    /**
     * RadioButton found under rb_history_turnover_7d. It is the fifth turnover button looked up.
     */
    @NonNull
    public final RadioButton rbHistoryTurnover7d;

    /**
     * RadioButton found under rb_history_turnover_all. It is the last RadioButton lookup before
     * the four RadioGroup lookups.
     */
    @NonNull
    public final RadioButton rbHistoryTurnoverAll;

    /**
     * RadioGroup found under rg_buy_sell_distribution. bind casts it to RadioGroup but does not
     * check which buttons it contains.
     */
    @NonNull
    public final RadioGroup rgBuySellDistribution;

    /**
     * RadioGroup found under rg_heat_map. It is required whether or not the two heat map
     * RadioButtons sit inside it in the layout.
     */
    @NonNull
    public final RadioGroup rgHeatMap;

    /**
     * RadioGroup found under rg_history_market_value. It is the third of the four RadioGroup
     * lookups.
     */
    @NonNull
    public final RadioGroup rgHistoryMarketValue;

    /**
     * RadioGroup found under rg_history_turnover. It is the last RadioGroup lookup, and right
     * after it bind casts the root view.
     */
    @NonNull
    public final RadioGroup rgHistoryTurnover;

    /**
     * Holds the same SwipeRefreshLayout as rootLayout, because bind passes rootLayout for this
     * constructor slot. No id lookup stands behind it, so the layout needs no extra id for this
     * field.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * TextView found under tv_24h_turnover_title. It is the first TextView lookup, because '2'
     * sorts before every letter in the other tv_ ids.
     */
    @NonNull
    public final TextView tv24hTurnoverTitle;

    /**
     * TextView found under tv_buy_distribution. It is looked up before tv_buy_sell_distributed,
     * since 'd' sorts before 's'.
     */
    @NonNull
    public final TextView tvBuyDistribution;

    /**
     * TextView found under tv_buy_sell_distributed. It is a separate id from
     * tv_buy_sell_distribution_title, and bind requires both.
     */
    @NonNull
    public final TextView tvBuySellDistributed;

    /**
     * TextView found under tv_buy_sell_distribution_title. It sorts after tv_buy_sell_distributed
     * because, after the shared "distribut", 'e' comes before 'i'.
     */
    @NonNull
    public final TextView tvBuySellDistributionTitle;

    /**
     * TextView found under tv_buy_title. It is the last of the tv_buy ids in lookup order.
     */
    @NonNull
    public final TextView tvBuyTitle;

    /**
     * TextView found under tv_coin_heat_map. This is a different id from tv_heat_map_all, and both
     * views are required.
     */
    @NonNull
    public final TextView tvCoinHeatMap;

    /**
     * TextView found under tv_down_distribution. It is looked up just before tv_down_title.
     */
    @NonNull
    public final TextView tvDownDistribution;

    /**
     * TextView found under tv_down_title. If it is missing, the thrown message names
     * tv_down_title.
     */
    @NonNull
    public final TextView tvDownTitle;

    /**
     * TextView found under tv_heat_map_all. It is looked up before the tv_history ids, because
     * "he" sorts before "hi".
     */
    @NonNull
    public final TextView tvHeatMapAll;

    /**
     * TextView found under tv_history_market_value_filter. This is a different view from the
     * ImageView and FrameLayout that have similar ids.
     */
    @NonNull
    public final TextView tvHistoryMarketValueFilter;

    /**
     * TextView found under tv_history_market_value_title. It is looked up right after the market
     * value filter text.
     */
    @NonNull
    public final TextView tvHistoryMarketValueTitle;

    /**
     * TextView found under tv_history_turnover_filter. It is required alongside the turnover
     * filter ImageView and FrameLayout.
     */
    @NonNull
    public final TextView tvHistoryTurnoverFilter;

    /**
     * TextView found under tv_history_turnover_title. It is looked up right after
     * tvHistoryTurnoverFilter.
     */
    @NonNull
    public final TextView tvHistoryTurnoverTitle;

    /**
     * TextView found under tv_market_value_title. This is a different id from
     * tv_history_market_value_title.
     */
    @NonNull
    public final TextView tvMarketValueTitle;

    /**
     * TextView found under tv_sell_distribution. It is looked up before tv_sell_title, since 'd'
     * sorts before 't'.
     */
    @NonNull
    public final TextView tvSellDistribution;

    /**
     * TextView found under tv_sell_title. It is the last of the sell text lookups.
     */
    @NonNull
    public final TextView tvSellTitle;

    /**
     * TextView found under tv_total_market_value. It is looked up before
     * tv_total_market_value_change, because it is a prefix of that id.
     */
    @NonNull
    public final TextView tvTotalMarketValue;

    /**
     * TextView found under tv_total_market_value_change. It is required as a separate view from
     * tvTotalMarketValue.
     */
    @NonNull
    public final TextView tvTotalMarketValueChange;

    /**
     * TextView found under tv_turnover_24h. It is a different id from tv_24h_turnover_title, which
     * is looked up first of all the TextViews.
     */
    @NonNull
    public final TextView tvTurnover24h;

    /**
     * TextView found under tv_turnover_24h_change. It is looked up after tv_turnover_24h, whose id
     * is its prefix.
     */
    @NonNull
    public final TextView tvTurnover24hChange;

    /**
     * TextView found under tv_up_distribution. It is looked up before
     * tv_up_down_distribution_title, since "up_di" sorts before "up_do".
     */
    @NonNull
    public final TextView tvUpDistribution;

    /**
     * TextView found under tv_up_down_distribution_title. It is the second to last lookup in bind.
     */
    @NonNull
    public final TextView tvUpDownDistributionTitle;

    /**
     * TextView found under tv_up_title. This is the final lookup, so a binding is returned only
     * after it succeeds. If it alone is missing, every earlier lookup has already run.
     */
    @NonNull
    public final TextView tvUpTitle;

    private FragmentQuotationSpotDataBinding(@NonNull SwipeRefreshLayout rootLayout,
            @NonNull BarChart barChartUpDownDistribution,
            @NonNull QuotationBuySellDistributionPie buySellDistributionPie,
            @NonNull ConstraintLayout clBuySellDistribution, @NonNull ConstraintLayout clHeatMap,
            @NonNull ConstraintLayout clHistoryMarketValue, @NonNull ConstraintLayout clHistoryTurnover,
            @NonNull ConstraintLayout clHistoryTurnoverTitleContainer,
            @NonNull ConstraintLayout clMarketValueTitleContainer,
            @NonNull ConstraintLayout clUpDownDistribution,
            @NonNull View dividerBuySellDistribution, @NonNull View dividerHeatMap,
            @NonNull View dividerHistoryMarketValue, @NonNull View dividerHistoryTurnover,
            @NonNull View dividerUpDownDistribution, @NonNull FrameLayout flHistoryMarketValueFilter,
            @NonNull FrameLayout flHistoryTurnoverFilter, @NonNull HotMapLayout hotMap,
            @NonNull LayoutCoinQuotationOverviewBinding quotationOverview,
            @NonNull ImageView ivHistoryMarketValueFilter, @NonNull ImageView ivHistoryMarketValueFullScreen,
            @NonNull ImageView ivHistoryMarketValueFullScreenShadow, @NonNull ImageView ivHistoryTurnoverFilter,
            @NonNull ImageView ivHistoryTurnoverFullScreen, @NonNull ImageView ivHistoryTurnoverFullScreenShadow,
            @NonNull LineChart linechartHistoryMarketValue, @NonNull LineChart linechartHistoryTurnover,
            @NonNull NestedScrollView nsContent,
            @NonNull QuotationUpDownDistributionBar quotationUpDownDistributionBar,
            @NonNull RadioButton rbBuySellDistribution12h, @NonNull RadioButton rbBuySellDistribution24h,
            @NonNull RadioButton rbBuySellDistribution6h, @NonNull RadioButton rbHeatMapMarketValue,
            @NonNull RadioButton rbHeatMapSearch, @NonNull RadioButton rbHistoryMarketValue1m,
            @NonNull RadioButton rbHistoryMarketValue1y, @NonNull RadioButton rbHistoryMarketValue3m,
            @NonNull RadioButton rbHistoryMarketValue6m, @NonNull RadioButton rbHistoryMarketValue7d,
            @NonNull RadioButton rbHistoryMarketValueAll, @NonNull RadioButton rbHistoryTurnover1m,
            @NonNull RadioButton rbHistoryTurnover1y, @NonNull RadioButton rbHistoryTurnover3m,
            @NonNull RadioButton rbHistoryTurnover6m, @NonNull RadioButton rbHistoryTurnover7d,
            @NonNull RadioButton rbHistoryTurnoverAll,
            @NonNull RadioGroup rgBuySellDistribution, @NonNull RadioGroup rgHeatMap,
            @NonNull RadioGroup rgHistoryMarketValue, @NonNull RadioGroup rgHistoryTurnover,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tv24hTurnoverTitle,
            @NonNull TextView tvBuyDistribution, @NonNull TextView tvBuySellDistributed,
            @NonNull TextView tvBuySellDistributionTitle, @NonNull TextView tvBuyTitle,
            @NonNull TextView tvCoinHeatMap, @NonNull TextView tvDownDistribution,
            @NonNull TextView tvDownTitle, @NonNull TextView tvHeatMapAll,
            @NonNull TextView tvHistoryMarketValueFilter, @NonNull TextView tvHistoryMarketValueTitle,
            @NonNull TextView tvHistoryTurnoverFilter, @NonNull TextView tvHistoryTurnoverTitle,
            @NonNull TextView tvMarketValueTitle, @NonNull TextView tvSellDistribution,
            @NonNull TextView tvSellTitle, @NonNull TextView tvTotalMarketValue,
            @NonNull TextView tvTotalMarketValueChange, @NonNull TextView tvTurnover24h,
            @NonNull TextView tvTurnover24hChange, @NonNull TextView tvUpDistribution,
            @NonNull TextView tvUpDownDistributionTitle, @NonNull TextView tvUpTitle) {
        // Stores the cast root view that getRoot returns. bind passes this same object again for
        // the refreshLayout parameter.
        this.rootLayout = rootLayout;
        this.barChartUpDownDistribution = barChartUpDownDistribution;
        this.buySellDistributionPie = buySellDistributionPie;
        this.clBuySellDistribution = clBuySellDistribution;
        this.clHeatMap = clHeatMap;
        this.clHistoryMarketValue = clHistoryMarketValue;
        this.clHistoryTurnover = clHistoryTurnover;
        this.clHistoryTurnoverTitleContainer = clHistoryTurnoverTitleContainer;
        this.clMarketValueTitleContainer = clMarketValueTitleContainer;
        this.clUpDownDistribution = clUpDownDistribution;
        this.dividerBuySellDistribution = dividerBuySellDistribution;
        this.dividerHeatMap = dividerHeatMap;
        this.dividerHistoryMarketValue = dividerHistoryMarketValue;
        this.dividerHistoryTurnover = dividerHistoryTurnover;
        this.dividerUpDownDistribution = dividerUpDownDistribution;
        this.flHistoryMarketValueFilter = flHistoryMarketValueFilter;
        this.flHistoryTurnoverFilter = flHistoryTurnoverFilter;
        this.hotMap = hotMap;
        // Stores the nested binding as it was built in bind. Its views belong to the included
        // layout, whose root lies inside this binding's tree.
        this.quotationOverview = quotationOverview;
        this.ivHistoryMarketValueFilter = ivHistoryMarketValueFilter;
        this.ivHistoryMarketValueFullScreen = ivHistoryMarketValueFullScreen;
        this.ivHistoryMarketValueFullScreenShadow = ivHistoryMarketValueFullScreenShadow;
        this.ivHistoryTurnoverFilter = ivHistoryTurnoverFilter;
        this.ivHistoryTurnoverFullScreen = ivHistoryTurnoverFullScreen;
        this.ivHistoryTurnoverFullScreenShadow = ivHistoryTurnoverFullScreenShadow;
        this.linechartHistoryMarketValue = linechartHistoryMarketValue;
        this.linechartHistoryTurnover = linechartHistoryTurnover;
        this.nsContent = nsContent;
        this.quotationUpDownDistributionBar = quotationUpDownDistributionBar;
        this.rbBuySellDistribution12h = rbBuySellDistribution12h;
        this.rbBuySellDistribution24h = rbBuySellDistribution24h;
        this.rbBuySellDistribution6h = rbBuySellDistribution6h;
        this.rbHeatMapMarketValue = rbHeatMapMarketValue;
        this.rbHeatMapSearch = rbHeatMapSearch;
        this.rbHistoryMarketValue1m = rbHistoryMarketValue1m;
        this.rbHistoryMarketValue1y = rbHistoryMarketValue1y;
        this.rbHistoryMarketValue3m = rbHistoryMarketValue3m;
        this.rbHistoryMarketValue6m = rbHistoryMarketValue6m;
        this.rbHistoryMarketValue7d = rbHistoryMarketValue7d;
        this.rbHistoryMarketValueAll = rbHistoryMarketValueAll;
        this.rbHistoryTurnover1m = rbHistoryTurnover1m;
        this.rbHistoryTurnover1y = rbHistoryTurnover1y;
        this.rbHistoryTurnover3m = rbHistoryTurnover3m;
        this.rbHistoryTurnover6m = rbHistoryTurnover6m;
        this.rbHistoryTurnover7d = rbHistoryTurnover7d;
        this.rbHistoryTurnoverAll = rbHistoryTurnoverAll;
        this.rgBuySellDistribution = rgBuySellDistribution;
        this.rgHeatMap = rgHeatMap;
        this.rgHistoryMarketValue = rgHistoryMarketValue;
        this.rgHistoryTurnover = rgHistoryTurnover;
        // Receives the value bind passed as rootLayout. After this line, refreshLayout and
        // rootLayout refer to one object.
        this.refreshLayout = refreshLayout;
        this.tv24hTurnoverTitle = tv24hTurnoverTitle;
        this.tvBuyDistribution = tvBuyDistribution;
        this.tvBuySellDistributed = tvBuySellDistributed;
        this.tvBuySellDistributionTitle = tvBuySellDistributionTitle;
        this.tvBuyTitle = tvBuyTitle;
        this.tvCoinHeatMap = tvCoinHeatMap;
        this.tvDownDistribution = tvDownDistribution;
        this.tvDownTitle = tvDownTitle;
        this.tvHeatMapAll = tvHeatMapAll;
        this.tvHistoryMarketValueFilter = tvHistoryMarketValueFilter;
        this.tvHistoryMarketValueTitle = tvHistoryMarketValueTitle;
        this.tvHistoryTurnoverFilter = tvHistoryTurnoverFilter;
        this.tvHistoryTurnoverTitle = tvHistoryTurnoverTitle;
        this.tvMarketValueTitle = tvMarketValueTitle;
        this.tvSellDistribution = tvSellDistribution;
        this.tvSellTitle = tvSellTitle;
        this.tvTotalMarketValue = tvTotalMarketValue;
        this.tvTotalMarketValueChange = tvTotalMarketValueChange;
        this.tvTurnover24h = tvTurnover24h;
        this.tvTurnover24hChange = tvTurnover24hChange;
        this.tvUpDistribution = tvUpDistribution;
        this.tvUpDownDistributionTitle = tvUpDownDistributionTitle;
        this.tvUpTitle = tvUpTitle;
    }

    /**
     * Takes a view tree that has already been inflated, for example one from either inflate method
     * here. It returns a binding only when every required id is found below rootView, and rootView
     * itself must be a SwipeRefreshLayout. The result holds references into that tree and does not
     * copy it, so it stays valid only as long as that tree is the one in use.
     */
    @NonNull
    public static FragmentQuotationSpotDataBinding bind(@NonNull View rootView) {
        // Records the id of the lookup in progress. When a lookup fails, control falls out of
        // every nested block to the throw, and this value says which id was missing. Any new
        // lookup must set it first, or the message would name the previous id.
        int viewId;
        // Holds the view found under include_quotation_overview before it is handed to the nested
        // binding's bind method.
        View quotationOverviewRoot;
        // The first id recorded. If barChartUpDownDistribution is missing, the message names
        // bar_chart_up_down_distribution and no other view is looked up.
        viewId = com.quarenia.trade.play.R.id.bar_chart_up_down_distribution;
        // ViewBindings.findChildViewById searches the children of rootView for the id and returns
        // null when it finds none. The cast then fixes the view's class.
        BarChart barChartUpDownDistribution = (BarChart) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.bar_chart_up_down_distribution);
        // Each successful lookup opens the block for the next one. A null result skips all
        // remaining blocks and goes straight to the throw after the nesting. For example, a
        // missing cl_heat_map leaves viewId set to cl_heat_map, so the message names it.
        if (barChartUpDownDistribution != null) {
            viewId = com.quarenia.trade.play.R.id.buy_sell_distribution_pie;
            QuotationBuySellDistributionPie buySellDistributionPie = (QuotationBuySellDistributionPie) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.buy_sell_distribution_pie);
            if (buySellDistributionPie != null) {
                // The ConstraintLayout lookups start here and run in id name order:
                // cl_buy_sell_distribution, cl_heat_map, cl_history_market_value,
                // cl_history_turnover, cl_history_turnover_title_container,
                // cl_market_value_title_container, cl_up_down_distribution.
                viewId = com.quarenia.trade.play.R.id.cl_buy_sell_distribution;
                ConstraintLayout clBuySellDistribution = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.cl_buy_sell_distribution);
                if (clBuySellDistribution != null) {
                    viewId = com.quarenia.trade.play.R.id.cl_heat_map;
                    ConstraintLayout clHeatMap = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.cl_heat_map);
                    if (clHeatMap != null) {
                        viewId = com.quarenia.trade.play.R.id.cl_history_market_value;
                        ConstraintLayout clHistoryMarketValue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.cl_history_market_value);
                        if (clHistoryMarketValue != null) {
                            viewId = com.quarenia.trade.play.R.id.cl_history_turnover;
                            ConstraintLayout clHistoryTurnover = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.cl_history_turnover);
                            if (clHistoryTurnover != null) {
                                viewId = com.quarenia.trade.play.R.id.cl_history_turnover_title_container;
                                ConstraintLayout clHistoryTurnoverTitleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.cl_history_turnover_title_container);
                                if (clHistoryTurnoverTitleContainer != null) {
                                    viewId = com.quarenia.trade.play.R.id.cl_market_value_title_container;
                                    ConstraintLayout clMarketValueTitleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.cl_market_value_title_container);
                                    if (clMarketValueTitleContainer != null) {
                                        viewId = com.quarenia.trade.play.R.id.cl_up_down_distribution;
                                        ConstraintLayout clUpDownDistribution = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.cl_up_down_distribution);
                                        if (clUpDownDistribution != null) {
                                            // The divider lookups take the result of
                                            // findChildViewById as a plain View with no cast. For
                                            // these five ids, only absence can make bind fail.
                                            viewId = com.quarenia.trade.play.R.id.divider_buy_sell_distribution;
                                            View dividerBuySellDistribution = ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.divider_buy_sell_distribution);
                                            if (dividerBuySellDistribution != null) {
                                                viewId = com.quarenia.trade.play.R.id.divider_heat_map;
                                                View dividerHeatMap = ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.divider_heat_map);
                                                if (dividerHeatMap != null) {
                                                    viewId = com.quarenia.trade.play.R.id.divider_history_market_value;
                                                    View dividerHistoryMarketValue = ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.divider_history_market_value);
                                                    if (dividerHistoryMarketValue != null) {
                                                        viewId = com.quarenia.trade.play.R.id.divider_history_turnover;
                                                        View dividerHistoryTurnover = ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.divider_history_turnover);
                                                        if (dividerHistoryTurnover != null) {
                                                            viewId = com.quarenia.trade.play.R.id.divider_up_down_distribution;
                                                            View dividerUpDownDistribution = ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.divider_up_down_distribution);
                                                            if (dividerUpDownDistribution != null) {
                                                                // The two FrameLayout lookups follow the dividers.
                                                                // Each is cast, so an id that belongs to another
                                                                // view class throws ClassCastException here instead
                                                                // of reaching the missing-view message.
                                                                viewId = com.quarenia.trade.play.R.id.fl_history_market_value_filter;
                                                                FrameLayout flHistoryMarketValueFilter = (FrameLayout) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.fl_history_market_value_filter);
                                                                if (flHistoryMarketValueFilter != null) {
                                                                    viewId = com.quarenia.trade.play.R.id.fl_history_turnover_filter;
                                                                    FrameLayout flHistoryTurnoverFilter = (FrameLayout) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.fl_history_turnover_filter);
                                                                    if (flHistoryTurnoverFilter != null) {
                                                                        // hot_map is cast to HotMapLayout. It is the last
                                                                        // lookup before the included layout is handled.
                                                                        viewId = com.quarenia.trade.play.R.id.hot_map;
                                                                        HotMapLayout hotMap = (HotMapLayout) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.hot_map);
                                                                        if (hotMap != null) {
                                                                            // The include's id is recorded before the lookup, so
                                                                            // a missing include root is reported under
                                                                            // include_quotation_overview.
                                                                            viewId = com.quarenia.trade.play.R.id.include_quotation_overview;
                                                                            // The whole view found under this id becomes the
                                                                            // root of the nested binding. Its own children are
                                                                            // not looked up at this level.
                                                                            quotationOverviewRoot = ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.include_quotation_overview);
                                                                            if (quotationOverviewRoot != null) {
                                                                                // The nested binding is built as soon as its root is
                                                                                // found. Its result is used without a null check.
                                                                                // While this call runs, viewId still holds
                                                                                // include_quotation_overview.
                                                                                LayoutCoinQuotationOverviewBinding quotationOverview = LayoutCoinQuotationOverviewBinding.bind(quotationOverviewRoot);
                                                                                // The ImageView lookups resume after the nested
                                                                                // binding, in id name order, for the three market
                                                                                // value images and then the three turnover images.
                                                                                viewId = com.quarenia.trade.play.R.id.iv_history_market_value_filter;
                                                                                ImageView ivHistoryMarketValueFilter = (ImageView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.iv_history_market_value_filter);
                                                                                if (ivHistoryMarketValueFilter != null) {
                                                                                    viewId = com.quarenia.trade.play.R.id.iv_history_market_value_full_screen;
                                                                                    ImageView ivHistoryMarketValueFullScreen = (ImageView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.iv_history_market_value_full_screen);
                                                                                    if (ivHistoryMarketValueFullScreen != null) {
                                                                                        viewId = com.quarenia.trade.play.R.id.iv_history_market_value_full_screen_shadow;
                                                                                        ImageView ivHistoryMarketValueFullScreenShadow = (ImageView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.iv_history_market_value_full_screen_shadow);
                                                                                        if (ivHistoryMarketValueFullScreenShadow != null) {
                                                                                            viewId = com.quarenia.trade.play.R.id.iv_history_turnover_filter;
                                                                                            ImageView ivHistoryTurnoverFilter = (ImageView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.iv_history_turnover_filter);
                                                                                            if (ivHistoryTurnoverFilter != null) {
                                                                                                viewId = com.quarenia.trade.play.R.id.iv_history_turnover_full_screen;
                                                                                                ImageView ivHistoryTurnoverFullScreen = (ImageView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.iv_history_turnover_full_screen);
                                                                                                if (ivHistoryTurnoverFullScreen != null) {
                                                                                                    viewId = com.quarenia.trade.play.R.id.iv_history_turnover_full_screen_shadow;
                                                                                                    ImageView ivHistoryTurnoverFullScreenShadow = (ImageView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.iv_history_turnover_full_screen_shadow);
                                                                                                    if (ivHistoryTurnoverFullScreenShadow != null) {
                                                                                                        // Both LineChart lookups are cast to the
                                                                                                        // MPAndroidChart LineChart class, so a view of
                                                                                                        // another chart class under either id fails the
                                                                                                        // cast.
                                                                                                        viewId = com.quarenia.trade.play.R.id.linechart_history_market_value;
                                                                                                        LineChart linechartHistoryMarketValue = (LineChart) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.linechart_history_market_value);
                                                                                                        if (linechartHistoryMarketValue != null) {
                                                                                                            viewId = com.quarenia.trade.play.R.id.linechart_history_turnover;
                                                                                                            LineChart linechartHistoryTurnover = (LineChart) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.linechart_history_turnover);
                                                                                                            if (linechartHistoryTurnover != null) {
                                                                                                                // ns_content is cast to NestedScrollView. It is
                                                                                                                // looked up after the charts only because of id name
                                                                                                                // order.
                                                                                                                viewId = com.quarenia.trade.play.R.id.ns_content;
                                                                                                                NestedScrollView nsContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.ns_content);
                                                                                                                if (nsContent != null) {
                                                                                                                    viewId = com.quarenia.trade.play.R.id.quotation_up_down_distribution_bar;
                                                                                                                    QuotationUpDownDistributionBar quotationUpDownDistributionBar = (QuotationUpDownDistributionBar) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.quotation_up_down_distribution_bar);
                                                                                                                    if (quotationUpDownDistributionBar != null) {
                                                                                                                        // The RadioButton lookups start here. Because ids
                                                                                                                        // are compared character by character, the order is
                                                                                                                        // 12h, 24h, 6h, then the heat map pair, then 1m, 1y,
                                                                                                                        // 3m, 6m, 7d, all for market value and again for
                                                                                                                        // turnover.
                                                                                                                        viewId = com.quarenia.trade.play.R.id.rb_buy_sell_distribution_12h;
                                                                                                                        RadioButton rbBuySellDistribution12h = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_buy_sell_distribution_12h);
                                                                                                                        if (rbBuySellDistribution12h != null) {
                                                                                                                            viewId = com.quarenia.trade.play.R.id.rb_buy_sell_distribution_24h;
                                                                                                                            RadioButton rbBuySellDistribution24h = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_buy_sell_distribution_24h);
                                                                                                                            if (rbBuySellDistribution24h != null) {
                                                                                                                                viewId = com.quarenia.trade.play.R.id.rb_buy_sell_distribution_6h;
                                                                                                                                RadioButton rbBuySellDistribution6h = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_buy_sell_distribution_6h);
                                                                                                                                if (rbBuySellDistribution6h != null) {
                                                                                                                                    viewId = com.quarenia.trade.play.R.id.rb_heat_map_market_value;
                                                                                                                                    RadioButton rbHeatMapMarketValue = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_heat_map_market_value);
                                                                                                                                    if (rbHeatMapMarketValue != null) {
                                                                                                                                        viewId = com.quarenia.trade.play.R.id.rb_heat_map_search;
                                                                                                                                        RadioButton rbHeatMapSearch = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_heat_map_search);
                                                                                                                                        if (rbHeatMapSearch != null) {
                                                                                                                                            viewId = com.quarenia.trade.play.R.id.rb_history_market_value_1m;
                                                                                                                                            RadioButton rbHistoryMarketValue1m = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_history_market_value_1m);
                                                                                                                                            if (rbHistoryMarketValue1m != null) {
                                                                                                                                                viewId = com.quarenia.trade.play.R.id.rb_history_market_value_1y;
                                                                                                                                                RadioButton rbHistoryMarketValue1y = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_history_market_value_1y);
                                                                                                                                                if (rbHistoryMarketValue1y != null) {
                                                                                                                                                    viewId = com.quarenia.trade.play.R.id.rb_history_market_value_3m;
                                                                                                                                                    RadioButton rbHistoryMarketValue3m = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_history_market_value_3m);
                                                                                                                                                    if (rbHistoryMarketValue3m != null) {
                                                                                                                                                        viewId = com.quarenia.trade.play.R.id.rb_history_market_value_6m;
                                                                                                                                                        RadioButton rbHistoryMarketValue6m = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_history_market_value_6m);
                                                                                                                                                        if (rbHistoryMarketValue6m != null) {
                                                                                                                                                            viewId = com.quarenia.trade.play.R.id.rb_history_market_value_7d;
                                                                                                                                                            RadioButton rbHistoryMarketValue7d = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_history_market_value_7d);
                                                                                                                                                            if (rbHistoryMarketValue7d != null) {
                                                                                                                                                                viewId = com.quarenia.trade.play.R.id.rb_history_market_value_all;
                                                                                                                                                                RadioButton rbHistoryMarketValueAll = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_history_market_value_all);
                                                                                                                                                                if (rbHistoryMarketValueAll != null) {
                                                                                                                                                                    viewId = com.quarenia.trade.play.R.id.rb_history_turnover_1m;
                                                                                                                                                                    RadioButton rbHistoryTurnover1m = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_history_turnover_1m);
                                                                                                                                                                    if (rbHistoryTurnover1m != null) {
                                                                                                                                                                        viewId = com.quarenia.trade.play.R.id.rb_history_turnover_1y;
                                                                                                                                                                        RadioButton rbHistoryTurnover1y = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_history_turnover_1y);
                                                                                                                                                                        if (rbHistoryTurnover1y != null) {
                                                                                                                                                                            viewId = com.quarenia.trade.play.R.id.rb_history_turnover_3m;
                                                                                                                                                                            RadioButton rbHistoryTurnover3m = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_history_turnover_3m);
                                                                                                                                                                            if (rbHistoryTurnover3m != null) {
                                                                                                                                                                                viewId = com.quarenia.trade.play.R.id.rb_history_turnover_6m;
                                                                                                                                                                                RadioButton rbHistoryTurnover6m = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_history_turnover_6m);
                                                                                                                                                                                if (rbHistoryTurnover6m != null) {
                                                                                                                                                                                    viewId = com.quarenia.trade.play.R.id.rb_history_turnover_7d;
                                                                                                                                                                                    RadioButton rbHistoryTurnover7d = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_history_turnover_7d);
                                                                                                                                                                                    if (rbHistoryTurnover7d != null) {
                                                                                                                                                                                        viewId = com.quarenia.trade.play.R.id.rb_history_turnover_all;
                                                                                                                                                                                        RadioButton rbHistoryTurnoverAll = (RadioButton) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rb_history_turnover_all);
                                                                                                                                                                                        if (rbHistoryTurnoverAll != null) {
                                                                                                                                                                                            // The four RadioGroup lookups come after all the
                                                                                                                                                                                            // RadioButtons. This class does not link any button
                                                                                                                                                                                            // to its group.
                                                                                                                                                                                            viewId = com.quarenia.trade.play.R.id.rg_buy_sell_distribution;
                                                                                                                                                                                            RadioGroup rgBuySellDistribution = (RadioGroup) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rg_buy_sell_distribution);
                                                                                                                                                                                            if (rgBuySellDistribution != null) {
                                                                                                                                                                                                viewId = com.quarenia.trade.play.R.id.rg_heat_map;
                                                                                                                                                                                                RadioGroup rgHeatMap = (RadioGroup) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rg_heat_map);
                                                                                                                                                                                                if (rgHeatMap != null) {
                                                                                                                                                                                                    viewId = com.quarenia.trade.play.R.id.rg_history_market_value;
                                                                                                                                                                                                    RadioGroup rgHistoryMarketValue = (RadioGroup) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rg_history_market_value);
                                                                                                                                                                                                    if (rgHistoryMarketValue != null) {
                                                                                                                                                                                                        viewId = com.quarenia.trade.play.R.id.rg_history_turnover;
                                                                                                                                                                                                        RadioGroup rgHistoryTurnover = (RadioGroup) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.rg_history_turnover);
                                                                                                                                                                                                        if (rgHistoryTurnover != null) {
                                                                                                                                                                                                            // The root is cast here, after every lookup that
                                                                                                                                                                                                            // comes before it in name order, and viewId is not
                                                                                                                                                                                                            // set for this step. A root of another class throws
                                                                                                                                                                                                            // ClassCastException at this point, but only if all
                                                                                                                                                                                                            // earlier lookups succeeded. Otherwise the missing
                                                                                                                                                                                                            // view is reported first.
                                                                                                                                                                                                            SwipeRefreshLayout rootLayout = (SwipeRefreshLayout) rootView;
                                                                                                                                                                                                            // The TextView lookups start with
                                                                                                                                                                                                            // tv_24h_turnover_title, since '2' sorts before any
                                                                                                                                                                                                            // letter. They end with tv_up_title.
                                                                                                                                                                                                            viewId = com.quarenia.trade.play.R.id.tv_24h_turnover_title;
                                                                                                                                                                                                            TextView tv24hTurnoverTitle = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_24h_turnover_title);
                                                                                                                                                                                                            if (tv24hTurnoverTitle != null) {
                                                                                                                                                                                                                viewId = com.quarenia.trade.play.R.id.tv_buy_distribution;
                                                                                                                                                                                                                TextView tvBuyDistribution = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_buy_distribution);
                                                                                                                                                                                                                if (tvBuyDistribution != null) {
                                                                                                                                                                                                                    viewId = com.quarenia.trade.play.R.id.tv_buy_sell_distributed;
                                                                                                                                                                                                                    TextView tvBuySellDistributed = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_buy_sell_distributed);
                                                                                                                                                                                                                    if (tvBuySellDistributed != null) {
                                                                                                                                                                                                                        viewId = com.quarenia.trade.play.R.id.tv_buy_sell_distribution_title;
                                                                                                                                                                                                                        TextView tvBuySellDistributionTitle = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_buy_sell_distribution_title);
                                                                                                                                                                                                                        if (tvBuySellDistributionTitle != null) {
                                                                                                                                                                                                                            viewId = com.quarenia.trade.play.R.id.tv_buy_title;
                                                                                                                                                                                                                            TextView tvBuyTitle = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_buy_title);
                                                                                                                                                                                                                            if (tvBuyTitle != null) {
                                                                                                                                                                                                                                viewId = com.quarenia.trade.play.R.id.tv_coin_heat_map;
                                                                                                                                                                                                                                TextView tvCoinHeatMap = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_coin_heat_map);
                                                                                                                                                                                                                                if (tvCoinHeatMap != null) {
                                                                                                                                                                                                                                    viewId = com.quarenia.trade.play.R.id.tv_down_distribution;
                                                                                                                                                                                                                                    TextView tvDownDistribution = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_down_distribution);
                                                                                                                                                                                                                                    if (tvDownDistribution != null) {
                                                                                                                                                                                                                                        viewId = com.quarenia.trade.play.R.id.tv_down_title;
                                                                                                                                                                                                                                        TextView tvDownTitle = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_down_title);
                                                                                                                                                                                                                                        if (tvDownTitle != null) {
                                                                                                                                                                                                                                            viewId = com.quarenia.trade.play.R.id.tv_heat_map_all;
                                                                                                                                                                                                                                            TextView tvHeatMapAll = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_heat_map_all);
                                                                                                                                                                                                                                            if (tvHeatMapAll != null) {
                                                                                                                                                                                                                                                // The two tv_history_market_value ids are looked up
                                                                                                                                                                                                                                                // after tv_heat_map_all, and the two
                                                                                                                                                                                                                                                // tv_history_turnover ids follow, in id name order.
                                                                                                                                                                                                                                                viewId = com.quarenia.trade.play.R.id.tv_history_market_value_filter;
                                                                                                                                                                                                                                                TextView tvHistoryMarketValueFilter = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_history_market_value_filter);
                                                                                                                                                                                                                                                if (tvHistoryMarketValueFilter != null) {
                                                                                                                                                                                                                                                    viewId = com.quarenia.trade.play.R.id.tv_history_market_value_title;
                                                                                                                                                                                                                                                    TextView tvHistoryMarketValueTitle = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_history_market_value_title);
                                                                                                                                                                                                                                                    if (tvHistoryMarketValueTitle != null) {
                                                                                                                                                                                                                                                        viewId = com.quarenia.trade.play.R.id.tv_history_turnover_filter;
                                                                                                                                                                                                                                                        TextView tvHistoryTurnoverFilter = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_history_turnover_filter);
                                                                                                                                                                                                                                                        if (tvHistoryTurnoverFilter != null) {
                                                                                                                                                                                                                                                            viewId = com.quarenia.trade.play.R.id.tv_history_turnover_title;
                                                                                                                                                                                                                                                            TextView tvHistoryTurnoverTitle = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_history_turnover_title);
                                                                                                                                                                                                                                                            if (tvHistoryTurnoverTitle != null) {
                                                                                                                                                                                                                                                                viewId = com.quarenia.trade.play.R.id.tv_market_value_title;
                                                                                                                                                                                                                                                                TextView tvMarketValueTitle = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_market_value_title);
                                                                                                                                                                                                                                                                if (tvMarketValueTitle != null) {
                                                                                                                                                                                                                                                                    viewId = com.quarenia.trade.play.R.id.tv_sell_distribution;
                                                                                                                                                                                                                                                                    TextView tvSellDistribution = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_sell_distribution);
                                                                                                                                                                                                                                                                    if (tvSellDistribution != null) {
                                                                                                                                                                                                                                                                        viewId = com.quarenia.trade.play.R.id.tv_sell_title;
                                                                                                                                                                                                                                                                        TextView tvSellTitle = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_sell_title);
                                                                                                                                                                                                                                                                        if (tvSellTitle != null) {
                                                                                                                                                                                                                                                                            // The total market value pair and then the
                                                                                                                                                                                                                                                                            // turnover_24h pair are looked up, each id before
                                                                                                                                                                                                                                                                            // the longer id that starts with it.
                                                                                                                                                                                                                                                                            viewId = com.quarenia.trade.play.R.id.tv_total_market_value;
                                                                                                                                                                                                                                                                            TextView tvTotalMarketValue = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_total_market_value);
                                                                                                                                                                                                                                                                            if (tvTotalMarketValue != null) {
                                                                                                                                                                                                                                                                                viewId = com.quarenia.trade.play.R.id.tv_total_market_value_change;
                                                                                                                                                                                                                                                                                TextView tvTotalMarketValueChange = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_total_market_value_change);
                                                                                                                                                                                                                                                                                if (tvTotalMarketValueChange != null) {
                                                                                                                                                                                                                                                                                    viewId = com.quarenia.trade.play.R.id.tv_turnover_24h;
                                                                                                                                                                                                                                                                                    TextView tvTurnover24h = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_turnover_24h);
                                                                                                                                                                                                                                                                                    if (tvTurnover24h != null) {
                                                                                                                                                                                                                                                                                        viewId = com.quarenia.trade.play.R.id.tv_turnover_24h_change;
                                                                                                                                                                                                                                                                                        TextView tvTurnover24hChange = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_turnover_24h_change);
                                                                                                                                                                                                                                                                                        if (tvTurnover24hChange != null) {
                                                                                                                                                                                                                                                                                            viewId = com.quarenia.trade.play.R.id.tv_up_distribution;
                                                                                                                                                                                                                                                                                            TextView tvUpDistribution = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_up_distribution);
                                                                                                                                                                                                                                                                                            if (tvUpDistribution != null) {
                                                                                                                                                                                                                                                                                                viewId = com.quarenia.trade.play.R.id.tv_up_down_distribution_title;
                                                                                                                                                                                                                                                                                                TextView tvUpDownDistributionTitle = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_up_down_distribution_title);
                                                                                                                                                                                                                                                                                                if (tvUpDownDistributionTitle != null) {
                                                                                                                                                                                                                                                                                                    // The last id recorded. If this lookup fails, the
                                                                                                                                                                                                                                                                                                    // message names tv_up_title, and all the views
                                                                                                                                                                                                                                                                                                    // before it have already been found.
                                                                                                                                                                                                                                                                                                    viewId = com.quarenia.trade.play.R.id.tv_up_title;
                                                                                                                                                                                                                                                                                                    TextView tvUpTitle = (TextView) ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.tv_up_title);
                                                                                                                                                                                                                                                                                                    if (tvUpTitle != null) {
                                                                                                                                                                                                                                                                                                        // Reached only when every lookup has returned a
                                                                                                                                                                                                                                                                                                        // view. rootLayout appears twice in the argument
                                                                                                                                                                                                                                                                                                        // list, once as the root and once in the slot for
                                                                                                                                                                                                                                                                                                        // refreshLayout.
                                                                                                                                                                                                                                                                                                        return new FragmentQuotationSpotDataBinding(rootLayout,
                                                                                                                                                                                                                                                                                                                barChartUpDownDistribution, buySellDistributionPie, clBuySellDistribution,
                                                                                                                                                                                                                                                                                                                clHeatMap, clHistoryMarketValue, clHistoryTurnover,
                                                                                                                                                                                                                                                                                                                clHistoryTurnoverTitleContainer, clMarketValueTitleContainer,
                                                                                                                                                                                                                                                                                                                clUpDownDistribution, dividerBuySellDistribution,
                                                                                                                                                                                                                                                                                                                dividerHeatMap, dividerHistoryMarketValue, dividerHistoryTurnover,
                                                                                                                                                                                                                                                                                                                dividerUpDownDistribution, flHistoryMarketValueFilter,
                                                                                                                                                                                                                                                                                                                flHistoryTurnoverFilter, hotMap, quotationOverview,
                                                                                                                                                                                                                                                                                                                ivHistoryMarketValueFilter, ivHistoryMarketValueFullScreen,
                                                                                                                                                                                                                                                                                                                ivHistoryMarketValueFullScreenShadow, ivHistoryTurnoverFilter,
                                                                                                                                                                                                                                                                                                                ivHistoryTurnoverFullScreen, ivHistoryTurnoverFullScreenShadow,
                                                                                                                                                                                                                                                                                                                linechartHistoryMarketValue, linechartHistoryTurnover,
                                                                                                                                                                                                                                                                                                                nsContent, quotationUpDownDistributionBar,
                                                                                                                                                                                                                                                                                                                rbBuySellDistribution12h, rbBuySellDistribution24h,
                                                                                                                                                                                                                                                                                                                rbBuySellDistribution6h, rbHeatMapMarketValue,
                                                                                                                                                                                                                                                                                                                rbHeatMapSearch, rbHistoryMarketValue1m,
                                                                                                                                                                                                                                                                                                                rbHistoryMarketValue1y, rbHistoryMarketValue3m,
                                                                                                                                                                                                                                                                                                                rbHistoryMarketValue6m, rbHistoryMarketValue7d,
                                                                                                                                                                                                                                                                                                                rbHistoryMarketValueAll, rbHistoryTurnover1m,
                                                                                                                                                                                                                                                                                                                rbHistoryTurnover1y, rbHistoryTurnover3m,
                                                                                                                                                                                                                                                                                                                rbHistoryTurnover6m, rbHistoryTurnover7d,
                                                                                                                                                                                                                                                                                                                rbHistoryTurnoverAll, rgBuySellDistribution,
                                                                                                                                                                                                                                                                                                                rgHeatMap, rgHistoryMarketValue,
                                                                                                                                                                                                                                                                                                                rgHistoryTurnover, rootLayout,
                                                                                                                                                                                                                                                                                                                tv24hTurnoverTitle, tvBuyDistribution,
                                                                                                                                                                                                                                                                                                                tvBuySellDistributed, tvBuySellDistributionTitle,
                                                                                                                                                                                                                                                                                                                tvBuyTitle, tvCoinHeatMap, tvDownDistribution,
                                                                                                                                                                                                                                                                                                                tvDownTitle, tvHeatMapAll,
                                                                                                                                                                                                                                                                                                                tvHistoryMarketValueFilter, tvHistoryMarketValueTitle,
                                                                                                                                                                                                                                                                                                                tvHistoryTurnoverFilter, tvHistoryTurnoverTitle,
                                                                                                                                                                                                                                                                                                                tvMarketValueTitle, tvSellDistribution,
                                                                                                                                                                                                                                                                                                                tvSellTitle, tvTotalMarketValue,
                                                                                                                                                                                                                                                                                                                tvTotalMarketValueChange, tvTurnover24h,
                                                                                                                                                                                                                                                                                                                tvTurnover24hChange, tvUpDistribution,
                                                                                                                                                                                                                                                                                                                tvUpDownDistributionTitle, tvUpTitle);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup has returned null, with viewId holding that lookup's id.
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows the readable id instead of a number.
        String resourceName = rootView.getResources().getResourceName(viewId);
        // The message joins a fixed prefix with that name, for example one ending in
        // id/cl_heat_map when cl_heat_map is missing. The exception is thrown from bind, so
        // callers of inflate receive it too.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, the inflater creates no
     * layout params for the root. The caller must attach the returned root to a container itself,
     * or use it where no parent params are needed.
     */
    @NonNull
    public static FragmentQuotationSpotDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the three-argument inflate with a null parent and false, so attachToParent
        // is never true on this path and the null parent is never used.
        return inflate(inflater, null, false);
    }

    /**
     * Meets the ViewBinding contract by returning the SwipeRefreshLayout that bind received and
     * cast.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        // Returns the same object as the public refreshLayout field.
        return rootLayout;
    }

    /**
     * The parent, if given, supplies layout params for the inflated root. When attachToParent is
     * true, the root is added to the parent. A caller that passes true must also pass a non-null
     * parent, because addView is called on it directly.
     */
    @NonNull
    public static FragmentQuotationSpotDataBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. An inflate call with attachToRoot set to true returns
        // the parent instead of the layout root, and bind needs the layout root to look up its
        // views and cast it.
        View rootView = inflater.inflate(com.quarenia.trade.play.R.layout.fragment_quotation_spot_data, parent, false);
        // Attaching happens by hand after inflating. That keeps rootView as the layout's own root
        // whether or not it ends up inside parent.
        if (attachToParent) {
            // addView attaches the root to parent using the layout params the inflater created
            // from that same parent.
            parent.addView(rootView);
        }
        // bind runs on the freshly inflated tree. If a required view is missing, the exception
        // comes from here, after any attach step has already added the root to parent.
        return bind(rootView);
    }
}
