/*
 * Shows a menu of shortcut actions for one perpetual market. Each click handler opens a web page,
 * a screen, a dialog or the collection callback, and then dismisses the popup. The constructor
 * stores the market, mode flag and callback, and then either hides the trade-only entries or sets
 * the collection label from CollectionStore. The transfer and transaction-settings entries send
 * logged-out users to the login screen instead. The calculator, contract-info, market-info and
 * coin-info handlers read marketInfo directly, so they expect a non-null market.
 */
package com.quarenia.trade.widget.popupwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.CheckLogin;
import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.assets.AssetsTransferActivity;
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity;
import com.quarenia.trade.modules.setting.transaction.PerpetualTransactionSettingsActivity;
import com.quarenia.trade.play.R;

import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.widget.popupwindow.BasePopupWindow;
import com.quarenia.trade.widget.popupwindow.BeginnerGuideFragment;
import com.quarenia.trade.utils.EventTracker;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.LanguageUtil;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.AnalyticsUtils;

public class PerpetualFunctionAreaPopupWindow extends BasePopupWindow {

    @BindView(R.id.tv_collection)
    TextView mTvCollection;
    @BindView(R.id.iv_overview_gift)
    ImageView mIvOverviewGift;
    @BindView(R.id.tv_voucher)
    TextView mTvVoucher;
    @BindView(R.id.tv_trade_activity)
    TextView mTvTradeActivity;

    private FragmentManager fragmentManager;
    private PerpetualMarketInfo marketInfo;
    /**
     * Receives the market when the collection entry is tapped; this popup never writes to
     * CollectionStore itself.
     */
    private CollectionCallback callback;
    /**
     * When true, the collection, voucher and trade-activity entries are hidden, and transfer uses
     * the fixed "USDT" asset with type 3 instead of the market's assets.
     */
    private boolean usdtMode;

    /**
     * Reads the bound views right after super returns, so it relies on createContentView having
     * run during the super call, since that is the only place ButterKnife.bind is invoked here.
     */
    public PerpetualFunctionAreaPopupWindow(Context context, FragmentManager fragmentManager, PerpetualMarketInfo info, int statusBarHeight, int navigationHeight, boolean showOverviewTip, boolean usdtMode, CollectionCallback callback) {
        super(context, statusBarHeight, navigationHeight);
        this.fragmentManager = fragmentManager;
        this.marketInfo = info;
        this.callback = callback;
        this.usdtMode = usdtMode;
        // Only one branch runs, so in usdtMode the collection label is never computed because its
        // view is already GONE.
        if (usdtMode) {
            hideTradeViews();
        } else {
            updateCollectionIcon();
        }
        // The gift badge is controlled separately from the mode, so it can show in either mode.
        mIvOverviewGift.setVisibility(showOverviewTip ? View.VISIBLE : View.GONE);
    }

    /**
     * Type 1 markets are checked against the collected coins and type 2 against the collected
     * tokens, both by name. For example, a type 2 market whose name is only in the coin list still
     * shows the add state. Any other type, or a null market, falls through to the add icon and
     * label.
     */
    private void updateCollectionIcon() {
        if (marketInfo != null) {
            if (marketInfo.getType() == 1 && CollectionStore.isCollectedCoin(marketInfo.getName())) {
                mTvCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_function_collection, 0, 0);
                mTvCollection.setText(mContext.getString(R.string.function_area_cancel_collection));
            } else if (marketInfo.getType() == 2 && CollectionStore.isCollectedToken(marketInfo.getName())) {
                mTvCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_function_collection, 0, 0);
                mTvCollection.setText(mContext.getString(R.string.function_area_cancel_collection));
            } else {
                mTvCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_function_uncollection, 0, 0);
                mTvCollection.setText(mContext.getString(R.string.function_area_add_collection));
            }
        } else {
            mTvCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_function_uncollection, 0, 0);
            mTvCollection.setText(mContext.getString(R.string.function_area_add_collection));
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden entries take no space in the menu layout.
     */
    private void hideTradeViews() {
        mTvCollection.setVisibility(View.GONE);
        mTvVoucher.setVisibility(View.GONE);
        mTvTradeActivity.setVisibility(View.GONE);
    }

    @Override
    protected View createContentView(Context context) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied here.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_perpetual_function_area, null);
        // Assigns the annotated fields and click handlers of this instance from the inflated view.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick(R.id.tv_collection)
    public void onCollectionClick() {
        // With no callback the tap is ignored and the popup stays open, unlike every other entry.
        if (callback == null) {
            return;
        }
        callback.onCollect(marketInfo);
        dismiss();
    }

    @OnClick(R.id.tv_voucher)
    @CheckLogin
    @FilterFastClick
    public void onVoucherClick() {
        CommonHybridActivity.jump(mContext, ServerUrls.VOUCHER_URL);
        dismiss();
    }

    @OnClick(R.id.tv_trade_activity)
    @FilterFastClick
    public void onTradeActivityClick() {
        CommonHybridActivity.jump(mContext, ServerUrls.TRADE_ACTIVITY_URL);
        dismiss();
    }

    @OnClick(R.id.tv_transfer)
    @FilterFastClick
    public void onTransferClick() {
        // Checked before marketInfo is read, and the popup is dismissed on this path too.
        if (!UserSession.isLogin(mContext)) {
            LoginActivity.jump(mContext);
            dismiss();
            return;
        }
        // Picks the asset and type for the transfer screen: usdtMode gives ("USDT", 3), type 1
        // gives (money, 1), and type 2 gives (stock, 1). Any other type opens nothing but still
        // dismisses.
        if (usdtMode) {
            AssetsTransferActivity.start(mContext, "USDT", 3);
        } else if (marketInfo.getType() == 1) {
            AssetsTransferActivity.start(mContext, marketInfo.getMoney(), 1);
        } else if (marketInfo.getType() == 2) {
            AssetsTransferActivity.start(mContext, marketInfo.getStock(), 1);
        }
        dismiss();
    }

    @OnClick(R.id.tv_calculator)
    @FilterFastClick
    public void onCalculatorClick() {
        // The market name is appended directly to the prefix, with no separator or encoding added
        // here.
        CommonHybridActivity.jump(mContext, ServerUrls.TRADE_URL_PREFIX + marketInfo.getName());
        dismiss();
    }

    @OnClick(R.id.tv_contract_info)
    @FilterFastClick
    public void onContractInfoClick() {
        // The market name fills the format's placeholder.
        CommonHybridActivity.jump(mContext, String.format(ServerUrls.CONTRACT_INFO_URL_FORMAT, marketInfo.getName()));
        dismiss();
    }

    @OnClick(R.id.tv_market_info)
    @FilterFastClick
    public void onMarketInfoClick() {
        CommonHybridActivity.jump(mContext, String.format(ServerUrls.MARKET_INFO_URL_FORMAT, marketInfo.getName()));
        dismiss();
    }

    @OnClick(R.id.tv_tutorial)
    @FilterFastClick
    public void onBeginnerGuideClick() {
        // The event carries the current user id under the "user_id" key.
        Bundle bundle = new Bundle();
        bundle.putString("user_id", UserSession.getUserId());
        EventTracker.logEvent("\u5408\u7ea6\u6559\u7a0b\u8bbf\u95ee\u6b21\u6570", bundle);
        ActivityUtils.show(new BeginnerGuideFragment(), fragmentManager);
        // The numeric report is sent only for logged-in users, while the event above is logged for
        // everyone.
        if (UserSession.isLogin(mContext)) {
            AnalyticsUtils.reportEvent(121);
        }
        dismiss();
    }

    @OnClick(R.id.tv_transaction_settings)
    @FilterFastClick
    public void onTransactionSettingsClick() {
        // Same login gate as transfer: logged-out users go to login and the popup closes.
        if (!UserSession.isLogin(mContext)) {
            LoginActivity.jump(mContext);
            dismiss();
            return;
        }
        PerpetualTransactionSettingsActivity.Launcher.start(mContext, false);
        dismiss();
    }

    @OnClick(R.id.tv_overview)
    @FilterFastClick
    public void onOverviewClick() {
        CommonHybridActivity.jump(mContext, ServerUrls.OVERVIEW_URL);
        dismiss();
    }

    @OnClick(R.id.tv_coin_information)
    @FilterFastClick
    public void onCoinInfoClick() {
        // Opens the coin detail for the market's stock asset, not its market name.
        CoinDetailPortraitActivity.Companion.start(mContext, marketInfo.getStock());
        dismiss();
    }

    @OnClick(R.id.tv_help_center)
    @FilterFastClick
    public void onHelpCenterClick() {
        // The help-center URL is localized by filling the format with the current language.
        CommonHybridActivity.jump(mContext, String.format(ServerUrls.HELP_CENTER_URL_FORMAT, LanguageUtil.getLanguage()));
        dismiss();
    }

    /**
     * Implemented by the host to add or remove the market from the collection.
     */
    public interface CollectionCallback {
        void onCollect(PerpetualMarketInfo marketInfo);
    }
}
