/*
 * Drives the perpetual-contract trading screen: an order form for four order types, two order-book
 * depth lists, and a bottom list of positions, current orders or order history for the selected
 * market. Live data arrives as EventBus events and is read back from the PerpetualDataManager
 * cache, while orders, fees, collections and settings go through ApiClient calls. selectMarket
 * resets the form and account state, then calls fetchAllData, which reloads orders, websocket
 * subscriptions, balances and prices. Typed price and amount pass through text watchers into
 * updateOrderEstimate, whose results drive the seek bar and the amount checks that submitOrder
 * relies on.
 */
package com.quarenia.trade.modules.contract.perpetual;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.quarenia.trade.base.component.listview.EmptyHolder;
import com.quarenia.trade.base.component.listview.EmptyListItem;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.UpdateCurrentMaintenanceInfoEvent;
import com.quarenia.trade.event.UpdateUserProfileEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.coupon.PopupCouponDialogCloseEvent;
import com.quarenia.trade.event.coupon.ReceiveCouponSuccessEvent;
import com.quarenia.trade.event.perpetual.JumpContractPageEvent;
import com.quarenia.trade.event.perpetual.PerpetualAssetUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualBasisPriceChangedEvent;
import com.quarenia.trade.event.perpetual.PerpetualMarketInfoUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualOrderUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualUpdateDepthAccuracyEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsAuthEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsConnectedEvent;
import com.quarenia.trade.event.perpetual.UpdatePerpetualCollectionListEvent;
import com.quarenia.trade.model.account.PerpetualOrderConfirmation;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.assets.perpetual.PerpetualAccountItem;
import com.quarenia.trade.model.coupon.PopupCouponItem;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualAsset;
import com.quarenia.trade.model.perpetual.PerpetualAssetsConfig;
import com.quarenia.trade.model.perpetual.PerpetualDepthData;
import com.quarenia.trade.model.perpetual.PerpetualFeeRate;
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder;
import com.quarenia.trade.model.perpetual.PerpetualHistoryPlanOrder;
import com.quarenia.trade.model.perpetual.PerpetualLimitOrderBody;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderBody;
import com.quarenia.trade.model.perpetual.PerpetualOrder;
import com.quarenia.trade.model.perpetual.PerpetualPlanLimitOrderBody;
import com.quarenia.trade.model.perpetual.PerpetualPlanMarketOrderBody;
import com.quarenia.trade.model.perpetual.PerpetualPlanOrder;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualPositionLevelItem;
import com.quarenia.trade.model.perpetual.PerpetualPreference;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.model.perpetual.PerpetualTradeOrderTypeViewHolder;
import com.quarenia.trade.model.perpetual.PerpetualTradeViewHolder;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.assets.AssetsTransferActivity;
import com.quarenia.trade.modules.contract.perpetual.drawer.PerpetualDrawerDialogFragment;
import com.quarenia.trade.modules.contract.perpetual.orderdetail.PerpetualOrderDetailActivity;
import com.quarenia.trade.modules.contract.perpetual.orderlist.PerpetualOrderListActivity;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity;
import com.quarenia.trade.modules.setting.transaction.PerpetualOrderSettingsActivity;
import com.quarenia.trade.modules.trade.component.customseekbar.SignSeekBar;
import com.quarenia.trade.modules.trade.model.DepthItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.trade.widget.popupwindow.PerpetualAssetsInfoPopupWindow;
import com.quarenia.trade.widget.popupwindow.PerpetualFunctionAreaPopupWindow;
import com.quarenia.trade.widget.popupwindow.PerpetualSwitchMarketPopupWindow;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.utils.ActivityConfigUtil;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.AdjustMarginDialogs;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.utils.AnalyticsUtils;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.modules.contract.perpetual.AskDepthModel;
import com.quarenia.trade.modules.contract.perpetual.AssetItemBinder;
import com.quarenia.trade.utils.WalletConfigManager;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.modules.contract.perpetual.BidDepthModel;
import kotlin.Unit;
import com.quarenia.trade.modules.contract.perpetual.CancelConfirmDialog;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.ClickUtils;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.ConfirmDialogBuilder;
import com.quarenia.trade.modules.contract.perpetual.ContractTutorialDialog;
import com.quarenia.trade.widget.dialog.PopupCouponDialog;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ThreadUtils;
import com.quarenia.trade.utils.DepthMergeStore;
import com.quarenia.trade.modules.assets.marketmaking.DialogAction;
import com.quarenia.trade.modules.contract.perpetual.DialogListener;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.modules.contract.perpetual.DismissablePopup;
import com.quarenia.trade.widget.dialog.PerpetualEffectiveTimeTypeDialog;
import com.quarenia.trade.modules.contract.perpetual.HistoryItemBinder;
import com.quarenia.trade.base.server.http.HttpCallback;
import com.quarenia.trade.utils.IconAnimationHelper;
import io.reactivex.schedulers.Schedulers;
import org.aspectj.runtime.reflect.Factory;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.quarenia.trade.utils.LanguageUtil;
import com.quarenia.trade.utils.LeverageDialogs;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.base.aspectj.CheckLoginAspect;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.MaintenanceUtils;
import com.quarenia.trade.utils.MarginDialogs;
import com.quarenia.trade.modules.contract.perpetual.MarginModeDialog;
import com.quarenia.trade.utils.MarketInfoUtils;
import com.quarenia.trade.utils.MarketTitleUtil;
import com.quarenia.trade.modules.contract.perpetual.NormalOrderItemBinder;
import com.quarenia.trade.utils.NotificationGuideUtil;
import com.quarenia.trade.modules.contract.perpetual.OpenContractDialog;
import com.quarenia.trade.modules.setting.preference.floatingwindow.setting.OptionPickerDialog;
import com.quarenia.trade.modules.exchange.dialogfragment.OrderConfirmDialog;
import com.quarenia.trade.modules.contract.perpetual.OrderTypeDialog;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.datamanager.PerpetualDataManager;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.modules.contract.perpetual.PlanOrderItemBinder;
import com.quarenia.trade.utils.PositionActions;
import com.quarenia.trade.utils.PositionLevelUtil;
import com.quarenia.trade.modules.contract.perpetual.PositionListHolder;
import com.quarenia.trade.utils.PreferenceUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.widget.dialog.MessageDialog;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.utils.TextSpanUtils;
import com.quarenia.trade.utils.EventBusUtil;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.SwitchModeDialogs;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import org.aspectj.lang.JoinPoint;
import com.quarenia.trade.widget.dialog.PerpetualTriggerPriceTypeDialog;
import com.quarenia.uicommon.utils.FontUtils;
import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.WebSocketManager;

public class PerpetualFragment extends BaseRefreshFragment implements View.OnClickListener,
        MarginModeDialog.Listener, OpenContractDialog.Listener {
    /**
     * Join point descriptors for the click handlers that go through the static advice methods
     * below. initJoinPoints fills every one from the static initializer, and each handler passes
     * its descriptor to Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart unrealizedPnlClickPoint;
    private static JoinPoint.StaticPart forwardContractClickPoint;
    private static JoinPoint.StaticPart inverseContractClickPoint;
    private static JoinPoint.StaticPart marketClickPoint;
    private static JoinPoint.StaticPart marginClickPoint;
    private static JoinPoint.StaticPart switchMarketClickPoint;
    private static JoinPoint.StaticPart activityClickPoint;
    private static JoinPoint.StaticPart quotationClickPoint;
    private static JoinPoint.StaticPart ivMoreClickPoint;
    private static JoinPoint.StaticPart couponClickPoint;

    /**
     * Pull-to-refresh calls refreshData, which reloads data and hides the spinner after a fixed
     * 500 ms instead of waiting for the requests to finish.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Scroll container whose permanent-sticky callback in bindEvents switches the screen between
     * an opaque background and the main background image.
     */
    @BindView(R.id.consecutive_scroller_layout)
    ConsecutiveScrollerLayout mScrollLayout;
    @BindView(R.id.cl_action_bar)
    ConstraintLayout mClActionBar;
    @BindView(R.id.tv_market)
    TextView mTvMarket;
    @BindView(R.id.tv_change)
    TextView mTvChange;

    @BindView(R.id.lav_gift)
    LottieAnimationView mLavGift;
    @BindView(R.id.iv_activity)
    ImageView mIvActivity;
    @BindView(R.id.iv_quotation)
    ImageView mIvQuotation;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    /**
     * Passed to the scroll layout after a market switch from a position row, a jump event or a
     * market-info update event.
     */
    @BindView(R.id.cl_contract_type)
    ConstraintLayout mClContractType;
    @BindView(R.id.tv_forward_contract_indicator)
    TextView mTvForwardContractIndicator;
    @BindView(R.id.tv_inverse_contract_indicator)
    TextView mTvInverseContractIndicator;
    @BindView(R.id.tv_forward_contract_title)
    TextView mTvForwardContractTitle;
    @BindView(R.id.tv_inverse_contract_title)
    TextView mTvInverseContractTitle;
    @BindView(R.id.tv_margin)
    TextView mTvMargin;
    @BindView(R.id.iv_margin)
    ImageView mIvMargin;
    @BindView(R.id.fl_server_maintenance)
    FrameLayout mFlServerMaintenance;
    @BindView(R.id.tv_recovery_time)
    TextView mTvRecoveryTime;
    @BindView(R.id.admin_notification_banner)
    AdminNotificationBar mAdminNotificationBanner;

    /**
     * One-based page of the order list being loaded. It is reset to 1 on tab, filter or data
     * changes and incremented by load-more. When a page request fails it is decremented again, so
     * the next load-more asks for the same page.
     */
    private int pageNumber = 1;
    private PerpetualMarketInfo marketInfo;
    /**
     * Rows shown on each side of the order book. updateDepthLimits sets both counts from orderType
     * and depthDisplayType, and buildDepthItems shows no more entries than this. With orderType 1
     * and the default display, each side gets 5 rows.
     */
    private int askDepthCount = 6;
    private int bidDepthCount = 6;
    /**
     * Depth accuracy for the current market, taken from DepthMergeStore or the market default. It
     * is sent with the websocket depth subscription and, through DecimalUtils.precisionOf, sets
     * the tick size of both depth models.
     */
    private String depthMerge = "1";
    /**
     * Either "buy" or "sell". It sets the request side of every placed order, the button theme and
     * text, which best price the estimate uses, and which deviation rule submitOrder applies.
     */
    private String tradeSide = "buy";
    /**
     * 0 is limit, 1 market, 2 plan limit and 3 plan market, matching the four branches of
     * placeOrder. It also decides which input rows are visible and how many depth rows are shown.
     */
    private int orderType = 0;
    /**
     * Persisted under "key_effective_type". Values 1 to 4 map to the labels in
     * updateEffectiveTimeText and are sent with limit and plan-limit orders.
     */
    private int effectiveType = 1;
    /**
     * Trigger price kind sent with plan orders. Values 1, 2 and 3 each select their own icon in
     * updateTriggerPriceIcon.
     */
    private int triggerPriceType = 1;
    /**
     * Available balance of the margin asset as a stripped decimal string, or "0" when logged out.
     * The seek bar fills the amount only while this is positive.
     */
    private String availableAssets = "0";
    /**
     * Last traded price formatted to the market price scale. It prefills the price of limit orders
     * and is the base for the deviation warning in submitOrder.
     */
    private String lastPrice = "0";
    /**
     * Cleared by selectMarket so that the next updateLastPrice call writes the last price into the
     * price field once and then sets this flag again.
     */
    private boolean priceInitialized = false;
    /**
     * Numeric snapshots of the price and amount fields, with "0" standing for an empty field.
     * updateOrderEstimate and updateSeekBar read these instead of the views.
     */
    private String priceInput = "0";
    private String amountInput = "0";
    /**
     * Sign price seen on the previous state update. A different value triggers refreshPositionList
     * so that position rows follow the new sign price.
     */
    private String signPriceValue = "0";
    /**
     * Bottom list tab: 0 is positions, 1 current orders, 2 order history.
     */
    private int currentTab = 0;
    /**
     * 0 for normal orders and 1 for plan orders, chosen by the radio group under the order tabs.
     */
    private int orderSubType = 0;
    /**
     * Totals taken from the first-page responses of the current-order lists. They are shown in the
     * radio labels, with anything from 100 up shown as "99+".
     */
    private int currentOrderCount = 0;
    private int planOrderCount = 0;
    /**
     * Openable amount from the last updateOrderEstimate, before the position-level limit is
     * applied. The seek bar multiplies its progress by this value, and checkAmountValidity
     * compares amounts against it.
     */
    private String estOpenAmount = "0";
    /**
     * 1 for forward and 2 for inverse contracts. It is persisted under
     * "perpetual_last_contract_type" and decides which last market initData restores.
     */
    private int contractType = 1;
    /**
     * Whether submitOrder shows the confirmation dialog first. It is loaded from UserSession and
     * turned off once the user ticks the option in that dialog and the server accepts it.
     */
    private boolean confirmOrder = true;
    /**
     * "SIGN_PRICE" makes unrealized PnL use the sign price; any other value makes it use the last
     * price.
     */
    private String priceSource = "SIGN_PRICE";
    /**
     * Set when the contract state comes back as "close" while the fragment is paused. onResume
     * then shows the open-contract dialog and clears the flag.
     */
    private boolean pendingShowDialog = false;

    /**
     * Decimal places allowed in the amount field. At 0 the amount watcher strips every dot;
     * otherwise it truncates extra digits.
     */
    private int amountPrecision;
    /**
     * Latest depth snapshot for the current market. updateOrderEstimate reads the best bid and ask
     * from its first entries, and updateDepthLimits re-renders it.
     */
    private PerpetualDepthData depthData;
    /**
     * Fee rate fetched by fetchFeeRate. It stays unchanged when that request fails.
     */
    private PerpetualFeeRate feeRate;
    /**
     * Aggregated account figures for the settlement currency. initAccountItem rebuilds it on each
     * market selection, and the assets popup shows it.
     */
    private PerpetualAccountItem accountItem;
    /**
     * Latest preference for the current user. It is null until one arrives, and in that case
     * leverage counts as "0" in estimates.
     */
    private PerpetualPreference preference;
    /**
     * Upper bound of the position level that matches the current leverage. updateOrderEstimate
     * starts maxOpenAmount from it.
     */
    private String positionLevelEnd = "0";
    /**
     * Largest amount the position level allows for the next order, after adding or subtracting the
     * existing position.
     */
    private String maxOpenAmount = "0";
    /**
     * Watchers are kept in fields so that code rewriting a field's text can remove that field's
     * watcher first and add it back afterwards. This stops the rewrite from re-entering the
     * watcher.
     */
    private TextWatcher priceWatcher;
    private TextWatcher amountWatcher;
    private TextWatcher triggerPriceWatcher;

    private PerpetualTradeViewHolder tradeViewHolder;
    private PerpetualTradeOrderTypeViewHolder orderTypeViewHolder;

    /**
     * Row models of the two depth lists. Their precision and tick size must be updated whenever
     * the market or the depth accuracy changes.
     */
    private AskDepthModel askDepthModel;
    private BidDepthModel bidDepthModel;
    private ListViewWrapper<DepthItem> askDepthList;
    private ListViewWrapper<DepthItem> bidDepthList;

    /**
     * Shared adapter for the bottom list, whose rows switch between positions, orders, history and
     * an empty placeholder.
     */
    private ListMultiHolderAdapter<ListMultiHolderAdapter.IListItem> listAdapter;
    private ListViewWrapper<ListMultiHolderAdapter.IListItem> listController;

    /**
     * Row binders registered on listAdapter under view types 4, 0, 1, 2 and 3. positionItemHolder
     * also receives the current market name and the price source.
     */
    private PositionListHolder positionItemHolder;
    private NormalOrderItemBinder normalOrderHolder;
    private PlanOrderItemBinder planOrderHolder;
    private AssetItemBinder assetHolder;
    private HistoryItemBinder historyHolder;

    /**
     * 0 shows both sides, 1 shows bids only and 2 shows asks only, as set in updateDepthLimits.
     * selectMarket resets it to 0.
     */
    private int depthDisplayType;
    /**
     * Non-null only while the assets popup is showing. Update handlers refresh the popup in place,
     * and its dismiss listener sets this back to null.
     */
    private PerpetualAssetsInfoPopupWindow assetsInfoPopup;

    /**
     * Given to the function-area popup. The popup passes a market back, and the listener toggles
     * that market's collection state.
     */
    private PerpetualFunctionAreaPopupWindow.Listener functionAreaListener;

    static {
        // The join point descriptors are built once, when the class loads, before any click
        // handler can use them.
        initJoinPoints();
    }

    /**
     * Creates the view holders and the two depth lists, each with its own adapter but sharing the
     * child click listener, then sets row precision and tick size from the current market.
     * initData calls it after marketInfo has been chosen and before selectMarket, which needs
     * these lists.
     */
    protected void initViewHolders() {
        View nswView = rootView.findViewById(R.id.nsv_perpetual_trade);
        tradeViewHolder = new PerpetualTradeViewHolder(nswView);

        View orderTypeView = rootView.findViewById(R.id.cl_perpetual_trade_order_type);
        orderTypeViewHolder = new PerpetualTradeOrderTypeViewHolder(orderTypeView);

        ListMultiHolderAdapter<DepthItem> askListAdapter = new ListMultiHolderAdapter<>(getContext());
        askDepthModel = new AskDepthModel();
        askListAdapter.addHolder(0, askDepthModel)
                .setItemClickListener(createItemClickListener());
        // Keeps the depth list and its rows out of focus handling, so tapping a price row reports
        // a click without taking focus from the input fields.
        tradeViewHolder.lvDepthAsk.setFocusable(false);
        tradeViewHolder.lvDepthAsk.setItemsCanFocus(false);
        askDepthList = new ListViewBuilder<DepthItem>(tradeViewHolder.lvDepthAsk)
                .setAdapter(askListAdapter)
                .build();

        ListMultiHolderAdapter<DepthItem> bidListAdapter = new ListMultiHolderAdapter<>(getContext());
        bidDepthModel = new BidDepthModel();
        bidListAdapter.addHolder(0, bidDepthModel)
                .setItemClickListener(createItemClickListener());
        tradeViewHolder.lvDepthBid.setFocusable(false);
        tradeViewHolder.lvDepthBid.setItemsCanFocus(false);
        bidDepthList = new ListViewBuilder<DepthItem>(tradeViewHolder.lvDepthBid)
                .setAdapter(bidListAdapter)
                .build();

        // The same precision and tick size setup is repeated in selectMarket, onMergeSelected and
        // buildDepthItems whenever the market or accuracy changes.
        amountPrecision = PerpetualMarketUtils.amountScale(marketInfo);
        askDepthModel.setPrecision(amountPrecision);
        bidDepthModel.setPrecision(amountPrecision);
        askDepthModel.setTickSize(DecimalUtils.precisionOf(depthMerge));
        bidDepthModel.setTickSize(DecimalUtils.precisionOf(depthMerge));

        updateTriggerPriceIcon();
        updateMaintenanceBanner();
    }

    /**
     * Restores the last market of the last used contract type, builds the bottom list and its
     * binders, then selects the market. If the saved contract type is neither 1 nor 2 and no
     * market was set, marketInfo stays null and selectMarket only clears the inputs.
     */
    @Override
    protected void initData() {
        super.initData();
        // A sticky jump event may already have stored a market here before initialization; in that
        // case the saved preference is skipped.
        if (marketInfo == null) {
            contractType = PreferenceUtils.getInt("perpetual_last_contract_type", 1);
            if (contractType == 1) {
                marketInfo = PerpetualMarketUtils.onlineMarketByName(PreferenceUtils.getString("perpetual_last_forward_contract_market", ""));
                // When the saved market name is empty or the market is no longer online, the
                // default market of that contract type is used.
                if (marketInfo == null) {
                    marketInfo = PerpetualMarketUtils.defaultForward();
                }
            } else if (contractType == 2) {
                marketInfo = PerpetualMarketUtils.onlineMarketByName(PreferenceUtils.getString("perpetual_last_inverse_contract_market", ""));
                if (marketInfo == null) {
                    marketInfo = PerpetualMarketUtils.defaultInverse();
                }
            }
        }

        // The notification banner follows this fragment's lifecycle and shows its dialogs through
        // the child fragment manager.
        mAdminNotificationBanner.setLifeCycle(getLifecycle());
        mAdminNotificationBanner.setFragmentManager(getChildFragmentManager());

        // Routes the buttons on a position row to the matching dialog or action for that
        // position's market.
        positionItemHolder = new PositionListHolder(new PositionListHolder.Listener() {
            @Override
            public void onAddMargin(PerpetualPosition position) {
                PositionActions.openAddMargin(PerpetualFragment.this, position);
            }

            @Override
            public void onLeverageClick(PerpetualPosition position) {
                LeverageDialogs.Companion.show(getChildFragmentManager(), position.getMarket());
            }

            @Override
            public void onReduceMargin(PerpetualPosition position) {
                PositionActions.openReduceMargin(PerpetualFragment.this, position);
            }

            @Override
            public void onMarketSwitch(PerpetualPosition position) {
                // The switch is ignored when the position's market is no longer online. Otherwise
                // the contract type is saved first so that the tabs match the new market.
                PerpetualMarketInfo info = PerpetualMarketUtils.onlineMarketByName(position.getMarket());
                if (info == null) {
                    return;
                }
                saveContractType(info);
                selectMarket(info);
                mScrollLayout.Z(mClContractType);
            }

            @Override
            public void onMarginModeClick(PerpetualPosition position) {
                MarginModeDialog.Companion.show(getChildFragmentManager(), position.getMarket(), position.getType(), null);
            }

            @Override
            public void onAdjustMarginClick(PerpetualPosition position) {
                AdjustMarginDialogs.Companion.show(getChildFragmentManager(), position.getMarket());
            }

            @Override
            public void onMarginDetailClick(PerpetualPosition position) {
                MarginDialogs.Companion.show(getChildFragmentManager(), position.getMarket());
            }

            @Override
            public void onSwitchMode(boolean isCurrentMarket, String market, String type) {
                SwitchModeDialogs.show(getChildFragmentManager(), isCurrentMarket, market, type);
            }
        });
        normalOrderHolder = new NormalOrderItemBinder();
        planOrderHolder = new PlanOrderItemBinder();
        assetHolder = new AssetItemBinder();
        historyHolder = new HistoryItemBinder();

        listAdapter = new ListMultiHolderAdapter<>(getContext());
        // View type 9 is the empty placeholder added whenever a list has nothing to show. Types 0
        // to 4 are the order, plan order, asset, history and position binders.
        listAdapter.addHolder(9, new EmptyHolder<>())
                .addHolder(0, normalOrderHolder)
                .addHolder(1, planOrderHolder)
                .addHolder(2, assetHolder)
                .addHolder(3, historyHolder)
                .addHolder(4, positionItemHolder)
                .setItemClickListener(createItemClickListener());

        // The page listener reloads or pages the list, and the scroll listener drops keyboard
        // focus when the list starts moving.
        ListView listView = (ListView) rootView.findViewById(R.id.base_list);
        listController = new ListViewBuilder<ListMultiHolderAdapter.IListItem>(listView)
                .setListener(createPageListener())
                .setScrollListener(createScrollListener())
                .setAdapter(listAdapter)
                .build();
        // Must run before selectMarket, which clears fields of tradeViewHolder and the depth lists
        // built here.
        initViewHolders();
        // Restored before selectMarket so that setOrderType shows the saved effective-time label.
        effectiveType = PreferenceUtils.getInt("key_effective_type", 1);
        updateContractTabs();
        selectMarket(marketInfo);
    }

    /**
     * Websocket authentication triggers a fresh set of subscriptions, which reSubscribeMarket
     * sends only while the perpetual tab is on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PerpetualWsAuthEvent(PerpetualWsAuthEvent event) {
        reSubscribeMarket("PerpetualWsAuthEvent");
    }

    /**
     * Wires every click, touch, text and progress listener of the form and the lists. It uses
     * tradeViewHolder and orderTypeViewHolder, so it depends on initData having run first.
     */
    @Override
    protected void bindEvents() {
        super.bindEvents();
        tradeViewHolder.ivArrowDown.setOnClickListener(this);
        tradeViewHolder.llOrderType.setOnClickListener(this);
        tradeViewHolder.tvLastPrice.setOnClickListener(this);
        tradeViewHolder.tvDepthStall.setOnClickListener(this);
        tradeViewHolder.ivDepthDisplayType.setOnClickListener(this);
        tradeViewHolder.ivPriceAdd.setOnClickListener(this);
        tradeViewHolder.ivPriceMinus.setOnClickListener(this);
        tradeViewHolder.tvFundingRateContent.setOnClickListener(this);
        tradeViewHolder.ivTransfer.setOnClickListener(this);
        tradeViewHolder.tvCommit.setOnClickListener(this);
        tradeViewHolder.tvEffectiveTimeType.setOnClickListener(this);
        tradeViewHolder.ivTriggerPriceType.setOnClickListener(this);
        tradeViewHolder.tvSignPriceTitle.setOnClickListener(this);
        tradeViewHolder.tvEstCostTitle.setOnClickListener(this);
        orderTypeViewHolder.ivAllOrders.setOnClickListener(this);
        orderTypeViewHolder.tvCancelAll.setOnClickListener(this);
        orderTypeViewHolder.tvCurrentPosition.setOnClickListener(this);
        orderTypeViewHolder.tvCurrentOrder.setOnClickListener(this);
        orderTypeViewHolder.tvHistoryOrder.setOnClickListener(this);
        tradeViewHolder.ivRiskRate.setOnClickListener(this);
        tradeViewHolder.tvRiskRate.setOnClickListener(this);

        // Toggling buy or sell clears the inputs through setTradeSide.
        tradeViewHolder.rgBuyOrSell.setBuySellChangedListener(this::onBuySellChanged);
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshData);
        // The background depends on whether the action bar is among the sticky views reported by
        // the scroll layout.
        mScrollLayout.setOnPermanentStickyChangeListener(new ConsecutiveScrollerLayout.e() {
            @Override
            public void a(List<View> stickyViews) {
                if (mScrollLayout.h0(mClActionBar)) {
                    mScrollLayout.setBackgroundResource(R.color.color_bg_primary);
                    mClActionBar.setBackgroundResource(R.color.color_bg_primary);
                } else {
                    mScrollLayout.setBackgroundResource(R.drawable.img_main_background);
                    mClActionBar.setBackgroundResource(R.color.transparent);
                }
            }
        });

        // Each touch handler turns off focus-in-touch on the other two input fields and turns it
        // on for the touched one. It returns false so the edit text still handles the touch
        // itself.
        tradeViewHolder.etPrice.setOnTouchListener(this::onPriceTouch);
        tradeViewHolder.etAmount.setOnTouchListener(this::onPriceFocusTouch);
        tradeViewHolder.etTriggerPrice.setOnTouchListener(this::onAmountTouch);
        // Shows the seek bar progress as a percentage through formatPercent.
        tradeViewHolder.signSeekBar.setValueFormatListener(PerpetualFragment::formatPercent);
        tradeViewHolder.signSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onStart(SignSeekBar signSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void onStop(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            // Only user drags fill the amount, and only with a positive balance and, for the limit
            // types 0 and 2, a positive price. With progress 0.5, estOpenAmount "12.34" and amount
            // precision 2, the field gets about 6.17, and setting it runs the amount watcher.
            @Override
            public void onChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                LogUtils.debug("signSeekBar", "progressFloat: " + progressFloat);
                if (fromUser && DecimalUtils.signum(availableAssets) > 0
                        && (orderType == 0 && DecimalUtils.signum(priceInput) > 0
                        || orderType == 1
                        || orderType == 2 && DecimalUtils.signum(priceInput) > 0
                        || orderType == 3)) {
                    // marketInfo is checked after the other conditions because the amount scale
                    // comes from it.
                    if (marketInfo == null) {
                        return;
                    }
                    int scale = marketInfo.getAmountPrec();
                    String percentStr = DecimalUtils.format(String.valueOf(progressFloat), 2);
                    String seekBarValue = DecimalUtils.multiply(percentStr, estOpenAmount, scale).toPlainString();
                    tradeViewHolder.etAmount.setText(seekBarValue);
                    tradeViewHolder.etAmount.setSelection(tradeViewHolder.etAmount.length());
                }
            }
        });

        priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field uses the app typeface, bold once it holds text and normal when empty,
                // so the hint shows in the lighter style.
                Typeface typeface = FontUtils.getTypeface(getContext());
                if (0 == s.length()) {
                    tradeViewHolder.etPrice.setTypeface(typeface, Typeface.NORMAL);
                } else {
                    tradeViewHolder.etPrice.setTypeface(typeface, Typeface.BOLD);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading dot is deleted. Deleting inside afterTextChanged runs the watcher
                // again on the shortened text.
                if (s.toString().startsWith(".")) {
                    s.delete(0, 1);
                }
                // Drops the last character when the decimals exceed the price scale, before the
                // price is read.
                trimDecimals(s);
                String price = "0";
                if (!StringUtils.isEmpty(s.toString())) {
                    tradeViewHolder.viewPriceErrorFrame.setVisibility(View.GONE);

                    // Snap the price to the tick size once enough decimals are typed
                    if (!s.toString().endsWith(".") && DecimalUtils.decimalCount(s.toString())
                            >= DecimalUtils.decimalCount(marketInfo.getTickSize())) {
                        // The watcher is detached while the snapped value is written, so the write
                        // does not run this watcher again. The cursor is clamped because the
                        // snapped text can be shorter.
                        price = DecimalUtils.roundToStep(s.toString(), marketInfo.getTickSize());
                        if (priceWatcher != null) {
                            tradeViewHolder.etPrice.removeTextChangedListener(priceWatcher);
                        }
                        int pos = tradeViewHolder.etPrice.getSelectionStart();
                        tradeViewHolder.etPrice.setText(price);
                        tradeViewHolder.etPrice.setSelection(Math.min(pos, tradeViewHolder.etPrice.
                                length()));
                        if (priceWatcher != null) {
                            tradeViewHolder.etPrice.addTextChangedListener(priceWatcher);
                        }
                    } else {
                        // While fewer decimals than the tick size has are typed, or the text ends
                        // in a dot, the raw text is used so the user can keep typing.
                        price = s.toString();
                    }
                }

                // An empty price field leaves price as "0", so the estimate shows a placeholder
                // for limit orders.
                String amount = tradeViewHolder.etAmount.getText().toString();
                priceInput = price;
                amountInput = StringUtils.isEmpty(amount) ? "0" : amount;
                updateOrderEstimate(true);
                // Writing the amount back unchanged runs the amount watcher, which checks the
                // amount again against the estimate for the new price.
                tradeViewHolder.etAmount.setText(amount);
            }
        };
        tradeViewHolder.etPrice.addTextChangedListener(priceWatcher);

        // Keeps the amount within amountPrecision decimals, then refreshes the estimate and the
        // amount checks. Rewrites happen with this watcher detached so they do not loop.
        amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Typeface typeface = FontUtils.getTypeface(getContext());
                if (0 == s.length()) {
                    tradeViewHolder.etAmount.setTypeface(typeface, Typeface.NORMAL);
                } else {
                    tradeViewHolder.etAmount.setTypeface(typeface, Typeface.BOLD);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String changeStr = s.toString();
                // A lone dot is cleared rather than turned into "0.".
                if (changeStr.equals(".")) {
                    tradeViewHolder.etAmount.removeTextChangedListener(amountWatcher);
                    tradeViewHolder.etAmount.setText("");
                    tradeViewHolder.etAmount.setSelection(0);
                    tradeViewHolder.etAmount.addTextChangedListener(amountWatcher);
                } else {
                    if (changeStr.contains(".")) {
                        // A market with no amount decimals accepts only whole numbers, so "12.5"
                        // becomes "125".
                        if (amountPrecision == 0) {
                            changeStr = changeStr.replace(".", "");
                            tradeViewHolder.etAmount.removeTextChangedListener(amountWatcher);
                            tradeViewHolder.etAmount.setText(changeStr);
                            tradeViewHolder.etAmount.setSelection(changeStr.length());
                            tradeViewHolder.etAmount.addTextChangedListener(amountWatcher);
                        } else if (!changeStr.endsWith(".")) {
                            // The substring starts at the dot, so its length is the decimal count
                            // plus one. With precision 2, "1.234" gives ".234" of length 4, which
                            // is more than 3, so it is cut to "1.23". The truncating write does
                            // not refresh the estimate.
                            if (changeStr.substring(changeStr.indexOf(".")).length() >
                                    amountPrecision + 1) {
                                changeStr = changeStr.substring(0,
                                        changeStr.indexOf(".") + amountPrecision + 1);
                                tradeViewHolder.etAmount.removeTextChangedListener(amountWatcher);
                                tradeViewHolder.etAmount.setText(changeStr);
                                tradeViewHolder.etAmount.setSelection(changeStr.length());
                                tradeViewHolder.etAmount.addTextChangedListener(amountWatcher);
                            } else {
                                // The price field is read again here because the amount watcher
                                // can run before any price has been typed.
                                String price = tradeViewHolder.etPrice.getText().toString();
                                priceInput = StringUtils.isEmpty(price) ? "0" : price;
                                amountInput = StringUtils.isEmpty(changeStr) ? "0" : changeStr;
                                updateOrderEstimate(true);
                                checkAmountValidity(changeStr);
                            }
                        }
                    } else {
                        String price = tradeViewHolder.etPrice.getText().toString();
                        priceInput = StringUtils.isEmpty(price) ? "0" : price;
                        amountInput = StringUtils.isEmpty(changeStr) ? "0" : changeStr;
                        updateOrderEstimate(true);
                        checkAmountValidity(changeStr);
                    }
                }
            }
        };
        tradeViewHolder.etAmount.addTextChangedListener(amountWatcher);

        // Cleans up the trigger price the same way as the price field, but without tick snapping
        // and without touching the estimate. It hides the trigger error frame once text is
        // present.
        triggerPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Typeface typeface = FontUtils.getTypeface(getContext());
                if (0 == s.length()) {
                    tradeViewHolder.etTriggerPrice.setTypeface(typeface, Typeface.NORMAL);
                } else {
                    tradeViewHolder.etTriggerPrice.setTypeface(typeface, Typeface.BOLD);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith(".")) {
                    s.delete(0, 1);
                }
                if (!StringUtils.isEmpty(s.toString())) {
                    tradeViewHolder.viewTriggerPriceErrorFrame.setVisibility(View.GONE);
                }
                trimDecimals(s);
            }
        };
        tradeViewHolder.etTriggerPrice.addTextChangedListener(triggerPriceWatcher);

        // The checkbox is restored before its listener is attached, so restoring the saved value
        // neither saves it back nor reloads the list.
        updateHideOtherMarketCheckbox();
        orderTypeViewHolder.cbHideOtherMarket.setOnCheckedChangeListener(this::onHideOtherMarketChanged);
        orderTypeViewHolder.rgOrder.setOnCheckedChangeListener(this::onOrderSubTypeChanged);
        // Clearing first guarantees that checking the normal button counts as a change, so the
        // listener runs and loads the list. If a button was checked before, the clear itself also
        // reports -1, which leaves the sub-type unchanged.
        orderTypeViewHolder.rgOrder.clearCheck();
        orderTypeViewHolder.rbNormalOrder.setChecked(true);

        // The function-area popup calls back with the market whose collection state is to be
        // flipped.
        this.functionAreaListener = info -> toggleCollection(info);
        // From here on the @Subscribe methods of this fragment receive events, including sticky
        // ones posted earlier.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_perpetual;
    }

    @Override
    protected void onPauseView() {
        super.onPauseView();
    }

    /**
     * Coming back on screen refreshes the gift icon and sends the websocket subscriptions again.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        updateGiftVisibility();
        reSubscribeMarket("onVisible");
    }

    /**
     * Called back by the margin-mode dialog. The title changes only when the dialog was for the
     * market on screen; type 1 shows isolated margin and anything else shows cross margin.
     */
    @Override
    public void onMarginModeChanged(String market, int type, String leverage) {
        if (market.equals(marketInfo.getName())) {
            String leverageTitle;
            if (type == 1) {
                leverageTitle = getResources().getString(R.string.perpetual_isolated_margin, leverage);
            } else {
                leverageTitle = getResources().getString(R.string.perpetual_cross_margin, leverage);
            }
            mTvMargin.setText(leverageTitle);
        }
    }

    /**
     * Rotates the margin arrow back from the 180 degrees set when the margin dialog was opened.
     */
    @Override
    public void onOpenContractDismissed(String marketName) {
        if (marketName.equals(marketInfo.getName())) {
            mIvMargin.animate().rotation(0.0F).setDuration(100L).start();
        }
    }

    /**
     * Sets how many depth rows each side shows for the current order type and display mode,
     * resizes both lists to those counts, and re-renders the last depth snapshot. Limit orders
     * show 6 per side, market orders 5 and plan orders 7. A single-side mode gives one side the
     * combined count and the other 0.
     */
    public void updateDepthLimits() {
        switch (orderType) {
            case 0:
                switch (depthDisplayType) {
                    case 0:
                        askDepthCount = bidDepthCount = 6;
                        break;
                    case 1:
                        askDepthCount = 0;
                        bidDepthCount = 10;
                        break;
                    case 2:
                        askDepthCount = 10;
                        bidDepthCount = 0;
                        break;
                }
                break;
            case 1:
                switch (depthDisplayType) {
                    case 0:
                        askDepthCount = bidDepthCount = 5;
                        break;
                    case 1:
                        askDepthCount = 0;
                        bidDepthCount = 10;
                        break;
                    case 2:
                        askDepthCount = 10;
                        bidDepthCount = 0;
                        break;
                }
                break;
            case 2:
            case 3:
                switch (depthDisplayType) {
                    case 0:
                        askDepthCount = bidDepthCount = 7;
                        break;
                    case 1:
                        askDepthCount = 0;
                        bidDepthCount = 14;
                        break;
                    case 2:
                        askDepthCount = 14;
                        bidDepthCount = 0;
                        break;
                }
                break;
        }
        // List heights come from the row count, so an empty side collapses instead of leaving
        // blank space.
        askDepthList.setListViewHeight(DensityUtils.listHeight(AppContext.get(), DepthMergeStore.rowHeight(askDepthCount)));
        bidDepthList.setListViewHeight(DensityUtils.listHeight(AppContext.get(), DepthMergeStore.rowHeight(bidDepthCount)));
        // Re-renders with the cached snapshot; onUpdateDepth returns at once when none has arrived
        // yet.
        onUpdateDepth(depthData);
    }

    /**
     * A new preference changes leverage and margin mode, so PnL, the position block and the assets
     * popup are refreshed after it is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePreference(PerpetualPreference perpetualPreference) {
        updatePreference(perpetualPreference);
        updateUnrealizedPnl();
        updatePositionInfoVisibility();
        updateAssetsPopup();
    }

    /**
     * The cached position is only logged here; every refresh below reads PerpetualDataManager
     * again for itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePosition(PerpetualPositionUpdateEvent event) {
        if (marketInfo == null) {
            return;
        }

        PerpetualPosition position = PerpetualDataManager.getInstance().getPosition(marketInfo.getName());
        LogUtils.debug("PerpetualFragment", "onUpdatePosition: " + (position == null ? "null" : position.toString()));
        refreshPositionList();
        updatePositionMap();
        updateUnrealizedPnl();
        updatePositionInfoVisibility();
        updateAssetsPopup();
    }

    /**
     * State updates carry prices, so the last price, the account state map, the PnL and the popup
     * are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateState(PerpetualStateUpdateEvent event) {
        updateLastPrice();
        updateStateMap();
        updateUnrealizedPnl();
        updateAssetsPopup();
    }

    /**
     * Writing the amount back runs the amount watcher, so a typed amount is checked again against
     * the new balance, and the cursor moves to the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetUpdateEvent(PerpetualAssetUpdateEvent event) {
        updateAvailableAssets();
        updateUnrealizedPnl();
        updatePositionInfoVisibility();
        updateAssetsPopup();
        if (!StringUtils.isEmptyCharSequence(tradeViewHolder.etAmount.getText())) {
            tradeViewHolder.etAmount.setText(tradeViewHolder.etAmount.getText());
            tradeViewHolder.etAmount.setSelection(tradeViewHolder.etAmount.length());
        }
    }

    /**
     * After login the list restarts at page 1, every data source reloads, and setTradeSide
     * replaces the login text on the submit button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        updateGiftVisibility();
        updateHideOtherMarketCheckbox();
        pageNumber = 1;
        fetchAllData();
        setTradeSide(tradeSide);
    }

    /**
     * After logout the per-user data on screen is replaced with placeholders, and the submit
     * button shows the login text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        updateHideOtherMarketCheckbox();
        updatePositionInfoVisibility();
        updateGiftVisibility();
        tradeViewHolder.tvLiqPrice.setText("--");
        tradeViewHolder.tvRiskRate.setText("--");
        List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>();
        items.add(new EmptyListItem());
        listController.setData(items);
        setTradeSide(tradeSide);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserProfileEvent(UpdateUserProfileEvent event) {
        refreshUserConfig();
    }

    /**
     * Any order change reloads both order counts and the current list tab from its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderUpdate(PerpetualOrderUpdateEvent event) {
        refreshAllOrders();
        pageNumber = 1;
        loadOrdersByTab();
    }

    /**
     * Turns a depth snapshot for the current market into rows. The rows are built on an I/O thread
     * and applied on the main thread, and the subscription ends when the activity is destroyed.
     * Snapshots for other markets are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDepth(PerpetualDepthData data) {
        Log.d("PerpetualFragment", "onUpdateDepth: PerpetualDepthData");
        if (marketInfo == null) {
            return;
        }
        if (data == null) {
            return;
        }
        String marketName = data.getMarket();
        if (!marketInfo.getName().equals(marketName)) {
            return;
        }

        // Stored before the rows are built, so estimates that run in the meantime read the newest
        // book.
        depthData = data;
        List<DepthItem> asks = new ArrayList<>();
        List<DepthItem> bids = new ArrayList<>();
        // Each call gets fresh row lists. buildDepthItems fills them on the background thread, and
        // onNext reads them only after the emission.
        Observable.<Boolean>create(emitter -> buildDepthItems(data, asks, bids, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean o) {
                        askDepthList.setItems(asks);
                        bidDepthList.setItems(bids);
                        // The estimate is refreshed without moving the seek bar, so depth ticks do
                        // not change the progress the user set.
                        updateOrderEstimate(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Applies a new depth accuracy for the market on screen to the label and to the tick size of
     * both depth models. It does not change the websocket depth subscription.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDepthAccuracyEvent(PerpetualUpdateDepthAccuracyEvent event) {
        if (marketInfo == null || !event.getMarket().equals(marketInfo.getName())) {
            return;
        }
        depthMerge = event.getDepthAccuracy();
        tradeViewHolder.tvDepthStall.setText(depthMerge);
        askDepthModel.setTickSize(DecimalUtils.precisionOf(depthMerge));
        bidDepthModel.setTickSize(DecimalUtils.precisionOf(depthMerge));
    }

    /**
     * A currency change may change how prices are shown, so the last price and the estimate are
     * redrawn. Nothing happens once the fragment is no longer alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCurrencyEvent(UpdateCurrencyEvent event) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        updateLastPrice();
        updateOrderEstimate(false);
    }

    /**
     * Opens the order type picker with its arrow pointing up. A choice stores the type, shows the
     * effective-time selector only for types 0 and 2, may show the stop-order reminder for plan
     * types, and resets the form through setOrderType. Dismissing the picker restores the down
     * arrow.
     */
    private void showOrderTypeDialog() {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        List<String> perpetualTradeType =
                Arrays.asList(getResources().getStringArray(R.array.perpetual_trade_type));
        // Nothing opens when the resource array is empty.
        if (!CollectionUtils.isNotEmpty(perpetualTradeType)) {
            return;
        }

        tradeViewHolder.ivOrderTypeArrow.setImageResource(R.drawable.ic_arrow_up_color_secondary);
        Dialog dialog = new OrderTypeDialog(getContext(), orderType,
                new OrderTypeDialog.Listener() {
                    @Override
                    public void onSelected(int selectedType) {
                        orderType = selectedType;
                        tradeViewHolder.tvEffectiveTimeType.setVisibility(orderType != 0 && orderType != 2
                                ? View.GONE : View.VISIBLE);
                        // The reminder appears only for plan types, and only while
                        // StopOrderReminderDialog.Companion.shouldShow allows it.
                        if ((selectedType == 2 || selectedType == 3)
                                && StopOrderReminderDialog.Companion.shouldShow()) {
                            new StopOrderReminderDialog().show(getChildFragmentManager(), "perpetualStopOrderReminder");
                        }
                        setOrderType(orderType);
                    }
                });
        dialog.show();
        dialog.setOnDismissListener(this::resetOrderTypeArrow);
    }

    /**
     * Reloads data, reports a tracking event with the user id, and shows the contract tutorial
     * dialog.
     */
    @Override
    public void showTutorial() {
        fetchAllData();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", UserSession.getUserId());
        AnalyticsUtils.track("\u5408\u7ea6\u6559\u7a0b\u8bbf\u95ee\u6b21\u6570", bundle);
        DialogUtil.showDialogFragment(new ContractTutorialDialog(), getChildFragmentManager());
    }

    /**
     * Opens the trigger price type picker; a choice updates triggerPriceType and its icon.
     */
    private void showTriggerPriceTypeDialog() {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        PerpetualTriggerPriceTypeDialog dialog = new PerpetualTriggerPriceTypeDialog(getContext(), triggerPriceType,
                new PerpetualTriggerPriceTypeDialog.Listener() {
                    @Override
                    public void onSelected(int triggerType) {
                        triggerPriceType = triggerType;
                        updateTriggerPriceIcon();
                    }
                });
        dialog.show();
    }

    private void onBuySellChanged(boolean buyChecked) {
        setTradeSide(buyChecked ? "buy" : "sell");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCouponSuccessEvent(ReceiveCouponSuccessEvent event) {
        updateGiftVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopupCouponCloseEvent(PopupCouponDialogCloseEvent event) {
        updateGiftVisibility();
    }

    /**
     * A websocket connection reloads all data, which also sends the subscriptions again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnected(PerpetualWsConnectedEvent event) {
        fetchAllData();
    }

    /**
     * Shows the assets popup three dp below the position block, with the current market, position
     * and account. It removes the block's tint until onAssetsPopupDismiss restores it.
     */
    private void openAssetsInfoPopup() {
        IconAnimationHelper.rotateArrowUp(tradeViewHolder.ivArrowDown);
        tradeViewHolder.clPositionInfo.setBackgroundTintList(null);
        int[] local = new int[2];
        tradeViewHolder.clPositionInfo.getLocationInWindow(local);

        assetsInfoPopup = new PerpetualAssetsInfoPopupWindow(getContext());
        assetsInfoPopup.update(marketInfo, PerpetualDataManager.getInstance().getPosition(marketInfo.getName()), accountItem);
        assetsInfoPopup.setOutsideTouchable(true);
        assetsInfoPopup.setOnDismissListener(this::onAssetsPopupDismiss);
        assetsInfoPopup.showAsDropDown(tradeViewHolder.clPositionInfo, 0, DensityUtils.dp2px(3.0F));
    }

    /**
     * The popup spans the screen width minus 32 dp and aligns to the end of the action bar, with
     * the horizontal offset mirrored for right-to-left layouts.
     */
    private void showFunctionAreaPopup() {
        DismissablePopup perpetualFunctionAreaPopup = new PerpetualFunctionAreaPopupWindow(getContext(),
                getChildFragmentManager(), marketInfo,
                DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(32.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT, functionAreaListener);
        if (LanguageUtil.isRtl()) {
            perpetualFunctionAreaPopup.showAsDropDown(mClActionBar, DensityUtils.dp2px(16.0F), -DensityUtils.dp2px(8.0F), Gravity.END);
        } else {
            perpetualFunctionAreaPopup.showAsDropDown(mClActionBar, -DensityUtils.dp2px(16.0F), -DensityUtils.dp2px(8.0F), Gravity.END);
        }
    }

    /**
     * Recomputes the estimated cost and the openable amount from priceInput, amountInput, the
     * leverage, the fee, the best prices and any existing position. It then shows the smaller of
     * the openable amount and the position-level limit. Passing true also moves the seek bar to
     * match the typed amount.
     */
    protected void updateOrderEstimate(boolean isUpdateTick) {
        if (marketInfo == null) {
            return;
        }

        if (!ActivityUtils.isAlive(this)) {
            LogUtils.warn("PerpetualFragment", "fragment is not alive, return");
            return;
        }

        boolean isBuy = tradeSide.equals("buy");
        boolean isLimit = orderType == 0 || orderType == 2;
        String amount = amountInput;
        String multiplier = marketInfo.getMultiplier();
        String price = priceInput;
        String positionAmount = "0";
        String leverage = preference == null ? "0" : preference.getLeverage();
        // The fee ratio comes from the market and the last fetched fee rate, which may still be
        // null.
        String feeRatio = PerpetualMarketUtils.calcFee(getContext(), marketInfo, feeRate);
        int type = marketInfo.getType();
        int precision = marketInfo.getAmountPrec();
        // Without a position the level limit is used as it stands.
        maxOpenAmount = positionLevelEnd;

        String bestBid = "0";
        String bestAsk = "0";
        if (depthData != null) {
            if (CollectionUtils.isNotEmpty(depthData.getBids())) {
                // Each depth entry is a String array of price then amount, and entry 0 is read as
                // the best price. An empty side leaves "0".
                bestBid = ((String[]) depthData.getBids().get(0))[0];
            }
            if (CollectionUtils.isNotEmpty(depthData.getAsks())) {
                bestAsk = ((String[]) depthData.getAsks().get(0))[0];
            }
        }

        PerpetualPosition position = PerpetualDataManager.getInstance().getPosition(marketInfo.getName());
        boolean positionIsLong;
        if (position != null) {
            positionAmount = position.getAmount();
            // Side 2 counts as long here. With positionLevelEnd 1000 and a long position of 200, a
            // sell order allows 1200 and a buy order allows 800.
            positionIsLong = position.getSide() == 2;
            // An opposite-side order can use the position amount on top of the level limit
            maxOpenAmount = (positionIsLong && !isBuy || !positionIsLong && isBuy
                    ? DecimalUtils.sum(positionLevelEnd, positionAmount)
                    : DecimalUtils.subtract(positionLevelEnd, positionAmount)).toPlainString();
        } else {
            // Without a position the order side stands in for the position side, and
            // positionAmount stays "0".
            positionIsLong = isBuy;
        }

        String cost;
        // Type 1 markets use the forward formula and every other type uses the inverse one, which
        // also needs the contract multiplier.
        if (type == 1) {
            cost = PerpetualMarketUtils.estimateCost(positionAmount, positionIsLong, isBuy, isLimit, amount, price,
                    bestAsk, bestBid, leverage, feeRatio);
        } else {
            cost = PerpetualMarketUtils.estimateInverseCost(positionAmount, positionIsLong, isBuy, isLimit, amount,
                    multiplier, price, bestAsk, bestBid, leverage, feeRatio);
        }
        // Cost is shown in the quote currency for forward markets and in the base currency for
        // inverse ones, formatted to 8 decimals with trailing zeros removed.
        String money = type == 1 ? marketInfo.getMoney() : marketInfo.getStock();
        tradeViewHolder.tvEstCost.setText(getString(R.string.space_middle,
                DecimalUtils.stripZeros(DecimalUtils.format(cost, 8)),
                money));

        String openAmount;
        if (type == 1) {
            openAmount = PerpetualMarketUtils.estimateAvailable("1", positionAmount, positionIsLong, isBuy, isLimit,
                    availableAssets, price, bestAsk, bestBid, leverage, feeRatio, precision);
        } else {
            openAmount = PerpetualMarketUtils.estimateInverseAvailable("1", positionAmount, positionIsLong, isBuy,
                    isLimit, availableAssets, multiplier, price, bestAsk, bestBid, leverage, feeRatio);
        }
        // Kept uncapped so that the seek bar and checkAmountValidity can tell whether the balance
        // or the position level is the tighter bound.
        estOpenAmount = openAmount;

        String unit;
        // Forward amounts are in the base currency; inverse amounts are counted in contracts.
        if (type == 1) {
            unit = marketInfo.getStock();
        } else {
            unit = getString(R.string.contract_unit);
        }

        tradeViewHolder.tvEstOpenTitle.setText(getString(isBuy ? R.string.available_buy
                : R.string.available_sell));

        // Market and plan-market orders price against the opposite side of the book, so a buy with
        // no ask, or a sell with no bid, shows a placeholder.
        if (orderType == 1 || orderType == 3) {
            if ((isBuy && DecimalUtils.signum(bestAsk) == 0)
                    || !isBuy && DecimalUtils.signum(bestBid) == 0) {
                tradeViewHolder.tvEstOpenContent.setText(getString(R.string.double_dash_placeholder));
            } else {
                // Show the smaller of the position limit and the available amount
                if (DecimalUtils.compare(maxOpenAmount, estOpenAmount) > 0) {
                    tradeViewHolder.tvEstOpenContent.
                            setText(getString(R.string.space_middle, estOpenAmount, unit));
                } else {
                    tradeViewHolder.tvEstOpenContent.
                            setText(getString(R.string.space_middle, maxOpenAmount, unit));
                }
            }
        } else {
            // Limit and plan-limit orders need a price, so an empty or zero price shows a
            // placeholder.
            if (StringUtils.isEmpty(priceInput) || DecimalUtils.signum(priceInput) == 0) {
                tradeViewHolder.tvEstOpenContent.
                        setText(getString(R.string.double_dash_placeholder));
            } else {
                // Show the smaller of the position limit and the available amount
                if (DecimalUtils.compare(maxOpenAmount, estOpenAmount) > 0) {
                    tradeViewHolder.tvEstOpenContent.
                            setText(getString(R.string.space_middle, estOpenAmount, unit));
                } else {
                    tradeViewHolder.tvEstOpenContent.
                            setText(getString(R.string.space_middle, maxOpenAmount, unit));
                }
            }
        }

        // When logged out, the placeholder replaces whatever was computed above.
        if (!UserSession.isLoggedIn(getContext())) {
            tradeViewHolder.tvEstOpenContent.setText(getString(R.string.double_dash_placeholder));
        }

        if (isUpdateTick) {
            updateSeekBar(estOpenAmount);
        }
    }

    /**
     * Opens the effective-time picker at the current choice; onEffectiveTypeSelected stores and
     * persists a selection.
     */
    private void showEffectiveTimeDialog() {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        new PerpetualEffectiveTimeTypeDialog(getContext(), effectiveType,
                (type, label) -> onEffectiveTypeSelected(type, label)).show();
    }

    /**
     * Dispatches clicks on the form, the depth header and the order tabs. Most cases return after
     * their action. The current-order and history tabs break instead and share the code after the
     * switch, which recolors the tabs, restores the filter checkbox, reloads page 1 and turns off
     * focus-in-touch on the inputs.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Logged-in users open the full order list at the current tab and sub-type; others are
            // sent to login.
            case R.id.iv_all_orders:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (UserSession.isLoggedIn(AppContext.get())) {
                    PerpetualOrderListActivity.start(requireContext(), currentTab, orderSubType);
                    return;
                }
                LoginActivity.start(getActivity());
                return;
            case R.id.iv_arrow_down:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openAssetsInfoPopup();
                return;
            case R.id.iv_depth_display_type:
                showMergeDialog2();
                return;
            // An empty field starts at one tick. Otherwise the step follows the decimals the user
            // typed. With money precision 2 and "100" typed, decimals is 0, so the step comes from
            // tickSizeFor(0) at scale 0 and the typed precision is kept.
            case R.id.iv_price_add: {
                String priceStr = tradeViewHolder.etPrice.getEditableText().toString().trim();
                int scale = PerpetualMarketUtils.priceScale(marketInfo);
                if (StringUtils.isEmpty(priceStr)) {
                    tradeViewHolder.etPrice.setText(DecimalUtils.format(marketInfo.getTickSize(), scale));
                    tradeViewHolder.etPrice.setSelection(tradeViewHolder.etPrice.length());
                    return;
                }
                try {
                    int decimals = DecimalUtils.decimalCount(priceStr);
                    String tick = marketInfo.getTickSize();
                    if (decimals < marketInfo.getMoneyPrec()) {
                        tick = DecimalUtils.tickSizeFor(decimals);
                        scale = decimals;
                    }
                    String price = DecimalUtils.addStep(priceStr, tick, scale).toPlainString();
                    tradeViewHolder.etPrice.setText(price);
                    tradeViewHolder.etPrice.setSelection(tradeViewHolder.etPrice.length());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Mirrors the add button, except that an empty field becomes "0" and any result at or
            // below zero is shown as "0".
            case R.id.iv_price_minus: {
                String priceStr = tradeViewHolder.etPrice.getEditableText().toString().trim();
                int scale = PerpetualMarketUtils.priceScale(marketInfo);
                if (StringUtils.isEmpty(priceStr)) {
                    tradeViewHolder.etPrice.setText("0");
                    tradeViewHolder.etPrice.setSelection(tradeViewHolder.etPrice.length());
                    return;
                }
                try {
                    String tick = marketInfo.getTickSize();
                    int decimals = DecimalUtils.decimalCount(priceStr);
                    if (decimals < marketInfo.getMoneyPrec()) {
                        tick = DecimalUtils.tickSizeFor(decimals);
                        scale = decimals;
                    }
                    String price = DecimalUtils.subtractStep(priceStr, tick, scale);
                    if (DecimalUtils.signum(price) <= 0) {
                        price = "0";
                    }
                    tradeViewHolder.etPrice.setText(price);
                    tradeViewHolder.etPrice.setSelection(tradeViewHolder.etPrice.length());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return;
            }
            case R.id.iv_risk_rate:
            case R.id.tv_risk_rate:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                DialogUtil.showDialog(getContext(),
                        getString(R.string.perpetual_burst_risk_rate_title),
                        getString(R.string.perpetual_burst_risk_rate_description));
                return;
            // Opens the transfer screen for the margin asset: the quote currency for forward
            // markets and the base currency for inverse ones. Other market types open nothing.
            case R.id.iv_transfer:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (UserSession.isLoggedIn(getContext())) {
                    if (marketInfo.getType() == 1) {
                        AssetsTransferActivity.start(getContext(), marketInfo.getMoney(), 1);
                    } else if (marketInfo.getType() == 2) {
                        AssetsTransferActivity.start(getContext(), marketInfo.getStock(), 1);
                    }
                    return;
                }
                LoginActivity.start(getActivity());
                return;
            case R.id.iv_trigger_price_type:
                showTriggerPriceTypeDialog();
                return;
            case R.id.ll_order_type:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                showOrderTypeDialog();
                return;
            case R.id.tv_cancel_all:
                showCancelAllDialog();
                return;
            case R.id.tv_commit:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                submitOrder();
                return;
            // The list is cleared to the placeholder before the new tab loads, so rows from the
            // previous tab are not shown in the meantime.
            case R.id.tv_current_order: {
                List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>();
                items.add(new EmptyListItem());
                listController.setData(items);
                currentTab = 1;
                break;
            }
            // The position tab fills itself from the cache, so it hides the cancel-all button and
            // returns without calling the order loaders below.
            case R.id.tv_current_position: {
                orderTypeViewHolder.tvCancelAll.setVisibility(View.GONE);
                List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>();
                items.add(new EmptyListItem());
                listController.setData(items);
                currentTab = 0;
                refreshPositionList();
                updateTabCounts();
                updateHideOtherMarketCheckbox();
                tradeViewHolder.etAmount.setFocusableInTouchMode(false);
                tradeViewHolder.etPrice.setFocusableInTouchMode(false);
                tradeViewHolder.etTriggerPrice.setFocusableInTouchMode(false);
                return;
            }
            case R.id.tv_depth_stall:
                showMergeDialog(tradeViewHolder.tvDepthStall);
                return;
            case R.id.tv_effective_time_type:
                showEffectiveTimeDialog();
                return;
            case R.id.tv_est_cost_title:
                DialogUtil.showDescription(getContext(), getString(R.string.perpetual_margin),
                        getString(R.string.perpetual_margin_description));
                return;
            // Needs state data for the market. Server time in seconds is placed in UTC+8 and moved
            // to the next of 08:00, 16:00 or 00:00; at 17:30 the dialog shows 00:00:00 of the next
            // day.
            case R.id.tv_funding_rate_content: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (PerpetualDataManager.getInstance().getStateData(marketInfo.getName()) == null) {
                    return;
                }
                long serverTime = TimeUtils.getServerTime();
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
                calendar.setTimeInMillis(serverTime * 1000L);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                // Funding is settled at 0:00, 8:00 and 16:00
                if (hour < 8) {
                    calendar.set(Calendar.HOUR_OF_DAY, 8);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                } else if (hour < 16) {
                    calendar.set(Calendar.HOUR_OF_DAY, 16);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                } else {
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.add(Calendar.DATE, 1);
                }
                // Formatted in the calendar's own zone, so the text shows the UTC+8 wall time that
                // the suffix names.
                SimpleDateFormat nextTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                nextTimeFormat.setTimeZone(calendar.getTimeZone());
                String nextTimeStr = nextTimeFormat.format(calendar.getTime()) + "(UTC+8)";
                DialogUtil.showDialog(getContext(),
                        getContext().getString(R.string.perpetual_funding_rate_next),
                        getContext().getString(R.string.perpetual_funding_rate_description, nextTimeStr));
                return;
            }
            case R.id.tv_history_order: {
                orderTypeViewHolder.tvCancelAll.setVisibility(View.GONE);
                List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>();
                items.add(new EmptyListItem());
                listController.setData(items);
                currentTab = 2;
                break;
            }
            // Market orders have no price field, so a tap on the last price does nothing for them.
            case R.id.tv_last_price: {
                if (orderType == 1) {
                    return;
                }
                String last = tradeViewHolder.tvLastPrice.getText().toString();
                if (!StringUtils.isEmpty(last)) {
                    fillPriceInput(last);
                }
                return;
            }
            case R.id.tv_sign_price_title: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                String description = getString(R.string.perpetual_sign_index_price_sign_description) +
                        "\n\n" + getString(R.string.perpetual_sign_index_price_description);
                DialogUtil.showDialog(getContext(), getString(R.string.perpetual_sign_price), description);
                return;
            }
            default:
                return;
        }
        // Shared by the current-order and history tabs after currentTab has been set.
        updateTabCounts();
        updateHideOtherMarketCheckbox();
        pageNumber = 1;
        loadOrdersByTab();
        tradeViewHolder.etAmount.setFocusableInTouchMode(false);
        tradeViewHolder.etPrice.setFocusableInTouchMode(false);
        tradeViewHolder.etTriggerPrice.setFocusableInTouchMode(false);
    }

    /**
     * Plan-market orders have no price field, so the price goes to the trigger field. For other
     * types it goes to the trigger field only when that field has focus, and to the price field
     * otherwise. The target gets the bold typeface used for filled fields, and the keyboard opens
     * on it.
     */
    private void fillPriceInput(String priceStr) {
        if (orderType == 3) {
            tradeViewHolder.etTriggerPrice.setText(priceStr);
            tradeViewHolder.etTriggerPrice.setSelection(tradeViewHolder.etTriggerPrice.length());
            tradeViewHolder.etTriggerPrice.setTypeface(FontUtils.getTypeface(getContext()), Typeface.BOLD);
            IconAnimationHelper.showSoftKeyboard(getContext(), tradeViewHolder.etTriggerPrice);
            return;
        }
        if (tradeViewHolder.etTriggerPrice.hasFocus()) {
            tradeViewHolder.etTriggerPrice.setText(priceStr);
            tradeViewHolder.etTriggerPrice.setSelection(tradeViewHolder.etTriggerPrice.length());
            tradeViewHolder.etTriggerPrice.setTypeface(FontUtils.getTypeface(getContext()), Typeface.BOLD);
            IconAnimationHelper.showSoftKeyboard(getContext(), tradeViewHolder.etTriggerPrice);
        } else {
            tradeViewHolder.etPrice.setText(priceStr);
            tradeViewHolder.etPrice.setSelection(tradeViewHolder.etPrice.length());
            tradeViewHolder.etPrice.setTypeface(FontUtils.getTypeface(getContext()), Typeface.BOLD);
            IconAnimationHelper.showSoftKeyboard(getContext(), tradeViewHolder.etPrice);
        }
    }

    /**
     * Reloads everything that depends on the current market and user; with no market selected it
     * does nothing. Order counts come first, then subscriptions, collections, balances, prices,
     * PnL, user settings and the activity icon.
     */
    protected void fetchAllData() {
        if (marketInfo == null) {
            return;
        }
        refreshAllOrders();
        reSubscribeMarket("PerpetualFragment  fetchData");
        loadDirectCollections();
        loadDirectCollectionsInverse();
        updateAvailableAssets();
        updateLastPrice();
        updateUnrealizedPnl();
        updatePositionInfoVisibility();
        updateAssetsPopup();
        refreshUserConfig();
        updateActivityIcon();
    }

    /**
     * A contract dialog deferred while the fragment was paused is shown here, once.
     */
    @Override
    public void onResume() {
        super.onResume();
        reSubscribeMarket("PerpetualFragment  onResume");
        updateGiftVisibility();
        if (pendingShowDialog) {
            DialogUtil.show(new OpenContractDialog(), getChildFragmentManager());
            pendingShowDialog = false;
        }
    }

    /**
     * Loads the last forward market or the default one. The inverse loader below mirrors it with
     * its own preference key.
     */
    private void loadLastForwardContract() {
        marketInfo = PerpetualMarketUtils.onlineMarketByName(PreferenceUtils.getString("perpetual_last_forward_contract_market", ""));
        if (marketInfo == null) {
            marketInfo = PerpetualMarketUtils.defaultForward();
        }
        selectMarket(marketInfo);
    }

    private void loadLastInverseContract() {
        marketInfo = PerpetualMarketUtils.onlineMarketByName(PreferenceUtils.getString("perpetual_last_inverse_contract_market", ""));
        if (marketInfo == null) {
            marketInfo = PerpetualMarketUtils.defaultInverse();
        }
        selectMarket(marketInfo);
    }

    /**
     * Goes through the shared 600 ms click throttle before switching to forward contracts.
     */
    @OnClick(R.id.tv_forward_contract_title)
    public void onForwardContractClick() {
        // Each annotated click handler builds a join point and passes it to its advice method,
        // which decides whether the body runs.
        JoinPoint joinPoint = Factory.makeJP(forwardContractClickPoint, this, this);
        forwardContractClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.tv_inverse_contract_title)
    public void onInverseContractClick() {
        JoinPoint joinPoint = Factory.makeJP(inverseContractClickPoint, this, this);
        inverseContractClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.tv_market)
    public void onMarketClick() {
        JoinPoint joinPoint = Factory.makeJP(marketClickPoint, this, this);
        marketClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Goes through the login check instead of the throttle; the body still applies
     * ClickUtils.isFastClick.
     */
    @OnClick(R.id.ll_margin)
    public void onMarginClick() {
        JoinPoint joinPoint = Factory.makeJP(marginClickPoint, this, this);
        marginClickAdvice(this, joinPoint, CheckLoginAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.iv_activity)
    public void onActivityClick() {
        JoinPoint joinPoint = Factory.makeJP(activityClickPoint, this, this);
        activityClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.lav_gift)
    public void onCouponClick() {
        JoinPoint joinPoint = Factory.makeJP(couponClickPoint, this, this);
        couponClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.iv_more)
    public void onIvMoreClick() {
        JoinPoint joinPoint = Factory.makeJP(ivMoreClickPoint, this, this);
        moreClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.iv_quotation)
    public void onQuotationClick() {
        JoinPoint joinPoint = Factory.makeJP(quotationClickPoint, this, this);
        quotationClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.iv_switch_market)
    public void onSwitchMarketClick() {
        JoinPoint joinPoint = Factory.makeJP(switchMarketClickPoint, this, this);
        switchMarketClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.tv_unrealized_pnl_title)
    public void onUnrealizedPNLClick() {
        JoinPoint joinPoint = Factory.makeJP(unrealizedPnlClickPoint, this, this);
        unrealizedPnlClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Opens the activity page for the current market as a hybrid page, built from
     * MARKET_DETAIL_URL and that market's activity URL.
     */
    private static final void activityClickBody(PerpetualFragment fragment, JoinPoint joinPoint) {
        PerpetualMarketInfo info = fragment.marketInfo;
        if (info == null) {
            return;
        }
        String activityMarketUrl = ActivityConfigUtil.getMarketUrl(1, info.getName());
        CommonHybridActivity.start(fragment.getContext(), String.format(ServerUrls.MARKET_DETAIL_URL, activityMarketUrl));
    }

    /**
     * Runs the body only when at least 600 ms have passed since the last throttled click. The time
     * is shared through FilterFastClickAspect, so a click on any other throttled button within
     * that window is dropped as well. Errors from the body are printed and swallowed.
     */
    private static final void activityClickAdvice(PerpetualFragment fragment, JoinPoint joinPoint,
                                                   FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                activityClickBody(fragment, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private static final void couponClickBody(PerpetualFragment fragment, JoinPoint joinPoint) {
        fragment.showCouponDialog();
    }

    /**
     * The same 600 ms throttle as the other advice methods, wrapped around the coupon dialog.
     */
    private static final void couponClickAdvice(PerpetualFragment fragment, JoinPoint joinPoint,
                                                FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                couponClickBody(fragment, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches only from inverse to forward; a tap on the tab already selected changes nothing.
     */
    private static final void forwardContractClickBody(PerpetualFragment fragment, JoinPoint joinPoint) {
        if (fragment.contractType == 2) {
            fragment.contractType = 1;
            PreferenceUtils.putInt("perpetual_last_contract_type", 1);
            fragment.updateContractTabs();
            fragment.loadLastForwardContract();
        }
    }

    /**
     * Throttled wrapper for the forward tab. The shared click time is checked and updated before
     * the body runs.
     */
    private static final void forwardContractClickAdvice(PerpetualFragment fragment, JoinPoint joinPoint,
                                                         FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                forwardContractClickBody(fragment, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches only from forward to inverse, saves the choice, restyles the tabs and loads the
     * last inverse market.
     */
    private static final void inverseContractClickBody(PerpetualFragment fragment, JoinPoint joinPoint) {
        if (fragment.contractType == 1) {
            fragment.contractType = 2;
            PreferenceUtils.putInt("perpetual_last_contract_type", 2);
            fragment.updateContractTabs();
            fragment.loadLastInverseContract();
        }
    }

    private static final void inverseContractClickAdvice(PerpetualFragment fragment, JoinPoint joinPoint,
                                                         FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                inverseContractClickBody(fragment, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the function-area popup for the current market.
     */
    private static final void moreClickBody(PerpetualFragment fragment, JoinPoint joinPoint) {
        fragment.showFunctionAreaPopup();
    }

    private static final void moreClickAdvice(PerpetualFragment fragment, JoinPoint joinPoint,
                                              FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                moreClickBody(fragment, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Users without trade authority get their contract state fetched instead, which may show the
     * open-contract dialog. The dialog opens with the preferred position type and leverage, or
     * with the market default type and no leverage when no preference has arrived. The margin
     * arrow turns to 180 degrees.
     */
    private static final void marginClickBody(PerpetualFragment fragment, JoinPoint joinPoint) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!UserSession.hasTradeAuthority()) {
            fragment.fetchUserContract();
            return;
        }
        MarginModeDialog.Companion companion = MarginModeDialog.Companion;
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        String name = fragment.marketInfo.getName();
        PerpetualPreference preference = fragment.preference;
        int positionType = preference == null ? fragment.marketInfo.getDefaultPositionType() : preference.getPositionType();
        PerpetualPreference currentPreference = fragment.preference;
        companion.show(childFragmentManager, name, positionType,
                currentPreference == null ? null : currentPreference.getLeverage());
        fragment.mIvMargin.animate().rotation(180.0F).setDuration(100L).start();
    }

    /**
     * When logged out, the click posts NeedLoginEvent and the body never runs.
     */
    private static final void marginClickAdvice(PerpetualFragment fragment, JoinPoint joinPoint,
                                                CheckLoginAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!UserSession.isLoggedIn(AppContext.get())) {
            EventBus.getDefault().post(new NeedLoginEvent());
            return;
        }
        try {
            marginClickBody(fragment, proceedingJoinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the market drawer for the current contract type with the current market name.
     */
    private static final void marketClickBody(PerpetualFragment fragment, JoinPoint joinPoint) {
        if (fragment.marketInfo == null) {
            return;
        }
        FragmentManager fm = fragment.getChildFragmentManager();
        int contractType = fragment.contractType;
        PerpetualMarketInfo info = fragment.marketInfo;
        PerpetualDrawerDialogFragment.show(fm, contractType, info == null ? "" : info.getName());
    }

    private static final void marketClickAdvice(PerpetualFragment fragment, JoinPoint joinPoint,
                                                FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                marketClickBody(fragment, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the quotation screen for the current market.
     */
    private static final void quotationClickBody(PerpetualFragment fragment, JoinPoint joinPoint) {
        PerpetualMarketInfoActivity.start(fragment.getContext(), fragment.marketInfo);
    }

    private static final void quotationClickAdvice(PerpetualFragment fragment, JoinPoint joinPoint,
                                                   FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                quotationClickBody(fragment, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lists the other markets that share the current base currency: entries looked up by name from
     * MarketInfoUtils plus the perpetual markets from PerpetualMarketUtils. They are shown in a
     * popup under the action bar.
     */
    private static final void switchMarketClickBody(PerpetualFragment fragment, JoinPoint joinPoint) {
        List<String> marketNames = MarketInfoUtils.getMarketNamesByStock(fragment.marketInfo.getStock());
        if (marketNames == null) {
            return;
        }
        List<MarketInfoItem> marketInfoItems = new ArrayList<>();
        for (int i = 0; i < marketNames.size(); i++) {
            marketInfoItems.add(MarketInfoUtils.getMarketInfo(marketNames.get(i)));
        }
        List<PerpetualMarketInfo> perpetualMarkets = PerpetualMarketUtils.findMarketsByStock(fragment.marketInfo.getStock());
        DismissablePopup popup = new PerpetualSwitchMarketPopupWindow(fragment.getContext(),
                PerpetualSwitchMarketPopupWindow.TYPE_PERPETUAL, marketInfoItems, perpetualMarkets,
                DensityUtils.getScreenWidth(fragment.getContext()) - DensityUtils.dp2px(32.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        boolean rtl = LanguageUtil.isRtl();
        popup.showAsDropDown(fragment.mClActionBar, rtl ? DensityUtils.dp2px(16.0F) : -DensityUtils.dp2px(16.0F),
                DensityUtils.dp2px(0.0F), Gravity.END);
    }

    private static final void switchMarketClickAdvice(PerpetualFragment fragment, JoinPoint joinPoint,
                                                      FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                switchMarketClickBody(fragment, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the definition of unrealized PnL.
     */
    private static final void unrealizedPnlClickBody(PerpetualFragment fragment, JoinPoint joinPoint) {
        DialogUtil.showDialog(fragment.getContext(), fragment.getString(R.string.perpetual_account_unrealized_pnl),
                fragment.getString(R.string.perpetual_definition_unreal_profit));
    }

    private static final void unrealizedPnlClickAdvice(PerpetualFragment fragment, JoinPoint joinPoint,
                                                       FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                unrealizedPnlClickBody(fragment, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores in the account item the position of each market it covers, or null when none exists,
     * and recomputes the totals. It needs both the account item and a position list.
     */
    private void updatePositionMap() {
        if (accountItem == null) {
            return;
        }
        List<PerpetualPosition> positionList = PerpetualDataManager.getInstance().getPositions();
        if (positionList == null) {
            return;
        }
        List<PerpetualMarketInfo> marketInfoList = accountItem.getPerpetualMarketInfoList();
        for (int i = 0; i < marketInfoList.size(); i++) {
            String marketName = marketInfoList.get(i).getName();
            PerpetualPosition position = findPositionByMarket(positionList, marketName);
            accountItem.getPerpetualPositionMap().put(marketName, position);
        }
        accountItem.computeData();
    }

    /**
     * Linear search that returns the first position whose market equals the name, or null.
     */
    private PerpetualPosition findPositionByMarket(List<PerpetualPosition> positionList, String market) {
        if (positionList == null) {
            return null;
        }
        for (int i = 0; i < positionList.size(); i++) {
            PerpetualPosition position = positionList.get(i);
            if (market.equals(position.getMarket())) {
                return position;
            }
        }
        return null;
    }

    /**
     * Copies the cached state of each covered market into the account item, null for markets
     * without state, and recomputes the totals.
     */
    private void updateStateMap() {
        if (accountItem == null) {
            return;
        }
        HashMap<String, PerpetualStateData> stateDataHashMap = PerpetualDataManager.getInstance().getStateMap();
        if (stateDataHashMap == null) {
            return;
        }
        List<PerpetualMarketInfo> marketInfoList = accountItem.getPerpetualMarketInfoList();
        for (int i = 0; i < marketInfoList.size(); i++) {
            String marketName = marketInfoList.get(i).getName();
            PerpetualStateData stateData = stateDataHashMap.get(marketName);
            accountItem.getPerpetualStateDataMap().put(marketName, stateData);
        }
        accountItem.computeData();
    }

    /**
     * Builds the account item for the currency the market settles in: the quote currency for
     * forward markets and the base currency for inverse ones. It collects every online market that
     * settles in that currency, fills states, positions and the asset, and computes totals. If the
     * currency is missing from the wallet configuration, the new item is left without a currency
     * or markets.
     */
    private void initAccountItem() {
        if (marketInfo == null) {
            return;
        }
        accountItem = new PerpetualAccountItem();
        String currencyName = marketInfo.getType() == 1 ?
                marketInfo.getMoney() : marketInfo.getStock();
        int currencyPrecision = 0;
        List<PerpetualAssetsConfig.AssetsBean> assetsBeans = WalletConfigManager.getAssets();
        int i = 0;
        for (; i < assetsBeans.size(); i++) {
            if (assetsBeans.get(i).getName().equals(currencyName)) {
                currencyPrecision = assetsBeans.get(i).getPrec();
                break;
            }
        }
        // The loop ends at the list size only when no asset matched.
        if (i == assetsBeans.size()) {
            return;
        }
        accountItem.setStock(currencyName);
        accountItem.setStockPrec(currencyPrecision);
        List<PerpetualMarketInfo> marketInfoList = PerpetualMarketUtils.onlineMarkets();
        for (i = 0; i < marketInfoList.size(); i++) {
            PerpetualMarketInfo info = marketInfoList.get(i);
            // Forward markets match on the quote currency and inverse markets on the base
            // currency.
            if (info.getType() == 1) {
                if (marketInfoList.get(i).getMoney().equals(currencyName)) {
                    accountItem.getPerpetualMarketInfoList().add(marketInfoList.get(i));
                }
            } else if (info.getType() == 2) {
                if (marketInfoList.get(i).getStock().equals(currencyName)) {
                    accountItem.getPerpetualMarketInfoList().add(marketInfoList.get(i));
                }
            }
        }
        updateStateMap();
        updatePositionMap();
        PerpetualAsset perpetualAsset = PerpetualDataManager.getInstance().getAsset(currencyName);
        updateAccountAsset(perpetualAsset);
        accountItem.computeData();
    }

    /**
     * Switching between normal and plan orders reloads the list from page 1; an unchecked group id
     * keeps the previous sub-type.
     */
    private void onOrderSubTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_normal_order) {
            orderSubType = 0;
        } else if (checkedId == R.id.rb_plan_order) {
            orderSubType = 1;
        }
        pageNumber = 1;
        loadOrdersByTab();
    }

    /**
     * Pull-to-refresh reloads everything. Load-more pages only the order tabs, because the
     * position tab is filled from the cache.
     */
    private ListViewCallbackAdapter createPageListener() {
        return new ListViewCallbackAdapter() {
            @Override
            public void onRefresh() {
                fetchAllData();
            }

            @Override
            public void onLoadMore() {
                if (currentTab != 0) {
                    pageNumber++;
                    loadOrdersByTab();
                }
            }
        };
    }

    /**
     * The selected contract tab gets 20 sp primary text and its indicator; the other tab gets 14
     * sp secondary text.
     */
    private void updateContractTabs() {
        if (contractType == 2) {
            mTvInverseContractTitle.setTextSize(20.0F);
            mTvInverseContractTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_primary));
            mTvForwardContractTitle.setTextSize(14.0F);
            mTvForwardContractTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_secondary));
            mTvInverseContractIndicator.setVisibility(View.VISIBLE);
            mTvForwardContractIndicator.setVisibility(View.GONE);
        } else if (contractType == 1) {
            mTvForwardContractTitle.setTextSize(20.0F);
            mTvForwardContractTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_primary));
            mTvInverseContractTitle.setTextSize(14.0F);
            mTvInverseContractTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_secondary));
            mTvForwardContractIndicator.setVisibility(View.VISIBLE);
            mTvInverseContractIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * One listener serves both the depth rows and the bottom list; the event id tells which kind
     * of row sent it.
     */
    private ListMultiHolderAdapter.OnChildClickListener createItemClickListener() {
        return (position, eventId, view, message) -> onChildViewClick(position, eventId, view, message);
    }

    /**
     * Event ids: 0 cancels a normal order, 1 cancels a plan order, 2 fills a tapped depth price,
     * and 3 and 4 open the detail of a history order or a history plan order. message.obj holds
     * the matching object for each id.
     */
    private void onChildViewClick(int position, int eventId, View view, Message message) {
        switch (eventId) {
            case 0: {
                PerpetualOrder order = (PerpetualOrder) message.obj;
                LogUtils.debug("perpetual_issue", "0 getOnChildViewClickListener: " + order.toString());
                cancelNormalOrder(order);
                break;
            }
            case 1:
                cancelPlanOrder((PerpetualPlanOrder) message.obj);
                break;
            case 2: {
                // Depth taps are ignored for market orders, which have no price field.
                if (orderType == 1) {
                    return;
                }
                String priceStr = (String) message.obj;
                if (!StringUtils.isEmpty(priceStr)) {
                    fillPriceInput(priceStr);
                }
                break;
            }
            case 3: {
                PerpetualHistoryOrder historyOrder = (PerpetualHistoryOrder) message.obj;
                PerpetualOrderDetailActivity.startWithOrder(getActivity(), historyOrder);
                break;
            }
            case 4: {
                PerpetualHistoryPlanOrder planOrder = (PerpetualHistoryPlanOrder) message.obj;
                PerpetualOrderDetailActivity.startWithPlanOrder(getActivity(), planOrder);
                break;
            }
        }
    }

    /**
     * Colors the three tabs and shows the indicator and radio labels of the selected one.
     * Current-order labels show the counts, with 150 appearing as "99+". The history tab returns
     * early because it is the only one that shows the history indicator.
     */
    private void updateTabCounts() {
        if (currentTab == 0) {
            orderTypeViewHolder.tvCurrentPosition.setTextColor(getResources().
                    getColor(R.color.color_text_primary));
            orderTypeViewHolder.tvCurrentOrder.setTextColor(getResources().
                    getColor(R.color.color_text_tertiary));
            orderTypeViewHolder.tvHistoryOrder.setTextColor(getResources().
                    getColor(R.color.color_text_tertiary));
            orderTypeViewHolder.rgOrder.setVisibility(View.GONE);
            orderTypeViewHolder.viewCurrentPositionIndicator.setVisibility(View.VISIBLE);
            orderTypeViewHolder.viewCurrentOrderIndicator.setVisibility(View.GONE);
        } else if (currentTab == 1) {
            orderTypeViewHolder.tvCurrentPosition.setTextColor(getResources().
                    getColor(R.color.color_text_tertiary));
            orderTypeViewHolder.tvCurrentOrder.setTextColor(getResources().
                    getColor(R.color.color_text_primary));
            orderTypeViewHolder.tvHistoryOrder.setTextColor(getResources().
                    getColor(R.color.color_text_tertiary));
            orderTypeViewHolder.rgOrder.setVisibility(View.VISIBLE);
            orderTypeViewHolder.rbNormalOrder.setText(getString(R.string.current_order_normal,
                    currentOrderCount >= 100 ? "99+" : String.valueOf(currentOrderCount)));
            orderTypeViewHolder.rbPlanOrder.setText(getString(R.string.current_order_plan,
                    planOrderCount < 100 ? String.valueOf(planOrderCount) : "99+"));
            orderTypeViewHolder.viewCurrentPositionIndicator.setVisibility(View.GONE);
            orderTypeViewHolder.viewCurrentOrderIndicator.setVisibility(View.VISIBLE);
        } else {
            orderTypeViewHolder.tvCurrentPosition.setTextColor(getResources().
                    getColor(R.color.color_text_tertiary));
            orderTypeViewHolder.tvCurrentOrder.setTextColor(getResources().
                    getColor(R.color.color_text_tertiary));
            orderTypeViewHolder.tvHistoryOrder.setTextColor(getResources().
                    getColor(R.color.color_text_primary));
            orderTypeViewHolder.rgOrder.setVisibility(View.VISIBLE);
            orderTypeViewHolder.rbNormalOrder.setText(getString(R.string.history_order_normal));
            orderTypeViewHolder.rbPlanOrder.setText(getString(R.string.history_order_plan));
            orderTypeViewHolder.viewCurrentPositionIndicator.setVisibility(View.GONE);
            orderTypeViewHolder.viewCurrentOrderIndicator.setVisibility(View.GONE);
            orderTypeViewHolder.viewHistoryOrderIndicator.setVisibility(View.VISIBLE);
            return;
        }
        orderTypeViewHolder.viewHistoryOrderIndicator.setVisibility(View.GONE);
    }

    /**
     * Removes the last character when the text after the dot is longer than the price scale. With
     * scale 2, "1.234" becomes "1.23". Each deletion runs the watcher again, so longer overflows
     * are trimmed one character at a time.
     */
    private void trimDecimals(Editable paramEditable) {
        String changeStr = paramEditable.toString();
        int index = changeStr.indexOf(".");
        if (index > 0) {
            int scale = PerpetualMarketUtils.priceScale(marketInfo);
            if (changeStr.substring(index + 1).length() > scale) {
                paramEditable.delete(changeStr.length() - 1, changeStr.length());
            }
        }
    }

    /**
     * Cancels every normal order, limited to the current market when the filter checkbox is ticked
     * and across all markets otherwise, then reloads page 1 on success. The loading dialog closes
     * in onFinish whether or not the call succeeded.
     */
    private void cancelAllNormalOrders() {
        showLoadingDialog();
        String market = orderTypeViewHolder.cbHideOtherMarket.isChecked() ?
                marketInfo.getName() : null;

        ApiClient.getInstance().getApi()
                .cancelPerpetualNormalOrder(null, market, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtil.showError(getString(R.string.order_cancel_success));
                        listController.getAdapter().notifyDataChanged();
                        pageNumber = 1;
                        loadOrdersByTab();
                    }

                    @Override
                    public void onError(ResponseError err) {
                        ToastUtil.showError(err.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Cancels one order, sending "buy" for side 2 and "sell" otherwise. On success it removes the
     * row and reloads page 1.
     */
    private void cancelNormalOrder(PerpetualOrder order) {
        showLoadingDialog();
        String side = 2 == order.getSide() ? "buy" : "sell";
        ApiClient.getInstance().getApi()
                .cancelPerpetualNormalOrder(order.getOrderId(), order.getMarket(), side)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult>() {
                    @Override
                    public void onError(ResponseError err) {
                        ToastUtil.showError(err.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtil.showError(getString(R.string.order_cancel_success));
                        listController.getAdapter().removeItem(order);
                        pageNumber = 1;
                        loadOrdersByTab();
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Plan-order counterpart of cancelAllNormalOrders, with the same market filter.
     */
    private void cancelAllPlanOrders() {
        showLoadingDialog();
        String market = orderTypeViewHolder.cbHideOtherMarket.isChecked() ?
                marketInfo.getName() : null;

        ApiClient.getInstance().getApi()
                .cancelPerpetualPlanOrder(null, market, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtil.showError(getString(R.string.order_cancel_success));
                        listController.getAdapter().notifyDataChanged();
                        pageNumber = 1;
                        loadOrdersByTab();
                    }

                    @Override
                    public void onError(ResponseError err) {
                        ToastUtil.showError(err.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Cancels one plan order; when logged out nothing is sent.
     */
    private void cancelPlanOrder(PerpetualPlanOrder order) {
        if (!UserSession.isLoggedIn(AppContext.get())) {
            return;
        }

        showLoadingDialog();
        String side = 2 == order.getSide() ? "buy" : "sell";
        ApiClient.getInstance().getApi()
                .cancelPerpetualPlanOrder(order.getOrderId(), order.getMarket(), side)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtil.showError(getString(R.string.order_cancel_success));
                        listController.getAdapter().removeItem(order);
                        pageNumber = 1;
                        loadOrdersByTab();
                    }

                    @Override
                    public void onError(ResponseError err) {
                        ToastUtil.showError(err.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * When the bottom list starts to scroll, any focused input loses focus and the keyboard hides.
     * Focus-in-touch is turned off, so the field takes focus again only through its touch handler.
     */
    private AbsListView.OnScrollListener createScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (SCROLL_STATE_IDLE != scrollState) {
                    if (tradeViewHolder.etTriggerPrice != null && tradeViewHolder.etTriggerPrice.hasFocus()) {
                        tradeViewHolder.etTriggerPrice.setFocusableInTouchMode(false);
                        tradeViewHolder.etTriggerPrice.clearFocus();
                        KeyboardUtils.hide(AppContext.get(), tradeViewHolder.etTriggerPrice);
                    }
                    if (tradeViewHolder.etPrice != null && tradeViewHolder.etPrice.hasFocus()) {
                        tradeViewHolder.etPrice.setFocusableInTouchMode(false);
                        tradeViewHolder.etPrice.clearFocus();
                        KeyboardUtils.hide(AppContext.get(), tradeViewHolder.etPrice);
                    }
                    if (tradeViewHolder.etAmount != null && tradeViewHolder.etAmount.hasFocus()) {
                        tradeViewHolder.etAmount.setFocusableInTouchMode(false);
                        tradeViewHolder.etAmount.clearFocus();
                        KeyboardUtils.hide(AppContext.get(), tradeViewHolder.etAmount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        };
    }

    /**
     * Picks the depth display mode. The label array must list the modes in the order 0, 1, 2,
     * because the index is stored directly as depthDisplayType.
     */
    private void showMergeDialog2() {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        List<String> mergeList = Arrays.asList(getResources()
                .getStringArray(R.array.trade_depth_display_type));
        if (!CollectionUtils.isNotEmpty(mergeList)) {
            return;
        }

        OptionPickerDialog dialog = new OptionPickerDialog(getContext());
        dialog.setItems(mergeList);
        dialog.setSelected(mergeList.get(depthDisplayType));
        dialog.setOnOptionSelected((index, title) -> onDepthDisplayTypeSelected(dialog, index, title));
        dialog.show();
    }

    /**
     * Picks a depth accuracy from the market's merge list, with the current one preselected. The
     * arrow points up while the picker is open and is reset on dismiss.
     */
    private void showMergeDialog(TextView stallTextView) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        if (marketInfo == null || !CollectionUtils.isNotEmpty(marketInfo.getMerge())) {
            return;
        }

        stallTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                R.drawable.ic_arrow_up_color_quaternary, 0);
        List<String> mergeList = marketInfo.getMerge();
        OptionPickerDialog dialog = new OptionPickerDialog(getContext());
        dialog.setItems(mergeList);
        dialog.setSelected(depthMerge);
        dialog.setOnOptionSelected((index, option) -> onMergeSelected(dialog, stallTextView, index, option));
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> resetMergeDrawable(stallTextView, dialog1));
    }

    /**
     * Clears the popup reference so later updates skip it, turns the arrow back down and restores
     * the tint.
     */
    private void onAssetsPopupDismiss() {
        assetsInfoPopup = null;
        IconAnimationHelper.rotateArrowDown(tradeViewHolder.ivArrowDown);
        tradeViewHolder.clPositionInfo.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(),
                R.color.color_bg_secondary));
    }

    /**
     * Runs on the I/O thread. Takes up to askDepthCount asks and bidDepthCount bids, writes asks
     * in reverse so that source entry 0 ends up last, and gives each row a cumulative share of the
     * larger side. With bid amounts 2, 3, 5 and asks 4 then 1, the total is 10; bids get 0.2, 0.5
     * and 1.0, and asks get 0.5 and 0.4.
     */
    private void buildDepthItems(PerpetualDepthData data, List<DepthItem> asks, List<DepthItem> bids,
                                 ObservableEmitter<Boolean> emitter) throws Exception {
        List<?> depthAsks = data.getAsks();
        BigDecimal askValue = new BigDecimal("0");
        if (CollectionUtils.isNotEmpty(depthAsks)) {
            int showCount = depthAsks.size() <= askDepthCount ?
                    depthAsks.size() : askDepthCount;
            for (int i = showCount - 1; i >= 0; i--) {
                DepthItem depthItem = new DepthItem();
                String[] entry = (String[]) depthAsks.get(i);
                depthItem.price = entry[0];
                depthItem.amount = entry[1];
                asks.add(depthItem);
                askValue = DecimalUtils.add(askValue, new BigDecimal(entry[1]));
            }
        }
        List<?> depthBids = data.getBids();
        BigDecimal bidValue = new BigDecimal("0");
        if (CollectionUtils.isNotEmpty(depthBids)) {
            int showCount = depthBids.size() <= bidDepthCount ?
                    depthBids.size() : bidDepthCount;
            for (int i = 0; i < showCount; i++) {
                DepthItem depthItem = new DepthItem();
                String[] entry = (String[]) depthBids.get(i);
                depthItem.price = entry[0];
                depthItem.amount = entry[1];
                bids.add(depthItem);
                bidValue = DecimalUtils.add(bidValue, new BigDecimal(entry[1]));
            }
        }
        // Both sides are scaled by the larger total, so bars are comparable across the whole book.
        double total;
        if (DecimalUtils.compareTo(askValue, bidValue) > 0) {
            total = askValue.doubleValue();
        } else {
            total = bidValue.doubleValue();
        }

        BigDecimal currentAggregateAskAmount = new BigDecimal("0");
        String maxBidAmount = "";
        String maxAskAmount = "";
        // Asks accumulate from the row next to the bids outward, matching the reversed order in
        // which they were added.
        for (int i = asks.size() - 1; i >= 0; i--) {
            DepthItem item = asks.get(i);
            currentAggregateAskAmount = DecimalUtils.add(currentAggregateAskAmount, new BigDecimal(item.amount));
            item.percent = currentAggregateAskAmount.doubleValue() / total;
            if (StringUtils.isEmpty(maxAskAmount) || DecimalUtils.compare(maxAskAmount, item.amount) < 0) {
                maxAskAmount = item.amount;
            }
        }

        BigDecimal currentAggregateBidAmount = new BigDecimal("0");
        for (int i = 0; i < bids.size(); i++) {
            DepthItem item = bids.get(i);
            currentAggregateBidAmount = DecimalUtils.add(currentAggregateBidAmount, new BigDecimal(item.amount));
            item.percent = currentAggregateBidAmount.doubleValue() / total;
            if (StringUtils.isEmpty(maxBidAmount) || DecimalUtils.compare(maxBidAmount, item.amount) < 0) {
                maxBidAmount = item.amount;
            }
        }

        // Precision is read from the market again on each snapshot.
        amountPrecision = PerpetualMarketUtils.amountScale(marketInfo);
        askDepthModel.setPrecision(amountPrecision);
        bidDepthModel.setPrecision(amountPrecision);
        // A single emission tells the main thread that both row lists are ready.
        emitter.onNext(Boolean.TRUE);
    }

    /**
     * Stores the chosen mode, updates its icon and resizes the depth lists through
     * updateDepthLimits.
     */
    private void onDepthDisplayTypeSelected(OptionPickerDialog dialog, int index, String title) {
        depthDisplayType = index;
        switch (index) {
            case 0:
                tradeViewHolder.ivDepthDisplayType.setImageResource(R.drawable.ic_trade_change_depth_default);
                break;
            case 1:
                tradeViewHolder.ivDepthDisplayType.setImageResource(R.drawable.ic_trade_change_depth_buy);
                break;
            case 2:
                tradeViewHolder.ivDepthDisplayType.setImageResource(R.drawable.ic_trade_change_depth_sell);
                break;
        }
        updateDepthLimits();
        dialog.dismiss();
    }

    /**
     * The spinner is stopped after a fixed 500 ms, not when the requests end.
     */
    private void refreshData() {
        fetchAllData();
        ThreadUtils.postDelayed(this::stopRefreshing, 500L);
    }

    private void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Used by the price field; turns off focus-in-touch on the amount and trigger fields.
     */
    private boolean onPriceTouch(View v, MotionEvent event) {
        tradeViewHolder.etAmount.setFocusableInTouchMode(false);
        tradeViewHolder.etTriggerPrice.setFocusableInTouchMode(false);
        v.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Used by the trigger price field; turns off focus-in-touch on the amount and price fields.
     */
    private boolean onAmountTouch(View v, MotionEvent event) {
        tradeViewHolder.etAmount.setFocusableInTouchMode(false);
        tradeViewHolder.etPrice.setFocusableInTouchMode(false);
        v.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Used by the amount field; turns off focus-in-touch on the price and trigger fields.
     */
    private boolean onPriceFocusTouch(View v, MotionEvent event) {
        tradeViewHolder.etPrice.setFocusableInTouchMode(false);
        tradeViewHolder.etTriggerPrice.setFocusableInTouchMode(false);
        v.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * The gift icon shows only for logged-in users, and only while the shared coupon list holds at
     * least one coupon.
     */
    private void updateGiftVisibility() {
        if (!UserSession.isLoggedIn(getContext())) {
            mLavGift.setVisibility(View.GONE);
            return;
        }
        List<PopupCouponItem> allList = PopupCouponDialog.couponList;
        if (allList == null || allList.isEmpty()) {
            mLavGift.setVisibility(View.GONE);
        } else {
            mLavGift.setVisibility(View.VISIBLE);
        }
    }

    private static void resetMergeDrawable(TextView stallTextView, DialogInterface dialog) {
        stallTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                R.drawable.ic_arrow_down_color_quaternary, 0);
    }

    /**
     * Shows the maintenance banner with its recovery time while the perpetual module is under
     * maintenance.
     */
    private void updateMaintenanceBanner() {
        if (MaintenanceUtils.isUnderMaintenance("PERPETUAL")) {
            mFlServerMaintenance.setVisibility(View.VISIBLE);
            mTvRecoveryTime.setText(MaintenanceUtils.getRecoveryTime());
        } else {
            mFlServerMaintenance.setVisibility(View.GONE);
        }
    }

    /**
     * Asks before cancelling everything, with a message that depends on whether the list is
     * limited to the current market. Confirming cancels by the current sub-type.
     */
    private void showCancelAllDialog() {
        ConfirmDialogBuilder.Builder builder = new ConfirmDialogBuilder.Builder(requireContext());
        String confirmDescription = !orderTypeViewHolder.cbHideOtherMarket.isChecked() ?
                getResources().getString(R.string.cancel_all_order_confirm) :
                getResources().getString(R.string.cancel_current_market_order_confirm);
        builder.setMessage(confirmDescription).setConfirmListener(dialog -> onCancelAllConfirmed(dialog)).
                build().show(getChildFragmentManager(), "cancelAllDialogFragment");
    }

    /**
     * The position block is visible only when logged in and when a cached position exists for the
     * current market.
     */
    private void updatePositionInfoVisibility() {
        if (!UserSession.isLoggedIn(getContext())) {
            tradeViewHolder.clPositionInfo.setVisibility(View.GONE);
            return;
        }

        PerpetualPosition position = PerpetualDataManager.getInstance().getPosition(marketInfo.getName());
        if (position != null) {
            tradeViewHolder.clPositionInfo.setVisibility(View.VISIBLE);
        } else {
            tradeViewHolder.clPositionInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless the assets popup is open.
     */
    private void updateAssetsPopup() {
        if (assetsInfoPopup == null) {
            return;
        }
        assetsInfoPopup.update(marketInfo, PerpetualDataManager.getInstance().getPosition(marketInfo.getName()), accountItem);
    }

    /**
     * Resets the form for a new order type: clears all three fields, hides the error frames, sets
     * the label from the order type array and shows the rows that type needs. Limit orders get the
     * last price prefilled. The depth row counts are recalculated at the end because they depend
     * on the type.
     */
    private void setOrderType(int type) {
        orderType = type;
        updateEffectiveTimeText();
        // Clearing the fields runs their watchers, which refresh the estimate for the emptied
        // inputs.
        tradeViewHolder.etAmount.setText("");
        tradeViewHolder.etPrice.setText("");
        tradeViewHolder.etTriggerPrice.setText("");
        tradeViewHolder.viewTriggerPriceErrorFrame.setVisibility(View.GONE);
        tradeViewHolder.viewPriceErrorFrame.setVisibility(View.GONE);
        tradeViewHolder.viewAmountErrorFrame.setVisibility(View.GONE);
        String[] perpetualOrderTypes = getResources().getStringArray(R.array.perpetual_trade_type);
        tradeViewHolder.tvOrderType.setText(perpetualOrderTypes[type]);
        switch (type) {
            case 0:
                tradeViewHolder.etPrice.setText(lastPrice);
                tradeViewHolder.llTrigger.setVisibility(View.GONE);
                tradeViewHolder.ivTriggerPriceType.setVisibility(View.GONE);
                tradeViewHolder.llPrice.setVisibility(View.VISIBLE);
                tradeViewHolder.llMarketPrice.setVisibility(View.GONE);
                tradeViewHolder.signSeekBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                tradeViewHolder.llTrigger.setVisibility(View.GONE);
                tradeViewHolder.ivTriggerPriceType.setVisibility(View.GONE);
                tradeViewHolder.llPrice.setVisibility(View.GONE);
                tradeViewHolder.llMarketPrice.setVisibility(View.VISIBLE);
                tradeViewHolder.signSeekBar.setVisibility(View.VISIBLE);
                tradeViewHolder.tvMarketPriceTip.setText(R.string.market_best_price);
                break;
            case 2:
                tradeViewHolder.llTrigger.setVisibility(View.VISIBLE);
                tradeViewHolder.ivTriggerPriceType.setVisibility(View.VISIBLE);
                tradeViewHolder.llPrice.setVisibility(View.VISIBLE);
                tradeViewHolder.llMarketPrice.setVisibility(View.GONE);
                tradeViewHolder.signSeekBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                tradeViewHolder.llTrigger.setVisibility(View.VISIBLE);
                tradeViewHolder.ivTriggerPriceType.setVisibility(View.VISIBLE);
                tradeViewHolder.llPrice.setVisibility(View.GONE);
                tradeViewHolder.llMarketPrice.setVisibility(View.VISIBLE);
                tradeViewHolder.signSeekBar.setVisibility(View.VISIBLE);
                tradeViewHolder.tvMarketPriceTip.setText(R.string.market_best_price);
                break;
            default:
                return;
        }
        updateDepthLimits();
    }

    private void resetOrderTypeArrow(DialogInterface dialog) {
        tradeViewHolder.ivOrderTypeArrow.setImageResource(R.drawable.ic_arrow_down_color_secondary);
    }

    /**
     * Saves the effective type so it survives restarts, and shows the label the picker passed.
     */
    private void onEffectiveTypeSelected(int type, String title) {
        effectiveType = type;
        PreferenceUtils.putInt("key_effective_type", type);
        tradeViewHolder.tvEffectiveTimeType.setText(title);
    }

    /**
     * Maps the effective type to its short label; an unknown value leaves the text unchanged.
     */
    private void updateEffectiveTimeText() {
        switch (effectiveType) {
            case 1:
                tradeViewHolder.tvEffectiveTimeType.setText("AL");
                break;
            case 2:
                tradeViewHolder.tvEffectiveTimeType.setText("IOC");
                break;
            case 3:
                tradeViewHolder.tvEffectiveTimeType.setText("FOK");
                break;
            case 4:
                tradeViewHolder.tvEffectiveTimeType.setText("MK");
                break;
        }
    }

    /**
     * Rebuilds the margin title, liquidation price, risk rate and, on the position tab, the
     * position rows. When logged out, the list shows the placeholder and the title uses the market
     * defaults, with position type 2 showing cross margin. With the filter off, positions of other
     * online markets with a positive amount are appended after the current one, in the order of
     * the online market list.
     */
    private void refreshPositionList() {
        if (!UserSession.isLoggedIn(AppContext.get())) {
            List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>();
            items.add(new EmptyListItem());
            listController.setData(items);
            String leverageTitle = getResources().getString(marketInfo.getDefaultPositionType() != 2
                    ? R.string.perpetual_isolated_margin : R.string.perpetual_cross_margin,
                    marketInfo.getLeverageDefault());
            mTvMargin.setText(leverageTitle);
            return;
        }

        PerpetualPosition position = PerpetualDataManager.getInstance().getPosition(marketInfo.getName());
        positionItemHolder.setMarketName(marketInfo.getName());

        if (position != null) {
            int priceScale = PerpetualMarketUtils.priceScale(marketInfo);
            // A liquidation price of "Infinity" is shown as plus infinity; other values are
            // formatted to the price scale.
            String liqPrice = "Infinity".equals(position.getLiqPrice()) ?
                    "+\u221e" : DecimalUtils.formatPlain(position.getLiqPrice(), priceScale);
            tradeViewHolder.tvLiqPrice.setText(liqPrice);
            updateRiskRate();
            String leverageTitle =
                    position.getType() == 1 ?
                            getResources().getString(R.string.perpetual_isolated_margin, position.getLeverage()) :
                            getResources().getString(R.string.perpetual_cross_margin, position.getLeverage());
            mTvMargin.setVisibility(View.VISIBLE);
            mTvMargin.setText(leverageTitle);

            if (currentTab == 0) {
                List<ListMultiHolderAdapter.IListItem> items;
                // A zero-amount position shows the placeholder instead of a row.
                if (DecimalUtils.signum(position.getAmount()) != 0) {
                    items = new ArrayList<>();
                    items.add(position);
                } else {
                    items = new ArrayList<>();
                    items.add(new EmptyListItem());
                }
                listController.setData(items);
            }
        } else {
            tradeViewHolder.tvLiqPrice.setText("--");
            if (currentTab == 0) {
                List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>();
                items.add(new EmptyListItem());
                listController.setData(items);
            }
        }

        // The remaining steps only change the list, which belongs to the position tab.
        if (currentTab != 0) {
            return;
        }

        if (!orderTypeViewHolder.cbHideOtherMarket.isChecked()) {
            List<PerpetualPosition> positionList = PerpetualDataManager.getInstance().getPositions();
            List<ListMultiHolderAdapter.IListItem> list = new ArrayList<>();

            if (position != null) {
                if (DecimalUtils.signum(position.getAmount()) > 0) {
                    list.add(position);
                }
            }

            if (CollectionUtils.isNotEmpty(positionList)) {
                List<String> marketNameList = PerpetualMarketUtils.onlineMarketNames();
                if (CollectionUtils.isNotEmpty(marketNameList)) {
                    for (int i = 0; i < marketNameList.size(); i++) {
                        String marketName = marketNameList.get(i);
                        if (marketName.equals(marketInfo.getName())) {
                            continue;
                        }
                        for (int j = 0; j < positionList.size(); j++) {
                            PerpetualPosition p = positionList.get(j);
                            if (marketName.equals(p.getMarket())) {
                                if (DecimalUtils.signum(p.getAmount()) > 0) {
                                    list.add(p);
                                }
                            }
                        }
                    }
                } else {
                    // Without an online market list, every open position with a positive amount is
                    // listed in cache order.
                    for (int k = 0; k < positionList.size(); k++) {
                        PerpetualPosition p = positionList.get(k);
                        if (DecimalUtils.signum(p.getAmount()) > 0) {
                            list.add(p);
                        }
                    }
                }
            }

            // If nothing was collected, the list keeps whatever the earlier step put in it.
            if (!list.isEmpty()) {
                listController.setData(list);
            }
        } else {
            // With the filter on, a cached position was already listed above, so only the
            // no-position case needs the placeholder.
            if (position == null) {
                List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>();
                items.add(new EmptyListItem());
                listController.setData(items);
            }
        }
    }

    /**
     * Stores a preference meant for the logged-in user, updates positionLevelEnd from the position
     * level for its leverage, sets the margin title and refreshes the estimate. A preference with
     * user id 0 is accepted for any user; one for another id is ignored.
     */
    private void updatePreference(PerpetualPreference preference) {
        if (marketInfo == null) {
            return;
        }
        LogUtils.debug("PerpetualFragment", "updatePreference: " + preference.toString());
        if (preference.getUserId() != 0 && !String.valueOf(preference.getUserId()).equals(UserSession.getUserId())) {
            return;
        }
        this.preference = preference;
        PerpetualPositionLevelItem positionLevelItem = PositionLevelUtil.find(marketInfo.getName(), this.preference.getLeverage());
        // When no level matches, the previous positionLevelEnd is kept.
        if (positionLevelItem != null) {
            positionLevelEnd = positionLevelItem.getEnd();
        }
        String leverageTitle = preference.getPositionType() == 1 ?
                getResources().getString(R.string.perpetual_isolated_margin, preference.getLeverage()) :
                getResources().getString(R.string.perpetual_cross_margin, preference.getLeverage());
        mTvMargin.setVisibility(View.VISIBLE);
        mTvMargin.setText(leverageTitle);
        updateOrderEstimate(false);
    }

    /**
     * Each tab keeps its own filter setting per user id, ticked by default. When logged out, the
     * checkbox and the cancel-all button are hidden.
     */
    private void updateHideOtherMarketCheckbox() {
        if (!UserSession.isLoggedIn(getContext())) {
            orderTypeViewHolder.cbHideOtherMarket.setVisibility(View.GONE);
            orderTypeViewHolder.tvCancelAll.setVisibility(View.GONE);
            return;
        }

        orderTypeViewHolder.cbHideOtherMarket.setVisibility(View.VISIBLE);
        boolean isChecked;
        if (currentTab == 0) {
            isChecked = PreferenceUtils.getBoolean("perpetual_current_position_hide_other_market" + UserSession.getUserId(), true);
        } else if (currentTab == 1) {
            isChecked = PreferenceUtils.getBoolean("perpetual_current_order_hide_other_market" + UserSession.getUserId(), true);
        } else {
            isChecked = PreferenceUtils.getBoolean("perpetual_history_order_hide_other_market" + UserSession.getUserId(), true);
        }

        orderTypeViewHolder.cbHideOtherMarket.setChecked(isChecked);
    }

    /**
     * Sets the title and units for the market. Forward markets show amounts in the base currency
     * and PnL in the quote currency. Inverse markets show amounts in contracts and PnL in the base
     * currency. Both show the liquidation price in the quote currency.
     */
    private void updateMarketTitle() {
        MarketTitleUtil.setTitle(getContext(), mTvMarket, marketInfo.getName());
        if (marketInfo.getType() == 1) {
            tradeViewHolder.tvAmountUnit.setText(marketInfo.getStock());
            tradeViewHolder.tvUnrealizedPNLTitle.setText(getString(R.string.perpetual_account_unrealized_pnl_with_unit,
                    marketInfo.getMoney()));
            tradeViewHolder.tvLiqPriceTitle.setText(getString(R.string.liquidation_price_with_unit, marketInfo.getMoney()));
        } else if (marketInfo.getType() == 2) {
            tradeViewHolder.tvAmountUnit.setText(getString(R.string.contract_unit));
            tradeViewHolder.tvUnrealizedPNLTitle.setText(getString(R.string.perpetual_account_unrealized_pnl_with_unit,
                    marketInfo.getStock()));
            tradeViewHolder.tvLiqPriceTitle.setText(getString(R.string.liquidation_price_with_unit, marketInfo.getMoney()));
        }
        tradeViewHolder.tvDepthStall.setText(depthMerge);
        mAdminNotificationBanner.setCurrentTriggerPageParam(marketInfo.getName());
    }

    /**
     * Prefers the accuracy saved for this market and falls back to the market default when none is
     * saved.
     */
    private void updateDepthMerge() {
        if (marketInfo == null) {
            return;
        }
        String mergeAccuracy = DepthMergeStore.get(marketInfo.getName());
        depthMerge = StringUtils.isEmpty(mergeAccuracy) ?
                marketInfo.getDefaultMerge() : mergeAccuracy;
    }

    /**
     * Fetches both current-order lists only to update their counts; the false flag keeps them from
     * touching the list on screen. When logged out, both counts are zeroed.
     */
    private void refreshAllOrders() {
        if (!UserSession.isLoggedIn(getContext())) {
            currentOrderCount = 0;
            planOrderCount = 0;
            updateTabCounts();
            return;
        }
        if (pageNumber < 1) {
            pageNumber = 1;
        }
        loadCurrentNormalOrders(false);
        loadCurrentPlanOrders(false);
    }

    /**
     * Switches the side, clears the inputs, prefills the last price for limit orders, applies the
     * side's colors and button text, and refreshes the balance and estimate. Calling it with the
     * current side is also used to reset the form.
     */
    private void setTradeSide(String tradeSide) {
        this.tradeSide = tradeSide;
        tradeViewHolder.etTriggerPrice.setText("");
        tradeViewHolder.etPrice.setText("");
        tradeViewHolder.etAmount.setText("");
        if (orderType == 0) {
            tradeViewHolder.etPrice.setText(lastPrice);
        }
        if ("buy".equals(tradeSide)) {
            tradeViewHolder.rgBuyOrSell.setBuyChecked(true);
            tradeViewHolder.signSeekBar.setTheme(1);
            tradeViewHolder.tvCommit.setBackgroundResource(R.drawable.selector_buy_bg);
            if (UserSession.isLoggedIn(AppContext.get())) {
                tradeViewHolder.tvCommit.setText(R.string.buy_long);
            } else {
                tradeViewHolder.tvCommit.setText(R.string.login);
            }
            // The market-price hint is set to the same text for both sides.
            if (orderType == 1 || orderType == 3) {
                tradeViewHolder.tvMarketPriceTip.setText(getResources()
                        .getString(R.string.market_best_price));
            }
        } else if ("sell".equals(tradeSide)) {
            tradeViewHolder.rgBuyOrSell.setBuyChecked(false);
            tradeViewHolder.signSeekBar.setTheme(0);
            tradeViewHolder.tvCommit.setBackgroundResource(R.drawable.selector_sell_bg);
            if (UserSession.isLoggedIn(AppContext.get())) {
                tradeViewHolder.tvCommit.setText(R.string.sell_short);
            } else {
                tradeViewHolder.tvCommit.setText(R.string.login);
            }
            if (orderType == 1 || orderType == 3) {
                tradeViewHolder.tvMarketPriceTip.setText(getResources()
                        .getString(R.string.market_best_price));
            }
        }
        updateAvailableAssets();
        updateOrderEstimate(false);
    }

    /**
     * Reads the cached balance of the margin currency, shows it with its unit, copies it into the
     * account item, and refreshes the risk rate and the estimate. A missing asset counts as "0".
     */
    protected void updateAvailableAssets() {
        if (marketInfo == null) {
            return;
        }
        if (!UserSession.isLoggedIn(AppContext.get())) {
            availableAssets = "0";
            tradeViewHolder.tvAvailableAssetsContent.setText("--");
            return;
        }

        // The base currency is the starting value and is used as is for market types other than 1
        // and 2.
        String asset = marketInfo.getStock();
        if (marketInfo.getType() == 1) {
            asset = marketInfo.getMoney();
        } else if (marketInfo.getType() == 2) {
            asset = marketInfo.getStock();
        }

        PerpetualDataManager cache = PerpetualDataManager.getInstance();
        PerpetualAsset perpetualAsset = cache.getAsset(asset);
        availableAssets = DecimalUtils.stripZeros(DecimalUtils.format(
                perpetualAsset != null ? perpetualAsset.getAvailable() : "0", 8));
        tradeViewHolder.tvAvailableAssetsContent.setText(getString(R.string.space_middle,
                availableAssets, asset));

        updateAccountAsset(perpetualAsset);
        updateRiskRate();
        updateOrderEstimate(false);
    }

    /**
     * Copies the asset figures into the account item and recomputes its totals; does nothing when
     * either one is missing.
     */
    private void updateAccountAsset(PerpetualAsset asset) {
        if (asset == null || accountItem == null) {
            return;
        }
        accountItem.setAvailable(asset.getAvailable());
        accountItem.setFrozen(asset.getFrozen());
        accountItem.setBalance(asset.getBalanceTotal());
        accountItem.setTransferableAmount(asset.getTransfer());
        accountItem.setMargin(asset.getMargin());
        accountItem.computeData();
    }

    /**
     * Shows the risk rate of the position in the current market, from
     * PerpetualMarketUtils.calcRiskRate with the sign price and the available balance. At 70 or
     * above it is styled high, from 30 medium, at 0 empty, and anything else low, so "45.2" shows
     * as medium. Without a login or a position it shows "--".
     */
    private void updateRiskRate() {
        if (UserSession.isLoggedIn(AppContext.get())) {
            PerpetualPosition position = PerpetualDataManager.getInstance()
                    .getPosition(marketInfo.getName());
            if (position != null) {
                String assetName = marketInfo.getType() == 1 ?
                        marketInfo.getMoney() : marketInfo.getStock();
                PerpetualAsset perpetualAsset = PerpetualDataManager
                        .getInstance().getAsset(assetName);
                String assetAvailable = perpetualAsset == null ?
                        "0" : perpetualAsset.getAvailable();
                PerpetualStateData stateData = PerpetualDataManager
                        .getInstance().getStateData(marketInfo.getName());
                String signPrice = stateData != null ? stateData.getSignPrice() : "0";
                String riskRate = PerpetualMarketUtils.calcRiskRate(marketInfo.getType(), position.getSide(),
                        position.getType(), position.getAmount(), marketInfo.getMultiplier(),
                        position.getOpenPrice(), position.getLeverage(), position.getMarginAmount(),
                        position.getMaintainMarginAmount(), signPrice, assetAvailable);
                String riskRateTitle = getResources()
                        .getString(R.string.percent_with_placeholder, riskRate);
                tradeViewHolder.tvRiskRate.setText(riskRateTitle);

                if (DecimalUtils.compare(riskRate, "70") >= 0) {
                    tradeViewHolder.ivRiskRate
                            .setImageResource(R.drawable.ic_risk_rate_high);
                    tradeViewHolder.tvRiskRate
                            .setTextColor(getResources().getColor(R.color.color_volcano));
                    tradeViewHolder.tvRiskRateUnderline.setVisibility(View.VISIBLE);
                    tradeViewHolder.tvRiskRateUnderline
                            .setBackgroundResource(R.drawable.shape_dash_line_design_color_3);
                } else if (DecimalUtils.compare(riskRate, "30") >= 0) {
                    tradeViewHolder.ivRiskRate
                            .setImageResource(R.drawable.ic_risk_rate_medium);
                    tradeViewHolder.tvRiskRate
                            .setTextColor(getResources().getColor(R.color.color_sunset));
                    tradeViewHolder.tvRiskRateUnderline.setVisibility(View.VISIBLE);
                    tradeViewHolder.tvRiskRateUnderline
                            .setBackgroundResource(R.drawable.shape_dash_line_design_color_2);
                } else if (DecimalUtils.signum(riskRate) == 0) {
                    tradeViewHolder.ivRiskRate
                            .setImageResource(R.drawable.ic_risk_rate_empty);
                    tradeViewHolder.tvRiskRate
                            .setTextColor(getResources().getColor(R.color.color_text_quaternary));
                    tradeViewHolder.tvRiskRateUnderline.setVisibility(View.GONE);
                } else {
                    tradeViewHolder.ivRiskRate
                            .setImageResource(R.drawable.ic_risk_rate_low);
                    tradeViewHolder.tvRiskRate
                            .setTextColor(getResources().getColor(R.color.color_bamboo));
                    tradeViewHolder.tvRiskRateUnderline.setVisibility(View.VISIBLE);
                    tradeViewHolder.tvRiskRateUnderline
                            .setBackgroundResource(R.drawable.shape_dash_line_design_color_1);
                }
                return;
            }
        }
        tradeViewHolder.ivRiskRate.setImageResource(R.drawable.ic_risk_rate_empty);
        tradeViewHolder.tvRiskRate.setText("--");
        tradeViewHolder.tvRiskRate.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        tradeViewHolder.tvRiskRateUnderline.setVisibility(View.GONE);
    }

    /**
     * Saves the filter for the current tab and user, then refreshes that tab. Positions are
     * rebuilt from the cache; on the current-order tab the counts are reloaded as well; the order
     * list then restarts at page 1.
     */
    private void onHideOtherMarketChanged(CompoundButton compoundButton, boolean b) {
        if (currentTab == 0) {
            PreferenceUtils.putBoolean("perpetual_current_position_hide_other_market" + UserSession.getUserId(), b);
            refreshPositionList();
            return;
        }
        if (currentTab == 1) {
            PreferenceUtils.putBoolean("perpetual_current_order_hide_other_market" + UserSession.getUserId(), b);
            refreshAllOrders();
        } else {
            PreferenceUtils.putBoolean("perpetual_history_order_hide_other_market" + UserSession.getUserId(), b);
        }
        pageNumber = 1;
        loadOrdersByTab();
    }

    /**
     * Other trigger types leave the icon unchanged.
     */
    private void updateTriggerPriceIcon() {
        if (triggerPriceType == 1) {
            tradeViewHolder.ivTriggerPriceType.setImageResource(R.drawable.ic_perpetual_last_price_color_text_primary);
        } else if (triggerPriceType == 3) {
            tradeViewHolder.ivTriggerPriceType.setImageResource(R.drawable.ic_perpetual_sign_price_color_text_primary);
        } else if (triggerPriceType == 2) {
            tradeViewHolder.ivTriggerPriceType.setImageResource(R.drawable.ic_perpetual_index_price_color_text_primary);
        }
    }

    /**
     * Turns seek bar progress into a percentage: 0.255 is multiplied by 100 at scale 2 to give
     * 25.50, trailing zeros are stripped, and "25.5%" is returned.
     */
    private static String formatPercent(float progress) {
        return DecimalUtils.stripZeros(DecimalUtils.multiply(String.valueOf(progress), "100", 2).
                toPlainString()) + "%";
    }

    /**
     * Sets the seek bar to the typed amount as a share of the openable amount, limited to the
     * range 0 to 1. With amount 3 and available 12 the bar goes to 0.25. A zero or negative
     * available amount, or a division error, gives 0.
     */
    private void updateSeekBar(String available) {
        float displayTickValue = 0.0F;
        float ratio;
        try {
            if (DecimalUtils.signum(available) > 0) {
                ratio = DecimalUtils.divideWithMode(amountInput, available, 2, 4).floatValue();
            } else {
                ratio = 0.0F;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ratio = 0.0F;
        }
        if (ratio > 1.0F) {
            ratio = 1.0F;
        }
        // A negative ratio leaves the bar at 0.
        if (!(ratio < 0.0F)) {
            displayTickValue = ratio;
        }

        LogUtils.debug("signSeekBar", "displayTickValue: " + displayTickValue);
        tradeViewHolder.signSeekBar.setProgress(displayTickValue);
    }

    /**
     * The choice is saved per market, and every channel is resubscribed, with the depth feed at
     * the new accuracy.
     */
    private void onMergeSelected(OptionPickerDialog dialog, TextView stallTextView, int index, String title) {
        dialog.dismiss();
        depthMerge = title;
        // Saved under the market name, so updateDepthMerge restores it when this market is
        // selected again.
        DepthMergeStore.save(marketInfo.getName(), depthMerge);
        stallTextView.setText(depthMerge);

        // Precision comes from the market, not from the accuracy; only the tick size changes with
        // the new accuracy.
        amountPrecision = PerpetualMarketUtils.amountScale(marketInfo);
        askDepthModel.setPrecision(amountPrecision);
        bidDepthModel.setPrecision(amountPrecision);
        askDepthModel.setTickSize(DecimalUtils.precisionOf(depthMerge));
        bidDepthModel.setTickSize(DecimalUtils.precisionOf(depthMerge));
        // Subscriptions are dropped and sent again with the new accuracy, in the same order
        // reSubscribeMarket uses but without its screen check.
        WebSocketManager.getInstance().unsubscribeAll();
        WebSocketManager.getInstance().subscribeDepth(marketInfo.getName(), 20, depthMerge);
        WebSocketManager.getInstance().subscribeState(marketInfo.getName());
        WebSocketManager.getInstance().subscribeAssets();
        WebSocketManager.getInstance().subscribeDeals(marketInfo.getName());
        ArrayList<String> names = new ArrayList<>();
        names.add(marketInfo.getName());
        WebSocketManager.getInstance().subscribePositions(names);
    }

    /**
     * Makes the given market current. Inputs and depth lists are cleared first, even for null.
     * Then the account item, accuracy, precision, depth mode, titles, side and order type are
     * reset, the market is saved per contract type, and fetchAllData reloads the rest.
     */
    private void selectMarket(PerpetualMarketInfo marketInfo) {
        tradeViewHolder.etTriggerPrice.setText("");
        tradeViewHolder.etPrice.setText("");
        tradeViewHolder.etAmount.setText("");
        askDepthList.setItems(Collections.emptyList());
        bidDepthList.setItems(Collections.emptyList());
        if (marketInfo == null) {
            return;
        }
        this.marketInfo = marketInfo;
        AnalyticsUtils.reportMarketSelected(getContext(), "PERPETUAL_MARKET", this.marketInfo.getStock(), this.marketInfo.getName());
        initAccountItem();
        updateDepthMerge();
        amountPrecision = PerpetualMarketUtils.amountScale(this.marketInfo);
        askDepthModel.setPrecision(amountPrecision);
        bidDepthModel.setPrecision(amountPrecision);
        askDepthModel.setTickSize(DecimalUtils.precisionOf(depthMerge));
        bidDepthModel.setTickSize(DecimalUtils.precisionOf(depthMerge));
        depthDisplayType = 0;
        tradeViewHolder.ivDepthDisplayType.
                setImageResource(R.drawable.ic_trade_change_depth_default);
        tradeViewHolder.tvDepthStall.setText(depthMerge);
        updateMarketTitle();
        // setTradeSide and setOrderType both clear the fields. setOrderType runs second and
        // prefills the last price for limit orders.
        setTradeSide(tradeSide);
        setOrderType(orderType);
        PreferenceUtils.putString("perpetual_last_market", this.marketInfo.getName());
        if (this.marketInfo.getType() == 1) {
            PreferenceUtils.putString("perpetual_last_forward_contract_market", this.marketInfo.getName());
        } else if (this.marketInfo.getType() == 2) {
            PreferenceUtils.putString("perpetual_last_inverse_contract_market", this.marketInfo.getName());
        }
        // Lets the next updateLastPrice, which runs inside fetchAllData below, fill in the price
        // for the new market.
        priceInitialized = false;
        fetchAllData();
    }

    /**
     * Kotlin listener callback: cancels by sub-type, closes the dialog and returns null for Unit.
     */
    private Unit onCancelAllConfirmed(CancelConfirmDialog dialog) {
        cancelOrdersByTab();
        dialog.dismiss();
        return null;
    }

    /**
     * Checks login and trade authority, then that the fields the order type needs are filled and
     * no amount error is showing. Limit orders far from the last price get a warning first. The
     * order then goes through the confirmation dialog or straight to placeOrder, depending on
     * confirmOrder.
     */
    private void submitOrder() {
        if (!UserSession.isLoggedIn(getContext())) {
            LoginActivity.start(getActivity());
            return;
        }

        // Without trade authority the contract state is fetched, which may show the open-contract
        // dialog, and the order is not sent.
        if (!UserSession.hasTradeAuthority()) {
            fetchUserContract();
            return;
        }

        String amount = tradeViewHolder.etAmount.getText().toString();
        String price = tradeViewHolder.etPrice.getText().toString();
        String triggerPrice = tradeViewHolder.etTriggerPrice.getText().toString();

        if ((orderType == 2 || orderType == 3) && StringUtils.isEmpty(triggerPrice)) {
            tradeViewHolder.viewTriggerPriceErrorFrame.setVisibility(View.VISIBLE);
            return;
        }

        if ((orderType == 0 || orderType == 2) && StringUtils.isEmpty(price)) {
            tradeViewHolder.viewPriceErrorFrame.setVisibility(View.VISIBLE);
            return;
        }

        if (StringUtils.isEmpty(amount)) {
            tradeViewHolder.viewAmountErrorFrame.setVisibility(View.VISIBLE);
            return;
        }

        // An error set by checkAmountValidity blocks submission until the amount is corrected.
        if (tradeViewHolder.tvErrorTips.getVisibility() == View.VISIBLE ||
                tradeViewHolder.viewAmountErrorFrame.getVisibility() == View.VISIBLE) {
            return;
        }

        // Plan orders skip the deviation check.
        if (orderType == 2 || orderType == 3) {
            if (confirmOrder) {
                showConfirmOrderDialog(getContext(), amount, price, triggerPrice);
            } else {
                placeOrder(amount, price, triggerPrice);
            }
            return;
        }

        // Example: a last price of 100 and a buy price of 106 give 0.06, which is at least 0.05,
        // so the buy warning appears. A sell at 94 gives -0.06, non-positive with an absolute
        // value of 0.06, so the sell warning appears.
        if (orderType == 0) {
            // Warn when the limit price deviates 5% or more from the last price
            String fairPriceDiff = normalizePrice(price);
            if ("buy".equals(tradeSide)) {
                if (DecimalUtils.compare(fairPriceDiff, String.valueOf(0.05)) >= 0) {
                    showPriceWarning(getString(R.string.perpetual_price_gt_warning),
                            price, amount, confirmOrder);
                    return;
                }
            } else {
                if (DecimalUtils.signum(fairPriceDiff) <= 0
                        && DecimalUtils.compare(DecimalUtils.abs(fairPriceDiff), String.valueOf(0.05)) >= 0) {
                    showPriceWarning(getString(R.string.perpetual_price_lt_warning),
                            price, amount, confirmOrder);
                    return;
                }
            }
        }

        if (confirmOrder) {
            showConfirmOrderDialog(getContext(), amount, price, null);
        } else {
            placeOrder(amount, price, null);
        }
    }

    /**
     * Sends the order for the current type; an unknown type sends nothing.
     */
    private void placeOrder(String amount, String price, String triggerPrice) {
        switch (orderType) {
            case 0:
                placeLimitOrder(amount, price);
                break;
            case 1:
                placeMarketOrder(amount);
                break;
            case 2:
                placePlanLimitOrder(amount, price, triggerPrice);
                break;
            case 3:
                placePlanMarketOrder(amount, triggerPrice);
                break;
        }
    }

    /**
     * Places a market order for the current side. On success the amount is cleared, the server
     * message is shown, and both counts and the current list are reloaded.
     */
    private void placeMarketOrder(String amount) {
        ApiClient.getInstance().getApi()
                .placePerpetualMarketOrder(new PerpetualMarketOrderBody(marketInfo.getName(), tradeSide, amount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult>(getContext()) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        tradeViewHolder.etAmount.setText(null);
                        ToastUtil.showSuccess(result.getMessage());
                        refreshAllOrders();
                        pageNumber = 1;
                        loadOrdersByTab();
                    }
                });
    }

    /**
     * Places a limit order with the effective type. After success, besides the refresh, a one-time
     * guide may offer to open the order notification settings.
     */
    private void placeLimitOrder(String amount, String price) {
        ApiClient.getInstance().getApi()
                .placePerpetualLimitOrder(new PerpetualLimitOrderBody(marketInfo.getName(), tradeSide,
                        price, amount, effectiveType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult>(getContext()) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        tradeViewHolder.etAmount.setText(null);
                        ToastUtil.showSuccess(result.getMessage());
                        refreshAllOrders();
                        pageNumber = 1;
                        loadOrdersByTab();
                        NotificationGuideUtil.showNotificationGuide(requireContext(),
                                "function_reminder_trade_notification_showed",
                                getString(R.string.transaction_notification),
                                getString(R.string.transaction_notification_description),
                                "anim_perpetual_transaction_notification.json",
                                getString(R.string.go_to_turn_on),
                                this::openNotificationSettings);
                    }

                    private void openNotificationSettings() {
                        PerpetualOrderSettingsActivity.start(requireContext());
                    }
                });
    }

    /**
     * Places a plan-limit order with price, effective type, trigger price type and trigger price,
     * then refreshes and may show the same notification guide.
     */
    private void placePlanLimitOrder(String amount, String price, String trigger) {
        ApiClient.getInstance().getApi()
                .placePerpetualPlanLimitOrder(new PerpetualPlanLimitOrderBody(marketInfo.getName(), tradeSide,
                        price, amount, effectiveType, triggerPriceType, trigger))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult>(getContext()) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        tradeViewHolder.etAmount.setText(null);
                        ToastUtil.showSuccess(result.getMessage());
                        refreshAllOrders();
                        pageNumber = 1;
                        loadOrdersByTab();
                        NotificationGuideUtil.showNotificationGuide(requireContext(),
                                "function_reminder_trade_notification_showed",
                                getString(R.string.transaction_notification),
                                getString(R.string.transaction_notification_description),
                                "anim_perpetual_transaction_notification.json",
                                getString(R.string.go_to_turn_on),
                                this::openNotificationSettings);
                    }

                    private void openNotificationSettings() {
                        PerpetualOrderSettingsActivity.start(requireContext());
                    }
                });
    }

    /**
     * Places a plan-market order with amount, trigger price type and trigger price; no limit price
     * is sent.
     */
    private void placePlanMarketOrder(String amount, String trigger) {
        ApiClient.getInstance().getApi()
                .placePerpetualPlanMarketOrder(new PerpetualPlanMarketOrderBody(marketInfo.getName(), tradeSide,
                        amount, triggerPriceType, trigger))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult>(getContext()) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        tradeViewHolder.etAmount.setText(null);
                        ToastUtil.showSuccess(result.getMessage());
                        refreshAllOrders();
                        pageNumber = 1;
                        loadOrdersByTab();
                        NotificationGuideUtil.showNotificationGuide(requireContext(),
                                "function_reminder_trade_notification_showed",
                                getString(R.string.transaction_notification),
                                getString(R.string.transaction_notification_description),
                                "anim_perpetual_transaction_notification.json",
                                getString(R.string.go_to_turn_on),
                                this::openNotificationSettings);
                    }

                    private void openNotificationSettings() {
                        PerpetualOrderSettingsActivity.start(requireContext());
                    }
                });
    }

    /**
     * Loads the fee rate of a market for logged-in users and tags the result with the market name.
     * A failure keeps the previous rate.
     */
    public void fetchFeeRate(String market) {
        if (!UserSession.isLoggedIn(AppContext.get())) {
            return;
        }
        ApiClient.getInstance().getApi().perpetualFeeRate(market)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<PerpetualFeeRate>>() {
                    @Override
                    public void onError(ResponseError err) {
                    }

                    @Override
                    public void onSuccess(HttpResult<PerpetualFeeRate> result) {
                        feeRate = result.getData();
                        feeRate.setMarket(market);
                    }
                });
    }

    /**
     * Chooses the bulk cancel for the selected sub-type.
     */
    private void cancelOrdersByTab() {
        if (orderSubType == 0) {
            cancelAllNormalOrders();
        } else if (orderSubType == 1) {
            cancelAllPlanOrders();
        }
    }

    /**
     * Loads the current page of the selected order tab and sub-type. The position tab is not
     * loaded here, and logged-out users load nothing.
     */
    private void loadOrdersByTab() {
        if (!UserSession.isLoggedIn(AppContext.get())) {
            return;
        }
        if (pageNumber < 1) {
            pageNumber = 1;
        }

        if (currentTab == 1) {
            if (orderSubType == 0) {
                loadCurrentNormalOrders(true);
            } else {
                loadCurrentPlanOrders(true);
            }
        } else if (currentTab == 2) {
            if (orderSubType == 0) {
                loadHistoryNormalOrders();
            } else {
                loadHistoryPlanOrders();
            }
        }
    }

    /**
     * Loads one page of ten current normal orders, for the current market only when the filter is
     * ticked. With canRefresh false only the count is updated; with true the cancel-all button and
     * the list are updated too, and a failed page decrements pageNumber so load-more retries it.
     */
    private void loadCurrentNormalOrders(boolean canRefresh) {
        String market = orderTypeViewHolder.cbHideOtherMarket.isChecked() ?
                marketInfo.getName() : null;
        ApiClient.getInstance().getApi()
                .fetchPerpetualCurrentNormalOrderList(market,
                        null, pageNumber, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<Page<PerpetualOrder>>>() {
                    @Override
                    public void onError(ResponseError err) {
                        ToastUtil.showError(err.getMessage());
                        currentOrderCount = 0;
                        updateTabCounts();
                        if (!canRefresh) {
                            return;
                        }
                        pageNumber--;
                        listController.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page<PerpetualOrder>> result) {
                        Page<PerpetualOrder> page = result.getData();
                        currentOrderCount = page == null ? 0 : page.getTotal();
                        updateTabCounts();

                        if (!canRefresh) {
                            return;
                        }
                        orderTypeViewHolder.tvCancelAll.setVisibility(
                                currentTab == 1 && currentOrderCount > 0 ? View.VISIBLE : View.GONE);

                        // An empty first page becomes the placeholder. Otherwise page 1 replaces
                        // the list, later pages are appended, and hasNext tells the list whether
                        // more can load.
                        List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>(page.getData());
                        if (pageNumber == 1 && !CollectionUtils.isNotEmpty(items)) {
                            items.add(new EmptyListItem());
                            listController.setData(items);
                        } else {
                            listController.updateData(pageNumber == 1, items, page.isHasNext());
                        }
                    }
                });
    }

    /**
     * Loads one page of ten history normal orders with the same paging rules. On failure
     * pageNumber goes back one so the page can be retried.
     */
    private void loadHistoryNormalOrders() {
        String market = orderTypeViewHolder.cbHideOtherMarket.isChecked() ?
                marketInfo.getName() : null;
        ApiClient.getInstance().getApi()
                .fetchPerpetualHistoryNormalOrderList(market, null,
                        pageNumber, 10, 0L, 0L, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<Page2<PerpetualHistoryOrder>>>() {
                    @Override
                    public void onError(ResponseError err) {
                        ToastUtil.showError(err.getMessage());
                        pageNumber--;
                        listController.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualHistoryOrder>> result) {
                        Page2<PerpetualHistoryOrder> page = result.getData();
                        List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>(page.getData());
                        if (pageNumber == 1 && !CollectionUtils.isNotEmpty(items)) {
                            items.add(new EmptyListItem());
                            listController.setData(items);
                        } else {
                            listController.updateData(pageNumber == 1, items, page.isHasNext());
                        }
                    }
                });
    }

    /**
     * Plan-order counterpart of loadHistoryNormalOrders.
     */
    private void loadHistoryPlanOrders() {
        String market = orderTypeViewHolder.cbHideOtherMarket.isChecked() ?
                marketInfo.getName() : null;
        ApiClient.getInstance().getApi()
                .fetchPerpetualHistoryPlanOrderList(market, null,
                        pageNumber, 10, 0L, 0L, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<Page2<PerpetualHistoryPlanOrder>>>() {
                    @Override
                    public void onError(ResponseError err) {
                        ToastUtil.showError(err.getMessage());
                        pageNumber--;
                        listController.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualHistoryPlanOrder>> result) {
                        Page2<PerpetualHistoryPlanOrder> page = result.getData();
                        List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>(page.getData());
                        if (pageNumber == 1 && !CollectionUtils.isNotEmpty(items)) {
                            items.add(new EmptyListItem());
                            listController.setData(items);
                        } else {
                            listController.updateData(pageNumber == 1, items, page.isHasNext());
                        }
                    }
                });
    }

    /**
     * Plan-order counterpart of loadCurrentNormalOrders; it updates planOrderCount.
     */
    private void loadCurrentPlanOrders(boolean canRefresh) {
        String market = orderTypeViewHolder.cbHideOtherMarket.isChecked() ?
                marketInfo.getName() : null;
        ApiClient.getInstance().getApi()
                .fetchPerpetualCurrentPlanOrderList(market,
                        null, pageNumber, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<Page<PerpetualPlanOrder>>>() {
                    @Override
                    public void onError(ResponseError err) {
                        ToastUtil.showError(err.getMessage());
                        planOrderCount = 0;
                        updateTabCounts();
                        if (!canRefresh) {
                            return;
                        }
                        pageNumber--;
                        listController.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page<PerpetualPlanOrder>> result) {
                        Page<PerpetualPlanOrder> page = result.getData();
                        planOrderCount = page == null ? 0 : page.getTotal();
                        updateTabCounts();

                        if (!canRefresh) {
                            return;
                        }

                        orderTypeViewHolder.tvCancelAll.setVisibility(
                                currentTab == 1 && planOrderCount > 0 ? View.VISIBLE : View.GONE);

                        List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>(page.getData());
                        if (pageNumber == 1 && !CollectionUtils.isNotEmpty(items)) {
                            items.add(new EmptyListItem());
                            listController.setData(items);
                        } else {
                            listController.updateData(pageNumber == 1, items, page.isHasNext());
                        }
                    }
                });
    }

    /**
     * Replaces every websocket subscription with the channels of the current market, then
     * refreshes the list for the current tab and the fee rate. It does nothing without a market,
     * without an activity, or unless MainActivity is on top with its tab 3 selected. The argument
     * is used only in the log.
     */
    private void reSubscribeMarket(String debug) {
        if (marketInfo == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The host activity is cast without a check, so this fragment must live in MainActivity.
        MainActivity mainActivity = (MainActivity) activity;

        // Only subscribe while the perpetual tab of the main screen is shown
        if (!MainActivity.class.getName().equals(ActivityUtils.topClassName(getActivity())) || 3 != mainActivity.getCurrentTab()) {
            return;
        }
        LogUtils.debug("PerpetualFragment", "PerpetualFragment reSubscribe, " + debug);
        WebSocketManager.getInstance().unsubscribeAll();
        // Depth is requested with 20 levels at the current accuracy, more than the 14 rows the
        // largest layout shows.
        WebSocketManager.getInstance().subscribeDepth(marketInfo.getName(), 20, depthMerge);
        WebSocketManager.getInstance().subscribeState(marketInfo.getName());
        WebSocketManager.getInstance().subscribeAssets();
        WebSocketManager.getInstance().subscribeDeals(marketInfo.getName());
        ArrayList<String> names = new ArrayList<>();
        names.add(marketInfo.getName());
        WebSocketManager.getInstance().subscribePositions(names);
        if (currentTab == 0) {
            refreshPositionList();
        } else {
            refreshAllOrders();
            pageNumber = 1;
            loadOrdersByTab();
        }
        fetchFeeRate(marketInfo.getName());
    }

    /**
     * Opens a market sent from another screen. The sticky event is removed so it is handled once,
     * and a missing or unknown trade type becomes "buy". Before initData has chosen a market, the
     * market is only stored here, and initData then selects it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJumpContractPageEvent(JumpContractPageEvent event) {
        EventBusUtil.remove(JumpContractPageEvent.class);
        PerpetualMarketInfo perpetualMarketInfo = event.getPerpetualMarketInfo();
        if (perpetualMarketInfo == null) {
            return;
        }
        if (StringUtils.isEmpty(event.getTradeType()) || !(event.getTradeType().equals("buy") || event.getTradeType().equals("sell"))) {
            tradeSide = "buy";
        } else {
            tradeSide = event.getTradeType();
        }
        if (marketInfo != null) {
            saveContractType(perpetualMarketInfo);
            selectMarket(perpetualMarketInfo);
            mScrollLayout.Z(mClContractType);
        } else {
            marketInfo = perpetualMarketInfo;
        }
    }

    /**
     * Reloads the price source so that PnL and position rows switch between the sign price and the
     * last price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasisPriceChanged(PerpetualBasisPriceChangedEvent event) {
        priceSource = UserSession.getPriceSource();
        updateUnrealizedPnl();
        positionItemHolder.setUseSignPrice(priceSource.equals("SIGN_PRICE"));
        refreshPositionList();
    }

    /**
     * Selects a market delivered by a sticky event and clears the event so it is not delivered
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateMarketInfoItem(PerpetualMarketInfoUpdateEvent event) {
        EventBusUtil.remove(PerpetualMarketInfoUpdateEvent.class);
        PerpetualMarketInfo perpetualMarketInfo = event.getPerpetualMarketInfo();
        if (perpetualMarketInfo == null) {
            return;
        }
        saveContractType(perpetualMarketInfo);
        selectMarket(perpetualMarketInfo);
        mScrollLayout.Z(mClContractType);
    }

    /**
     * Sets and persists the contract type of the given market and restyles the tabs.
     */
    private void saveContractType(PerpetualMarketInfo perpetualMarketInfo) {
        contractType = perpetualMarketInfo.getType();
        PreferenceUtils.putInt("perpetual_last_contract_type", contractType);
        updateContractTabs();
    }

    /**
     * Downloads the forward collection list for logged-in users and saves it locally; failures are
     * ignored. The inverse loader below does the same for inverse contracts.
     */
    private void loadDirectCollections() {
        if (!UserSession.isLoggedIn(AppContext.get())) {
            return;
        }
        ApiClient.getInstance().getApi().fetchCollection("direct_perpetual")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<List<CollectMarketInfoItem>>>() {
                    @Override
                    public void onError(ResponseError err) {
                    }

                    @Override
                    public void onSuccess(HttpResult<List<CollectMarketInfoItem>> result) {
                        CollectionStore.saveDirectList(getContext(), result.getData());
                    }
                });
    }

    private void loadDirectCollectionsInverse() {
        if (!UserSession.isLoggedIn(AppContext.get())) {
            return;
        }
        ApiClient.getInstance().getApi().fetchCollection("inverse_perpetual")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<List<CollectMarketInfoItem>>>() {
                    @Override
                    public void onError(ResponseError err) {
                    }

                    @Override
                    public void onSuccess(HttpResult<List<CollectMarketInfoItem>> result) {
                        CollectionStore.saveInverseList(getContext(), result.getData());
                    }
                });
    }

    /**
     * Adds the market to collections when it has no collection item, and removes it otherwise.
     * Logged-in users go through the server and others through local storage. The helpers act on
     * the fragment's current marketInfo rather than on info.
     */
    private void toggleCollection(PerpetualMarketInfo info) {
        if (info == null) {
            return;
        }
        CollectMarketInfoItem collectMarketInfoItem = info.getCollectMarketInfoItem();
        if (collectMarketInfoItem == null) {
            if (UserSession.isLoggedIn(AppContext.get())) {
                addRemoteCollection();
            } else {
                addLocalCollection();
            }
        } else if (UserSession.isLoggedIn(AppContext.get())) {
            removeRemoteCollection(collectMarketInfoItem);
        } else {
            removeLocalCollection(collectMarketInfoItem);
        }
    }

    /**
     * Local collections store an item with an empty id and the market name, and report success
     * straight away.
     */
    private void addLocalCollection() {
        ToastUtil.showSuccess(getString(R.string.add_collection_success));
        CollectMarketInfoItem item = new CollectMarketInfoItem("", marketInfo.getName());
        if (marketInfo.getType() == 1) {
            CollectionStore.addDirect(getContext(), item);
        } else if (marketInfo.getType() == 2) {
            CollectionStore.addInverse(getContext(), item);
        }
        marketInfo.setCollectMarketInfoItem(item);
    }

    /**
     * Adds the collection on the server for the right contract kind, then stores the returned item
     * locally as well. A response without data stops after the toast.
     */
    private void addRemoteCollection() {
        String market = marketInfo.getName();
        ApiClient.getInstance().getApi()
                .addCollection(new CollectMarketInfoBody(market, marketInfo.getType() == 1 ? "direct_perpetual" : "inverse_perpetual"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<CollectMarketInfoItem>>() {
                    @Override
                    public void onError(ResponseError err) {
                        ToastUtil.showFailure(err.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<CollectMarketInfoItem> result) {
                        ToastUtil.showSuccess(getString(R.string.add_collection_success));
                        CollectMarketInfoItem data = result.getData();
                        if (data == null) {
                            return;
                        }
                        data.setMarketType(market);
                        marketInfo.setCollectMarketInfoItem(data);
                        if (marketInfo.getType() == 1) {
                            CollectionStore.addDirect(getContext(), data);
                        } else {
                            CollectionStore.addInverse(getContext(), data);
                        }
                    }
                });
    }

    /**
     * Removes the local collection for the current contract kind and clears the market's
     * collection item.
     */
    private void removeLocalCollection(CollectMarketInfoItem item) {
        ToastUtil.showSuccess(getString(R.string.remove_collection_success));
        if (marketInfo.getType() == 1) {
            CollectionStore.removeDirect(getContext(), item);
        } else if (marketInfo.getType() == 2) {
            CollectionStore.removeInverse(getContext(), item);
        }
        marketInfo.setCollectMarketInfoItem(null);
    }

    /**
     * Removes the collection on the server by its id, then from local storage.
     */
    private void removeRemoteCollection(CollectMarketInfoItem item) {
        if (!UserSession.isLoggedIn(AppContext.get())) {
            return;
        }
        String followMarketId = item.getFollowMarketId();
        ApiClient.getInstance().getApi()
                .removeCollection(followMarketId, marketInfo.getType() == 1 ? "direct_perpetual" : "inverse_perpetual")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult>() {
                    @Override
                    public void onError(ResponseError err) {
                        ToastUtil.showFailure(err.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtil.showSuccess(getString(R.string.remove_collection_success));
                        marketInfo.setCollectMarketInfoItem(null);
                        if (marketInfo.getType() == 1) {
                            CollectionStore.removeDirect(getContext(), item);
                        } else {
                            CollectionStore.removeInverse(getContext(), item);
                        }
                    }
                });
    }

    /**
     * Returns (price - lastPrice) / lastPrice at 5 decimals as a string. If anything throws, such
     * as an unparsable price, it returns "0" and no warning follows.
     */
    private String normalizePrice(String price) {
        String markPriceDiffFairPriceRate;
        try {
            String priceDiff = DecimalUtils.subtract(price, lastPrice).toPlainString();
            markPriceDiffFairPriceRate = DecimalUtils.divide(priceDiff, lastPrice, 5).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
            markPriceDiffFairPriceRate = "0";
        }
        return markPriceDiffFairPriceRate;
    }

    /**
     * Shows a warning without a cancel button; any action continues to the confirmation dialog or
     * places the order directly.
     */
    private void showPriceWarning(String reminder, String price, String amount, boolean isShowOrderConfirmDialog) {
        MessageDialog dialog = new MessageDialog(getContext());
        dialog.setMessage(reminder);
        dialog.setCancelVisible(false);
        dialog.setListener(new DialogListener() {
            @Override
            public void onAction(DialogAction action) {
                super.onAction(action);
                if (isShowOrderConfirmDialog) {
                    showConfirmOrderDialog(getContext(), amount, price, null);
                } else {
                    placeOrder(amount, price, null);
                }
            }
        });
        dialog.show();
    }

    /**
     * Fetches the user info to refresh the contract state. "close" shows the open-contract dialog,
     * or defers it to onResume while paused; other values leave the stored state as it was.
     */
    private void fetchUserContract() {
        setLoading(false);
        ApiClient.getInstance().getApi().fetchUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<UserInfo>>() {
                    @Override
                    public void onError(ResponseError err) {
                        ToastUtil.showError(err.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<UserInfo> result) {
                        UserInfo data = result.getData();
                        if ("open".equals(data.getContract())) {
                            UserSession.setContractState(data.getContract());
                        } else if ("close".equals(data.getContract())) {
                            UserSession.setContractState(data.getContract());
                            if (!isPaused()) {
                                DialogUtil.show(new OpenContractDialog(), getChildFragmentManager());
                            } else {
                                pendingShowDialog = true;
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * The dialog passes back the amount, price and trigger it confirmed, and those are the values
     * placed. Ticking its option also sends the request to stop future confirmations.
     */
    private void showConfirmOrderDialog(Context context, String amount, String price, String triggerPrice) {
        OrderConfirmDialog dialog = new OrderConfirmDialog(context,
                tradeSide, orderType, marketInfo, preference, price, amount,
                triggerPriceType, triggerPrice, new OrderConfirmDialog.Listener() {
            @Override
            public void onConfirm(String amount, String price, String trigger, boolean selected) {
                if (selected) {
                    setOrderConfirmation(false);
                }
                placeOrder(amount, price, trigger);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Sends the confirmation setting to the server. On success confirmOrder and the session flag
     * are set to false; failures are ignored.
     */
    private void setOrderConfirmation(boolean confirm) {
        ApiClient.request(this,
                ApiClient.getInstance().getApi().setPerpetualOrderConfirmation(new PerpetualOrderConfirmation(confirm)),
                new HttpCallback<HttpResult<Void>>() {
                    @Override
                    public void onError(ResponseError err) {
                    }

                    @Override
                    public void onSuccess(HttpResult<Void> result) {
                        UserSession.setConfirmOrder(false);
                        confirmOrder = false;
                    }
                });
    }

    /**
     * Shows the amount error for the first rule that fails: below the market minimum, or above the
     * smaller of the openable amount and the level limit. With estOpenAmount 50, maxOpenAmount 80
     * and amount 60, the insufficient-balance message appears. An empty amount clears the errors.
     */
    private void checkAmountValidity(String amount) {
        if (!StringUtils.isEmpty(amount)) {
            // While the estimate shows a placeholder no bound can be checked, so a positive
            // balance clears the errors.
            if (getString(R.string.double_dash_placeholder).equals(tradeViewHolder.tvEstOpenContent.getText().toString())) {
                if (DecimalUtils.signum(availableAssets) > 0) {
                    tradeViewHolder.tvErrorTips.setVisibility(View.GONE);
                    tradeViewHolder.viewAmountErrorFrame.setVisibility(View.GONE);
                    return;
                }
            }

            String amountMin = marketInfo.getAmountMin();
            if (DecimalUtils.compare(amount, amountMin) < 0) {
                tradeViewHolder.tvErrorTips.setVisibility(View.VISIBLE);
                if ("buy".equals(tradeSide)) {
                    tradeViewHolder.tvErrorTips.setText(getString(R.string.least_buy_amount, amountMin));
                } else {
                    tradeViewHolder.tvErrorTips.setText(getString(R.string.least_sell_amount, amountMin));
                }
                tradeViewHolder.viewAmountErrorFrame.setVisibility(View.VISIBLE);
                return;
            }

            // Compares against the tighter of the two bounds, the same choice updateOrderEstimate
            // makes for the display.
            if (DecimalUtils.compare(maxOpenAmount, estOpenAmount) > 0) {
                if (DecimalUtils.compare(amount, estOpenAmount) > 0) {
                    tradeViewHolder.tvErrorTips.setVisibility(View.VISIBLE);
                    tradeViewHolder.tvErrorTips.setText(getString(R.string.available_asset_insufficient));
                    tradeViewHolder.viewAmountErrorFrame.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                if (DecimalUtils.compare(amount, maxOpenAmount) > 0) {
                    tradeViewHolder.tvErrorTips.setVisibility(View.VISIBLE);
                    tradeViewHolder.tvErrorTips.setText(getString(R.string.perpetual_exceed_max_open));
                    tradeViewHolder.viewAmountErrorFrame.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }

        tradeViewHolder.tvErrorTips.setVisibility(View.GONE);
        tradeViewHolder.viewAmountErrorFrame.setVisibility(View.GONE);
    }

    /**
     * Shows the cached last price, change, funding rate, sign price and buy/sell ratio for the
     * current market; it does nothing until state data exists. The first call after a market
     * selection also writes the last price into the price field.
     */
    private void updateLastPrice() {
        if (marketInfo == null) {
            return;
        }
        PerpetualStateData stateData = PerpetualDataManager.getInstance().getStateData(marketInfo.getName());
        if (stateData == null) {
            return;
        }
        String last = stateData.getLast();
        int priceScale = PerpetualMarketUtils.priceScale(marketInfo);
        lastPrice = DecimalUtils.format(last, priceScale);
        tradeViewHolder.tvLastPrice.setText(lastPrice);
        if (!priceInitialized) {
            LogUtils.debug("PerpetualFragment", "\u8bbe\u7f6e\u4ef7\u683c");
            tradeViewHolder.etPrice.setText(lastPrice);
            tradeViewHolder.etPrice.setSelection(tradeViewHolder.etPrice.length());
            tradeViewHolder.etPrice.setTypeface(FontUtils.getTypeface(getContext()), Typeface.BOLD);
            priceInput = lastPrice;
            updateOrderEstimate(false);
            priceInitialized = true;
        }
        // A positive change gets a plus sign and the rise color, a negative one gets the fall
        // color, and zero gets neutral colors.
        String change = stateData.getChange();
        int changeSign = DecimalUtils.signum(change);
        if (changeSign > 0) {
            mTvChange.setTextColor(getResources().getColor(R.color.color_bamboo));
            tradeViewHolder.tvLastPrice.setTextColor(getResources().getColor(R.color.color_bamboo));
            change = "+" + change;
        } else if (changeSign < 0) {
            mTvChange.setTextColor(getResources().getColor(R.color.color_volcano));
            tradeViewHolder.tvLastPrice.setTextColor(getResources().getColor(R.color.color_volcano));
        } else {
            mTvChange.setTextColor(getResources().getColor(R.color.color_text_quaternary));
            tradeViewHolder.tvLastPrice.setTextColor(getResources().getColor(R.color.color_text_primary));
        }
        mTvChange.setText(TextSpanUtils.buildSizedText(getContext(), change, "%", 15, 12));
        // The funding rate is shown as a percentage to 3 decimals: "0.0001" becomes 0.01 and is
        // shown as "+0.01".
        String fundingRate = DecimalUtils.stripZeros(DecimalUtils.multiply("100", stateData.getFundingRateNext(), 3).toPlainString());
        String signedFundingRate = DecimalUtils.signum(fundingRate) > 0 ? "+" + fundingRate : fundingRate;
        tradeViewHolder.tvFundingRateContent.setText(getResources()
                .getString(R.string.perpetual_funding_rate_next_content, signedFundingRate,
                        stateData.getFundingTime()));
        String signPrice = stateData.getSignPrice();
        if (!StringUtils.isEmpty(signPrice)) {
            if (!signPrice.equals(signPriceValue)) {
                refreshPositionList();
            }
            signPriceValue = signPrice;
            tradeViewHolder.tvSignPrice.setText(DecimalUtils.format(signPrice, priceScale));
        }
        // The bar gets the buy share of the buy and sell totals: 30 and 70 give 0.3.
        String buyTotal = stateData.getBuyTotal();
        float buyPercent = DecimalUtils.divide(buyTotal,
                DecimalUtils.sum(buyTotal, stateData.getSellTotal()).toPlainString(), 4).floatValue();
        tradeViewHolder.moreLessBar.setPercent(buyPercent);
    }

    /**
     * Shows the unrealized PnL of the position in the current market, in the settlement currency's
     * precision. It is priced at the sign price, or at the last price when priceSource is not
     * "SIGN_PRICE". Without a login, market or position it shows a placeholder; when state data or
     * the sign price is missing it returns and the previous text stays.
     */
    private void updateUnrealizedPnl() {
        if (UserSession.isLoggedIn(getContext()) && marketInfo != null) {
            PerpetualPosition position = PerpetualDataManager.getInstance().getPosition(marketInfo.getName());
            if (position != null) {
                String money = marketInfo.getMoney();
                String stock = marketInfo.getStock();
                String multiplier = marketInfo.getMultiplier();
                int type = marketInfo.getType();
                PerpetualStateData stateData = PerpetualDataManager.getInstance().getStateData(marketInfo.getName());
                if (stateData != null && !StringUtils.isEmpty(stateData.getSignPrice())) {
                    String basePrice = stateData.getSignPrice();
                    String last = stateData.getLast();
                    if (!"SIGN_PRICE".equals(priceSource)) {
                        basePrice = last;
                    }
                    int scale;
                    String unrealizedPnl;
                    if (type == 1) {
                        scale = WalletConfigManager.getPrecision(money);
                        tradeViewHolder.tvUnrealizedPNLTitle.setText(getString(R.string.perpetual_account_unrealized_pnl_with_unit,
                                money));
                        unrealizedPnl = PerpetualMarketUtils.calcUnrealizedPnl(position.getSide(), position.getAmount(),
                                position.getOpenPrice(), basePrice);
                    } else {
                        scale = WalletConfigManager.getPrecision(stock);
                        tradeViewHolder.tvUnrealizedPNLTitle.setText(getString(R.string.perpetual_account_unrealized_pnl_with_unit,
                                stock));
                        unrealizedPnl = PerpetualMarketUtils.calcInverseUnrealizedPnl(position.getSide(), position.getAmount(),
                                multiplier, position.getOpenPrice(), basePrice);
                    }
                    int pnlSign = DecimalUtils.signum(unrealizedPnl);
                    int colorRes;
                    if (pnlSign > 0) {
                        colorRes = R.color.color_bamboo;
                    } else if (pnlSign < 0) {
                        colorRes = R.color.color_volcano;
                    } else {
                        colorRes = R.color.color_text_primary;
                    }
                    tradeViewHolder.tvUnrealizedPNL.setTextColor(getResources().getColor(colorRes));
                    tradeViewHolder.tvUnrealizedPNL.setText(DecimalUtils.formatPlain(unrealizedPnl, scale));
                }
                return;
            }
        }
        tradeViewHolder.tvUnrealizedPNL.setText(getString(R.string.double_dash_placeholder));
    }

    /**
     * For logged-in users, reloads the price source and the confirmation setting from the session
     * and redraws what depends on them.
     */
    private void refreshUserConfig() {
        if (!UserSession.isLoggedIn(getContext())) {
            return;
        }
        priceSource = UserSession.getPriceSource();
        updateUnrealizedPnl();
        positionItemHolder.setUseSignPrice(priceSource.equals("SIGN_PRICE"));
        refreshPositionList();
        confirmOrder = UserSession.isConfirmOrder();
    }

    /**
     * The activity icon appears only when an activity is configured for the current market.
     */
    private void updateActivityIcon() {
        if (marketInfo == null) {
            return;
        }
        if (ActivityConfigUtil.hasActivity(1, marketInfo.getName(), true)) {
            mIvActivity.setVisibility(View.VISIBLE);
        } else {
            mIvActivity.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the collection item of the current market from local storage, looked up under the
     * current contract type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePerpetualCollectionListEvent(UpdatePerpetualCollectionListEvent event) {
        CollectMarketInfoItem collectMarketInfo = contractType == 1 ?
                CollectionStore.getDirect(getContext(), marketInfo.getName()) :
                CollectionStore.getInverse(getContext(), marketInfo.getName());
        marketInfo.setCollectMarketInfoItem(collectMarketInfo);
    }

    /**
     * Shows the shared coupon list in a popup with scene 2; nothing opens when the list is empty.
     */
    private void showCouponDialog() {
        List<PopupCouponItem> coupons = PopupCouponDialog.couponList;
        if (coupons != null && !coupons.isEmpty()) {
            PopupCouponDialog dialog = new PopupCouponDialog(getContext());
            dialog.setCoupons(PopupCouponDialog.couponList);
            dialog.setScene(2);
            dialog.show();
        }
    }

    /**
     * The maintenance status changed, so the banner is shown or hidden again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCurrentMaintenanceInfoEvent(UpdateCurrentMaintenanceInfoEvent event) {
        updateMaintenanceBanner();
    }

    /**
     * Builds the join point descriptor for each throttled or login-checked click handler. Each one
     * records the handler's method name, its declaring class and its void return type.
     */
    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("PerpetualFragment.java", PerpetualFragment.class);
        unrealizedPnlClickPoint = joinPointFactory.createStaticPart("method-execution", joinPointFactory.makeMethodSig("1", "onUnrealizedPNLClick", "com.quarenia.trade.modules.contract.perpetual.PerpetualFragment", "", "", "", "void"), 2365);
        forwardContractClickPoint = joinPointFactory.createStaticPart("method-execution", joinPointFactory.makeMethodSig("1", "onForwardContractClick", "com.quarenia.trade.modules.contract.perpetual.PerpetualFragment", "", "", "", "void"), 2372);
        inverseContractClickPoint = joinPointFactory.createStaticPart("method-execution", joinPointFactory.makeMethodSig("1", "onInverseContractClick", "com.quarenia.trade.modules.contract.perpetual.PerpetualFragment", "", "", "", "void"), 2383);
        marketClickPoint = joinPointFactory.createStaticPart("method-execution", joinPointFactory.makeMethodSig("1", "onMarketClick", "com.quarenia.trade.modules.contract.perpetual.PerpetualFragment", "", "", "", "void"), 2394);
        marginClickPoint = joinPointFactory.createStaticPart("method-execution", joinPointFactory.makeMethodSig("1", "onMarginClick", "com.quarenia.trade.modules.contract.perpetual.PerpetualFragment", "", "", "", "void"), 2404);
        switchMarketClickPoint = joinPointFactory.createStaticPart("method-execution", joinPointFactory.makeMethodSig("1", "onSwitchMarketClick", "com.quarenia.trade.modules.contract.perpetual.PerpetualFragment", "", "", "", "void"), 2422);
        activityClickPoint = joinPointFactory.createStaticPart("method-execution", joinPointFactory.makeMethodSig("1", "onActivityClick", "com.quarenia.trade.modules.contract.perpetual.PerpetualFragment", "", "", "", "void"), 2449);
        quotationClickPoint = joinPointFactory.createStaticPart("method-execution", joinPointFactory.makeMethodSig("1", "onQuotationClick", "com.quarenia.trade.modules.contract.perpetual.PerpetualFragment", "", "", "", "void"), 2460);
        ivMoreClickPoint = joinPointFactory.createStaticPart("method-execution", joinPointFactory.makeMethodSig("1", "onIvMoreClick", "com.quarenia.trade.modules.contract.perpetual.PerpetualFragment", "", "", "", "void"), 2466);
        couponClickPoint = joinPointFactory.createStaticPart("method-execution", joinPointFactory.makeMethodSig("1", "onCouponClick", "com.quarenia.trade.modules.contract.perpetual.PerpetualFragment", "", "", "", "void"), 2472);
    }
}
