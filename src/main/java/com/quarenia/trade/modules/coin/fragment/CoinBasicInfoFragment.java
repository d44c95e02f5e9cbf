/*
 * Shows one coin's basic figures: price, 24h change, tags, issue date, market values, issuance and
 * circulation. It also wires the convert, deposit and buy-crypto buttons. Data comes from the
 * activity-scoped CoinDetailViewModel's project info LiveData, and bindProjectInfo stores that
 * item and fills the views. Pricing then takes one of two paths: in USD mode it uses the project's
 * USD price and volume, otherwise it uses live ticker state from StateDataManager, refreshed on
 * each StateUpdateEvent. A currency change event rebinds the stored item so unit labels and
 * conversions follow the new unit, and the click bodies do nothing until project info has been
 * bound once.
 */
package com.quarenia.trade.modules.coin.fragment;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.coin.CoinPeriodQuoteChangeData;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.marketinfo.ProjectInfoItem;
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity;
import com.quarenia.trade.modules.convert.activity.ConvertActivity;
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.modules.account.order.AccountHolder;
import com.quarenia.trade.utils.AssetUtils;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.base.aspectj.CheckLoginAspect;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.aspectj.FilterFastClickCompat;
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailViewModel;
import com.quarenia.trade.modules.coin.fragment.CoinTipsDialog;
import androidx.core.content.ContextCompat;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import org.greenrobot.eventbus.EventBus;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.quarenia.trade.utils.MarketInfoUtils;
import com.quarenia.trade.utils.DecimalUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.utils.SettingsUtils;
import com.quarenia.trade.datamanager.StateDataManager;
import org.greenrobot.eventbus.Subscribe;
import com.quarenia.trade.utils.TextSpanUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.utils.TranslationUtils;

public class CoinBasicInfoFragment extends BaseRefreshFragment {
    // Join point metadata for the aspect-advised click handlers
    private static JoinPoint.StaticPart depositClickPart;
    private static JoinPoint.StaticPart buyCryptoClickPart;
    private static JoinPoint.StaticPart convertClickPart;

    /**
     * Parent of the tag TextViews built at runtime; updateTagViews adds them here and later
     * removes them again by their ids.
     */
    @BindView(R.id.cl_content)
    ConstraintLayout mClContent;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.tv_quote_change)
    TextView mTvQuoteChange;  // 24h涨跌幅
    /**
     * Arranges the tag views, but only those whose ids were passed to setReferencedIds.
     */
    @BindView(R.id.flow_tags)
    Flow mFlowTags;
    @BindView(R.id.tv_issue_date)
    TextView mTvIssueDate;  // 发行时间
    @BindView(R.id.tv_24h_turnover_label)
    TextView mTv24HTurnoverLabel;
    @BindView(R.id.tv_24h_turnover)
    TextView mTv24HTurnover; //24h成交额
    @BindView(R.id.tv_total_market_value_label)
    TextView mTvTotalMarketLabel;  // 完全市值标签
    @BindView(R.id.tv_total_market_value)
    TextView mTvTotalMarketValue; // 完全市值
    @BindView(R.id.tv_tv_circulation_market_value_label)
    TextView mTvCirculationMarketValueLabel;
    @BindView(R.id.tv_circulation_market_value)
    TextView mTvCirculationMarketValue; // 流通市值
    @BindView(R.id.tv_total_issuance)
    TextView mTvTotalIssuance; // 发行总量
    /**
     * Underlined and clickable only when the bound project flags a circulation notice.
     */
    @BindView(R.id.tv_total_circulation_label)
    UnderLineTextView mTvTotalCirculationLabel;
    @BindView(R.id.tv_total_circulation)
    TextView mTvTotalCirculation; // 流通总量
    /**
     * Made visible or gone in bindProjectInfo depending on whether buy crypto is supported for the
     * quote asset.
     */
    @BindView(R.id.tv_buy_crypto)
    TextView mTvBuyCrypto;

    /**
     * Shared with the host activity, so market, quote asset and project info come from the parent
     * screen; the methods that read it depend on initViewModel having run first.
     */
    private CoinDetailViewModel viewModel;
    /**
     * Set by bindProjectInfo and null before the first bind, which is the state the click bodies
     * check before doing anything.
     */
    private ProjectInfoItem projectInfo;
    /**
     * Ids of the tag views currently in mClContent, kept so the next updateTagViews call can find
     * and remove them.
     */
    private List<Integer> tagIds = new ArrayList<>();

    static {
        // Runs once at class load, so the static parts exist before any click handler builds a
        // join point from them.
        initJoinPoints();
    }

    /**
     * Each static part describes one public no-argument void click method; Factory.makeJP later
     * pairs it with this instance at click time.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CoinBasicInfoFragment.java", CoinBasicInfoFragment.class);
        depositClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDepositClick", "com.quarenia.trade.modules.coin.fragment.CoinBasicInfoFragment",
                        "", "", "", "void"), 377);
        buyCryptoClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBuyCryptoClick", "com.quarenia.trade.modules.coin.fragment.CoinBasicInfoFragment",
                        "", "", "", "void"), 390);
        convertClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onConcertClick", "com.quarenia.trade.modules.coin.fragment.CoinBasicInfoFragment",
                        "", "", "", "void"), 399);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coin_basic_info;
    }

    @Override
    protected void initEventBus() {
        super.initEventBus();

        // EventBus rejects a second registration of the same subscriber with an exception, so the
        // check keeps repeated init calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();

        // Using the activity as owner gives this fragment the same ViewModel instance as the rest
        // of the coin detail screen.
        viewModel = new ViewModelProvider(requireActivity()).get(CoinDetailViewModel.class);
        viewModel.getProjectInfo().observe(this, this::onProjectInfoChanged);
        // Binds at once when a value is already set, instead of waiting for the observer to
        // deliver it after the lifecycle becomes active.
        if (viewModel.getProjectInfo().getValue() != null) {
            bindProjectInfo(viewModel.getProjectInfo().getValue());
        }
    }

    /**
     * Only a true value redraws the 24h change; false leaves the view as it was.
     */
    private void onUsdReadyChanged(Boolean usdReady) {
        if (usdReady) {
            updateQuoteChangeOneDay();
        }
    }

    private void onProjectInfoChanged(ProjectInfoItem projectInfo) {
        bindProjectInfo(projectInfo);
        // In USD mode the one-day change comes from period data that may load later, so it is
        // redrawn when the usdReady flag turns true.
        if (viewModel.isUsdMode()) {
            viewModel.usdReady.observe(this, this::onUsdReadyChanged);
        }
    }

    /**
     * Set as the circulation label's listener only while the bound project has a circulation
     * notice.
     */
    private void onCirculationTipsClick(View view) {
        DialogUtil.showTips(getContext(),
                getString(R.string.coin_detail_total_circulation),
                getString(R.string.coin_detail_total_circulation_tips));
    }

    @OnClick(R.id.tv_convert)
    public void onConcertClick() {
        // The runtime join point for this call goes to the fast-click filter, which decides
        // whether the body runs.
        JoinPoint joinPoint = Factory.makeJP(convertClickPart, this, this);
        onConcertClickFilterFast(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onConcertClickBody(CoinBasicInfoFragment fragment, JoinPoint joinPoint) {
        if (fragment.projectInfo == null) {
            return;
        }
        // Markets quoted in the coin's quote asset; here they only decide whether conversion is
        // offered.
        final List<MarketInfoItem> markets = MarketInfoUtils.getMarketsByQuote(fragment.viewModel.getQuoteAsset());

        // USDT passes even with no markets; any other quote asset needs at least one market, so
        // for example "ETH" with an empty list shows a toast and opens nothing.
        if (!"USDT".equals(fragment.viewModel.getQuoteAsset()) && (markets == null || markets.isEmpty())) {
            ToastUtils.show(fragment.getString(R.string.not_support_convert));
            return;
        }
        // Picks the other asset of the convert pair: BTC (any case) converts against CET, every
        // other coin against BTC.
        if (fragment.projectInfo.getShortName().equalsIgnoreCase("BTC")) {
            ConvertActivity.Companion.start(fragment.requireContext(), "CET", fragment.projectInfo.getShortName());
        } else {
            ConvertActivity.Companion.start(fragment.requireContext(), "BTC", fragment.projectInfo.getShortName());
        }
    }

    // Ignores clicks that come within 600 ms of the previous one
    private static final void onConcertClickFilterFast(CoinBasicInfoFragment fragment, JoinPoint joinPoint,
            FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The last-click time is static on FilterFastClickAspect, so a tap on any filtered control
        // blocks the others too; a convert tap at 1000 ms followed by a tag tap at 1400 ms drops
        // the second.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The time is stamped before the body runs, so a body that throws still counts as a
            // click.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            // Anything the body throws is logged to Crashlytics and swallowed here rather than
            // reaching the click dispatcher.
            try {
                onConcertClickBody(fragment, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @OnClick(R.id.tv_deposit)
    public void onDepositClick() {
        // Deposit has two layers in front of the body: the fast-click filter first, then the login
        // check.
        JoinPoint joinPoint = Factory.makeJP(depositClickPart, this, this);
        onDepositClickFilterFast(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onDepositClickBody(CoinBasicInfoFragment fragment, JoinPoint joinPoint) {
        if (fragment.projectInfo == null) {
            return;
        }
        // Support is checked for the view model's quote asset, while the deposit screen opens with
        // the project's short name.
        if (AssetUtils.isDepositSupported(fragment.viewModel.getQuoteAsset())) {
            DepositActivity.start(fragment.requireContext(), fragment.projectInfo.getShortName());
        } else {
            ToastUtils.show(fragment.getString(R.string.not_open_deposit));
        }
    }

    // Asks the user to log in instead of running the click when nobody is logged in
    private static final void onDepositClickCheckLogin(CoinBasicInfoFragment fragment, JoinPoint joinPoint,
            CheckLoginAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!SettingsUtils.isLoggedIn(AccountHolder.current())) {
            EventBus.getDefault().post(new NeedLoginEvent());
            return;
        }
        try {
            onDepositClickBody(fragment, proceedingJoinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("CheckLoginAspect");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Passes the CheckLoginAspect instance so the filter layer can enter the login layer with the
     * same join point.
     */
    private static final void onDepositClickWithLoginCheck(CoinBasicInfoFragment fragment, JoinPoint joinPoint) {
        onDepositClickCheckLogin(fragment, joinPoint, CheckLoginAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Ignores clicks that come within 600 ms of the previous one
    private static final void onDepositClickFilterFast(CoinBasicInfoFragment fragment, JoinPoint joinPoint,
            FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onDepositClickWithLoginCheck(fragment, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateStateInfo() {
        // Live ticker for the view model's market; null until state for it arrives, which switches
        // both price fields to placeholders.
        StateData stateData = StateDataManager.getInstance().getStateData(viewModel.getMarket());
        if (stateData != null) {
            // Last price converted from USDT into the user's display unit.
            String price = ExchangeRateUtils.convert(stateData.getLast(),
                    "USDT", SettingsUtils.unit());
            // In this path the 24h change is read from the same ticker as the price.
            updateQuoteChange(stateData);
            // Circulating value is converted last price times circulation, e.g. 2 × 1000 = 2000
            // before formatting; without bound project info the previous text stays.
            if (projectInfo != null) {
                mTvCirculationMarketValue.setText(DecimalUtils.formatAmount(getContext(),
                        DecimalUtils.multiply(ExchangeRateUtils.convert(stateData.getLast(),
                                "USDT", SettingsUtils.unit()),
                                projectInfo.getCirculation()).toPlainString()));
            }
            // The formatted price gets a trailing space so it is separated from the unit label
            // that follows.
            mTvPrice.setText(TextSpanUtils.buildPrice(
                    getContext(),
                    DecimalUtils.formatPrice(DecimalUtils.normalize(price)) + " ",
                    SettingsUtils.unit(),
                    30,
                    14));
        } else {
            // With no ticker, price and circulating value both show the dash placeholder, and the
            // price keeps its unit label.
            final String placeholder = getString(R.string.double_dash_placeholder);
            mTvCirculationMarketValue.setText(R.string.double_dash_placeholder);
            mTvPrice.setText(TextSpanUtils.buildPrice(
                    getContext(),
                    placeholder + " ",
                    SettingsUtils.unit(),
                    30,
                    14));
        }

        // Turnover is recomputed on both branches because it sums several markets, not just this
        // market's ticker.
        updateTurnover24h();
    }

    @SuppressLint("SetTextI18n")
    private void updateTurnover24h() {
        // A null market list returns early and leaves the previous turnover text untouched.
        final List<MarketInfoItem> markets = MarketInfoUtils.getMarketsByQuote(viewModel.getQuoteAsset());
        if (markets == null) {
            return;
        }

        // The running sum is kept as a plain decimal string starting at "0" and is formatted once
        // after the loop.
        String turnover = "0";
        boolean hasData = false;
        for (MarketInfoItem marketInfoItem : markets) {
            StateData stateData = StateDataManager.getInstance().getStateData(marketInfoItem.getMarket());
            if (stateData == null) {
                continue;
            }
            // Each market's 24h deal amount is converted from its buy asset into the display unit
            // before adding; deals of 100 and 50 after conversion give "150".
            turnover = DecimalUtils.add(turnover, ExchangeRateUtils.convert(
                    stateData.getDeal(),
                    marketInfoItem.getBuyAssetType(),
                    SettingsUtils.unit())).toPlainString();
            hasData = true;
        }

        // Placeholder only when no market had a ticker; a zero sum from real tickers still shows a
        // formatted zero.
        if (hasData) {
            mTv24HTurnover.setText(DecimalUtils.formatAmount(getContext(), turnover));
        } else {
            mTv24HTurnover.setText(R.string.double_dash_placeholder);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateQuoteChange(StateData stateData) {
        mTvQuoteChange.setVisibility(View.VISIBLE);
        String change = stateData.getChange();
        // The sign picks text and tint: negatives keep their own minus sign, positives get "+",
        // e.g. "1.25" becomes "+1.25%", and zero is shown as the fixed text "0.00%".
        int sign = DecimalUtils.signum(change);
        if (sign < 0) {
            mTvQuoteChange.setText(change + "%");
            mTvQuoteChange.setBackgroundTintList(
                    ContextCompat.getColorStateList(requireContext(), R.color.color_negative));
        } else if (sign > 0) {
            mTvQuoteChange.setText("+" + change + "%");
            mTvQuoteChange.setBackgroundTintList(
                    ContextCompat.getColorStateList(requireContext(), R.color.color_positive));
        } else {
            mTvQuoteChange.setText("0.00%");
            mTvQuoteChange.setBackgroundTintList(
                    ContextCompat.getColorStateList(requireContext(), R.color.color_disable));
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateQuoteChangeOneDay() {
        // Without period data nothing changes, not even the view's visibility.
        if (viewModel.getPeriodQuoteChanges() == null) {
            return;
        }
        mTvQuoteChange.setVisibility(View.VISIBLE);
        // Only the "one_day" entry of the period map is used here.
        CoinPeriodQuoteChangeData quoteChangeItem = viewModel.getPeriodQuoteChanges().get("one_day");
        if (quoteChangeItem != null) {
            // The rate is a fraction, so it is multiplied by 100 and scaled to two places: 0.0123
            // becomes "1.23", shown as "1.23%" with no "+" prefix.
            String quoteChange = DecimalUtils.scale(DecimalUtils.multiply(quoteChangeItem.getChangeRate(), "100").toPlainString(), 2);
            mTvQuoteChange.setText(quoteChange + "%");
            // The tint follows the sign of the scaled string rather than the raw rate.
            int sign = DecimalUtils.signum(quoteChange);
            if (sign < 0) {
                mTvQuoteChange.setBackgroundTintList(
                        ContextCompat.getColorStateList(requireContext(), R.color.color_negative));
            } else if (sign > 0) {
                mTvQuoteChange.setBackgroundTintList(
                        ContextCompat.getColorStateList(requireContext(), R.color.color_positive));
            } else {
                mTvQuoteChange.setBackgroundTintList(
                        ContextCompat.getColorStateList(requireContext(), R.color.color_disable));
            }
        } else {
            // With no one-day entry the text becomes the placeholder and the previous tint is
            // kept.
            mTvQuoteChange.setText(R.string.double_dash_placeholder);
        }
    }

    private void updateTagViews(List<ProjectInfoItem.Tag> tags) {
        // Old tag views are found by id and removed; a view that is already gone returns null and
        // is skipped.
        for (Integer id : tagIds) {
            View view = mClContent.findViewById(id);
            if (view != null) {
                mClContent.removeView(view);
            }
        }

        List<Integer> ids = new ArrayList<>();
        // Null tags are skipped; every other tag becomes a styled TextView whose view id is the
        // tag's own id, so those ids must not match other view ids in mClContent.
        for (ProjectInfoItem.Tag tag : tags) {
            if (tag == null) {
                continue;
            }
            TextView textView = new TextView(requireContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            // Each tag view gets its own listener holding this fragment; the listener reads the
            // translated text shown here to find the tag.
            textView.setOnClickListener(new TagClickListener(this));
            textView.setText(TranslationUtils.translate(tag.getTrans()));
            textView.setTextColor(getResources().getColor(R.color.color_text_secondary));
            textView.setIncludeFontPadding(false);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
            textView.setBackgroundResource(R.drawable.shape_round_solid_r10);
            textView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_block));
            textView.setPadding(DensityUtils.dp(12F), DensityUtils.dp(3F), DensityUtils.dp(12F), DensityUtils.dp(3F));
            textView.setId(tag.getId());
            ids.add(tag.getId());
            mClContent.addView(textView);
        }

        if (ids.isEmpty()) {
            return;
        }
        tagIds = ids;
        // Flow takes a primitive int array, so the boxed id list is copied into one.
        int[] referIds = new int[ids.size()];
        for (int i = 0; i < tagIds.size(); i++) {
            referIds[i] = tagIds.get(i);
        }
        mFlowTags.setReferencedIds(referIds);
    }

    private void updateMarketValue(ProjectInfoItem projectInfoItem) {
        // Fully diluted value is issue amount times USD price, converted to the display unit;
        // 1,000,000 × 0.5 gives 500,000 USD before conversion.
        mTvTotalMarketLabel.setText(getResources().getString(R.string.market_value_with_unit, SettingsUtils.unit()));
        String price = ExchangeRateUtils.convertToUnit(
                DecimalUtils.multiply(
                        projectInfoItem.getIssueAmount(),
                        projectInfoItem.getPriceUsd()
                ).toPlainString(), SettingsUtils.unit());
        mTvTotalMarketValue.setText(DecimalUtils.formatAmount(getContext(), price));
    }

    @SuppressLint("SetTextI18n")
    private void bindProjectInfo(ProjectInfoItem projectInfoItem) {
        // Stored first so the click bodies and updateStateInfo work with the item being bound.
        projectInfo = projectInfoItem;
        // Unit labels are fixed at bind time, which is why a currency change has to rebind.
        mTv24HTurnoverLabel.setText(getResources().getString(R.string.coin_detail_24h_turnover) + "(" + SettingsUtils.unit() + ")");
        mTvCirculationMarketValueLabel.setText(getResources().getString(R.string.coin_detail_circulation_market_value) + "(" + SettingsUtils.unit() + ")");
        // 标签
        updateTagViews(projectInfoItem.getTagList());
        // 发行时间
        mTvIssueDate.setText(DateUtils.format(projectInfoItem.getIssueTime(), "yyyy-MM-dd"));
        // 完全市值
        updateMarketValue(projectInfoItem);
        // 发行总量
        mTvTotalIssuance.setText(DecimalUtils.formatAmount(getContext(), projectInfoItem.getIssueAmount()));
        // 流通总量
        if (projectInfoItem.isCirculationNotice()) {
            mTvTotalCirculationLabel.showUnderline();
            mTvTotalCirculationLabel.setOnClickListener(this::onCirculationTipsClick);
        } else {
            mTvTotalCirculationLabel.hideUnderline();
            mTvTotalCirculationLabel.setOnClickListener(null);
        }
        mTvTotalCirculation.setText(DecimalUtils.formatAmount(getContext(), projectInfoItem.getCirculation()));

        // USD mode fills price, change, turnover and circulating value from the project's USD
        // figures; otherwise updateStateInfo fills them from live tickers.
        if (viewModel.isUsdMode()) {
            String price = ExchangeRateUtils.convertToUnit(projectInfoItem.getPriceUsd(), SettingsUtils.unit());
            mTvPrice.setText(TextSpanUtils.buildPrice(
                    getContext(),
                    DecimalUtils.formatPrice(DecimalUtils.normalize(price)) + " ",
                    SettingsUtils.unit(),
                    30,
                    14));

            // May leave the change untouched if period data is not loaded yet; onUsdReadyChanged
            // redraws it once it is.
            updateQuoteChangeOneDay();
            mTv24HTurnover.setText(DecimalUtils.formatAmount(getContext(),
                    ExchangeRateUtils.convertToUnit(
                            projectInfoItem.getVolumeUsd(),
                            SettingsUtils.unit())));
            // Same product as in the ticker path, but using the project's USD price converted to
            // the display unit.
            mTvCirculationMarketValue.setText(DecimalUtils.formatAmount(getContext(),
                    DecimalUtils.multiply(ExchangeRateUtils.convertToUnit(
                            projectInfoItem.getPriceUsd(), SettingsUtils.unit()),
                            projectInfoItem.getCirculation()).toPlainString()));
        } else {
            updateStateInfo();
        }

        if (P2pConfigUtil.INSTANCE.isBuyCryptoSupported(viewModel.getQuoteAsset())) {
            // 可以买币
            mTvBuyCrypto.setVisibility(View.VISIBLE);
        } else {
            mTvBuyCrypto.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_buy_crypto)
    @FilterFastClickCompat(viewId = 2131365112)
    public void onBuyCryptoClick() {
        // Here the fast-click decision is made inside aroundClick; the state array carries this
        // fragment and the join point to the closure that runs the body.
        try {
            JoinPoint joinPoint = Factory.makeJP(buyCryptoClickPart, this, this);
            FilterFastClickAspect aspect = FilterFastClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundClick(new BuyCryptoClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked throwable from aroundClick leave this method without a throws
            // clause.
            throw rethrow(throwable);
        }
    }

    // Runs through BuyCryptoClickClosure when ClickAspect proceeds
    static final void onBuyCryptoClickBody(CoinBasicInfoFragment fragment, JoinPoint joinPoint) {
        // Does nothing until project info is bound; after that it opens the coin tips dialog.
        if (fragment.projectInfo == null) {
            return;
        }
        new CoinTipsDialog(fragment.requireContext(), "").show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent event) {
        // Ticker updates are ignored in USD mode, where price and turnover come from the project's
        // USD figures.
        if (!viewModel.isUsdMode()) {
            updateStateInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        // Rebinds the current value so unit labels and converted amounts follow the new currency.
        if (viewModel.getProjectInfo().getValue() != null) {
            bindProjectInfo(viewModel.getProjectInfo().getValue());
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable propagates
        // as it is; the return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
