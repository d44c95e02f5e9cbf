/*
 * Shows a coin detail screen with a header (icon, short id, name, price, change rate), seven
 * period labels paired with seven change views, and a line chart handed to
 * CoinQuotationTrendController. All data comes from a CoinDetailViewModel scoped to the host
 * activity, so this fragment works on the same instance as other fragments of that activity. The
 * base class hooks must run bindViews first, since it assigns viewModel, then setListeners, which
 * registers with EventBus and observes three LiveData values, then afterViewCreated, which builds
 * the controller and fills the header. Currency and state events only call updatePriceDisplay; the
 * price and change text is written solely by the LiveData observers.
 */
package com.quarenia.trade.modules.coin.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.quarenia.trade.base.component.fragment.BaseVisibleFragment;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.modules.coin.controller.CoinQuotationTrendController;
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailViewModel;
import com.quarenia.trade.modules.coin.viewmodel.MarketType;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.TextSpanUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.extensions.CommonExtKt;
import com.quarenia.uicommon.extension.StringDecimalKt;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class CoinDetailLandFragment extends BaseVisibleFragment {

    @BindView(R.id.iv_coin_icon)
    ImageView mIvCoinIcon;
    @BindView(R.id.tv_short_name)
    TextView mTvShortName;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_quote_change)
    TextView mTvQuoteChange;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_label_24h)
    TextView mTvLabel24H;
    @BindView(R.id.tv_label_7days)
    TextView mTvLabel7Days;
    @BindView(R.id.tv_label_1month)
    TextView mTvLabel1Month;
    @BindView(R.id.tv_label_3month)
    TextView mTvLabel3Month;
    @BindView(R.id.tv_label_6month)
    TextView mTvLabel6Month;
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
    @BindView(R.id.tv_change_3month)
    TextView mTvChange3Month;
    @BindView(R.id.tv_change_6month)
    TextView mTvChange6Month;
    @BindView(R.id.tv_change_1year)
    TextView mTvChange1Year;
    @BindView(R.id.tv_change_all)
    TextView mTvChangeAll;
    @BindView(R.id.chart_quote_trend)
    LineChart mChartQuoteTrend;

    /**
     * Activity-scoped view model assigned in bindViews; every later hook, observer and event
     * handler dereferences it, so it must be set before setListeners runs.
     */
    private CoinDetailViewModel viewModel;
    /**
     * Built in afterViewCreated from both view lists and the chart; onCurrencyUpdate calls refresh
     * on it.
     */
    private CoinQuotationTrendController quoteTrendController;

    /**
     * A null or empty price becomes the double-dash placeholder; the trailing space keeps the
     * price apart from the currency unit in the span, and the unit is read from UserSession on
     * each call, so a new currency shows the next time this observer fires.
     */
    private void onPriceDataUpdated(String price) {
        price = TextUtils.isEmpty(price) ? getString(R.string.double_dash_placeholder) : price;
        mTvPrice.setText(TextSpanUtils.buildSizedBoldSpan(getContext(),
                price + " ",
                UserSession.getCurrencyUnit(),
                20, 14));
    }

    /**
     * Two branches: null or empty shows the placeholder in the primary text color; otherwise the
     * sign-prefixed value fills the percent string and getValueColor picks the color from the
     * value, given the primary text color as its last argument.
     */
    private void onQuoteChangeDataUpdated(String quoteChange) {
        if (quoteChange == null || quoteChange.isEmpty()) {
            mTvQuoteChange.setText(R.string.double_dash_placeholder);
            mTvQuoteChange.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary));
        } else {
            mTvQuoteChange.setText(getString(R.string.percent_with_placeholder, StringDecimalKt.withSignPrefix(quoteChange)));
            mTvQuoteChange.setTextColor(CommonExtKt.getValueColor(quoteChange, requireContext(), R.color.color_text_primary));
        }
    }

    /**
     * The Boolean is ignored, so any emission, true or false, triggers updatePriceDisplay.
     */
    private void onRefreshFlagUpdated(Boolean isRefresh) {
        viewModel.updatePriceDisplay();
    }

    /**
     * getActivity() is null once the fragment is detached, and then a click does nothing.
     */
    private void onCloseClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Order matters: the change view at index i belongs with the label at index i of
     * getLabelTextViews, and the controller receives both lists in this order.
     */
    @NotNull
    private List<TextView> getChangeTextViews() {
        List<TextView> changeTextViews = new ArrayList<>();
        changeTextViews.add(mTvChange24H);
        changeTextViews.add(mTvChange7Days);
        changeTextViews.add(mTvChange1Month);
        changeTextViews.add(mTvChange3Month);
        changeTextViews.add(mTvChange6Month);
        changeTextViews.add(mTvChange1Year);
        changeTextViews.add(mTvChangeAll);
        return changeTextViews;
    }

    /**
     * This order matches the tags set in bindViews, so each label's tag equals its position in
     * this list.
     */
    @NotNull
    private List<TextView> getLabelTextViews() {
        List<TextView> labelTextViews = new ArrayList<>();
        labelTextViews.add(mTvLabel24H);
        labelTextViews.add(mTvLabel7Days);
        labelTextViews.add(mTvLabel1Month);
        labelTextViews.add(mTvLabel3Month);
        labelTextViews.add(mTvLabel6Month);
        labelTextViews.add(mTvLabel1Year);
        labelTextViews.add(mTvLabelAll);
        return labelTextViews;
    }

    /**
     * Loads the coin icon with a circle crop, writes the short id and name from the view model,
     * and ends by asking the view model to update its price display.
     */
    @SuppressLint("SetTextI18n")
    private void bindHeader() {
        GlideWith.with(this)
                .load(viewModel.getCoinIconUrl())
                .circleCrop()
                .into(mIvCoinIcon);
        mTvShortName.setText(viewModel.getCoinId());
        mTvName.setText(viewModel.getCoinName());
        viewModel.updatePriceDisplay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coin_detail_land;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Scoping to requireActivity() instead of the fragment makes the instance outlive this
        // fragment and be shared within the activity; requireActivity() throws if the fragment is
        // not attached.
        viewModel = new ViewModelProvider(requireActivity())
                .get(CoinDetailViewModel.class);
        // Period labels are tagged with their index
        mTvLabel24H.setTag(0);
        // mTvLabel24H above takes 0; the numbers rise in the order of getLabelTextViews, ending at
        // 6 for mTvLabelAll.
        mTvLabel7Days.setTag(1);
        mTvLabel1Month.setTag(2);
        mTvLabel3Month.setTag(3);
        mTvLabel6Month.setTag(4);
        mTvLabel1Year.setTag(5);
        mTvLabelAll.setTag(6);

        // Change views are tagged with their period key
        mTvChange24H.setTag("one_day");
        mTvChange7Days.setTag("seven_day");
        mTvChange1Month.setTag("one_month");
        mTvChange3Month.setTag("three_month");
        mTvChange6Month.setTag("six_month");
        mTvChange1Year.setTag("one_year");
        mTvChangeAll.setTag("all");
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // EventBus throws when the same subscriber registers twice, so this check lets
        // setListeners run more than once without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The fragment itself is the lifecycle owner, so these observers deliver only while it is
        // at least started and are removed when it is destroyed.
        viewModel.getPriceTextData().observe(this, this::onPriceDataUpdated);
        viewModel.getChangeRateTextData().observe(this, this::onQuoteChangeDataUpdated);
        viewModel.getQuoteChangesLoaded().observe(this, this::onRefreshFlagUpdated);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // Both view lists are built fresh from the bound fields and handed over in matching order
        // with the chart; the controller exists before bindHeader runs.
        quoteTrendController = new CoinQuotationTrendController(requireContext(),
                this, this,
                viewModel,
                getLabelTextViews(),
                getChangeTextViews(),
                mChartQuoteTrend);
        bindHeader();
        mIvClose.setOnClickListener(this::onCloseClicked);
    }

    /**
     * On a currency change the price display is recomputed and the trend controller is refreshed;
     * MAIN delivery lets both touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        viewModel.updatePriceDisplay();
        quoteTrendController.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualStateUpdate(PerpetualStateUpdateEvent event) {
        // Only perpetual markets react; a null market type compares unequal to PERPETUAL and the
        // event is ignored.
        if (viewModel.getMarketTypeData().getValue() == MarketType.PERPETUAL) {
            viewModel.updatePriceDisplay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent event) {
        // Every StateUpdateEvent recomputes the price display, with no market type check.
        viewModel.updatePriceDisplay();
    }
}
