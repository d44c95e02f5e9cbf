/*
 * Looks up the views of a SpotAccountFragment layout, stores them in the fragment's fields and
 * attaches click listeners that call the fragment's handler methods; unbind undoes all of it. The
 * constructor must run after the layout is inflated into source, because every lookup is required
 * and throws if the id is missing or has the wrong type. Views with a click handler are also kept
 * in this object's private fields so unbind can remove their listeners; views bound only as fields
 * are not kept. unbind works once per instance, and a second call throws.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class SpotAccountFragment_ViewBinding implements Unbinder {

    /**
     * The bound fragment. unbind clears it and treats null as meaning the bindings are already
     * cleared.
     */
    private SpotAccountFragment target;


    /**
     * Each block below looks up one id, casts it to the field's type and, where a handler exists,
     * sets a listener. The quoted strings only name the field and method in the error raised for a
     * missing or wrongly typed view.
     */
    public SpotAccountFragment_ViewBinding(SpotAccountFragment target, View source) {
        this.target = target;

        View viewSecret;
        // findRequiredView returns a plain View and castView checks its type afterwards, so a
        // missing view and a wrong type give separate errors.
        viewSecret = Utils.findRequiredView(source, R.id.iv_secret, "field 'mIvSecret' and method 'onSecretClick'");
        target.mIvSecret = Utils.castView(viewSecret, R.id.iv_secret, "field 'mIvSecret'", ImageView.class);
        // Kept so unbind can detach this listener. The listener captures target, so without that
        // the view would keep the fragment reachable.
        this.ivSecretView = viewSecret;
        // DebouncingOnClickListener passes on only the first click until the main thread turns
        // clicks back on. All such listeners share that switch, so a quick double tap reaches a
        // handler once.
        viewSecret.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSecretClick();
            }
        });

        // Field-only bindings use findRequiredViewAsType, which looks up and casts in one step. No
        // view is stored because there is no listener to remove.
        target.mTvConvertCoinAmount = Utils.findRequiredViewAsType(source, R.id.tv_convert_coin_amount, "field 'mTvConvertCoinAmount'", TextView.class);

        View viewConvertCoinUnit;
        viewConvertCoinUnit = Utils.findRequiredView(source, R.id.tv_convert_coin_unit, "field 'mTvConvertCoinUnit' and method 'onConvertCoinUnitClick'");
        // The cast type is TextWithDrawableView, so the layout must use that widget for this id or
        // the cast fails with this field named in the message.
        target.mTvConvertCoinUnit = Utils.castView(viewConvertCoinUnit, R.id.tv_convert_coin_unit, "field 'mTvConvertCoinUnit'", TextWithDrawableView.class);
        this.convertCoinUnitView = viewConvertCoinUnit;
        viewConvertCoinUnit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConvertCoinUnitClick();
            }
        });

        target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextView.class);

        View viewTodayProfitTitle;
        // Today's title has its own handler, separate from the position handlers below.
        viewTodayProfitTitle = Utils.findRequiredView(source, R.id.tv_today_profit_and_loss_title, "field 'mTvTodayProfitAndLossTitle' and method 'onTodayProfitAndLossTitleClick'");
        target.mTvTodayProfitAndLossTitle = Utils.castView(viewTodayProfitTitle, R.id.tv_today_profit_and_loss_title, "field 'mTvTodayProfitAndLossTitle'", TextView.class);
        this.todayProfitTitleView = viewTodayProfitTitle;
        viewTodayProfitTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTodayProfitAndLossTitleClick();
            }
        });

        target.mTvTodayProfitAndLossValue = Utils.findRequiredViewAsType(source, R.id.tv_today_profit_and_loss_value, "field 'mTvTodayProfitAndLossValue'", TextView.class);

        View viewPositionProfitValue;
        // The position value and the arrow below both call onProfitAndLossClick, so a tap on
        // either reaches the same handler; the position title calls
        // onPositionProfitAndLossTitleClick instead.
        viewPositionProfitValue = Utils.findRequiredView(source, R.id.tv_position_profit_and_loss_value, "field 'mTvPositionProfitAndLossValue' and method 'onProfitAndLossClick'");
        target.mTvPositionProfitAndLossValue = Utils.castView(viewPositionProfitValue, R.id.tv_position_profit_and_loss_value, "field 'mTvPositionProfitAndLossValue'", TextView.class);
        this.positionProfitValueView = viewPositionProfitValue;
        viewPositionProfitValue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfitAndLossClick();
            }
        });

        View viewPositionProfitTitle;
        viewPositionProfitTitle = Utils.findRequiredView(source, R.id.tv_position_profit_and_loss_title, "field 'mTvPositionProfitAndLossTitle' and method 'onPositionProfitAndLossTitleClick'");
        target.mTvPositionProfitAndLossTitle = Utils.castView(viewPositionProfitTitle, R.id.tv_position_profit_and_loss_title, "field 'mTvPositionProfitAndLossTitle'", TextView.class);
        this.positionProfitTitleView = viewPositionProfitTitle;
        viewPositionProfitTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPositionProfitAndLossTitleClick();
            }
        });

        View viewPositionProfitArrow;
        viewPositionProfitArrow = Utils.findRequiredView(source, R.id.iv_position_profit_and_loss_arrow, "field 'mIvPositionProfitAndLossArrow' and method 'onProfitAndLossClick'");
        target.mIvPositionProfitAndLossArrow = Utils.castView(viewPositionProfitArrow, R.id.iv_position_profit_and_loss_arrow, "field 'mIvPositionProfitAndLossArrow'", ImageView.class);
        this.positionProfitArrowView = viewPositionProfitArrow;
        viewPositionProfitArrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfitAndLossClick();
            }
        });

        // The group, the notification layout and the flipper are bound for the fragment's use only
        // and get no listener.
        target.mGroupTodayProfitAndLoss = Utils.findRequiredViewAsType(source, R.id.group_today_profit_and_loss, "field 'mGroupTodayProfitAndLoss'", Group.class);
        target.mClDepositWithdrawNotification = Utils.findRequiredViewAsType(source, R.id.cl_deposit_withdraw_notification, "field 'mClDepositWithdrawNotification'", ConstraintLayout.class);
        target.mVfDepositWithdraw = Utils.findRequiredViewAsType(source, R.id.vf_deposit_withdraw, "field 'mVfDepositWithdraw'", ViewFlipper.class);

        View viewAssetsRecord;
        viewAssetsRecord = Utils.findRequiredView(source, R.id.iv_assets_record, "field 'mIvAssetsRecord' and method 'onAssetsRecordClick'");
        target.mIvAssetsRecord = Utils.castView(viewAssetsRecord, R.id.iv_assets_record, "field 'mIvAssetsRecord'", ImageView.class);
        this.assetsRecordView = viewAssetsRecord;
        viewAssetsRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAssetsRecordClick();
            }
        });

        View viewMaintenanceEntry;
        viewMaintenanceEntry = Utils.findRequiredView(source, R.id.tv_maintenance_entry, "field 'mTvMaintenanceEntry' and method 'onMaintenanceEntryClick'");
        target.mTvMaintenanceEntry = Utils.castView(viewMaintenanceEntry, R.id.tv_maintenance_entry, "field 'mTvMaintenanceEntry'", TextView.class);
        this.maintenanceEntryView = viewMaintenanceEntry;
        viewMaintenanceEntry.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMaintenanceEntryClick();
            }
        });

        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);

        View viewAppBarLayout;
        // The app bar as a whole takes clicks and sends them to onAppBarLayoutClick.
        viewAppBarLayout = Utils.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout' and method 'onAppBarLayoutClick'");
        target.mAppBarLayout = Utils.castView(viewAppBarLayout, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        this.appBarLayoutView = viewAppBarLayout;
        viewAppBarLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAppBarLayoutClick();
            }
        });

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);

        View viewDeposit;
        // The deposit, withdraw and transfer buttons get no fragment field. Their message names
        // only a method, and each view is held here just so unbind can clear it.
        viewDeposit = Utils.findRequiredView(source, R.id.btn_deposit, "method 'onDepositClick'");
        this.depositView = viewDeposit;
        viewDeposit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDepositClick();
            }
        });

        View viewWithdraw;
        viewWithdraw = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onWithdrawClick'");
        this.withdrawView = viewWithdraw;
        viewWithdraw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithdrawClick();
            }
        });

        View viewTransfer;
        viewTransfer = Utils.findRequiredView(source, R.id.btn_assets_transfer, "method 'onTransferClick'");
        this.transferView = viewTransfer;
        viewTransfer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTransferClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fragment's fields can still be cleared after this.target is set
        // to null below.
        SpotAccountFragment target = this.target;
        if (target == null) {
            // A repeated call throws here because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so an exception later in this method still leaves the instance marked
            // as unbound.
            this.target = null;
            // Nulls every view field the constructor set, so the fragment no longer refers to
            // these views. A field added to the constructor must also be cleared here.
            target.mIvSecret = null;
            target.mTvConvertCoinAmount = null;
            target.mTvConvertCoinUnit = null;
            target.mTvCurrency = null;
            target.mTvTodayProfitAndLossTitle = null;
            target.mTvTodayProfitAndLossValue = null;
            target.mTvPositionProfitAndLossValue = null;
            target.mTvPositionProfitAndLossTitle = null;
            target.mIvPositionProfitAndLossArrow = null;
            target.mGroupTodayProfitAndLoss = null;
            target.mClDepositWithdrawNotification = null;
            target.mVfDepositWithdraw = null;
            target.mIvAssetsRecord = null;
            target.mTvMaintenanceEntry = null;
            target.mCoordinatorLayout = null;
            target.mAppBarLayout = null;
            target.mTabLayout = null;
            target.mViewPager = null;

            // Removing each listener breaks the link from view to fragment through the captured
            // target, and nulling each stored view leaves this object holding no views.
            ivSecretView.setOnClickListener(null);
            ivSecretView = null;
            convertCoinUnitView.setOnClickListener(null);
            convertCoinUnitView = null;
            todayProfitTitleView.setOnClickListener(null);
            todayProfitTitleView = null;
            positionProfitValueView.setOnClickListener(null);
            positionProfitValueView = null;
            positionProfitTitleView.setOnClickListener(null);
            positionProfitTitleView = null;
            positionProfitArrowView.setOnClickListener(null);
            positionProfitArrowView = null;
            assetsRecordView.setOnClickListener(null);
            assetsRecordView = null;
            maintenanceEntryView.setOnClickListener(null);
            maintenanceEntryView = null;
            appBarLayoutView.setOnClickListener(null);
            appBarLayoutView = null;
            depositView.setOnClickListener(null);
            depositView = null;
            withdrawView.setOnClickListener(null);
            withdrawView = null;
            transferView.setOnClickListener(null);
            transferView = null;
        }
    }

    /**
     * Views that have listeners, declared after their use, which Java allows. The constructor sets
     * each one, and only unbind reads and clears them.
     */
    private View ivSecretView;

    private View convertCoinUnitView;

    private View todayProfitTitleView;

    private View positionProfitValueView;

    private View positionProfitTitleView;

    private View positionProfitArrowView;

    private View assetsRecordView;

    private View maintenanceEntryView;

    private View appBarLayoutView;

    private View depositView;

    private View withdrawView;

    private View transferView;
}
