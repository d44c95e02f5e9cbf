/*
 * Looks up each required view of the market-making account screen inside a source view, stores it
 * into the fragment's fields and wires debounced click listeners that call the fragment's handler
 * methods. All binding happens in the constructor, so the fragment's fields are usable as soon as
 * it returns. Seven clickable views are also kept in this class's own fields so that unbind can
 * detach their listeners later. unbind may run once: it nulls the fragment's view fields, removes
 * the listeners and rejects any second call.
 */
package com.quarenia.trade.modules.assets.wallet.pagemarketmaking;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;
import com.google.android.material.appbar.AppBarLayout;

public class MarketMakingAccountFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being filled; unbind sets this to null, which is how it detects that bindings were
     * already cleared.
     */
    private MarketMakingAccountFragment target;

    /**
     * Views that carry listeners, kept so unbind can remove them; the sort-type and introduction
     * views are held only here, not on the fragment.
     */
    private View viewIvSecret;
    private View viewTvConvertCoinUnit;
    private View viewIvSearch;
    private View viewIvAssetsRecord;
    private View viewAppBarLayout;
    private View viewIvSortType;
    private View viewTvIntroduction;

    /**
     * Every lookup is required: Butter Knife's Utils throws IllegalStateException, naming the
     * description string, when an id is missing from source or has the wrong type.
     */
    public MarketMakingAccountFragment_ViewBinding(MarketMakingAccountFragment target, View source) {
        this.target = target;

        // Find and retrieve views
        View view;
        
        // For views with both a field and a handler, the view is found once, type-checked by
        // castView, assigned to the fragment and remembered for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_secret, "field 'mIvSecret' and method 'onSecretClick'");
        target.mIvSecret = Utils.castView(view, R.id.iv_secret, "field 'mIvSecret'", ImageView.class);
        viewIvSecret = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid
        // double tap calls onSecretClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSecretClick();
            }
        });

        // Display-only views: findRequiredViewAsType does lookup and cast together and attaches no
        // listener.
        target.mTvConvertCoinAmount = Utils.findRequiredViewAsType(source, R.id.tv_convert_coin_amount, "field 'mTvConvertCoinAmount'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_convert_coin_unit, "field 'mTvConvertCoinUnit' and method 'onConvertCoinUnitClick'");
        target.mTvConvertCoinUnit = Utils.castView(view, R.id.tv_convert_coin_unit, "field 'mTvConvertCoinUnit'", TextView.class);
        viewTvConvertCoinUnit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConvertCoinUnitClick();
            }
        });

        // The currency and dividend labels and values are plain TextViews bound without click
        // handling.
        target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextView.class);
        target.mTvYesterdayTotalDividendLabel = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_total_dividend_label, "field 'mTvYesterdayTotalDividendLabel'", TextView.class);
        target.mTvYesterdayTotalDividendValue = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_total_dividend_value, "field 'mTvYesterdayTotalDividendValue'", TextView.class);
        target.mTvTotalDividendLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_dividend_label, "field 'mTvTotalDividendLabel'", TextView.class);
        target.mTvTotalDividendValue = Utils.findRequiredViewAsType(source, R.id.tv_total_dividend_value, "field 'mTvTotalDividendValue'", TextView.class);

        // The search icon follows the same find, cast, store and listen pattern as the secret
        // icon.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onIvSearchClick'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvSearchClick();
            }
        });

        // The search container is only bound as a field; its visibility or content is left to the
        // fragment.
        target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);

        // The assets record icon routes clicks to onAssetsRecordClick through a debounced
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_assets_record, "field 'mIvAssetsRecord' and method 'onAssetsRecordClick'");
        target.mIvAssetsRecord = Utils.castView(view, R.id.iv_assets_record, "field 'mIvAssetsRecord'", ImageView.class);
        viewIvAssetsRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAssetsRecordClick();
            }
        });

        // The account list and its coordinator layout are bound as fields only.
        target.mRvMarketMakingAccount = Utils.findRequiredViewAsType(source, R.id.rv_market_making_account, "field 'mRvMarketMakingAccount'", RecyclerView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);

        // The whole AppBarLayout is clickable and sends clicks to onAppBarLayoutClick.
        view = Utils.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout' and method 'onAppBarLayoutClick'");
        target.mAppBarLayout = Utils.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        viewAppBarLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAppBarLayoutClick();
            }
        });

        // The search field and hide-small-assets checkbox get no listeners in this binding.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mCbHideSmallAsset = Utils.findRequiredViewAsType(source, R.id.cb_hide_small_asset, "field 'mCbHideSmallAsset'", AppCompatCheckBox.class);

        // Handler-only binding: the view is found but never assigned to the fragment, so this
        // class holds the only reference.
        view = Utils.findRequiredView(source, R.id.iv_sort_type, "method 'onSortTypeClick'");
        viewIvSortType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortTypeClick();
            }
        });

        // The introduction view is bound the same handler-only way, calling onIntroductionClick.
        view = Utils.findRequiredView(source, R.id.tv_introduction, "method 'onIntroductionClick'");
        viewTvIntroduction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIntroductionClick();
            }
        });

    }

    /**
     * target is read into a local and cleared first, so a second call hits the guard while this
     * call still has the fragment to clean.
     */
    @Override
    public void unbind() {
        MarketMakingAccountFragment target = this.target;
        // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clear all references from the view fields
        target.mIvSecret = null;
        // Nulling the fragment's view fields lets the views be collected even if the fragment
        // outlives its layout.
        target.mTvConvertCoinAmount = null;
        target.mTvConvertCoinUnit = null;
        target.mTvCurrency = null;
        target.mTvYesterdayTotalDividendLabel = null;
        target.mTvYesterdayTotalDividendValue = null;
        target.mTvTotalDividendLabel = null;
        target.mTvTotalDividendValue = null;
        target.mIvSearch = null;
        target.mLlSearch = null;
        target.mIvAssetsRecord = null;
        target.mRvMarketMakingAccount = null;
        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.mEtSearch = null;
        target.mCbHideSmallAsset = null;

        // Clear all references from the listener fields
        viewIvSecret.setOnClickListener(null);
        viewIvSecret = null;
        // Each listener is detached before its view reference is dropped; the anonymous listeners
        // capture target, so leaving them set would keep the fragment reachable from its views.
        viewTvConvertCoinUnit.setOnClickListener(null);
        viewTvConvertCoinUnit = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewIvAssetsRecord.setOnClickListener(null);
        viewIvAssetsRecord = null;
        viewAppBarLayout.setOnClickListener(null);
        viewAppBarLayout = null;
        // These last two views are reachable only through this class, so this is the sole place
        // their listeners are removed.
        viewIvSortType.setOnClickListener(null);
        viewIvSortType = null;
        viewTvIntroduction.setOnClickListener(null);
        viewTvIntroduction = null;
    }
}
