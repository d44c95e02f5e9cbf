/*
 * Connects InvestAccountFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, stores typed references in the fragment's fields, and wires click
 * listeners that forward to the fragment's handler methods. The eight clickable views are also
 * kept in this object's own fields so unbind can detach their listeners later. The expected
 * lifecycle is one constructor call once the layout exists, then at most one unbind call when the
 * views are no longer used; a second unbind throws.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class InvestAccountFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; a null here is what marks the bindings as
     * already released.
     */
    private InvestAccountFragment target;

    /**
     * Each of these eight holds a view that received a click listener, so unbind can remove it;
     * iv_sort_type and tv_introduction are kept only here because the fragment has no field for
     * them.
     */
    private View ivSecretView;
    private View tvConvertCoinUnitView;
    private View ivSearchView;
    private View ivQuestionSupportView;
    private View ivAssetsRecordView;
    private View appBarLayoutView;
    private View ivSortTypeView;
    private View tvIntroductionView;

    /**
     * source must be the root of the fragment's inflated layout. Every lookup below is required,
     * so a missing id fails the whole binding with an exception rather than leaving a field null.
     * The description strings only feed those error messages.
     */
    public InvestAccountFragment_ViewBinding(final InvestAccountFragment target, View source) {
        this.target = target;

        View view;
        // For views that are both fields and click targets, the view is found once, cast to the
        // field's type, remembered, then given a listener; castView fails if the id resolves to a
        // view of another class.
        view = Utils.findRequiredView(source, R.id.iv_secret, "field 'mIvSecret' and method 'onSecretClick'");
        target.mIvSecret = Utils.castView(view, R.id.iv_secret, "field 'mIvSecret'", ImageView.class);
        ivSecretView = view;
        // The debouncing listener collapses rapid repeated clicks, so a quick double tap does not
        // reach the handler twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener calls through the captured constructor parameter, not this.target.
                // It therefore keeps working, and keeps the fragment reachable, until unbind
                // removes it.
                target.onSecretClick();
            }
        });
        // Views without a handler are fetched and type-checked in one step and are not remembered
        // here, since unbind only needs to null the fragment's field.
        target.mTvConvertCoinAmount = Utils.findRequiredViewAsType(source, R.id.tv_convert_coin_amount, "field 'mTvConvertCoinAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_convert_coin_unit, "field 'mTvConvertCoinUnit' and method 'onConvertCoinUnitClick'");
        target.mTvConvertCoinUnit = Utils.castView(view, R.id.tv_convert_coin_unit, "field 'mTvConvertCoinUnit'", TextView.class);
        tvConvertCoinUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConvertCoinUnitClick();
            }
        });
        target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextView.class);
        target.mTvYesterdayTotalIncomeLabel = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_total_income_label, "field 'mTvYesterdayTotalIncomeLabel'", TextView.class);
        target.mTvYesterdayTotalIncomeValue = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_total_income_value, "field 'mTvYesterdayTotalIncomeValue'", TextView.class);
        target.mTvTotalIncomeLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_income_label, "field 'mTvTotalIncomeLabel'", TextView.class);
        target.mTvTotalIncomeValue = Utils.findRequiredViewAsType(source, R.id.tv_total_income_value, "field 'mTvTotalIncomeValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onIvSearchClick'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvSearchClick();
            }
        });
        target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_question_support, "field 'mIvQuestionSupport' and method 'onQuestionSupportClick'");
        target.mIvQuestionSupport = Utils.castView(view, R.id.iv_question_support, "field 'mIvQuestionSupport'", ImageView.class);
        ivQuestionSupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuestionSupportClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_assets_record, "field 'mIvAssetsRecord' and method 'onAssetsRecordClick'");
        target.mIvAssetsRecord = Utils.castView(view, R.id.iv_assets_record, "field 'mIvAssetsRecord'", ImageView.class);
        ivAssetsRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAssetsRecordClick();
            }
        });
        target.mRvInvestAccount = Utils.findRequiredViewAsType(source, R.id.rv_invest_account, "field 'mRvInvestAccount'", RecyclerView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout' and method 'onAppBarLayoutClick'");
        target.mAppBarLayout = Utils.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        appBarLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAppBarLayoutClick();
            }
        });
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mCbHideSmallAsset = Utils.findRequiredViewAsType(source, R.id.cb_hide_small_asset, "field 'mCbHideSmallAsset'", AppCompatCheckBox.class);
        // Only a handler is bound for this view, so it is looked up untyped and never cast.
        view = Utils.findRequiredView(source, R.id.iv_sort_type, "method 'onSortTypeClick'");
        ivSortTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortTypeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_introduction, "method 'onIntroductionClick'");
        tvIntroductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIntroductionClick();
            }
        });
    }

    /**
     * Must run at most once, after the constructor; it releases every reference this binding
     * created so the fragment does not hold views from a layout that is gone.
     */
    @Override
    public void unbind() {
        InvestAccountFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are touched, so any later call hits the check above.
        this.target = null;

        // Fragment code that reads these fields after unbind gets null, while the view objects
        // themselves are no longer held by the fragment.
        target.mIvSecret = null;
        target.mTvConvertCoinAmount = null;
        target.mTvConvertCoinUnit = null;
        target.mTvCurrency = null;
        target.mTvYesterdayTotalIncomeLabel = null;
        target.mTvYesterdayTotalIncomeValue = null;
        target.mTvTotalIncomeLabel = null;
        target.mTvTotalIncomeValue = null;
        target.mIvSearch = null;
        target.mLlSearch = null;
        target.mIvQuestionSupport = null;
        target.mIvAssetsRecord = null;
        target.mRvInvestAccount = null;
        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.mEtSearch = null;
        target.mCbHideSmallAsset = null;

        // Each listener holds the fragment through its captured reference, so removing it breaks
        // the view-to-fragment link; the remembered views are then dropped as well.
        ivSecretView.setOnClickListener(null);
        ivSecretView = null;
        tvConvertCoinUnitView.setOnClickListener(null);
        tvConvertCoinUnitView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivQuestionSupportView.setOnClickListener(null);
        ivQuestionSupportView = null;
        ivAssetsRecordView.setOnClickListener(null);
        ivAssetsRecordView = null;
        appBarLayoutView.setOnClickListener(null);
        appBarLayoutView = null;
        ivSortTypeView.setOnClickListener(null);
        ivSortTypeView = null;
        tvIntroductionView.setOnClickListener(null);
        tvIntroductionView = null;
    }
}
