/*
 * Moves one asset between the spot account and either a margin account (one per market) or the
 * perpetual account. The static launch helpers pack intent extras, and initViews reads them into
 * the state fields. Each user action (swapping direction, picking the account type, market or
 * coin) changes those shared fields and then re-runs the same chain: updateMarginTokens,
 * loadSelectorOptions, updateAccountViews and refreshAvailableAmount. EventBus events and the
 * perpetual amount request keep the "available" figure current, and the text watcher caps typed
 * input at that figure. Submitting validates the amount, posts a margin or perpetual transfer
 * request, and closes the screen on success.
 */
package com.quarenia.trade.modules.assets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.AssetUpdateEvent;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualAssetUpdateEvent;
import com.quarenia.trade.model.assets.margin.MarginTransferBody;
import com.quarenia.trade.model.assets.perpetual.PerpetualTransferAmountBean;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.perpetual.PerpetualAssetsConfig;
import com.quarenia.trade.model.perpetual.PerpetualTransferBody;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.model.websocket.trade.MarginAccount;
import com.quarenia.trade.modules.assets.margin.dialog.MarginMarketSelectorDialog;
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorDialog;
import com.quarenia.trade.modules.exchange.model.MarginAccountEvent;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ArrowRotateAnimator;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.trade.utils.PerpetualAssetsManager;
import com.quarenia.trade.utils.ProjectItemUtils;
import com.quarenia.trade.utils.RiskControlDialogHelper;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.SelectorView;
import com.quarenia.trade.widget.dialog.BottomListDialog;
import com.quarenia.trade.widget.dialog.base.BaseAlertDialog;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for both selector dialogs: the market dialog calls
 * onMarketSelected/onDismissed, and the coin dialog calls onAssetSelected/onSelectorDismissed.
 */
public class AssetsTransferActivity extends BaseActivity implements MarginMarketSelectorDialog.MarginMarketListener, CoinAssetSelectorDialog.SelectorListener {

    /**
     * The same extra carries a Serializable MarginMarket in margin mode and a plain coin name
     * String in perpetual mode, so which reader is used depends on KEY_TRANSFER_TYPE.
     */
    private static final String KEY_MARKET = "market";
    private static final String KEY_TRANSFER_TYPE = "transfer_type";
    private static final String KEY_IS_TRANSFER_TO_SPOT = "key_is_transfer_to_spot";
    private static final String KEY_IS_BUY_ASSET = "key_is_buy_asset";
    /**
     * These values double as positions in the account picker: changeTransferType receives the
     * picked list position as the new type, so the entries of R.array.assets_transfer_type must be
     * ordered margin first, perpetual second.
     */
    private static final int TRANSFER_TYPE_MARGIN = 0;
    private static final int TRANSFER_TYPE_PERPETUAL = 1;

    @BindView(R.id.et_transfer_amount)
    EditText mEtTransferAmount;
    @BindView(R.id.tv_available_transfer_amount)
    TextView mTvAvailableTransferAmount;
    @BindView(R.id.tv_available_transfer_amount_unit)
    TextView mTvAvailableTransferAmountUnit;
    @BindView(R.id.selector_view_coin_type)
    SelectorView mSelectorViewCoinType;
    @BindView(R.id.selector_view_market_type)
    SelectorView mSelectorViewMarketType;
    @BindView(R.id.tv_from_account)
    TextView mTvFromAccount;
    @BindView(R.id.tv_to_account)
    TextView mTvToAccount;
    @BindView(R.id.wl_amount)
    EmptyWarnLayout mWlAmount;
    @BindView(R.id.iv_available_transfer_amount_tips)
    ImageView mIvAvailableTransferAmountTips;
    @BindView(R.id.iv_from_account)
    ImageView mIvFromAccount;
    @BindView(R.id.iv_from_account_arrow)
    ImageView mIvFromAccountArrow;
    @BindView(R.id.iv_to_account)
    ImageView mIvToAccount;
    @BindView(R.id.iv_to_account_arrow)
    ImageView mIvToAccountArrow;
    @BindView(R.id.tv_coin_unit)
    TextView mTvCoinUnit;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    /**
     * Kept in a field so the watcher can detach itself while it writes the clamped value back,
     * then reattach.
     */
    private TextWatcher amountTextWatcher;

    /**
     * Labels for the account picker; the index of each label is the transfer type it selects.
     */
    private List<String> transferTypeNames;
    /**
     * Filled only by updateMarketSelectorVisibility when margin mode is active, so it stays null
     * while the screen has only ever been in perpetual mode.
     */
    private List<MarginMarket> marginMarkets;
    /**
     * Options for the coin selector, rebuilt in place: in margin mode the pair's sell asset then
     * its buy asset, in perpetual mode the configured perpetual coin names.
     */
    private List<String> selectorOptions;
    private List<PerpetualAssetsConfig.AssetsBean> perpetualAssetsConfigs;
    /**
     * Balance snapshot keyed first by account id string, then by asset name; the key "0" is the
     * spot account, as the transfer request bodies show.
     */
    private HashMap<String, HashMap<String, Asset>> assetMap;
    /**
     * Margin debt snapshot keyed by the margin account id string; it supplies the interest and
     * loan figures for the leverage-limited amount.
     */
    private HashMap<String, MarginAccount> marginAccountMap;
    /**
     * Latest server answer for the selected perpetual coin; it is used only as the available
     * amount when moving out of perpetual into spot.
     */
    private PerpetualTransferAmountBean perpetualTransferAmount;

    // State
    private int transferType;           // 0 = margin, 1 = perpetual
    /**
     * Stays null when no market came with the intent and no margin markets were loaded; several
     * methods return early in that case.
     */
    private MarginMarket currentMarginMarket;
    private String selectedPerpetualCoin;
    /**
     * True means the money leaves the margin or perpetual account for spot; false means it leaves
     * spot for the other account.
     */
    private boolean isTransferToSpot;

    // Margin specific
    private String sellAssetType;
    /**
     * Copied from currentMarginMarket by updateMarginTokens; in perpetual mode they keep whatever
     * values they last had.
     */
    private String buyAssetType;
    /**
     * Transfer rate times 100, cut to eight decimals, and inserted into the tips dialog text; it
     * is set only on the margin-to-spot path.
     */
    private String transferRateText;
    /**
     * Chooses which side of the margin pair is moved: false is the sell asset, true is the buy
     * asset.
     */
    private boolean isBuyAsset;

    /**
     * Opens margin mode in the spot-to-margin direction, moving the sell asset.
     */
    public static void launch(Context context, MarginMarket marginMarket) {
        launchWithDirection(context, marginMarket, false);
    }

    /** The launch forms under the name Kotlin callers use. */
    public static void start(Context context, MarginMarket marginMarket) {
        launch(context, marginMarket);
    }

    public static void start(Context context, String coin, int transferType) {
        launchPerpetual(context, coin, transferType);
    }

    /**
     * Kotlin-named overload that also lets the caller choose the direction and which asset of the
     * pair to move.
     */
    public static void start(Context context, MarginMarket marginMarket, boolean isTransferToSpot, boolean isBuyAsset) {
        launchMargin(context, marginMarket, isTransferToSpot, isBuyAsset);
    }

    public static void start(Context context, String coin, int transferType, boolean isTransferToSpot) {
        launchPerpetualWithDirection(context, coin, transferType, isTransferToSpot);
    }

    public static void launchWithDirection(Context context, MarginMarket marginMarket, boolean isTransferToSpot) {
        launchMargin(context, marginMarket, isTransferToSpot, false);
    }

    /**
     * Always writes the margin type; the market object goes under KEY_MARKET for
     * parseMarketFromIntent to read back.
     */
    public static void launchMargin(Context context, MarginMarket marginMarket,
                                    boolean isTransferToSpot, boolean isBuyAsset) {
        Intent intent = new Intent(context, AssetsTransferActivity.class);
        intent.putExtra(KEY_MARKET, marginMarket);
        intent.putExtra(KEY_TRANSFER_TYPE, TRANSFER_TYPE_MARGIN);
        intent.putExtra(KEY_IS_TRANSFER_TO_SPOT, isTransferToSpot);
        intent.putExtra(KEY_IS_BUY_ASSET, isBuyAsset);
        context.startActivity(intent);
    }

    public static void launchPerpetual(Context context, String coin, int transferType) {
        launchPerpetualWithDirection(context, coin, transferType, false);
    }

    /**
     * The type is written unchanged and the coin is written as a String, so callers are expected
     * to pass the perpetual value 1 here. No KEY_IS_BUY_ASSET is written, so it reads back as
     * false.
     */
    public static void launchPerpetualWithDirection(Context context, String coin,
                                                    int transferType, boolean isTransferToSpot) {
        Intent intent = new Intent(context, AssetsTransferActivity.class);
        intent.putExtra(KEY_MARKET, coin);
        intent.putExtra(KEY_TRANSFER_TYPE, transferType);
        intent.putExtra(KEY_IS_TRANSFER_TO_SPOT, isTransferToSpot);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_assets_transfer;
    }

    @Override
    protected int getTitleRes() {
        return R.string.assets_transfer;
    }

    @Override
    protected int getRightOneIconRes() {
        return 0;
    }

    /**
     * The order of calls matters. updateMarketSelectorVisibility loads marginMarkets before
     * parseMarketFromIntent can fall back to the first market. updateMarginTokens needs that
     * market. loadSelectorOptions needs the tokens, and updateAccountViews needs both the tokens
     * and the perpetual coin.
     */
    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        transferType = intent.getIntExtra(KEY_TRANSFER_TYPE, TRANSFER_TYPE_MARGIN);
        isTransferToSpot = intent.getBooleanExtra(KEY_IS_TRANSFER_TO_SPOT, false);
        isBuyAsset = intent.getBooleanExtra(KEY_IS_BUY_ASSET, false);

        // The counters are recorded only when the screen opens in perpetual mode moving from spot
        // into perpetual.
        if (transferType == TRANSFER_TYPE_PERPETUAL && !isTransferToSpot) {
            MetricsUtil.recordCounter(740);
            MetricsUtil.recordUniqueCounter(741);
        }
        loadTransferTypeNames();
        updateMarketSelectorVisibility();
        parseMarketFromIntent(intent);
        updateMarginTokens();
        loadSelectorOptions();
        mSelectorViewMarketType.setSelectorTitleText(getString(R.string.choose_market));
        mSelectorViewCoinType.setSelectorTitleText(getString(R.string.choose_coin));
        updateAccountViews();
    }

    private void loadTransferTypeNames() {
        transferTypeNames = Arrays.asList(getResources().getStringArray(R.array.assets_transfer_type));
    }

    /**
     * In margin mode a missing extra falls back to the first loaded market. In perpetual mode the
     * amount request for the given coin starts at once; when that coin is null or empty,
     * loadSelectorOptions later picks the first configured coin and requests again.
     */
    private void parseMarketFromIntent(Intent intent) {
        if (transferType == TRANSFER_TYPE_MARGIN) {
            currentMarginMarket = (MarginMarket) intent.getSerializableExtra(KEY_MARKET);
            if (currentMarginMarket == null) {
                if (null != marginMarkets && !marginMarkets.isEmpty()) {
                    currentMarginMarket = marginMarkets.get(0);
                }
            }
        } else if (transferType == TRANSFER_TYPE_PERPETUAL) {
            selectedPerpetualCoin = intent.getStringExtra(KEY_MARKET);
            fetchPerpetualTransferAmount2(selectedPerpetualCoin);
        }
    }

    /**
     * Clears both selections so the next mode chooses its own defaults instead of reusing a choice
     * from the other mode.
     */
    private void resetSelection() {
        currentMarginMarket = null;
        selectedPerpetualCoin = null;
    }

    /**
     * Switches between margin and perpetual transfer.
     */
    private void changeTransferType(int newType, String market) {
        // Picking the mode already shown changes nothing, so the current market or coin stays
        // selected.
        if (transferType == newType) {
            return;
        }
        // After the reset, perpetual mode has no coin, so loadSelectorOptions below selects the
        // first configured coin and starts its amount request.
        resetSelection();

        transferType = newType; // margin = 0, perpetual = 1
        updateMarketSelectorVisibility();

        if (transferType == TRANSFER_TYPE_MARGIN) {
            // marginMarkets was just reloaded by updateMarketSelectorVisibility, so margin mode
            // always restarts on the first market.
            currentMarginMarket = marginMarkets.get(0);
        }

        // Same chain as initViews: tokens, then options, then labels (which also clear the amount
        // field), then the available figure for the new mode.
        updateMarginTokens();
        loadSelectorOptions();
        updateAccountViews();
        refreshAvailableAmount();
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
    }

    /**
     * Copies the displayed available figure into the input; the text watcher then checks it like
     * typed text.
     */
    @OnClick(R.id.tv_all)
    public void onAllClick() {
        mEtTransferAmount.setText(mTvAvailableTransferAmount.getText().toString());
        // Moves the cursor to the end so further typing appends to the copied value.
        mEtTransferAmount.setSelection(mEtTransferAmount.length());
    }

    @OnClick(R.id.tv_available_transfer_amount)
    public void onAvailableTransferAmountClick() {
        mEtTransferAmount.setText(mTvAvailableTransferAmount.getText().toString());
        mEtTransferAmount.setSelection(mEtTransferAmount.length());
    }

    @OnClick(R.id.iv_available_transfer_amount_tips)
    @FilterFastClick
    public void onAvailableTransferTipsClick() {
        showAvailableTransferTips();
    }

    /**
     * Flips the direction. updateAccountViews swaps the labels and clears the input, and the
     * available figure is then recomputed for the new source account.
     */
    @OnClick(R.id.iv_change)
    public void onChangeClick() {
        isTransferToSpot = !isTransferToSpot;
        updateAccountViews();
        refreshAvailableAmount();
    }

    /**
     * Only the non-spot side offers the account picker. When moving to spot that side is the
     * "from" label, otherwise it is the "to" label, which matches where updateAccountViews shows
     * the arrow.
     */
    @FilterFastClick
    @OnClick(R.id.tv_from_account)
    public void onFromAccountClick() {
        if (isTransferToSpot) {
            showAccountPicker(mIvFromAccountArrow);
        }
    }

    @FilterFastClick
    @OnClick(R.id.tv_to_account)
    public void onToAccountClick() {
        if (!isTransferToSpot) {
            showAccountPicker(mIvToAccountArrow);
        }
    }

    /**
     * Checks run in a fixed order: an empty field shows the inline warning, a zero amount shows a
     * toast, and a user with no verification gets the prompt. Only then is the request for the
     * current mode sent.
     */
    @FilterFastClick
    @OnClick(R.id.tv_transfer)
    public void onTransferClick() {
        if (!isTransferToSpot && transferType == TRANSFER_TYPE_PERPETUAL) {
            MetricsUtil.recordCounter(742);
            MetricsUtil.recordUniqueCounter(743);
        }
        String amount = mEtTransferAmount.getText().toString();
        if (StringMaskUtils.isNullOrEmpty(amount)) {
            mWlAmount.showWarning(null);
            return;
        }

        // Catches entries such as "0" that pass the empty check but have a zero sign.
        if (DecimalUtils.signum(amount) == 0) {
            ToastUtils2.showDefault(getString(R.string.amount_should_be_larger_than_zero));
            return;
        }

        if (!UserSession.hasAnyVerification()) {
            DialogUtil.showPrompt(this);
            return;
        }

        if (transferType == TRANSFER_TYPE_MARGIN) {
            transferMargin(amount);
        } else if (transferType == TRANSFER_TYPE_PERPETUAL) {
            transferPerpetual(amount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent event) {
        if (transferType == TRANSFER_TYPE_MARGIN) {
            // Without a market there is no index key to match and no account to compute for.
            if (null == currentMarginMarket) {
                return;
            }
            // A null state map skips the refresh. So does a map that lacks this market's key
            // with the "_INDEX" suffix. The available amount is recomputed only for updates to
            // this market's index state.
            if (event.getStateMap() != null && event.getStateMap().containsKey(currentMarginMarket.getMarketType() + "_INDEX")) {
                updateMarginAvailableAmount();
            }
        }
    }

    /**
     * Only swaps in the new snapshot and does not redraw; the new balances appear at the next
     * refresh, such as a direction or coin change or a later state or margin-account event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetUpdate(AssetUpdateEvent event) {
        assetMap = TradeDataCache.getInstance().getAssetsByAccount();
    }

    /**
     * Unlike the asset event, this one redraws at once, but only in margin mode, because only the
     * margin calculation reads marginAccountMap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarginAccountUpdate(MarginAccountEvent event) {
        marginAccountMap = TradeDataCache.getInstance().getMarginAccounts();
        if (transferType == TRANSFER_TYPE_MARGIN) {
            updateMarginAvailableAmount();
        }
    }

    /**
     * Fires in both directions; the spot-to-perpetual branch reads assetMap, and the
     * perpetual-to-spot branch reads perpetualTransferAmount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualAssetUpdate(PerpetualAssetUpdateEvent event) {
        if (transferType == TRANSFER_TYPE_PERPETUAL) {
            updatePerpetualAvailableAmount();
        }
    }

    /**
     * Runs the request on the IO scheduler, delivers results on the main thread, and drops the
     * subscription when the activity is destroyed. onFinish hides the progress shown at the start.
     */
    private void fetchPerpetualTransferAmount2(String coin) {
        showProgress();
        ApiClient.getInstance().getApi()
                .fetchPerpetualTransferAmount(coin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<PerpetualTransferAmountBean>>() {

                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtils2.showDefault(responseError.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult<PerpetualTransferAmountBean> data) {
                        // The result is stored even if the mode has changed since the request, but
                        // the label is redrawn only while perpetual mode is active.
                        perpetualTransferAmount = data.getData();
                        if (transferType == TRANSFER_TYPE_PERPETUAL) {
                            updatePerpetualAvailableAmount();
                        }
                    }
                });
    }

    /**
     * Clears and refills the same list instance instead of allocating a new one after the first
     * call.
     */
    private void loadSelectorOptions() {
        if (null == selectorOptions) {
            selectorOptions = new ArrayList<>();
        } else {
            selectorOptions.clear();
        }
        if (transferType == TRANSFER_TYPE_MARGIN) {
            // The sell asset goes in first and the buy asset second; onAssetSelected later tells
            // them apart by comparing the picked name with buyAssetType.
            selectorOptions.add(sellAssetType);
            selectorOptions.add(buyAssetType);
        } else if (transferType == TRANSFER_TYPE_PERPETUAL) {
            perpetualAssetsConfigs = PerpetualAssetsManager.getPerpetualAssets();
            for (int i = 0; i < perpetualAssetsConfigs.size(); i++) {
                selectorOptions.add(perpetualAssetsConfigs.get(i).getName());
            }
            // Picks a default coin only when none is selected, which happens at startup without a
            // coin extra and right after changeTransferType resets the selection.
            if (StringMaskUtils.isNullOrEmpty(selectedPerpetualCoin)) {
                if (!selectorOptions.isEmpty()) {
                    selectedPerpetualCoin = selectorOptions.get(0);
                    fetchPerpetualTransferAmount2(selectedPerpetualCoin);
                }
            }
        }
    }

    private void updateMarketSelectorVisibility() {
        if (transferType == TRANSFER_TYPE_MARGIN) {
            mSelectorViewMarketType.setVisibility(View.VISIBLE);
            // Loading the market list here is a side effect that initViews and changeTransferType
            // depend on before they read marginMarkets.
            marginMarkets = MarginUtils.loadMarginMarkets();
        } else if (transferType == TRANSFER_TYPE_PERPETUAL) {
            mSelectorViewMarketType.setVisibility(View.GONE);
        }
    }

    private void updateAccountViews() {
        // Written in both modes; in perpetual mode the market selector is hidden, so the stale
        // pair text is not visible.
        mSelectorViewMarketType.setSelectorValueText(sellAssetType + '/' + buyAssetType);
        if (transferType == TRANSFER_TYPE_MARGIN) {
            // The arrow sits on the non-spot account, the side whose label opens the account
            // picker.
            if (isTransferToSpot) {
                mTvFromAccount.setText(getString(R.string.margin_account));
                mTvToAccount.setText(getString(R.string.spot_account));
                mIvFromAccount.setImageResource(R.drawable.ic_margin_account);
                mIvToAccount.setImageResource(R.drawable.ic_switch_market);
                mIvFromAccountArrow.setVisibility(View.VISIBLE);
                mIvToAccountArrow.setVisibility(View.GONE);
            } else {
                mTvFromAccount.setText(getString(R.string.spot_account));
                mTvToAccount.setText(getString(R.string.margin_account));
                mIvFromAccount.setImageResource(R.drawable.ic_switch_market);
                mIvToAccount.setImageResource(R.drawable.ic_margin_account);
                mIvFromAccountArrow.setVisibility(View.GONE);
                mIvToAccountArrow.setVisibility(View.VISIBLE);
            }
            // The unit labels follow the asset actually moved, so the coin selector, the input
            // unit and the available unit always name the same asset.
            if (isBuyAsset) {
                mSelectorViewCoinType.setSelectorValueText(buyAssetType);
                mSelectorViewCoinType.setSelectorValueIcon(ProjectItemUtils.getThumbnailLogoByShortName(buyAssetType));
                mTvCoinUnit.setText(buyAssetType);
                mTvAvailableTransferAmountUnit.setText(buyAssetType);
            } else {
                mSelectorViewCoinType.setSelectorValueText(sellAssetType);
                mSelectorViewCoinType.setSelectorValueIcon(ProjectItemUtils.getThumbnailLogoByShortName(sellAssetType));
                mTvCoinUnit.setText(sellAssetType);
                mTvAvailableTransferAmountUnit.setText(sellAssetType);
            }
        } else if (transferType == TRANSFER_TYPE_PERPETUAL) {
            if (isTransferToSpot) {
                mTvFromAccount.setText(getString(R.string.perpetual_account));
                mTvToAccount.setText(getString(R.string.spot_account));
                mIvFromAccount.setImageResource(R.drawable.ic_perpetual_account);
                mIvToAccount.setImageResource(R.drawable.ic_switch_market);
                mIvFromAccountArrow.setVisibility(View.VISIBLE);
                mIvToAccountArrow.setVisibility(View.GONE);
            } else {
                mTvFromAccount.setText(getString(R.string.spot_account));
                mTvToAccount.setText(getString(R.string.perpetual_account));
                mIvFromAccount.setImageResource(R.drawable.ic_switch_market);
                mIvToAccount.setImageResource(R.drawable.ic_perpetual_account);
                mIvFromAccountArrow.setVisibility(View.GONE);
                mIvToAccountArrow.setVisibility(View.VISIBLE);
            }
            mSelectorViewCoinType.setSelectorValueText(selectedPerpetualCoin);
            mSelectorViewCoinType.setSelectorValueIcon(ProjectItemUtils.getThumbnailLogoByShortName(selectedPerpetualCoin));
            mTvCoinUnit.setText(selectedPerpetualCoin);
            mTvAvailableTransferAmountUnit.setText(selectedPerpetualCoin);
        }
        // Clears any amount typed for the previous asset or direction; the watcher sees an empty
        // string and changes nothing.
        mEtTransferAmount.setText("");
    }

    private void updateMarginTokens() {
        if (transferType == TRANSFER_TYPE_MARGIN) {
            // A null market leaves the previous tokens in place.
            if (currentMarginMarket == null) {
                return;
            }
            sellAssetType = currentMarginMarket.getSellAssetType();
            buyAssetType = currentMarginMarket.getBuyAssetType();
        }
    }

    private void refreshAvailableAmount() {
        if (transferType == TRANSFER_TYPE_MARGIN) {
            updateMarginAvailableAmount();
        } else if (transferType == TRANSFER_TYPE_PERPETUAL) {
            updatePerpetualAvailableAmount();
        }
    }

    /**
     * Perpetual mode gets empty content. The tips icon is visible only on the margin-to-spot path,
     * which is also the only path that sets transferRateText.
     */
    public void showAvailableTransferTips() {
        BaseAlertDialog tipsDialog = new BaseAlertDialog(this);
        String tips;
        if (transferType == TRANSFER_TYPE_MARGIN) {
            tips = getString(R.string.assets_transfer_margin_available_transfer_tips, transferRateText);
        } else {
            tips = "";
        }
        tipsDialog.setContentText(tips);
        tipsDialog.setTitleText(getString(R.string.assets_transfer_available_transfer));
        tipsDialog.setShowCancel(false);
        tipsDialog.setConfirmText(getString(R.string.i_know));
        tipsDialog.show();
    }

    private void updateMarginAvailableAmount() {
        // Before any balance snapshot arrives, only the tips icon and the rate text are set, and
        // the amount label keeps its current text.
        if (null == assetMap) {
            if (isTransferToSpot) {
                mIvAvailableTransferAmountTips.setVisibility(View.VISIBLE);
                // Turns the rate into a percentage figure; for example a rate of 0.0125 times 100
                // gives 1.25, cut to at most eight decimals.
                transferRateText = DecimalUtils.truncateToEightDecimals(DecimalUtils.multiply2(currentMarginMarket.getTransferRate(), "100").toPlainString());
            } else {
                mIvAvailableTransferAmountTips.setVisibility(View.GONE);
            }
            return;
        }

        // Margin-to-spot direction: the amount first shows the plain available balance, which may
        // then be replaced by a leverage-limited figure.
        if (isTransferToSpot) {
            mIvAvailableTransferAmountTips.setVisibility(View.VISIBLE);
            transferRateText = DecimalUtils.truncateToEightDecimals(DecimalUtils.multiply2(currentMarginMarket.getTransferRate(), "100").toPlainString());
            // The market's account id is the key into both assetMap and marginAccountMap.
            String marginAccountId = String.valueOf(currentMarginMarket.getAccountId());
            HashMap<String, Asset> assetHashMap = assetMap.get(marginAccountId);
            if (assetHashMap != null) {
                Asset sellAsset = assetHashMap.get(sellAssetType);
                Asset buyAsset = assetHashMap.get(buyAssetType);

                // show available transfer amount
                if (!isBuyAsset) {
                    mTvAvailableTransferAmount.setText(sellAsset == null ? "0" : DecimalUtils.truncateToEightDecimals(sellAsset.getAvailable()));
                } else {
                    mTvAvailableTransferAmount.setText(buyAsset == null ? "0" : DecimalUtils.truncateToEightDecimals(buyAsset.getAvailable()));
                }

                // calculate and show available transfer out amount
                if (marginAccountMap != null) {
                    MarginAccount marginAccount = marginAccountMap.get(marginAccountId);
                    MarginAccount.InterestBean interestBean = marginAccount == null ? null : marginAccount.getInterest();
                    MarginAccount.LoanBean loanBean = marginAccount == null ? null : marginAccount.getLoan();
                    StateData indexState = TradeDataCache.getInstance().getIndexState(currentMarginMarket.getMarketType());
                    // With no index state, the price is "0".
                    String price = indexState == null ? "0" : indexState.getLast();
                    String leverageRate;
                    String netBalance;
                    // The value named sellBalance holds the buy asset's available plus frozen
                    // total, paired with the buy-type interest and loan. buyBalance holds the sell
                    // asset's total, paired with the sell-type figures. All seven values go to
                    // calcLeverageRate in this order.
                    String sellBalance = buyAsset == null ? "0" : DecimalUtils.add(buyAsset.getAvailable(), buyAsset.getFrozen()).toPlainString();
                    String interestSellBalance = interestBean == null ? "0" : interestBean.getBuyType();
                    String borrowSellBalance = loanBean == null ? "0" : loanBean.getBuyType();
                    String buyBalance = sellAsset == null ? "0" : DecimalUtils.add(sellAsset.getAvailable(), sellAsset.getFrozen()).toPlainString();
                    String interestBuyBalance = interestBean == null ? "0" : interestBean.getSellType();
                    String borrowBuyBalance = loanBean == null ? "0" : loanBean.getSellType();
                    leverageRate = MarginUtils.calcLeverageRate(sellBalance, interestSellBalance, borrowSellBalance, price, buyBalance, interestBuyBalance, borrowBuyBalance);
                    // Sum of interest and loans on both sides of the pair. Zero means nothing is
                    // owed, and the method then returns, leaving the plain available balance
                    // shown.
                    netBalance = DecimalUtils.add(DecimalUtils.add(interestSellBalance, borrowSellBalance).toPlainString(), DecimalUtils.add(interestBuyBalance, borrowBuyBalance).toPlainString()).toPlainString();
                    if (!isBuyAsset) {
                        if (DecimalUtils.signum(netBalance) == 0) {
                            return;
                        }
                        // The sell asset uses the fee-aware limit (calcAvailableMarginWithFee),
                        // while the buy-asset branch below uses calcAvailableMargin.
                        String availableTransferOut = MarginUtils.calcAvailableMarginWithFee(leverageRate, currentMarginMarket.getTransferRate(), borrowSellBalance, price, borrowBuyBalance);
                        if (DecimalUtils.signum(availableTransferOut) == 0) {
                            mTvAvailableTransferAmount.setText("0");
                        } else {
                            String sellAssetAvailable = sellAsset == null ? "0" : DecimalUtils.truncateToEightDecimals(sellAsset.getAvailable());
                            // Shows the smaller of the limit and the available balance; for
                            // example a limit of 3.2 with 2.5 available shows 2.5, and a limit of
                            // 1.7 shows 1.7.
                            if (DecimalUtils.compareTo2(availableTransferOut, sellAssetAvailable) > 0) {
                                mTvAvailableTransferAmount.setText(DecimalUtils.truncateToEightDecimals(sellAssetAvailable));
                            } else {
                                mTvAvailableTransferAmount.setText(DecimalUtils.truncateToEightDecimals(availableTransferOut));
                            }
                        }
                    } else {
                        if (DecimalUtils.signum(netBalance) == 0) {
                            return;
                        }
                        String availableTransferOut = MarginUtils.calcAvailableMargin(leverageRate, currentMarginMarket.getTransferRate(), borrowSellBalance, price, borrowBuyBalance);
                        if (DecimalUtils.signum(availableTransferOut) == 0) {
                            mTvAvailableTransferAmount.setText("0");
                        } else {
                            String buyAssetAvailable = buyAsset == null ? "0" : DecimalUtils.truncateToEightDecimals(buyAsset.getAvailable());
                            if (DecimalUtils.compareTo2(availableTransferOut, buyAssetAvailable) > 0) {
                                mTvAvailableTransferAmount.setText(DecimalUtils.truncateToEightDecimals(buyAssetAvailable));
                            } else {
                                mTvAvailableTransferAmount.setText(DecimalUtils.truncateToEightDecimals(availableTransferOut));
                            }
                        }
                    }
                }
            } else {
                // No balances are recorded for this margin account, so nothing can be moved out.
                mTvAvailableTransferAmount.setText("0");
            }
        } else {
            // Spot-to-margin direction: only the spot account ("0") balance of the chosen asset
            // limits the amount, with no leverage check.
            mIvAvailableTransferAmountTips.setVisibility(View.GONE);
            HashMap<String, Asset> assetHashMap = assetMap.get("0");
            if (assetHashMap != null) {
                Asset sellAsset = assetHashMap.get(sellAssetType);
                Asset buyAsset = assetHashMap.get(buyAssetType);
                if (!isBuyAsset) {
                    mTvAvailableTransferAmount.setText(sellAsset == null ? "0" : DecimalUtils.truncateToEightDecimals(sellAsset.getAvailable()));
                } else {
                    mTvAvailableTransferAmount.setText(buyAsset == null ? "0" : DecimalUtils.truncateToEightDecimals(buyAsset.getAvailable()));
                }
            } else {
                mTvAvailableTransferAmount.setText("0");
            }
        }
    }

    /**
     * Public because the perpetual event and the amount request also call it. Out of perpetual, it
     * shows the server's transferable amount ("0" until the first answer). Into perpetual, it
     * shows the coin's spot balance.
     */
    public void updatePerpetualAvailableAmount() {
        mIvAvailableTransferAmountTips.setVisibility(View.GONE);
        if (isTransferToSpot) {
            mTvAvailableTransferAmount.setText(perpetualTransferAmount == null ? "0" : DecimalUtils.truncateToEightDecimals(perpetualTransferAmount.getTransferAmount()));
        } else {
            // Without a snapshot the label keeps its current text.
            if (assetMap == null) {
                return;
            }
            HashMap<String, Asset> assetHashMap = assetMap.get("0");
            if (assetHashMap != null) {
                Asset asset = assetHashMap.get(selectedPerpetualCoin);
                mTvAvailableTransferAmount.setText(asset == null ? "0" : DecimalUtils.truncateToEightDecimals(asset.getAvailable()));
            } else {
                mTvAvailableTransferAmount.setText("0");
            }
        }
    }

    /**
     * The spot account is always "0" and the other side is the market's account id; for example
     * account 12 moving to spot sends from "12" to "0", and the reverse direction sends from "0"
     * to "12".
     */
    private void transferMargin(String amount) {
        showProgress();
        String asset = isBuyAsset ? buyAssetType : sellAssetType;
        String fromAccountId = isTransferToSpot ? String.valueOf(currentMarginMarket.getAccountId()) : "0";
        String toAccountId = !isTransferToSpot ? String.valueOf(currentMarginMarket.getAccountId()) : "0";
        ApiClient.getInstance().getApi()
                .marginTransfer(new MarginTransferBody(amount, asset, fromAccountId, toAccountId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {

                    @Override
                    public void onFailure(ResponseError responseError) {
                        // A risk-control error gets the helper's dialog; any other error falls
                        // back to a toast with the server message.
                        if (!RiskControlDialogHelper.showRiskControlDialog(AssetsTransferActivity.this, responseError)) {
                            ToastUtils2.showInfo(responseError.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult data) {
                        ToastUtils2.showDefault(data.getMessage());
                        // Closes the screen only after the server confirms the transfer; onFinish
                        // hides the progress in every outcome.
                        finish();
                    }

                });
    }

    private void transferPerpetual(String amount) {
        showProgress();
        // The direction is relative to the perpetual account: "out" sends the coin to spot, "in"
        // pulls it from spot.
        String direction = isTransferToSpot ? "out" : "in";
        ApiClient.getInstance().getApi()
                .perpetualTransfer(direction, new PerpetualTransferBody(selectedPerpetualCoin, amount)
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {

                    @Override
                    public void onFailure(ResponseError responseError) {
                        if (!RiskControlDialogHelper.showRiskControlDialog(AssetsTransferActivity.this, responseError)) {
                            ToastUtils2.showInfo(responseError.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult data) {
                        ToastUtils2.showDefault(data.getMessage());
                        finish();
                    }

                });
    }

    /**
     * Lists the account types, preselects the label of the non-spot side, and passes the picked
     * position to changeTransferType as the new type. Dismissing the dialog turns the arrow back
     * down.
     */
    private void showAccountPicker(View arrowView) {
        ArrowRotateAnimator.rotateArrowUp(arrowView);
        BottomListDialog picker = new BottomListDialog(this);
        picker.setItems(transferTypeNames);
        if (isTransferToSpot) {
            picker.setSelectedItem(mTvFromAccount.getText().toString());
        } else {
            picker.setSelectedItem(mTvToAccount.getText().toString());
        }

        picker.setOnItemSelectedListener((position, item) -> changeTransferType(position, item));
        picker.setOnDismissListener(dialogInterface -> hideKeyboard(arrowView, dialogInterface));
        picker.show();
    }

    /**
     * Only turns the arrow back down; the dialog argument is not used.
     */
    private static void hideKeyboard(View arrowView, DialogInterface dialogInterface) {
        ArrowRotateAnimator.rotateArrowDown(arrowView);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        amountTextWatcher = (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = s.toString();
                // Drops one leading zero from a whole number, so "05" becomes "5". setText runs
                // the watcher again on the new text, so "007" passes through "07" to "7", and the
                // remaining checks run in that nested call.
                if (amount.length() > 1 && amount.startsWith("0") && !amount.contains(".")) {
                    amount = amount.substring(1);
                    mEtTransferAmount.setText(amount);
                    mEtTransferAmount.setSelection(mEtTransferAmount.length());
                    return;
                }

                // Keeps at most eight decimals. decimalPart includes the dot, so a length over 9
                // means nine or more digits, and "1.123456789" is cut to "1.12345678".
                if (amount.contains(".")) {
                    String decimalPart = amount.substring(amount.indexOf("."));
                    if (decimalPart.length() > 9) {
                        amount = amount.substring(0, amount.indexOf(".") + 9);
                        mEtTransferAmount.setText(amount);
                        mEtTransferAmount.setSelection(mEtTransferAmount.length());
                        return;
                    }
                }

                // Caps the input at the displayed available figure; for example "3" with "2.5"
                // shown becomes "2.5". The cap uses the label's text, so it is only as current as
                // the last refresh.
                String availableAmount = mTvAvailableTransferAmount.getText().toString();
                if (!StringMaskUtils.isNullOrEmpty(amount) && !StringMaskUtils.isNullOrEmpty(availableAmount)) {
                    if (DecimalUtils.compareTo2(amount, availableAmount) > 0) {
                        if (amountTextWatcher != null && mEtTransferAmount != null) {
                            // Detaches the watcher during the write so this setText does not
                            // re-enter the checks.
                            mEtTransferAmount.removeTextChangedListener(amountTextWatcher);
                            mEtTransferAmount.setText(availableAmount);
                            mEtTransferAmount.setSelection(mEtTransferAmount.length());
                            mEtTransferAmount.addTextChangedListener(amountTextWatcher);
                        }
                    }
                }
            }
        });
        mEtTransferAmount.addTextChangedListener(amountTextWatcher);

        mSelectorViewMarketType.setOnSelectorClickListener(new SelectorView.SelectorClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View view) {
                mSelectorViewMarketType.rotateArrowUp();
                showMarginAccountDialog();
            }
        });
        mSelectorViewCoinType.setOnSelectorClickListener(new SelectorView.SelectorClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View view) {
                mSelectorViewCoinType.rotateArrowUp();
                showSpotCoinSelector();
            }
        });
        // Subscribes the @Subscribe methods above; events posted before this call do not reach
        // them.
        EventBus.getDefault().register(this);
    }

    private void showSpotCoinSelector() {
        // Hands the shared options list to the dialog, so it lists the pair's two assets in margin
        // mode and the configured coins in perpetual mode.
        CoinAssetSelectorDialog.LAUNCHER.show(getSupportFragmentManager(), (ArrayList) selectorOptions, false, false);
    }

    private void showMarginAccountDialog() {
        MarginMarketSelectorDialog.Companion.show(getSupportFragmentManager());
    }

    /**
     * Re-reads both snapshots from TradeDataCache and redraws the available figure;
     * onMarketSelected also calls it so a new market is shown with fresh data.
     */
    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        assetMap = TradeDataCache.getInstance().getAssetsByAccount();
        marginAccountMap = TradeDataCache.getInstance().getMarginAccounts();
        refreshAvailableAmount();
    }

    /**
     * The dialog reports an account id string. The loop keeps the last market whose id matches,
     * and with no match the current market stays. The chain then resets the choice to the sell
     * asset before redrawing.
     */
    @Override
    public void onMarketSelected(String marketType) {
        if (transferType == TRANSFER_TYPE_MARGIN) {
            for (MarginMarket marginMarket : marginMarkets) {
                if (String.valueOf(marginMarket.getAccountId()).equals(marketType)) {
                    currentMarginMarket = marginMarket;
                }
            }
        }
        updateMarginTokens();
        loadSelectorOptions();
        isBuyAsset = false;
        updateAccountViews();
        applyTitleAndIcons();
    }

    /**
     * In margin mode, any name other than buyAssetType selects the sell asset, and a null name
     * leaves the choice unchanged. In perpetual mode a new request starts, and until it returns
     * the perpetual-to-spot figure comes from the previous answer.
     */
    @Override
    public void onAssetSelected(String assetName) {
        if (transferType == TRANSFER_TYPE_MARGIN) {
            if (assetName != null) {
                isBuyAsset = assetName.equals(buyAssetType);
            }
        } else if (transferType == TRANSFER_TYPE_PERPETUAL) {
            selectedPerpetualCoin = assetName;
            fetchPerpetualTransferAmount2(assetName);
        }
        updateAccountViews();
        refreshAvailableAmount();
    }

    /**
     * Pairs with rotateArrowUp in the market selector's click listener.
     */
    @Override
    public void onDismissed() {
        mSelectorViewMarketType.rotateArrowDown();
    }

    /**
     * Pairs with rotateArrowUp in the coin selector's click listener.
     */
    @Override
    public void onSelectorDismissed() {
        mSelectorViewCoinType.rotateArrowDown();
    }
}
