/*
 * Shows a price trend chart for the coin in the shared CoinViewModel, with five period labels,
 * five period change texts and a full-screen button. initViews tags each label and change view.
 * initData then hands them, the chart and the view model to TrendChartController, which the
 * fragment asks to refresh when a currency update event arrives. The full-screen button is shown
 * only while the project status is "online". A click opens CoinDetailLandActivity with the next
 * project info value.
 */
package com.quarenia.trade.modules.coin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.model.marketinfo.ProjectInfoItem;
import com.quarenia.trade.modules.coin.CoinDetailLandActivity;
import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.modules.coin.fragment.CoinViewModel;
import org.greenrobot.eventbus.Subscribe;
import com.quarenia.trade.modules.coin.fragment.TrendChartController;
import org.greenrobot.eventbus.EventBus;

public class CoinQuotationTrendFragment extends BaseRefreshFragment {

    @BindView(R.id.tv_label_24h)
    TextView mTvLabel24H;
    @BindView(R.id.tv_label_7days)
    TextView mTvLabel7Days;
    @BindView(R.id.tv_label_1month)
    TextView mTvLabel1Month;
    @BindView(R.id.tv_label_1year)
    TextView mTvLabel1Year;
    @BindView(R.id.tv_label_all)
    TextView mTvLabelAll;

    @BindView(R.id.tv_change_24)
    TextView mTvChange24H;
    @BindView(R.id.tv_change_7days)
    TextView mTvChange7Days;
    @BindView(R.id.tv_change_1month)
    TextView mTvChange1Month;
    @BindView(R.id.tv_change_1year)
    TextView mTvChange1Year;
    @BindView(R.id.tv_change_all)
    TextView mTvChangeAll;

    @BindView(R.id.chart_quote_trend)
    LineChart mChartQuoteTrend;

    @BindView(R.id.iv_full_screen)
    ImageView mIvFullScreen;
    @BindView(R.id.iv_full_screen_shadow)
    ImageView mIvFullScreenShadow;

    /**
     * Only set once initData has run; onCurrencyUpdate calls it.
     */
    private TrendChartController trendChartController;

    private @NotNull
    List<TextView> getChangeTextViews() {
        List<TextView> result = new ArrayList<>();
        result.add(mTvChange24H);
        result.add(mTvChange7Days);
        result.add(mTvChange1Month);
        result.add(mTvChange1Year);
        result.add(mTvChangeAll);

        return result;
    }

    private @NotNull
    List<TextView> getLabelTextViews() {
        List<TextView> result = new ArrayList<>();
        result.add(mTvLabel24H);
        result.add(mTvLabel7Days);
        result.add(mTvLabel1Month);
        result.add(mTvLabel1Year);
        result.add(mTvLabelAll);

        return result;
    }

    private void openCoinDetail(CoinViewModel viewModel, ProjectInfoItem projectInfoItem) {
        // Passes the project's short and full names, USD price and logo, plus the view model's
        // currency code.
        CoinDetailLandActivity.start(getActivity(), 10000,
                projectInfoItem.getShortName(), projectInfoItem.getFullName(), projectInfoItem.getPriceUsd(),
                projectInfoItem.getLogo(), viewModel.getCurrencyCode());
    }

    private void onFullScreenClick(CoinViewModel viewModel, View view) {
        // LiveData calls a new observer with the current value as soon as the fragment is active,
        // or with the next value if none is set yet, so the click opens the detail screen from the
        // latest project info.
        viewModel.getProjectInfoLiveData().observe(this, new Observer<ProjectInfoItem>() {
            @Override
            public void onChanged(ProjectInfoItem projectInfoItem) {
                // Removed before opening, so each click opens the activity once rather than on
                // every later project change.
                viewModel.getProjectInfoLiveData().removeObserver(this);
                openCoinDetail(viewModel, projectInfoItem);
            }
        });
    }

    private void updateFullScreenVisibility(ProjectInfoItem projectInfoItem) {
        // Only a status exactly equal to "online" shows the button and its shadow; anything else
        // hides both.
        if (projectInfoItem.getStatus().equals("online")) {
            mIvFullScreen.setVisibility(View.VISIBLE);
            mIvFullScreenShadow.setVisibility(View.VISIBLE);
        } else {
            mIvFullScreen.setVisibility(View.GONE);
            mIvFullScreenShadow.setVisibility(View.GONE);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coin_quotation_trend;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Integer tags mark the labels and string keys mark the change views; both are set here,
        // before initData passes the views to the controller.
        mTvLabel24H.setTag(0);
        mTvLabel7Days.setTag(1);
        mTvLabel1Month.setTag(2);
        mTvLabel1Year.setTag(5);
        mTvLabelAll.setTag(6);

        mTvChange24H.setTag("one_day");
        mTvChange7Days.setTag("seven_day");
        mTvChange1Month.setTag("one_month");
        mTvChange1Year.setTag("one_year");
        mTvChangeAll.setTag("all");
    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Scoped to the activity, so it is the same instance CoinMarketFragment obtains in that
        // activity.
        CoinViewModel viewModel = new ViewModelProvider(requireActivity()).get(CoinViewModel.class);

        trendChartController = new TrendChartController(requireContext(), this, this, viewModel,
                getLabelTextViews(), getChangeTextViews(), mChartQuoteTrend);

        mIvFullScreen.setOnClickListener(view -> {
            onFullScreenClick(viewModel, view);
        });

        // Bound to the view lifecycle, so the observer is removed when the fragment's view is
        // destroyed.
        viewModel.getProjectInfoLiveData().observe(getViewLifecycleOwner(), projectInfoItem -> {
            updateFullScreenVisibility(projectInfoItem);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        trendChartController.refresh();
    }
}
