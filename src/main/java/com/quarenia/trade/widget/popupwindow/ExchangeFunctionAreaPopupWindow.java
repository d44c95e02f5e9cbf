/*
 * Builds the function-area popup for one trading market, with a button per action. Each button
 * opens a screen, a web page, a dialog or the login screen, and the popup closes after the action.
 * ButterKnife binds the views and their click handlers when createContentView inflates the layout.
 * The constructor then sets the collection label and, for margin markets, changes the withdraw
 * button into a transfer button. Adding or removing the market from collections is left to the
 * CollectionListener passed in.
 */
package com.quarenia.trade.widget.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.hybrid.ShareHybridActivity;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.assets.AssetsTransferActivity;
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity;
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawActivity;
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity;
import com.quarenia.trade.modules.setting.transaction.ExchangeTransactionSettingsActivity;
import com.quarenia.trade.play.R;

import com.quarenia.trade.widget.popupwindow.BasePopupWindow;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.widget.popupwindow.MarginTutorialFragment;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.AnalyticsUtils;
import com.quarenia.trade.base.server.ServerUrls;

public class ExchangeFunctionAreaPopupWindow extends BasePopupWindow {
    @BindView(R.id.tv_collection)
    TextView mTvCollection;
    @BindView(R.id.tv_withdraw_or_transfer)
    TextView mTvWithdrawOrTransfer;

    private final MarketInfoItem marketInfo;
    /**
     * Used only to pick the last argument of the profit-and-loss URL: -2 selects "margin" and any
     * other value selects "spot".
     */
    private final int marketType;
    /**
     * Passed only to the deposit screen; the withdraw handler declares a local of the same name
     * read from marketInfo, so this field does not affect withdrawals.
     */
    private final String assetType;
    /**
     * Forwarded unchanged to the transfer screen opened for margin markets.
     */
    private final boolean transferEnabled;

    /**
     * May be null, in which case tapping the collection button does nothing.
     */
    private final CollectionListener listener;
    /**
     * Needed only to show the margin tutorial dialog.
     */
    private FragmentManager fragmentManager;

    public ExchangeFunctionAreaPopupWindow(Context context, FragmentManager fragmentManager,
                                           MarketInfoItem marketInfo,
                                           int marketType,
                                           int width,
                                           int height,
                                           String assetType,
                                           boolean transferEnabled,
                                           CollectionListener listener) {
        super(context, width, height);
        this.fragmentManager = fragmentManager;
        this.marketInfo = marketInfo;
        this.marketType = marketType;
        this.assetType = assetType;
        this.transferEnabled = transferEnabled;
        this.listener = listener;

        // Both label updates dereference the bound TextViews, which are assigned only by
        // ButterKnife.bind in createContentView. They therefore rely on that binding having run
        // inside super(...).
        updateCollectionState();
        // For a margin market the same button opens a transfer rather than a withdrawal, so its
        // text and top icon are swapped to match onWithdrawOrTransferClick.
        if (marketInfo != null && MarketUtils.isMarginMarket(marketInfo.getMarket())) {
            mTvWithdrawOrTransfer.setText(R.string.transfer);
            mTvWithdrawOrTransfer.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_function_transfer, 0, 0);
        }
    }

    /**
     * Sets the collection button's icon and text from CollectionStore when the popup is built. It
     * is called only from the constructor, so the label does not change while the popup is open.
     */
    private void updateCollectionState() {
        if (marketInfo != null) {
            if (CollectionStore.isCollected(marketInfo.getMarket())) {
                mTvCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_function_collection, 0, 0);
                mTvCollection.setText(context.getString(R.string.function_area_cancel_collection));
            } else {
                mTvCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_function_uncollection, 0, 0);
                mTvCollection.setText(context.getString(R.string.function_area_add_collection));
            }
        } else {
            // With no market there is nothing to look up, so the button shows the "add to
            // collection" state.
            mTvCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_function_uncollection, 0, 0);
            mTvCollection.setText(context.getString(R.string.function_area_add_collection));
        }
    }

    @Override
    protected View createContentView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.popupwindow_exchange_function_area, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @OnClick(R.id.tv_collection)
    public void onCollectionClick() {
        // Returning here skips dismiss(), so with no listener the popup stays open.
        if (listener == null) {
            return;
        }
        // marketInfo is passed as is, possibly null. The popup does not write to CollectionStore
        // itself, so the listener owns the actual change.
        listener.onCollect(marketInfo);
        dismiss();
    }

    @OnClick(R.id.tv_withdraw_or_transfer)
    @FilterFastClick
    public void onWithdrawOrTransferClick() {
        // Login gate used by most handlers: a signed-out user goes to login and the popup closes
        // without opening the requested screen.
        if (!UserSession.isLoggedIn(context)) {
            LoginActivity.jump(context);
            dismiss();
            return;
        }
        // Margin markets open a transfer for their margin market. All other markets open a
        // withdrawal of the market's sell asset.
        if (MarketUtils.isMarginMarket(marketInfo.getMarket())) {
            AssetsTransferActivity.start(context, MarketUtils.getMarginMarket(marketInfo.getMarket()), false, transferEnabled);
        } else {
            String assetType = marketInfo.getSellAssetType();
            WithdrawActivity.start(context, assetType, 0);
        }
        dismiss();
    }

    @OnClick(R.id.tv_deposit)
    @FilterFastClick
    public void onDepositClick() {
        if (!UserSession.isLoggedIn(context)) {
            LoginActivity.jump(context);
            dismiss();
            return;
        }
        // Uses the asset type given to the constructor rather than one taken from marketInfo.
        DepositActivity.jump(context, assetType);
        dismiss();
    }

    @OnClick(R.id.tv_profit_and_loss)
    @FilterFastClick
    public void onProfitAndLossClick() {
        if (!UserSession.isLoggedIn(context)) {
            LoginActivity.jump(context);
            dismiss();
            return;
        }
        // The URL template receives the market and a mode word. For example, a marketType of 0
        // fills in "spot", and only -2 fills in "margin".
        ShareHybridActivity.jump(context,
                String.format(ServerUrls.PROFIT_AND_LOSS_URL, marketInfo.getMarket(), marketType == -2 ? "margin" : "spot"));
        AnalyticsUtils.recordClick(116);
        AnalyticsUtils.recordPageView(142);
        dismiss();
    }

    @OnClick(R.id.tv_transaction_statistics)
    @FilterFastClick
    public void onTransactionStatisticsClick() {
        if (!UserSession.isLoggedIn(context)) {
            LoginActivity.jump(context);
            dismiss();
            return;
        }
        ShareHybridActivity.jump(context,
                String.format(ServerUrls.TRANSACTION_STATISTICS_URL, marketInfo.getMarket()));
        AnalyticsUtils.recordClick(117);
        AnalyticsUtils.recordPageView(144);
        dismiss();
    }

    @OnClick(R.id.tv_coin_information)
    @FilterFastClick
    public void onCoinInformationClick() {
        // This handler, like the margin data, margin tutorial and trade activity handlers, has no
        // login gate and opens directly.
        CoinDetailPortraitActivity.Companion.start(context, marketInfo.getSellAssetType());
        dismiss();
    }

    @OnClick(R.id.tv_transaction_settings)
    @FilterFastClick
    public void onTransactionSettingsClick() {
        if (!UserSession.isLoggedIn(context)) {
            LoginActivity.jump(context);
            dismiss();
            return;
        }
        ExchangeTransactionSettingsActivity.Companion.launch(context);
        dismiss();
    }

    @OnClick(R.id.tv_margin_data)
    @FilterFastClick
    public void onMarginDataClick() {
        // Margin markets show their own margin page. Any other market falls back to the page for
        // the fixed "BTCUSDT" market.
        if (MarketUtils.isMarginMarket(marketInfo.getMarket())) {
            CommonHybridActivity.jump(context, String.format(ServerUrls.MARGIN_TRADE_URL, marketInfo.getMarket()));
        } else {
            CommonHybridActivity.jump(context, String.format(ServerUrls.MARGIN_TRADE_URL, "BTCUSDT"));
        }
        dismiss();
    }

    @OnClick(R.id.tv_margin_tutorial)
    @FilterFastClick
    public void onMarginTutorialClick() {
        ActivityUtils.show(new MarginTutorialFragment(), fragmentManager);
        dismiss();
    }

    @OnClick(R.id.tv_trade_activity)
    @FilterFastClick
    public void onTradeActivityClick() {
        CommonHybridActivity.jump(context, ServerUrls.TRADE_ACTIVITY_URL);
        dismiss();
    }

    /**
     * Callback for the collection button. It receives the popup's market, which may be null.
     */
    public interface CollectionListener {

        void onCollect(MarketInfoItem marketInfo);
    }
}
