/*
 * Connects CoinAssetsActivity to its layout. The constructor looks up each view by ID, stores it
 * in the activity's fields, and gives six buttons listeners that call the matching click handlers.
 * unbind reverses this by clearing the fields, the listeners and then the base bindings. A second
 * call to unbind throws, because target is already null by then.
 */
package com.quarenia.trade.modules.assets.spot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CoinAssetsActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CoinAssetsActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View viewRecharge;
    private View viewAllRecord;
    private View viewWithdraw;
    private View viewAddressBook;
    private View viewJumpTrade;
    private View viewLocalTransfer;

    public CoinAssetsActivity_ViewBinding(final CoinAssetsActivity target, View source) {
        super(target, source);

        this.target = target;

        // A view missing from the layout makes ButterKnife's required lookup throw with the quoted
        // field name, so ID mismatches show up at bind time.
        target.mTvTotalAssetsTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_assets_title,
                "field 'mTvTotalAssetsTitle'", TextView.class);
        target.mTvTotalAssetsValue = Utils.findRequiredViewAsType(source, R.id.tv_total_assets_value,
                "field 'mTvTotalAssetsValue'", TextView.class);
        target.mTvAvailableAssetsTitle = Utils.findRequiredViewAsType(source, R.id.tv_available_assets_title,
                "field 'mTvAvailableAssetsTitle'", TextView.class);
        target.mTvAvailableAssetsValue = Utils.findRequiredViewAsType(source, R.id.tv_available_assets_value,
                "field 'mTvAvailableAssetsValue'", TextView.class);
        target.mTvFrozenAssetsTitle = Utils.findRequiredViewAsType(source, R.id.tv_frozen_assets_title,
                "field 'mTvFrozenAssetsTitle'", TextView.class);
        target.mTvFrozenAssetsValue = Utils.findRequiredViewAsType(source, R.id.tv_frozen_assets_value,
                "field 'mTvFrozenAssetsValue'", TextView.class);
        target.mTvMarketValueTitle = Utils.findRequiredViewAsType(source, R.id.tv_market_value_title,
                "field 'mTvMarketValueTitle'", TextView.class);
        target.mTvMarketValueValue = Utils.findRequiredViewAsType(source, R.id.tv_market_value_value,
                "field 'mTvMarketValueValue'", TextView.class);

        // The trade view is both a field and a click target, so it is looked up once as a plain
        // View and then cast to TextView.
        View view = Utils.findRequiredView(source, R.id.tv_jump_trade,
                "field 'mTvJumpTrade' and method 'onJumpTradeClick'");
        target.mTvJumpTrade = Utils.castView(view, R.id.tv_jump_trade, "field 'mTvJumpTrade'", TextView.class);
        viewJumpTrade = view;
        // ButterKnife's debouncing listener filters repeated clicks before the activity's own 600
        // ms advice gate sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJumpTradeClick();
            }
        });

        target.mVpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'mVpRecord'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'",
                SmartTabLayout.class);
        target.mLlJumpTrade = Utils.findRequiredViewAsType(source, R.id.ll_jump_trade, "field 'mLlJumpTrade'",
                LinearLayout.class);

        // The remaining buttons are click targets only and have no activity field.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onRechargeClick'");
        viewRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRechargeClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onWithdrawClick'");
        viewWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithdrawClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_local_transfer, "method 'onLocalTransferClick'");
        viewLocalTransfer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocalTransferClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_address_book, "method 'onAddressBookClick'");
        viewAddressBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressBookClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_all_record, "method 'onAllRecordClick'");
        viewAllRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllRecordClick();
            }
        });
    }

    @Override
    public void unbind() {
        CoinAssetsActivity target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvTotalAssetsTitle = null;
        target.mTvTotalAssetsValue = null;
        target.mTvAvailableAssetsTitle = null;
        target.mTvAvailableAssetsValue = null;
        target.mTvFrozenAssetsTitle = null;
        target.mTvFrozenAssetsValue = null;
        target.mTvMarketValueTitle = null;
        target.mTvMarketValueValue = null;
        target.mTvJumpTrade = null;
        target.mVpRecord = null;
        target.mTabLayout = null;
        target.mLlJumpTrade = null;

        // Removing the listeners drops the views' references to these listeners and, through them,
        // to the activity.
        viewJumpTrade.setOnClickListener(null);
        viewJumpTrade = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
        viewLocalTransfer.setOnClickListener(null);
        viewLocalTransfer = null;
        viewAddressBook.setOnClickListener(null);
        viewAddressBook = null;
        viewAllRecord.setOnClickListener(null);
        viewAllRecord = null;

        // The base bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
