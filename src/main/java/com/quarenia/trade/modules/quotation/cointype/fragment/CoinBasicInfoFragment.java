/*
 * Shows a coin's basic facts, price, change and market figures, and sends the user to deposit,
 * convert or a tag-filtered market list. Project data comes from a ViewModel shared with the host
 * activity. Each new value goes through bindProjectInfo, which fills the static fields and then
 * picks one of two price sources. When the coin has no market, price, change, turnover and
 * circulating value come from the project's USD figures and the ViewModel's period change map.
 * Otherwise they come from cached live state, refreshed on every StateUpdateEvent, and a currency
 * change re-runs the whole bind.
 */
package com.quarenia.trade.modules.quotation.cointype.fragment;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.uicommon.global.AppContextHolder;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.BigDecimalUtils;
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailViewModel;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.MarketInfoUtils;
import com.quarenia.trade.datamanager.StateDataManager;
import com.quarenia.composeui.theme.TextStyleUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.utils.UserUtils;

/**
 * initData may call bindProjectInfo at once, and that writes to the bound view fields below, so
 * they must already be bound when the base class calls initData.
 */
public class CoinBasicInfoFragment extends BaseRefreshFragment {

    @BindView(R.id.cl_content)
    ConstraintLayout mClContent;

    @BindView(R.id.tv_price)
    DigitalFontTextView mTvPrice;

    @BindView(R.id.tv_quote_change)
    DigitalFontTextView mTvQuoteChange;

    @BindView(R.id.flow_tags)
    Flow mFlowTags;

    @BindView(R.id.tv_issue_date)
    DigitalFontTextView mTvIssueDate;

    @BindView(R.id.tv_24h_turnover_label)
    TextView mTv24HTurnoverLabel;

    @BindView(R.id.tv_24h_turnover)
    DigitalFontTextView mTv24HTurnover;

    @BindView(R.id.tv_total_market_value_label)
    TextView mTvTotalMarketLabel;

    @BindView(R.id.tv_total_market_value)
    DigitalFontTextView mTvTotalMarketValue;

    @BindView(R.id.tv_tv_circulation_market_value_label)
    TextView mTvCirculationMarketValueLabel;

    @BindView(R.id.tv_circulation_market_value)
    DigitalFontTextView mTvCirculationMarketValue;

    @BindView(R.id.tv_total_issuance)
    DigitalFontTextView mTvTotalIssuance;

    @BindView(R.id.tv_total_circulation_label)
    UnderLineTextView mTvTotalCirculationLabel;

    @BindView(R.id.tv_total_circulation)
    DigitalFontTextView mTvTotalCirculation;

    /**
     * Ids of the tag TextViews currently added to mClContent; the next updateTagViews removes
     * views by these ids, and the same ids are handed to mFlowTags.
     */
    private List<Integer> tagIds = new ArrayList<>();
    /**
     * Last bound project info; it is null until the first bind, and both click handlers return
     * early while it is null.
     */
    private ProjectInfoItem projectInfo;
    /**
     * Scoped to the host activity, so project, market and period data are shared with anything
     * else in that activity that uses CoinDetailViewModel.
     */
    private CoinDetailViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coin_basic_info;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The check avoids a second registration, which EventBus rejects with an exception, if
        // this hook runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        viewModel = new ViewModelProvider(requireActivity()).get(CoinDetailViewModel.class);
        // Delivery is tied to this fragment's lifecycle, and each new value rebinds the whole
        // view.
        viewModel.getProjectInfo().observe(this, this::onProjectInfoChanged);
        // Binds a value that was already loaded before this fragment existed, so the fields are
        // filled without waiting for the observer.
        if (viewModel.getProjectInfo().getValue() != null) {
            bindProjectInfo(viewModel.getProjectInfo().getValue());
        }
    }

    private void onProjectInfoChanged(ProjectInfoItem projectInfoItem) {
        bindProjectInfo(projectInfoItem);
        // Only coins without a market need the period change; once the ViewModel reports it
        // loaded, onPeriodLoaded refreshes the change badge.
        if (viewModel.hasNoMarket()) {
            viewModel.periodQuoteChangeLoaded.observe(this, this::onPeriodLoaded);
        }
    }

    private void onPeriodLoaded(Boolean isSuccess) {
        // A false result leaves the badge exactly as bindProjectInfo left it.
        if (isSuccess) {
            updatePeriodQuoteChange();
        }
    }

    /**
     * Attached as the circulation label's listener only while the project's circulation notice
     * flag is set.
     */
    private void onCirculationTipClick(View view) {
        DialogUtil.showTipsDialog(getContext(), getString(R.string.coin_detail_total_circulation), getString(R.string.coin_detail_total_circulation_tips));
    }

    /**
     * The last-click time in FilterFastClickAspect is also set by deposit and tag clicks, so a
     * click on any of them within 600 ms turns this one into a no-op; errors in the convert flow
     * are logged to Crashlytics and swallowed.
     */
    @OnClick(R.id.tv_convert)
    public void onConcertClick() {
        // 距上次点击不足 600ms 时忽略
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            convertClick();
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void convertClick() {
        if (projectInfo == null) {
            return;
        }

        // An asset with no trading market cannot be converted, so the user only gets a toast.
        List<MarketInfoItem> markets = MarketInfoUtils.getMarketsByAsset(viewModel.getAsset());

        if (markets == null || markets.isEmpty()) {
            ToastUtils.show(getString(R.string.not_support_convert));
            return;
        }

        // The counterpart is BTC unless the coin is itself BTC, compared case-insensitively, in
        // which case CET is used, so the two sides of the conversion always differ.
        if (projectInfo.getShortName().equalsIgnoreCase("BTC")) {
            ConvertActivity.Companion.start(requireContext(), "CET", projectInfo.getShortName());
        } else {
            ConvertActivity.Companion.start(requireContext(), "BTC", projectInfo.getShortName());
        }
    }

    /**
     * The shared 600 ms throttle runs first, then the login check: a logged-out user triggers
     * NeedLoginEvent and never reaches depositClick. The two catch blocks log different tags, so
     * Crashlytics shows whether the failure came from depositClick or from the login check.
     */
    @OnClick(R.id.tv_deposit)
    public void onDepositClick() {
        // 距上次点击不足 600ms 时忽略
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            // 未登录时要求先登录
            if (!UserUtils.isLogin(AppContextHolder.getContext())) {
                EventBus.getDefault().post(new NeedLoginEvent());
                return;
            }
            try {
                depositClick();
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("CheckLoginAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void depositClick() {
        if (projectInfo == null) {
            return;
        }

        // Deposit availability is decided per asset by the market config; when it is closed the
        // user only sees a toast.
        if (MarketConfigUtils.isDepositOpen(viewModel.getAsset())) {
            DepositActivity.start(requireContext(), projectInfo.getShortName());
        } else {
            ToastUtils.show(getString(R.string.not_open_deposit));
        }
    }

    /**
     * Runs on the main thread because it touches views; it rebuilds every currency label and
     * amount from the ViewModel's current project info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        if (viewModel.getProjectInfo().getValue() != null) {
            bindProjectInfo(viewModel.getProjectInfo().getValue());
        }
    }

    /**
     * Coins without a market take their price from project info, so live state updates are ignored
     * for them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent event) {
        if (!viewModel.hasNoMarket()) {
            updatePriceDisplay();
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindProjectInfo(ProjectInfoItem info) {
        // Set first because updatePriceDisplay, reached in the market branch below, reads
        // projectInfo for the circulating market value.
        projectInfo = info;

        // Both labels embed the currency code in parentheses, so they must be rebuilt on every
        // bind to follow a currency change.
        mTv24HTurnoverLabel.setText(getResources().getString(R.string.coin_detail_24h_turnover) + "(" + UserUtils.getCurrency() + ")");
        mTvCirculationMarketValueLabel.setText(getResources().getString(R.string.coin_detail_circulation_market_value) + "(" + UserUtils.getCurrency() + ")");
        updateTagViews(info.getTagList());
        mTvIssueDate.setText(DateUtils.format(info.getIssueTime(), "yyyy-MM-dd"));
        updateTotalMarketValue(info);
        mTvTotalIssuance.setText(BigDecimalUtils.formatWithUnit(getContext(), info.getIssueAmount()));

        // The underline marks the label as tappable; clearing the listener in the other branch
        // stops a tip dialog set by an earlier bind from staying active.
        if (info.isCirculationNotice()) {
            mTvTotalCirculationLabel.showUnderline();
            mTvTotalCirculationLabel.setOnClickListener(this::onCirculationTipClick);
        } else {
            mTvTotalCirculationLabel.hideUnderline();
            mTvTotalCirculationLabel.setOnClickListener(null);
        }
        mTvTotalCirculation.setText(BigDecimalUtils.formatWithUnit(getContext(), info.getCirculation()));

        if (viewModel.hasNoMarket()) {
            // The USD price is converted into the user's currency and formatted with thousands
            // separators before the currency unit is appended.
            String lookupPrice = ExchangeRateUtils.convertFromUsd(info.getPriceUsd(), UserUtils.getCurrency());
            String formattedPrice = BigDecimalUtils.formatThousands(BigDecimalUtils.formatPrice(lookupPrice));
            mTvPrice.setText(TextStyleUtils.formatPriceWithUnit(getContext(), formattedPrice + " ", UserUtils.getCurrency(), 30, 14));
            // If the period map has not loaded yet nothing changes here, and onPeriodLoaded fills
            // the badge later.
            updatePeriodQuoteChange();

            mTv24HTurnover.setText(BigDecimalUtils.formatWithUnit(getContext(), ExchangeRateUtils.convertFromUsd(info.getVolumeUsd(), UserUtils.getCurrency())));
            // Circulating value is the converted price times circulation, e.g. a price of 14 and a
            // circulation of 1000 give 14000 before unit formatting.
            mTvCirculationMarketValue.setText(BigDecimalUtils.formatWithUnit(getContext(),
                    BigDecimalUtils.multiply(ExchangeRateUtils.convertFromUsd(info.getPriceUsd(), UserUtils.getCurrency()), info.getCirculation()).toPlainString()));
        } else {
            updatePriceDisplay();
        }
    }

    private void updateTotalMarketValue(ProjectInfoItem info) {
        mTvTotalMarketLabel.setText(getResources().getString(R.string.market_value_with_unit, UserUtils.getCurrency()));
        // Issue amount is multiplied by the USD price before conversion, e.g. 1000 issued at 2 USD
        // gives 2000 USD, which is then converted into the user's currency.
        String marketValue = ExchangeRateUtils.convertFromUsd(BigDecimalUtils.multiply(info.getIssueAmount(), info.getPriceUsd()).toPlainString(), UserUtils.getCurrency());
        mTvTotalMarketValue.setText(BigDecimalUtils.formatWithUnit(getContext(), marketValue));
    }

    @SuppressLint("SetTextI18n")
    private void updatePriceDisplay() {
        // Uses the cached state for the coin's main market; with nothing cached yet, price and
        // circulating value fall back to the double-dash placeholder, but turnover is still
        // recomputed below.
        StateData stateData = StateDataManager.getInstance().getState(viewModel.getMarket());

        String lastPrice;

        if (stateData != null) {
            // The last price is quoted in USDT and converted into the user's currency.
            String convertedPrice = ExchangeRateUtils.convert(stateData.getLast(), "USDT", UserUtils.getCurrency());
            updateQuoteChangeFromState(stateData);

            // projectInfo can still be null if a state event arrives before the first bind, and
            // the circulating value then keeps its previous text.
            if (projectInfo != null) {
                mTvCirculationMarketValue.setText(BigDecimalUtils.formatWithUnit(getContext(),
                        BigDecimalUtils.multiply(ExchangeRateUtils.convert(stateData.getLast(), "USDT", UserUtils.getCurrency()), projectInfo.getCirculation()).toPlainString()));
            }
            lastPrice = BigDecimalUtils.formatThousands(BigDecimalUtils.formatPrice(convertedPrice));
        } else {
            lastPrice = getString(R.string.double_dash_placeholder);
            mTvCirculationMarketValue.setText(R.string.double_dash_placeholder);
        }

        mTvPrice.setText(TextStyleUtils.formatPriceWithUnit(getContext(), lastPrice + " ", UserUtils.getCurrency(), 30, 14));

        // Turnover is recomputed over every market of the asset, not only the main one, on each
        // price refresh.
        update24HTurnover();
    }

    @SuppressLint("SetTextI18n")
    private void update24HTurnover() {
        List<MarketInfoItem> markets = MarketInfoUtils.getMarketsByAsset(viewModel.getAsset());
        // A null market list leaves the previous turnover text in place.
        if (markets == null) {
            return;
        }

        // loaded tells "no state for any market" apart from a real total of zero, so the
        // placeholder shows only in the first case.
        boolean loaded = false;
        String turnover = "0";
        for (MarketInfoItem item : markets) {
            StateData stateData = StateDataManager.getInstance().getState(item.getMarket());
            if (stateData != null) {
                // Each market's deal amount is converted from that market's buy asset type into
                // the user's currency before summing; e.g. 100 from one market and 50 from
                // another, after conversion, give 150.
                String value = ExchangeRateUtils.convert(stateData.getDeal(), item.getBuyAssetType(), UserUtils.getCurrency());
                turnover = BigDecimalUtils.add(turnover, value).toPlainString();
                loaded = true;
            }
        }

        if (loaded) {
            mTv24HTurnover.setText(BigDecimalUtils.formatWithUnit(getContext(), turnover));
        } else {
            mTv24HTurnover.setText(R.string.double_dash_placeholder);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateQuoteChangeFromState(StateData stateData) {
        mTvQuoteChange.setVisibility(View.VISIBLE);

        String changeText = stateData.getChange();
        // The sign picks text and tint: "-2.1" stays "-2.1%" with the negative tint, "1.5" becomes
        // "+1.5%" with the positive tint, and any zero shows a fixed "0.00%".
        int change = BigDecimalUtils.signum(changeText);
        if (change < 0) {
            mTvQuoteChange.setText(changeText + "%");
            mTvQuoteChange.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_negative));
        } else if (change > 0) {
            mTvQuoteChange.setText("+" + changeText + "%");
            mTvQuoteChange.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_positive));
        } else {
            mTvQuoteChange.setText("0.00%");
            mTvQuoteChange.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_disable));
        }
    }

    @SuppressLint("SetTextI18n")
    private void updatePeriodQuoteChange() {
        // Until the period map exists the badge is left untouched, neither shown nor reset.
        if (viewModel.getPeriodQuoteChangeMap() == null) {
            return;
        }

        mTvQuoteChange.setVisibility(View.VISIBLE);

        // Only the one-day period is shown; a missing entry shows the placeholder and keeps the
        // earlier tint.
        CoinPeriodQuoteChangeData data = viewModel.getPeriodQuoteChangeMap().get("one_day");

        if (data != null) {
            // The rate is a fraction: 0.0123 times 100 is 1.2300, scaled to two places gives
            // "1.23", shown as "1.23%"; positive values get no plus sign here, unlike in
            // updateQuoteChangeFromState.
            String change = BigDecimalUtils.setScale(BigDecimalUtils.multiply(data.getChangeRate(), "100").toPlainString(), 2);
            mTvQuoteChange.setText(change + "%");

            int sign = BigDecimalUtils.signum(change);
            int colorRes;
            if (sign < 0) {
                colorRes = R.color.color_negative;
            } else if (sign > 0) {
                colorRes = R.color.color_positive;
            } else {
                colorRes = R.color.color_disable;
            }
            mTvQuoteChange.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), colorRes));
        } else {
            mTvQuoteChange.setText(R.string.double_dash_placeholder);
        }
    }

    /**
     * 更新 tag 标签
     *
     * @param tags 标签列表
     */
    private void updateTagViews(List<ProjectInfoItem.Tag> tags) {
        //移除之前添加的标签
        for (Integer tagId : tagIds) {
            // Views are found by the ids recorded on the previous call, and an id no longer in the
            // layout is skipped.
            View view = mClContent.findViewById(tagId);
            if (view != null) {
                mClContent.removeView(view);
            }
        }

        List<Integer> validIds = new ArrayList<>();
        //添加标签
        for (ProjectInfoItem.Tag tag : tags) {
            // Null tags are skipped and get no view.
            if (tag == null) {
                continue;
            }

            TextView textView = new TextView(requireContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new TagClickListener(this));
            textView.setText(LanguageUtils.getTranslation(tag.getTrans()));
            textView.setTextColor(getResources().getColor(R.color.color_text_secondary));
            textView.setIncludeFontPadding(false);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            textView.setBackgroundResource(R.drawable.shape_round_solid_r10);
            textView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_divider_block));
            textView.setPadding(DensityUtils.dp2px(12f), DensityUtils.dp2px(3f), DensityUtils.dp2px(12f), DensityUtils.dp2px(3f));
            // The tag's own id becomes the view id, which is how removal and the Flow find this
            // chip later; two tags with the same id would give two views sharing it.
            textView.setId(tag.getId());
            validIds.add(tag.getId());

            // Added straight to the ConstraintLayout; the Flow positions only the views whose ids
            // it references.
            mClContent.addView(textView);
        }

        // With no valid tags the method returns before replacing tagIds or the Flow's references,
        // so both keep the old ids even though those views were just removed.
        if (validIds.isEmpty()) {
            return;
        }

        tagIds = validIds;
        int[] tagIdArray = new int[tagIds.size()];
        for (int i = 0; i < tagIds.size(); i++) {
            tagIdArray[i] = tagIds.get(i);
        }

        // The Flow takes a plain int array of ids, hence the copy from the list.
        mFlowTags.setReferencedIds(tagIdArray);
    }

}
