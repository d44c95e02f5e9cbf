/*
 * Shows a full-height bottom sheet for choosing a spot market, with a favourites tab followed by
 * one tab per trading area, a horizontal coin-tag strip, and a search box that reveals a
 * hot-search market list. Opening goes through the static show methods, which pass the market and
 * a switch-to-its-area flag as arguments that onCreate reads back. initViews restores the last
 * tab, tag and sort mode from KvStore and hands them to every page's arguments, and initListeners
 * wires search, paging and favourite toggling. initData fills the hot-search list and the tag
 * strip and needs the adapters that initViews creates. Search text, tag changes and market picks
 * travel as EventBus events.
 */
package com.quarenia.trade.modules.exchange.drawer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.dialog.ViewPagerBottomSheetDialog;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.base.component.dialog.ViewPagerBottomSheetBehavior;
import com.quarenia.trade.base.component.fragment.BaseBottomSheetFragment;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.datamanager.RemoteDataSyncer;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.trade.MarketInfoUpdateEvent;
import com.quarenia.trade.event.trade.ExchangeDrawerMarketFilterEvent;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerScrollToTopEvent;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerTagFilterEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.model.coin.CoinTagQuotationData;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.exchange.collection.EditCollectionActivity;
import com.quarenia.trade.modules.quotation.priceremind.controller.PriceRemindReminder;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.CoinTagUtil;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.trade.utils.HotSearchCache;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.dialog.FunctionReminderDialog;
import com.quarenia.trade.widget.recyclerview.CenterLayoutManager;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarKt;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom-sheet drawer that ties the trading-area pager, tag strip and hot-search panel together
 * and keeps favourites in step with CollectionStore or the server.
 */
public class ExchangeDrawerDialogFragment extends BaseBottomSheetFragment {

    @BindView(R.id.rv_tag)
    RecyclerView mRvTag;

    @BindView(R.id.iv_edit_collection)
    ImageView mIvEditCollection;

    @BindView(R.id.stl_quotation)
    SmartTabLayout mStlQuotation;

    @BindView(R.id.vp_quotation)
    ViewPager mVpQuotation;

    @BindView(R.id.rv_hot_search_market)
    RecyclerView mRvHotSearchMarket;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R.id.cl_hot_search)
    ConstraintLayout mClHotSearch;

    @BindView(R.id.tv_label_description)
    TextView mTvLabelDescription;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Built in initViews from the page list, with one page per entry of tradingAreas in the same
     * order.
     */
    private FragmentPagerItemAdapter pagerAdapter;
    private ExchangeDrawerTagAdapter tagAdapter;
    private CenterLayoutManager tagLayoutManager;
    private ExchangeHotSearchMarketAdapter hotSearchMarketAdapter;
    private ViewPagerBottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    /**
     * Hot-search markets that resolved to a config entry; when it is empty, neither focusing nor
     * clearing the search box brings up the hot-search panel.
     */
    private List<MarketInfoItem> marketItems = new ArrayList<>();
    /**
     * Tab titles, where index 0 is always the favourites title that initViews inserts ahead of the
     * configured trading areas.
     */
    private List<String> tradingAreas;

    private String market;
    private boolean selectMarketTradingArea;
    /**
     * Persisted index of the selected tab; it is replaced only when the caller asks to select the
     * market's trading area and a matching area is found.
     */
    private int tabIndex;
    /**
     * Sort mode passed unchanged to every page; -1 is the default when nothing has been stored.
     */
    private int sortMode;
    /**
     * Tag id passed to every page and reselected in the tag strip; -1L is the default when nothing
     * has been stored.
     */
    private long tagId;

    /**
     * Opens the drawer; select also switches to the market's trading area. (A static
     * show(FragmentManager, String) would clash with DialogFragment's own show.)
     */
    public static void show(FragmentManager fragmentManager, String market, boolean select) {
        showWithTradingArea(fragmentManager, market, select);
    }

    /**
     * Packs the market and flag into arguments under the keys onCreate reads, then adds the
     * fragment under the tag that isShowing looks up, so the two strings must stay identical.
     */
    public static void showWithTradingArea(FragmentManager fragmentManager,
                                           String market,
                                           boolean select) {
        // showNow commits synchronously, so a second call right after the first finds the fragment
        // and returns, even before its window has attached.
        if (isShowing(fragmentManager)) {
            return;
        }

        ExchangeDrawerDialogFragment fragment = new ExchangeDrawerDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("market", market);
        bundle.putBoolean("selectMarketTradingArea", select);
        fragment.setArguments(bundle);
        // Nothing happens on the first line here; a second open from the same place is blocked by
        // the check at the top, which relies on this synchronous commit.
        fragment.showNow(fragmentManager, "ExchangeDrawerDialogFragment");
    }

    /**
     * A fragment that is being dismissed still has this tag but counts as not showing, so the
     * drawer can be reopened while an earlier one is closing.
     */
    public static boolean isShowing(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag("ExchangeDrawerDialogFragment");
        return fragment != null && fragment.isAdded() && !fragment.isRemoving();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, market stays null and the area switch stays off, so the persisted tab
        // is used.
        if (arguments != null) {
            market = arguments.getString("market");
            selectMarketTradingArea = arguments.getBoolean("selectMarketTradingArea");
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setupBottomSheet casts getDialog() to this type, so both methods must keep the same
        // dialog class.
        return new ViewPagerBottomSheetDialog(getContext(), getTheme());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_exchange_drawer;
    }

    @Override
    protected int getScreenHeight() {
        // Height available between the system bars, e.g. a 2400 px screen with an 80 px status bar
        // and a 120 px navigation bar gives 2200 px.
        return DensityUtils.getScreenHeight(requireContext()) - ImmersionBarKt.getStatusBarHeight(requireContext()) - ImmersionBarKt.getNavigationBarHeight(requireContext());
    }

    @Override
    protected void setupBottomSheet() {
        // Looks up the sheet container by the Material bottom-sheet id; if it is not found,
        // bottomSheetBehavior stays null and getBottomSheetBehavior returns null.
        FrameLayout bottomSheet = ((ViewPagerBottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(R.color.color_transparent);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = getScreenHeight();
            bottomSheet.setLayoutParams(layoutParams);
            bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
            // A peek height equal to the sheet height makes the collapsed and expanded positions
            // the same, so the sheet always shows at full height.
            bottomSheetBehavior.setPeekHeight(getScreenHeight());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    protected void initViews() {
        // These values were saved by earlier sessions; the tab is written back on each page
        // change.
        tabIndex = KvStore.getInt2("exchange_drawer_tab", 0);
        tagId = KvStore.getLong2("exchange_drawer_tag", -1L);
        sortMode = KvStore.getInt2("exchange_drawer_sort_mode", -1);

        tagAdapter = new ExchangeDrawerTagAdapter(getContext());
        tagLayoutManager = new CenterLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRvTag.setLayoutManager(tagLayoutManager);
        ((SimpleItemAnimator) mRvTag.getItemAnimator()).setSupportsChangeAnimations(false);

        hotSearchMarketAdapter = new ExchangeHotSearchMarketAdapter(getContext());
        mRvHotSearchMarket.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) mRvHotSearchMarket.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvHotSearchMarket.setAdapter(hotSearchMarketAdapter);

        mRvTag.setHasFixedSize(true);
        mRvTag.setNestedScrollingEnabled(false);
        mRvTag.setAdapter(tagAdapter);

        tradingAreas = MarketConfigUtils.getTradingAreas();
        if (tradingAreas == null) {
            tradingAreas = new ArrayList<>();
        }
        // Putting favourites first shifts every trading area up by one, e.g. [USDT, BTC] becomes
        // [favourites, USDT, BTC].
        tradingAreas.add(0, getString(R.string.collected_market));
        // Matches the market's buy asset against the titles, so a BTC-quoted market in the example
        // above moves the drawer to tab 2; with no config entry the asset is null, nothing
        // matches, and the persisted tab stays.
        if (selectMarketTradingArea) {
            MarketInfoItem itemInfo = MarketConfigUtils.getMarketInfo(market);
            String buyAssetType = itemInfo == null ? null : itemInfo.getBuyAssetType();
            for (int i = 0; i < tradingAreas.size(); i++) {
                if (tradingAreas.get(i).equals(buyAssetType)) {
                    tabIndex = i;
                    break;
                }
            }
        }
        FragmentPagerItems.Creator fragmentPageItems = FragmentPagerItems.with(getContext());
        // Each page gets its own area and position, while market, sort mode and tag id are the
        // same for all pages.
        for (int i = 0; i < tradingAreas.size(); i++) {
            fragmentPageItems.add(tradingAreas.get(i),
                    ExchangeDrawerQuotationListFragment.class,
                    new Bundler()
                            .putString("tradingArea", tradingAreas.get(i))
                            .putString("market", market)
                            .putInt("tabPosition", i)
                            .putInt("sortMode", sortMode)
                            .putLong("tagId", tagId)
                            .get());
        }
        mStlQuotation.setDistributeEvenly(false);
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), fragmentPageItems.create());
        mVpQuotation.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page alive, so switching tabs keeps each
        // list's state.
        mVpQuotation.setOffscreenPageLimit(tradingAreas.size());
        mStlQuotation.setViewPager(mVpQuotation);

        // Posted so that the tab is selected only after the pager has laid out; the event carries
        // the same index so the page at that position can scroll to the top.
        mVpQuotation.post(() -> {
            mVpQuotation.setCurrentItem(tabIndex);
            EventBus.getDefault().post(new ExchangeDrawerScrollToTopEvent(tabIndex));
            contentView.requestLayout();
        });

        // The edit-favourites icon belongs only to tab 0; onPageSelected keeps it in step after
        // this first setting.
        if (tabIndex == 0) {
            mIvEditCollection.setVisibility(View.VISIBLE);
        }

        // Runs after 500 ms, by which time the sheet may have been dismissed, hence the isAdded
        // check before a context is used.
        mEtSearch.postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            FunctionReminderDialog.showOnce(getContext(),
                    "function_reminder_drawer_show_type_showed",
                    "",
                    getString(R.string.function_reminder_drawer_show_type),
                    "anim_drawer_show_type.json",
                    "",
                    null);
        }, 500);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListeners() {
        EventBus.getDefault().register(this);

        mStlQuotation.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                contentView.requestLayout();
                // Saves the tab so the next opening restores it in initViews.
                KvStore.putInt2("exchange_drawer_tab", position);
                mIvEditCollection.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The second count is the number of characters replaced, so deleting the last
                // character (for example "B" with a count of 1 and a new length of 0) brings the
                // panel back, while an edit from empty to empty does not.
                if (charSequence.length() == 0) {
                    if (!marketItems.isEmpty() && i1 != 0) {
                        mClHotSearch.setVisibility(View.VISIBLE);
                    }
                    mEtSearch.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    mClHotSearch.setVisibility(View.GONE);
                    // Bold type marks that a query is active and the hot-search panel is hidden.
                    mEtSearch.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Search input is forced to upper case; the filter is posted once the text is settled
                if (!text.equals(text.toUpperCase(Locale.ROOT))) {
                    String uppercaseText = text.toUpperCase(Locale.ROOT);
                    // setText runs this watcher again; on that pass the text is already upper
                    // case, so typing "b" sets "B" and only the second pass posts the filter "B".
                    mEtSearch.setText(uppercaseText);
                    // setText puts the cursor back at the start, so it is moved to the end for
                    // typing to continue.
                    mEtSearch.setSelection(mEtSearch.getText().length());
                } else {
                    EventBus.getDefault().post(new ExchangeDrawerMarketFilterEvent(text));
                }
            }
        });

        mEtSearch.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && !marketItems.isEmpty()) {
                mClHotSearch.setVisibility(View.VISIBLE);
            }
        });

        // An item with no collection entry is not a favourite, so a tap adds it and otherwise
        // removes it. Logged-in users go through the server and the row refreshes in the callback;
        // otherwise the change is stored locally and the row refreshes at once.
        hotSearchMarketAdapter.setCollectionClickListener((view, position) -> {
            MarketInfoItem item = hotSearchMarketAdapter.getItem(position);
            if (item == null) {
                return;
            }

            CollectMarketInfoItem collectItem = item.getCollectMarketInfoItem();
            if (collectItem == null) {
                if (UserSession.hasToken(AppContext.getContext())) {
                    addRemoteCollection(item, position);
                } else {
                    addLocalCollection(item);
                    hotSearchMarketAdapter.notifyItemChanged(position);
                }
            } else {
                if (UserSession.hasToken(AppContext.getContext())) {
                    removeRemoteCollection(collectItem.getFollowMarketId(), item, position);
                } else {
                    removeLocalCollection(item, collectItem);
                    hotSearchMarketAdapter.notifyItemChanged(position);
                }
            }
        });

        hotSearchMarketAdapter.setItemClickListener(this::onHotSearchMarketClick);

        mRvHotSearchMarket.setOnTouchListener(this::onSearchTouch);
    }

    /**
     * Local favourites have an empty follow id because no server record exists for them.
     */
    private void addLocalCollection(MarketInfoItem marketItem) {
        ToastUtils2.showNotice(getString(R.string.add_collection_success));

        CollectMarketInfoItem collectItem = new CollectMarketInfoItem("", marketItem.getMarket());
        CollectionStore.addCollection(collectItem);

        marketItem.setCollectMarketInfoItem(collectItem);
    }

    /**
     * Adds the favourite as a spot market; the request is bound to the fragment's DESTROY event,
     * so callbacks stop after the fragment is destroyed.
     */
    private void addRemoteCollection(MarketInfoItem marketItem, int position) {
        String market = marketItem.getMarket();
        ApiClient.getInstance().getApi().addCollection(new CollectMarketInfoBody(market, "spot"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<CollectMarketInfoItem>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<CollectMarketInfoItem> response) {
                        ToastUtils2.showNotice(getString(R.string.add_collection_success));

                        CollectMarketInfoItem collectItem = response.getData();
                        // A success with no data still shows the success toast but changes neither
                        // the row nor the store.
                        if (collectItem == null) {
                            return;
                        }

                        // The server item is tagged with the market name before it is stored and
                        // attached to the row.
                        collectItem.setMarketType(market);

                        marketItem.setCollectMarketInfoItem(collectItem);

                        CollectionStore.addCollection(collectItem);
                        hotSearchMarketAdapter.notifyItemChanged(position);

                        // After a successful add, the price-remind helper is given a chance to
                        // prompt for this market as a SPOT market.
                        new PriceRemindReminder(requireContext(), market, "SPOT").checkAndShowForFragment(ExchangeDrawerDialogFragment.this);
                    }
                });
    }

    private void removeLocalCollection(MarketInfoItem marketItem, CollectMarketInfoItem collectItem) {
        ToastUtils2.showNotice(getString(R.string.remove_collection_success));

        CollectionStore.removeCollection(collectItem);
        marketItem.setCollectMarketInfoItem(null);
    }

    /**
     * Repeats the login check, since only a logged-in user has a server-side follow id to remove.
     */
    private void removeRemoteCollection(String followId, MarketInfoItem marketItem, int position) {
        if (!UserSession.hasToken(AppContext.getContext())) {
            return;
        }
        ApiClient.getInstance().getApi().removeCollection(followId, "spot")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtils2.showNotice(getString(R.string.remove_collection_success));

                        marketItem.setCollectMarketInfoItem(null);
                        // The store entry is identified by a fresh item built from the follow id
                        // and market rather than the instance on the row.
                        CollectionStore.removeCollection(new CollectMarketInfoItem(followId, marketItem.getMarket()));
                        hotSearchMarketAdapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * Sends the picked market together with the whole hot-search list, reports the pick as a hot
     * search, then closes the drawer.
     */
    private void onHotSearchMarketClick(View view, MarketInfoItem itemInfo) {
        EventBus.getDefault().post(new MarketInfoUpdateEvent(itemInfo, hotSearchMarketAdapter.getItems()));
        RemoteDataSyncer.reportHotSearchInfo2("spot", itemInfo.getMarket());
        dismiss();
    }

    /**
     * Returning false lets the list still scroll and receive clicks while touching it hides the
     * keyboard.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        KeyboardUtils.hideSoftInput(getContext(), mEtSearch);
        return false;
    }

    @Override
    protected void initData() {
        loadMarketItems();
        loadTagQuotations();
    }

    public ViewPagerBottomSheetBehavior<FrameLayout> getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        mClHotSearch.setVisibility(View.GONE);
    }

    @FilterFastClick
    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }

    @FilterFastClick
    @OnClick(R.id.iv_edit_collection)
    public void onEditCollectionClick() {
        EditCollectionActivity.jump(getActivity());
    }

    /**
     * Copies fresh market state onto matching hot-search rows; the index from getMarkets is used
     * on getItems, so the two lists must share one order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdateEvent(StateUpdateEvent event) {
        HashMap<String, StateData> stateDataMap = event.getStateMap();
        List<String> itemMarkets = hotSearchMarketAdapter.getMarkets();
        for (String stateMarket : stateDataMap.keySet()) {
            if (itemMarkets.contains(stateMarket)) {
                int index = itemMarkets.indexOf(stateMarket);
                hotSearchMarketAdapter.getItems().get(index).setStateData(stateDataMap.get(stateMarket));
                hotSearchMarketAdapter.notifyItemChanged(index);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTagFilterEvent(ExchangeDrawerTagFilterEvent event) {
        // The scroll is posted so that it runs after the tag strip has laid out, while the
        // description is updated at once.
        mRvTag.post(() -> scrollTagToPosition(event));

        updateTagDescription(event.getTagId());
    }

    private void scrollTagToPosition(ExchangeDrawerTagFilterEvent event) {
        tagLayoutManager.scrollToPositionCentered(mRvTag, event.getPosition());
    }

    /**
     * Fetches tag quotations only when the cache is empty; both paths show only the spot-filtered
     * tags and then reselect the stored tagId, which must come after setTags so the tag exists.
     */
    private void loadTagQuotations() {
        if (CoinTagUtil.getCachedQuotationList().isEmpty()) {
            HttpRequestUtils.subscribeUntilDestroyView(this, HttpRequestUtils.getApiService().fetchCoinTagQuotationDataList(), new CommonObserver<HttpResult<List<CoinTagQuotationData>>>() {
                @Override
                public void onFailure(ResponseError error) {
                    if (error != null) {
                        ToastUtils2.showDefault(error.getMessage());
                    }
                }

                @Override
                public void onSuccess(HttpResult<List<CoinTagQuotationData>> response) {
                    tagAdapter.setTags(CoinTagUtil.filterSpotCoins(response.getData()));
                    // The full list goes into the cache, and the spot filter is applied again on
                    // each read.
                    CoinTagUtil.saveCoinTagQuotationList(response.getData());
                    tagAdapter.selectById(tagId);
                }
            });
        } else {
            tagAdapter.setTags(CoinTagUtil.filterSpotCoins(CoinTagUtil.getCachedQuotationList()));
            tagAdapter.selectById(tagId);
        }
    }

    /**
     * Rebuilds marketItems from the cached hot-search markets, skipping any without config info,
     * and attaches each item's latest state and favourite entry; clearing first keeps a reload
     * free of duplicates.
     */
    private void loadMarketItems() {
        List<String> markets = HotSearchCache.getHotSearchExchangeMarkets();
        marketItems.clear();
        for (int i = 0; i < markets.size(); i++) {
            String market = markets.get(i);
            MarketInfoItem item = MarketConfigUtils.getMarketInfo(market);
            if (item != null) {
                item.setStateData(TradeDataCache.getInstance().getState(market));
                item.setCollectMarketInfoItem(CollectionStore.getCollection(market));
                marketItems.add(item);
            }
        }
        hotSearchMarketAdapter.updateItems(marketItems);
    }

    /**
     * The label is hidden when the tag is unknown, marked not to show, or missing a title or
     * description; otherwise it shows the title and opens the full description on tap.
     */
    private void updateTagDescription(long tagId) {
        CoinTagInfo tagInfo = CoinTagUtil.findCoinTagInfo(tagId);

        if (tagInfo == null || !tagInfo.isShow()) {
            mTvLabelDescription.setVisibility(View.GONE);
            return;
        }

        if (StringMaskUtils.isNullOrEmpty(tagInfo.getTitle())
                || StringMaskUtils.isNullOrEmpty(tagInfo.getDescription())) {
            mTvLabelDescription.setVisibility(View.GONE);
        } else {
            mTvLabelDescription.setVisibility(View.VISIBLE);
            mTvLabelDescription.setText(tagInfo.getTitle());
            mTvLabelDescription.setOnClickListener(view -> showTagDescription(tagInfo, view));
        }
    }

    private void showTagDescription(CoinTagInfo tagInfo, View view) {
        DialogUtil.showSimpleDialog(getContext(), tagInfo.getTitle(), tagInfo.getDescription());
    }

    /**
     * Sets the count badge on the tab at position, which must have a tv_count view; the number is
     * written even when the badge is hidden.
     */
    public void setTabCount(int position, int count, boolean show) {
        View tabView = mStlQuotation.getTabAt(position);
        TextView tvCount = tabView.findViewById(R.id.tv_count);

        if (show) {
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }
        tvCount.setText(String.valueOf(count));
    }

}
