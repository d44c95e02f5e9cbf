/*
 * Shows the user's VIP tier. Four requests are zipped into one VipUnionData: the CET total, the
 * level table, the user's VIP info and the referral rate config. On the main thread that result
 * fills a header with the level badge, CET balance, progress toward the next threshold and
 * last-check time. It also fills a tabbed pager with one page of fee and referral rates per level.
 * Both loadData and onDataInit call fetchVipData, and the request is disposed on DESTROY.
 * bindLevelPage reads spotDiscount, which onDataInit loads, so onDataInit must run before any page
 * is bound.
 */
package com.quarenia.trade.modules.account.vip;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.vip.CetTotal;
import com.quarenia.trade.model.account.vip.ReferralLevelConfig;
import com.quarenia.trade.model.account.vip.VipInfo;
import com.quarenia.trade.model.account.vip.VipLevel;
import com.quarenia.trade.model.account.vip.VipUnionData;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.ViewPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.ViewPagerItems;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.quarenia.trade.modules.account.vip.ActionBarBuilder;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.server.http.ApiClient;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.LanguageUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.utils.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.MarketInfoUtils;
import com.quarenia.trade.utils.PreferenceConfig;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.uicommon.utils.SpannableBuilder;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.widget.dialog.MessageDialog;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import io.reactivex.Observable;

public class VipDetailActivity extends BaseActivity {
    @BindView(R.id.ll_actionbar)
    LinearLayout mLlActionBar;
    @BindView(R.id.tv_vip_level)
    TextView mTvVipLevel;
    @BindView(R.id.tv_cet_amount)
    TextWithDrawableView mTvCetAmount;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.tv_my_cet)
    TextView mTvLeftLevelCet;
    @BindView(R.id.tv_level_cet)
    TextView mTvRightLevelCet;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_rule4)
    TextView mTvRule4;
    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    SupportRTLViewPager mViewPager;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.tv_buy_cet)
    TextView mTvBuyCET;
    /**
     * Multiplier for the CET-discounted spot rate, read from config key cet_spot_discount with
     * default "0.6". For example, a 0.2% spot rate is shown as 0.12%.
     */
    private String spotDiscount;

    @Override
    protected void setupActionBar() {
        ActionBarBuilder.with(this)
                .showBack(false)
                .attach(mLlActionBar)
                .build();
    }

    @Override
    protected void initViews() {
        super.initViews();

        String text1 = getString(R.string.vip_rule4);
        // The rule text is followed by a colored discount phrase. bindClickable makes that phrase
        // run SupportArticleOpener, which holds this activity only weakly.
        SpannableBuilder spannableTextBuilder = new SpannableBuilder(this, text1)
                .append(getString(R.string.vip_rule_discount))
                .color(R.color.color_bamboo_500);
        mTvRule4.setText(spannableTextBuilder.bindClickable(mTvRule4, new SupportArticleOpener(VipDetailActivity.this)));

        // The literal CET fills the buy placeholder string.
        mTvBuyCET.setText(getString(R.string.buy2_with_placeholder, "CET"));
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
    }

    @Override
    protected void loadData() {
        // One of two callers of fetchVipData; onDataInit also calls it.
        fetchVipData();
    }

    private void fetchVipData() {
        // zip emits once, and only after all four requests have answered. If any request errors,
        // the whole stream errors and onError shows a toast instead of binding. The network work
        // runs on the io scheduler and binding runs on the main thread.
        Observable.zip(
                        ApiClient.getInstance().getApi().fetchCetTotal(),
                        ApiClient.getInstance().getApi().fetchVipLevel(),
                        ApiClient.getInstance().getApi().fetchVipInfo(),
                        ApiClient.getInstance().getApi().fetchReferralLevelConfig(),
                        (cetTotalResp, vipLevelResp, vipInfoResp, referralLevelConfigResponse)
                                -> combineResults(cetTotalResp, vipLevelResp, vipInfoResp, referralLevelConfigResponse)
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<VipUnionData>() {
                    @Override
                    public void onSuccess(VipUnionData response) {
                        bindVipData(response);
                    }

                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils2.show(error.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        finishLoading();
                    }
                });
    }

    /**
     * Returns a new VipUnionData with its code left at its default and every field null, unless
     * all four responses have code 0 and non-null data. Only then is code set to 0 and all four
     * payloads copied in. bindVipData and setupLevelPager dereference vipInfo, cetTotal and
     * referralLevelConfig without checks.
     */
    private static VipUnionData combineResults(
            HttpResult<CetTotal> cetTotalResp, HttpResult<List<VipLevel>> vipLevelResp, HttpResult<VipInfo> vipInfoResp, HttpResult<ReferralLevelConfig> referralLevelConfigResponse
    ) throws Exception {
        VipUnionData vipUnionData = new VipUnionData();
        if (cetTotalResp.getCode() == 0
                && vipLevelResp.getCode() == 0
                && vipInfoResp.getCode() == 0
                && referralLevelConfigResponse.getCode() == 0) {
            if (cetTotalResp.getData() != null && vipInfoResp.getData() != null && vipLevelResp.getData() != null && referralLevelConfigResponse.getData() != null) {
                vipUnionData.code = 0;
                vipUnionData.cetTotal = cetTotalResp.getData();
                vipUnionData.vipLevel = vipLevelResp.getData();
                vipUnionData.vipInfo = vipInfoResp.getData();
                vipUnionData.referralLevelConfig = referralLevelConfigResponse.getData();
            }
        }
        return vipUnionData;
    }

    @Override
    protected void onDataInit() {
        super.onDataInit();
        // Must be set before bindLevelPage runs, since it is used to compute the CET fee rate.
        spotDiscount = PreferenceConfig.getConfig("cet_spot_discount", "0.6");
        fetchVipData();
    }

    @OnClick(R.id.tv_buy_cet)
    public void onBuyCETClick() {
        // ignore clicks within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The click time is recorded before the trade page is opened, so a second tap within
            // the window is dropped even if opening throws. Any Throwable is logged to Crashlytics
            // rather than propagated.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                openTradePage();
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private void openTradePage() {
        // Opens the trade screen for the market that MarketInfoUtils returns for "CETUSDT".
        MainActivity.jumpToTrade(VipDetailActivity.this, MarketInfoUtils.getMarket("CETUSDT"));
    }

    /**
     * Public so bindVipData can pass it as a method reference for the balance icon. It shares the
     * same last-click time as onBuyCETClick, so a tap here also blocks a buy tap for 600 ms.
     */
    public void onCetAmountTipClick() {
        // ignore clicks within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                showCetAmountTip();
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private void showCetAmountTip() {
        // Skips the dialog when the activity is no longer alive, for example after a late tap.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(getResources().getString(R.string.vip_cet_amount_tip));
        dialog.setCancelButtonVisible(false);
        dialog.setTitleVisible(false);
        dialog.show();
    }

    /**
     * Wired to the fee title icon on every level page; the view argument is ignored.
     */
    private void onFeeTitleClick(View view) {
        showCetDiscountTip();
    }

    private void showCetDiscountTip() {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(getResources().getString(R.string.vip_cet_discount_tip));
        dialog.setCancelButtonVisible(false);
        dialog.setTitleVisible(false);
        dialog.show();
    }

    /**
     * Builds one tab per level, titled "VIP " plus the level number. Each level is paired by
     * position with the referral rate at the same index, and that rate is copied into the VipLevel
     * before any page is bound.
     */
    private void setupLevelPager(VipUnionData vipUnionData) {
        List<VipLevel> vipLevelList = vipUnionData.vipLevel;
        if (vipLevelList == null || vipLevelList.size() == 0) {
            return;
        }

        // The user's level is used directly as a page index. This assumes level n sits at position
        // n in the list; a level at or beyond the list size throws in get(level).
        int level = vipUnionData.vipInfo.getLevel();
        List<ReferralLevelConfig.VipLevelRateBean> vipLevelRateBeans = vipUnionData.referralLevelConfig.getVipLevelRate();

        ViewPagerItems.Creator creator = ViewPagerItems.with(this);
        for (int i = 0; i < vipLevelList.size(); i++) {
            VipLevel vipLevel = vipLevelList.get(i);
            creator.add("VIP " + vipLevel.getVipLevel(), R.layout.view_vip_level);
            // Precondition: when the rate list is present it has at least as many entries as the
            // level list, because get(i) is called before the element's null check.
            if (vipLevelRateBeans != null && vipLevelRateBeans.get(i) != null) {
                vipLevel.setReferralRate(vipLevelRateBeans.get(i).getRate());
            }
        }

        ViewPagerItemAdapter mPagerAdapter = new ViewPagerItemAdapter(creator.create());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are filled lazily, each time one is selected.
                bindLevelPage(mPagerAdapter.getPage(position), vipLevelList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Jumps to the user's level without animation. For level 0 the pager is already on item 0,
        // so no selection event fires and only the posted bind below fills that page.
        mViewPager.setCurrentItem(level, false);
        // Posted so that it runs after the pager has laid out and created its pages. bindLevelPage
        // ignores a null view, so an early call would do nothing.
        mViewPager.post(new Runnable() {
            public void run() {
                bindLevelPage(mPagerAdapter.getPage(level), vipLevelList.get(level));
            }
        });
    }

    private void bindVipData(VipUnionData vipUnionData) {
        int level = vipUnionData.vipInfo.getLevel();
        String strVipLevel = "VIP " + level;
        // The balance is truncated to two decimals and trailing zeros are trimmed. The progress
        // math uses this string, while calcCurrentLevelIndex compares the raw total.
        String cetTotal = DecimalUtils.truncate(vipUnionData.cetTotal.getTotal(), 2);
        cetTotal = DecimalUtils.trimTrailingZeros(cetTotal);
        long dataTime = vipUnionData.vipInfo.getTimestamp();

        String strLastTime = getResources().getString(R.string.vip_last_check_time, DateUtils.format(dataTime, "yyyy-MM-dd HH:mm:ss"));

        String myCetAmount = "0";
        String rightLevelCet = "0";
        // pos is the index of the next threshold. The bar runs from the threshold at pos-1 to the
        // one at pos. When pos is 0, both bounds stay "0".
        int pos = calcCurrentLevelIndex(vipUnionData);
        if (pos > 0) {
            myCetAmount = vipUnionData.vipLevel.get(pos - 1).getCetAmount();
            rightLevelCet = vipUnionData.vipLevel.get(pos).getCetAmount();
        }
        String leftLevelCet = myCetAmount + " CET";
        String rightLevelCetString = rightLevelCet + " CET";

        // Example with thresholds [0, 1000, 5000] and a total of 3000: pos is 2, the bounds are
        // 1000 and 5000, earned is 2000, the range is 4000, the fraction is 0.5 and the percent is
        // 50.
        BigDecimal earnedCet = DecimalUtils.subtract(cetTotal, myCetAmount);
        BigDecimal levelCetRange = DecimalUtils.subtract(rightLevelCet, myCetAmount);
        BigDecimal progressValue = DecimalUtils.divide(earnedCet.toPlainString(), levelCetRange.toPlainString(), 30);
        BigDecimal percentBigDecimal = DecimalUtils.multiply(progressValue.toPlainString(), "100", 2);

        int progress;
        // Clamps the bar. A value at or below 0 gives 0. Any positive value under 1 shows as 1, so
        // a small gain stays visible. A value over 100 gives 100, which happens at the top level
        // once the total passes the last threshold. Anything else is set to scale 0 and used as an
        // int.
        if (DecimalUtils.signum(percentBigDecimal.toPlainString()) <= 0) {
            progress = 0;
        } else if (DecimalUtils.signum(percentBigDecimal.toPlainString()) > 0 && DecimalUtils.compare(percentBigDecimal.toPlainString(), "1") < 0) {
            progress = 1;
        } else if (DecimalUtils.compare(percentBigDecimal.toPlainString(), "100") > 0) {
            progress = 100;
        } else {
            progress = DecimalUtils.setScale(percentBigDecimal.toPlainString(), 0).intValue();
        }
        Logger.debug("VipDetailActivity", "progress: " + progress);

        mTvVipLevel.setText(strVipLevel);
        // Level 0 gets its own badge color and background; every other level shares one style.
        if (level == 0) {
            mTvVipLevel.setTextColor(getResources().getColor(R.color.color_vip0));
            mTvVipLevel.setBackgroundResource(R.drawable.shape_vip0);
        } else {
            mTvVipLevel.setTextColor(getResources().getColor(R.color.color_vip_other));
            mTvVipLevel.setBackgroundResource(R.drawable.shape_vip_orther);
        }
        mTvCetAmount.setText(getString(R.string.vip_my_cet_balance, cetTotal));
        // Tapping the end drawable of the balance opens the CET amount tip.
        mTvCetAmount.setOnDrawableEndClickListener(this::onCetAmountTipClick);
        mPbProgress.setProgress(progress);
        mTvLeftLevelCet.setText(leftLevelCet);
        mTvRightLevelCet.setText(rightLevelCetString);
        mTvTime.setText(strLastTime);

        // Runs after the header is filled; returns early if the level list is empty.
        setupLevelPager(vipUnionData);
    }

    /**
     * Returns the index of the first level whose CET amount exceeds the total, or the last index
     * if none does. This relies on the amounts being in ascending order. With [0, 1000, 5000]: a
     * total of 1000 gives 2, because it equals 1000 rather than being below it, and a total of
     * 9000 also gives 2.
     */
    private int calcCurrentLevelIndex(VipUnionData unionVipData) {
        List<VipLevel> vipLevelList = unionVipData.vipLevel;
        // An empty or null list gives 0, which makes bindVipData skip its list lookups.
        if (!CollectionUtils.isNotEmpty(vipLevelList)) {
            return 0;
        }
        String cetTotal = unionVipData.cetTotal.getTotal();
        int level = vipLevelList.size() - 1;
        for (int i = 0; i < vipLevelList.size(); i++) {
            int compare = DecimalUtils.compare(cetTotal, vipLevelList.get(i).getCetAmount());
            if (compare < 0) {
                level = i;
                break;
            }
        }
        return level;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_detail;
    }

    /**
     * Fee rates come as fractions and are shown as percents, so 0.002 becomes 0.2. The CET rate is
     * the spot percent times spotDiscount, so with the default 0.6 it becomes 0.12.
     */
    public void bindLevelPage(View v, VipLevel vipLevel) {
        if (v == null || vipLevel == null) {
            return;
        }
        TextView tvCetPosition = v.findViewById(R.id.tv_cet_position);
        TextView tvSpotFeeRate = v.findViewById(R.id.tv_spot_fee_rate);
        TextView tvSpotFeeRateCet = v.findViewById(R.id.tv_spot_fee_rate_cet);
        TextView tvPerpetualMakerFeeRate = v.findViewById(R.id.tv_perpetual_maker_fee_rate);
        TextView tvPerpetualTakerFeeRate = v.findViewById(R.id.tv_perpetual_taker_fee_rate);
        ImageView ivSpotCetFeeRateTitle = v.findViewById(R.id.iv_spot_cet_fee_rate_title);
        TextView tvReferralRate = v.findViewById(R.id.tv_referral_rate);

        String cetPosition = getString(R.string.greater_or_equal_than_something, vipLevel.getCetAmount() + " CET");
        String spotFeeRate = DecimalUtils.multiply("100", vipLevel.getTakerFeeRate(), 4).toPlainString();
        String spotFeeRateCet = DecimalUtils.multiply(spotDiscount, spotFeeRate, 4).toPlainString();
        String perpetualMakerFeeRate = DecimalUtils.multiply("100", vipLevel.getContractMakerFeeRate(), 4).toPlainString();
        String perpetualTakerFeeRate = DecimalUtils.multiply("100", vipLevel.getContractTakerFeeRate(), 4).toPlainString();
        // Unlike the fee rates, no scale is passed here, and trailing zeros are trimmed
        // afterwards.
        String referralRate = DecimalUtils.multiply("100", vipLevel.getReferralRate()).toPlainString();
        referralRate = DecimalUtils.trimTrailingZeros(referralRate);

        Resources resources = v.getResources();

        tvCetPosition.setText(cetPosition);
        tvSpotFeeRate.setText(resources.getString(R.string.percent_with_placeholder, spotFeeRate));
        tvSpotFeeRateCet.setText(resources.getString(R.string.percent_with_placeholder, spotFeeRateCet));
        tvPerpetualMakerFeeRate.setText(resources.getString(R.string.percent_with_placeholder, perpetualMakerFeeRate));
        tvPerpetualTakerFeeRate.setText(resources.getString(R.string.percent_with_placeholder, perpetualTakerFeeRate));
        // Set again on every bind; each set replaces the previous listener on that view.
        ivSpotCetFeeRateTitle.setOnClickListener(view -> onFeeTitleClick(view));
        tvReferralRate.setText(resources.getString(R.string.percent_with_placeholder, referralRate));
    }

    /**
     * Click action for the discount phrase. The WeakReference keeps the text span from holding a
     * destroyed activity, and invoke does nothing once the activity is gone.
     */
    private static class SupportArticleOpener implements Function0<Unit> {

        private final WeakReference<Activity> activityRef;

        private SupportArticleOpener(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Unit invoke() {
            if (!ActivityUtils.isAlive(activityRef.get())) {
                return null;
            }
            String docLang = LanguageUtils.getLanguageCode();
            // The help article URL is built from the user's language code.
            String urlTreadingRule = String.format("https://help.example/hc/%1$s/articles/360007575213", docLang);
            // The reference is read again here because it may have been cleared after the alive
            // check.
            if (!StringUtils.isEmpty(urlTreadingRule) && activityRef.get() != null) {
                DeepLinkRouter.open(activityRef.get(), DeepLinkRouter.build(urlTreadingRule, false));
            }
            return null;
        }
    }
}
