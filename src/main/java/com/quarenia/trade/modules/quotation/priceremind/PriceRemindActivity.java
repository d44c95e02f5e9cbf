/*
 * Shows the price reminders for one market, spot or perpetual, with that market's current price
 * and change rate above a three-page pager of record, create and manager fragments. The launchers
 * put the market and trade type into the intent. onIntentReceived stores them, initViews builds
 * the view model, header and pages, and applyTitleAndIcons hands market and type to
 * PriceRemindEditViewModel and fetches the reminder list. Page changes go through the view model:
 * a new data type reaches switchTab through its observer. Price events redraw the header, and a
 * remembered save makes leaving from the record page return RESULT_OK.
 */
package com.quarenia.trade.modules.quotation.priceremind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.databinding.ActivityPriceRemindBinding;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.modules.quotation.priceremind.fragment.PriceRemindCreateFragment;
import com.quarenia.trade.modules.quotation.priceremind.fragment.PriceRemindManagerFragment;
import com.quarenia.trade.modules.quotation.priceremind.fragment.PriceRemindRecordFragment;
import com.quarenia.trade.modules.quotation.priceremind.viewmodel.PriceRemindEditViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PriceRemindActivity extends BaseViewBindingActivity<ActivityPriceRemindBinding> {

    private final String TAG = PriceRemindActivity.class.getSimpleName();
    private String tradeType;
    private String marketCode;

    private PriceRemindEditViewModel viewModel;

    /**
     * Name of the page on screen. handleBack, onBackIconClick and onHeaderActionClick branch on
     * it, so it must match the page names used in initTabs and switchTab.
     */
    private String currentTab = "RECORDER";
    /**
     * Set from the view model's save-success signal; when true, leaving from the record page
     * returns RESULT_OK so the caller can reload.
     */
    private boolean resultChanged = false;
    /**
     * Request code used to open PriceRemindAllActivity; onActivityResult refetches the reminder
     * list only for this code together with RESULT_OK.
     */
    private final int REQUEST_CODE = 1001;

    /**
     *
     * @param context 上下文
     * @param market 市场
     */
    public static void startPerpetual(Context context, String market) {
        // Both extras are read back in onIntentReceived; "PERPETUAL" sends refreshPrice and
        // refreshTitle down their perpetual branches.
        Intent intent = new Intent(context, PriceRemindActivity.class);
        intent.putExtra("extra_market", market);
        intent.putExtra("extra_trade", "PERPETUAL");
        context.startActivity(intent);
    }

    /**
     *
     * @param context 上下文
     * @param market 市场
     */
    public static void startPerpetualForResult(Activity context, String market, int requestCode) {
        // Same extras as startPerpetual; the caller's onActivityResult gets RESULT_OK when a
        // reminder was saved and the user then left from the record page.
        Intent intent = new Intent(context, PriceRemindActivity.class);
        intent.putExtra("extra_market", market);
        intent.putExtra("extra_trade", "PERPETUAL");
        context.startActivityForResult(intent, requestCode);
    }

    /**
     *
     * @param context 上下文
     * @param market 市场
     */
    public static void startSpot(Context context, String market) {
        // refreshPrice and refreshTitle treat any trade value other than "SPOT" as perpetual, and
        // each of the four launchers passes one of these two strings.
        Intent intent = new Intent(context, PriceRemindActivity.class);
        intent.putExtra("extra_market", market);
        intent.putExtra("extra_trade", "SPOT");
        context.startActivity(intent);
    }

    /**
     *
     * @param context 上下文
     * @param market 市场
     */
    public static void startSpotForResult(Activity context, String market, int requestCode) {
        // Spot counterpart of startPerpetualForResult, with the same result contract.
        Intent intent = new Intent(context, PriceRemindActivity.class);
        intent.putExtra("extra_market", market);
        intent.putExtra("extra_trade", "SPOT");
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * observer state update event.
     *
     * @param event state update event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent event) {
        // Spot state updates redraw the header price on the main thread; the perpetual overload
        // below does the same for perpetual state.
        refreshPrice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(PerpetualStateUpdateEvent event) {
        refreshPrice();
    }


    /**
     * [PriceRemindActivity] 页面切换
     */
    private void switchTab(String tab) {
        // A null from the data-type observer is ignored. Any other value is stored in currentTab
        // even when it names no page, and then the pager does not move.
        if (tab == null) return;
        currentTab = tab;
        switch (tab) {
            case "RECORDER":
                // The right header label reads "all" on the record page and opens the full list.
                // On the manager page it reads "finish" and returns to records. It is hidden while
                // creating.
                binding.actionBar.tvLabelRight.setText(R.string.all);
                binding.actionBar.tvLabelRight.setVisibility(View.VISIBLE);
                // Indexes 0, 1 and 2 follow the order in which initTabs adds the pages; false
                // jumps there without the scroll animation.
                binding.vpPriceRemind.setCurrentItem(0, false);
                break;
            case "CREATE":
                binding.actionBar.tvLabelRight.setVisibility(View.GONE);
                binding.vpPriceRemind.setCurrentItem(1, false);
                break;
            case "MANAGER":
                binding.actionBar.tvLabelRight.setText(R.string.finish);
                binding.actionBar.tvLabelRight.setVisibility(View.VISIBLE);
                binding.vpPriceRemind.setCurrentItem(2, false);
            default:
                break;
        }
    }

    private void setResultChanged(Boolean isChanged) {
        // A null value leaves the flag unchanged, so a successful save stays remembered until a
        // later non-null value overwrites it.
        if (isChanged != null) {
            resultChanged = isChanged;
        }
    }

    private void onHeaderActionClick(View view) {
        // Taps flagged by DeviceUtils.isFastClick are dropped, so repeated taps do not launch the
        // list twice.
        if (DeviceUtils.isFastClick()) return;
        if (currentTab.equals("MANAGER")) {
            // On the manager page the label means finish: the data-type observer then calls
            // switchTab, which returns to the record page.
            viewModel.setDataType("RECORDER");
        } else {
            // Other pages open the all-reminders list; a RESULT_OK from it triggers a refetch in
            // onActivityResult.
            PriceRemindAllActivity.startForResult(this, REQUEST_CODE);
        }
    }

    /**
     * [PriceRemindActivity] 更新价格
     */
    private void refreshPrice() {
        // Eight decimal places is the fallback when the market's configuration is not found. Price
        // and rate stay empty strings when no cached state exists.
        int places = 8;
        String price = "";
        String rate = "";
        if (tradeType.equals("SPOT")) {
            MarketInfoItem item = MarketConfigUtils.getMarketInfo(marketCode);
            // Spot prices are rounded to the buy asset's precision from market config and come
            // from the cached spot state.
            if (item != null) places = item.getBuyAssetTypePlaces();
            //现货
            StateData priceData = TradeDataCache.getInstance().getState(marketCode);
            if (priceData != null) {
                price = DecimalUtils.format(DecimalUtils.parse(priceData.getLast()), places);
                rate = priceData.getChange();
            }
        } else {
            //合约
            PerpetualMarketInfo info = PerpetualMarketUtils.onlineMarketByName(marketCode);
            // Perpetual markets are looked up by name among online markets; their money precision
            // rounds the cached perpetual price.
            if (info != null) places = info.getMoneyPrec();
            PerpetualStateData priceData = TradeDataCache.getInstance().getPerpetualState(marketCode);
            if (priceData != null) {
                price = DecimalUtils.format(DecimalUtils.parse(priceData.getLast()), places);
                rate = priceData.getChange();
            }
        }
        // The view model below receives the rounded string, not this subscript display form.
        binding.tvPrice.setText(DecimalUtils.toSubscriptDecimal(price));
        // The sign of the change rate picks the text pattern and color. Above zero gets the
        // positive pattern and color, below zero the negative color, and zero the primary text
        // color; negative and zero share one pattern.
        int i = DecimalUtils.signum(rate);
        if (i > 0) {
            //正数
            binding.tvPriceRate.setText(getString(R.string.percent_positive_value_pattern, rate));
            binding.tvPriceRate.setTextColor(getResources().getColor(R.color.color_positive));
        } else if (i < 0) {
            //负数
            binding.tvPriceRate.setText(getString(R.string.percent_with_placeholder, rate));
            binding.tvPriceRate.setTextColor(getResources().getColor(R.color.color_negative));
        } else {
            //0
            binding.tvPriceRate.setText(getString(R.string.percent_with_placeholder, rate));
            binding.tvPriceRate.setTextColor(getResources().getColor(R.color.color_text_primary));
        }
        // Passes the rounded price to the view model on every refresh; skipped while the view
        // model has not been created yet.
        if (viewModel != null) viewModel.setRemindValue(price);
    }

    /**
     * [PriceRemindActivity] 更新标题
     */
    private void refreshTitle() {
        // Spot titles join the sell and buy asset types with the slash_two_params pattern, falling
        // back to the raw market code when the config lookup fails; perpetual titles always show
        // the code.
        if (tradeType.equals("SPOT")) {
            //现货
            MarketInfoItem item = MarketConfigUtils.getMarketInfo(marketCode);
            if (item != null) {
                String sellAssetType = item.getSellAssetType();
                String buyAssetType = item.getBuyAssetType();
                binding.tvMarket.setText(getString(R.string.slash_two_params, sellAssetType, buyAssetType));
            } else {
                binding.tvMarket.setText(marketCode);
            }
        } else {
            //合约
            binding.tvMarket.setText(marketCode);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.remind;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        String market = intent.getStringExtra("extra_market");
        String trade = intent.getStringExtra("extra_trade");
        // A change counts only when a previous non-empty value exists, so the first intent just
        // stores the extras and initViews does the first draw. A later intent with a different
        // market code, for example, redraws the title and refetches through applyTitleAndIcons.
        boolean marketChanged = !StringMaskUtils.isNullOrEmpty(this.marketCode) && !this.marketCode.equals(market);
        boolean tradeTypeChanged = !StringMaskUtils.isNullOrEmpty(this.tradeType) && !this.tradeType.equals(trade);
        if (marketChanged || tradeTypeChanged) {
            this.marketCode = market;
            this.tradeType = trade;
            refreshTitle();
            applyTitleAndIcons();
        } else {
            this.marketCode = market;
            this.tradeType = trade;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created before refreshPrice below, so that call reaches the view model with the first
        // price.
        viewModel = new ViewModelProvider(this).get(PriceRemindEditViewModel.class);
        binding.actionBar.tvLabelRight.setText(R.string.all);
        refreshTitle();
        refreshPrice();
        initTabs();
    }

    /**
     * [PriceRemindActivity] init tab
     */
    private void initTabs() {
        Bundle bundle = new Bundle();
        // The record and create pages receive the market code under "market"; the manager page
        // gets no arguments.
        bundle.putString("market", marketCode);
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        creator.add("RECORDER", PriceRemindRecordFragment.class, bundle);
        creator.add("CREATE", PriceRemindCreateFragment.class, bundle);
        creator.add("MANAGER", PriceRemindManagerFragment.class);
        binding.vpPriceRemind.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create()));
        // Swiping is off, so pages change only through switchTab.
        binding.vpPriceRemind.setPagingEnabled(false);
        // Resets the tracked page to match the pager's first item.
        currentTab = "RECORDER";
    }

    @Override
    protected void handleBack() {
        // On the record page this leaves the activity, returning RESULT_OK after a save. On create
        // or manager it goes back to records through the view model. Any other currentTab value
        // does nothing.
        switch (currentTab) {
            case "RECORDER":
                if (resultChanged) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case "MANAGER":
            case "CREATE":
                viewModel.setDataType("RECORDER");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from PriceRemindAllActivity reloads the list, since reminders may have
        // been deleted there.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            viewModel.fetchRemindList(this);
        }
    }

    @Override
    protected void onBackIconClick() {
        // Same branching as handleBack, used for the toolbar back icon.
        switch (currentTab) {
            case "RECORDER":
                if (resultChanged) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case "MANAGER":
            case "CREATE":
                viewModel.setDataType("RECORDER");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view binding after super.onDestroy, so the destroyed views are no longer
        // referenced.
        binding = null;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Registers for the two @Subscribe state events, which are delivered on the main thread.
        EventBus.getDefault().register(this);
        // Data-type changes drive page switches and save results drive the result flag; both
        // observers are bound to this activity's lifecycle.
        viewModel.getDataType().observe(this, this::switchTab);
        viewModel.getSaveSuccess().observe(this, this::setResultChanged);
        binding.actionBar.tvLabelRight.setOnClickListener(this::onHeaderActionClick);
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // Set before the fetch so it runs with the current market and trade type.
        viewModel.setTradeType(tradeType);
        viewModel.setMarket(marketCode);
        viewModel.fetchRemindList(this);
    }
}
