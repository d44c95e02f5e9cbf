/*
 * A full-height bottom-sheet drawer for picking a perpetual market, with one pager page per list:
 * favourites first, then one page per forward-contract trading area plus an inverse page, or a
 * single "all" page when there are no trading areas. The static show methods pack the market, a
 * trading-area flag and a transaction type into arguments, which onCreate reads back. initViews
 * builds the pages from those arguments plus the stored tab, sort mode and tag id. initListeners
 * and initData then wire the search box, hot-search list and tag row. Pages and drawer talk
 * through EventBus: the drawer posts search keywords and scroll-to-top, and receives state updates
 * and tag selections.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.quarenia.trade.event.perpetual.PerpetualDrawerMarketFilterEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerScrollToTopEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerTagFilterEvent;
import com.quarenia.trade.event.perpetual.PerpetualMarketInfoUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingMarketInfoUpdateEvent;
import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.model.coin.CoinTagQuotationData;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.modules.perpetual.collection.EditPerpetualCollectionActivity;
import com.quarenia.trade.modules.quotation.priceremind.controller.PriceRemindReminder;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.CoinTagUtil;
import com.quarenia.trade.utils.HotSearchCache;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.CollectMarketUtil;
import com.quarenia.trade.utils.PerpetualMarketUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerpetualDrawerDialogFragment extends BaseBottomSheetFragment {

    /**
     * Argument keys for the static show path. ARG_MARKET is also copied into every page's bundle
     * by createTabBundler.
     */
    private static final String ARG_MARKET = "market";
    private static final String ARG_SELECT_TRADING_AREA = "select_market_trading_area";
    /**
     * KvStore key for the last selected page index. onPageSelected writes it and initViews reads
     * it back with default 0.
     */
    private static final String PERPETUAL_DRAWER_TAB = "perpetual_drawer_tab";
    /**
     * KvStore key for the sort mode, read in initViews with default -1 and handed unchanged to
     * every page.
     */
    private static final String PERPETUAL_DRAWER_SORT_MODE = "perpetual_drawer_sort_mode";

    /**
     * Bundle key for the coin tag id each page receives; the value is -1 unless transaction type 1
     * finds a stored tag.
     */
    public static final String TAB_ID = "tab_id";

    /**
     * Bundle key for a page's index: 0 for favourites, then trading areas in order, then inverse
     * last.
     */
    public static final String TAB_POSITION = "tab_position";
    /**
     * KvStore key for the forward-contract tag id. It is read only when the transaction type is 1.
     */
    public static final String PERPETUAL_DRAWER_FORWARD_CONTRACT_TAG =
            "perpetual_drawer_forward_contract_tag";
    /**
     * Bundle flag that createTabBundler sets true only for the favourites page, whatever page ends
     * up selected.
     */
    public static final String ARG_IS_SELECTED_PAGE = "isSelectedPage";
    public static final String SORT_MODE = "sortMode";

    @BindView(R.id.vp_quotation)
    ViewPager mVpQuotation;
    @BindView(R.id.stl_quotation)
    SmartTabLayout mStlQuotation;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_edit_collection)
    ImageView mIvEditCollection;
    @BindView(R.id.rv_tag)
    RecyclerView mRvTag;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_label_description)
    TextView mTvLabelDescription;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.cl_hot_search)
    ConstraintLayout mClHotSearch;
    @BindView(R.id.rv_hot_search_market)
    RecyclerView mRvHotSearchMarket;

    /**
     * Stays null when setupBottomSheet finds no design_bottom_sheet view, so
     * getBottomSheetBehavior can return null.
     */
    private ViewPagerBottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private FragmentPagerItemAdapter
            pagerAdapter;

    private PerpetualDrawerTagAdapter tagAdapter;
    private CenterLayoutManager tagLayoutManager;
    private String market;
    private boolean selectMarketTradingArea;
    /**
     * Keeps -1 for every transaction type except 1, where it is loaded from
     * PERPETUAL_DRAWER_FORWARD_CONTRACT_TAG.
     */
    private long tabId = -1;
    private int sortMode;
    /**
     * Page to show once the pager is laid out. It starts as the stored tab and may be replaced by
     * the market's trading-area page.
     */
    private int selectedTab;
    // 热门搜索交易对
    private PerpetualHotSearchMarketAdapter hotSearchMarketAdapter;
    /**
     * Hot-search markets that resolved to online markets. While it is empty, neither the text
     * watcher nor the focus listener shows the hot-search panel.
     */
    private final List<PerpetualMarketInfo> marketInfos = new ArrayList<>();
    /**
     * Only 1 turns on the forward-contract tag, hot search and tag loading; 3 hides the tag row,
     * the label and the hot-search panel. If the arguments are null it stays 0.
     */
    private int transactionType;

    /**
     * The tag must match the one passed to showNow in showInternal. A fragment that was added and
     * is not being removed counts as showing, even before its window has attached.
     */
    public static boolean isShowing(FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag("PerpetualDrawerDialogFragment");
        return fragment != null && fragment.isAdded() && !fragment.isRemoving();
    }

    /**
     * Opens with transaction type 1, the same default onCreate falls back to when the argument is
     * missing. (Not named show: a static show(FragmentManager, String) would clash with
     * DialogFragment's instance method.)
     */
    public static void showDefault(FragmentManager fm, String market) {
        // Passes false for selectMarketTradingArea, so the drawer opens on the last stored page,
        // not on the market's trading area.
        PerpetualDrawerDialogFragment.showInternal(
                fm, market, false, 1);
    }

    /** {@link #showDefault(FragmentManager, String)} under the name the market-info action bar calls. */
    public static void showDrawer(FragmentManager fm, String market) {
        showDefault(fm, market);
    }

    /** {@link #showDefault(FragmentManager, String)} under the name the trading action bar calls. */
    public static void launch(FragmentManager fm, String market) {
        showDefault(fm, market);
    }

    /**
     * Same as showDefault but with a caller-chosen transaction type, which decides which parts of
     * the drawer load and show.
     */
    public static void show(FragmentManager fm, String market, int transactionType) {
        PerpetualDrawerDialogFragment.showInternal(fm, market, false,
                transactionType);
    }

    public static void showInternal(FragmentManager fm, String market,
                                             boolean selectMarketTradingArea, int transactionType) {
        // Returns early while a drawer is already showing, so repeated taps do not stack several
        // drawers. showNow commits at once, so a second call right after this one already sees the
        // fragment.
        if (isShowing(fm)) {
            return;
        }
        PerpetualDrawerDialogFragment fragment = new PerpetualDrawerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MARKET, market);
        bundle.putBoolean(ARG_SELECT_TRADING_AREA, selectMarketTradingArea);
        // This literal key must match the one read in onCreate and written by createTabBundler.
        bundle.putInt("transaction_type",
                transactionType);
        fragment.setArguments(bundle);
        fragment.showNow(fm, "PerpetualDrawerDialogFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With null arguments, market stays null, the flag stays false and transactionType stays
        // 0, so initData loads nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            market = bundle.getString(ARG_MARKET);
            selectMarketTradingArea = bundle.getBoolean(ARG_SELECT_TRADING_AREA);
            // Falls back to 1 when the caller left the key out.
            transactionType =
                    bundle.getInt("transaction_type",
                            1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_perpetual_drawer;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setupBottomSheet casts getDialog() to this type, so the two must stay in step.
        return new ViewPagerBottomSheetDialog(getContext(), getTheme());
    }

    @Override
    protected int getScreenHeight() {
        // Usable height is the screen minus the status and navigation bars. For example 2400 − 80
        // − 120 = 2200 px.
        int screenHeight = DensityUtils.getScreenHeight(requireContext());
        int statusBarHeight = ImmersionBarKt.getStatusBarHeight(requireContext());
        return screenHeight - statusBarHeight - ImmersionBarKt.getNavigationBarHeight(requireContext());
    }

    @Override
    protected void setupBottomSheet() {
        ViewPagerBottomSheetDialog dialog = (ViewPagerBottomSheetDialog) getDialog();
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            // A transparent container means only the layout's own background is drawn behind the
            // content.
            bottomSheet.setBackgroundResource(R.color.color_transparent);
            final ViewGroup.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Height and peek height both equal the usable height, and the state is set to
            // expanded. The sheet opens at full height with no shorter collapsed stop.
            layoutParams.height = getScreenHeight();
            bottomSheet.setLayoutParams(layoutParams);

            bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(getScreenHeight());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    protected void initViews() {
        // Change animations are off so the frequent notifyItemChanged calls from state updates
        // rebind rows in place without a cross-fade.
        hotSearchMarketAdapter = new PerpetualHotSearchMarketAdapter(getContext());
        mRvHotSearchMarket.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        ((androidx.recyclerview.widget.SimpleItemAnimator) mRvHotSearchMarket.getItemAnimator())
                .setSupportsChangeAnimations(false);
        mRvHotSearchMarket.setAdapter(hotSearchMarketAdapter);

        // -1 when no sort mode has been stored.
        sortMode = KvStore.getInt2(PERPETUAL_DRAWER_SORT_MODE, -1);

        if (transactionType ==
                1) {
            // 正向合约
            tabId = KvStore.getLong2(PERPETUAL_DRAWER_FORWARD_CONTRACT_TAG, -1);
        }
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getContext());
        // Page indexes are assigned in order. With trading areas [A, B] the pages are 0
        // favourites, 1 A, 2 B, 3 inverse; the inverse page takes the index without incrementing
        // because it is last.
        int tabPosition = 0;

        // The favourites page is the only one built with isSelectedPage true.
        Bundler bundler = createTabBundler(tabPosition++, true);
        bundler.putLong(TAB_ID, tabId);
        creator.add(getString(R.string.collected_market),
                PerpetualDrawerQuotationListFragment.class, bundler.get());
        mTvTitle.setText(getString(R.string.tab_perpetual));
        mRvTag.setVisibility(View.VISIBLE);
        selectedTab = KvStore.getInt2(PERPETUAL_DRAWER_TAB, 0);
        tagAdapter = new PerpetualDrawerTagAdapter(getContext());
        tagLayoutManager = new CenterLayoutManager(getActivity(), RecyclerView.HORIZONTAL,
                false);
        mRvTag.setLayoutManager(tagLayoutManager);
        ((androidx.recyclerview.widget.SimpleItemAnimator) mRvTag.getItemAnimator())
                .setSupportsChangeAnimations(false);
        mRvTag.setHasFixedSize(true);
        mRvTag.setNestedScrollingEnabled(false);
        mRvTag.setAdapter(tagAdapter);

        // Each trading area gets a page with contractType 1, and the inverse page gets
        // contractType 2. The trading-area loop and the selection search below both rely on this
        // order.
        List<String> tradingAreas = PerpetualMarketUtils.forwardContractTradingArea();
        if (tradingAreas != null && !tradingAreas.isEmpty()) {
            for (int i = 0; i < tradingAreas.size(); i++) {
                bundler = createTabBundler(tabPosition++, false);
                bundler.putInt("contractType",
                        1);
                bundler.putString("trading_area",
                        tradingAreas.get(i));
                bundler.putLong(TAB_ID, tabId);
                creator.add(tradingAreas.get(i), PerpetualDrawerQuotationListFragment.class,
                        bundler.get());

            }
            bundler = createTabBundler(tabPosition, false);
            bundler.putInt("contractType",
                    2);
            bundler.putString("trading_area",
                    getString(R.string.perpetual_inverse));
            bundler.putLong(TAB_ID, tabId);
            creator.add(getString(R.string.perpetual_inverse),
                    PerpetualDrawerQuotationListFragment.class, bundler.get());
        } else {
            // Fallback page: it gets only the common arguments, with no contractType, trading_area
            // or TAB_ID.
            bundler = createTabBundler(tabPosition, false);
            creator.add(getString(R.string.all), PerpetualDrawerQuotationListFragment.class,
                    bundler.get());
        }

        // Overrides the stored page with the one whose trading area equals the market's money,
        // adding 1 because page 0 is favourites. For areas [X, Y] and money Y, selectedTab becomes
        // 2. An offline market or no match leaves the stored page.
        if (selectMarketTradingArea && tradingAreas != null) {
            PerpetualMarketInfo marketInfo = PerpetualMarketUtils.onlineMarketByName(market);
            String tradingArea = marketInfo == null ? null : marketInfo.getMoney();
            for (int i = 0; i < tradingAreas.size(); i++) {
                if (tradingAreas.get(i).equals(tradingArea)) {
                    selectedTab = i + 1;
                    break;
                }
            }
        }
        mStlQuotation.setDistributeEvenly(false);
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());
        mVpQuotation.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page's fragment created, instead of
        // destroying the ones away from the current page.
        mVpQuotation.setOffscreenPageLimit(pagerAdapter.getCount());

        mStlQuotation.setViewPager(mVpQuotation);

        // Deferred to the next main-thread turn so the pager is attached to its adapter before
        // jumping. The scroll-to-top event carries the same index, then the content view is laid
        // out again.
        mVpQuotation.post(new Runnable() {
            @Override
            public void run() {
                mVpQuotation.setCurrentItem(selectedTab);

                EventBus.getDefault().post(
                        new PerpetualDrawerScrollToTopEvent(selectedTab));
                contentView.requestLayout();
            }
        });

        // The edit-favourites icon belongs only to page 0; onPageSelected keeps it in step after
        // the first page is shown.
        if (selectedTab == 0) {
            mIvEditCollection.setVisibility(View.VISIBLE);
        }

        if (transactionType == 3) {
            mRvTag.setVisibility(View.GONE);
            mTvLabelDescription.setVisibility(View.GONE);
            mClHotSearch.setVisibility(View.GONE);
        }

        // Delayed by 500 ms. The isAdded check skips the reminder if the drawer was dismissed in
        // the meantime.
        mEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }

                FunctionReminderDialog.showOnce(getContext(),
                        "function_reminder_drawer_show_type_showed", "",
                        getString(R.string.function_reminder_drawer_show_type),
                        "anim_drawer_show_type.json", "", null);
            }
        }, 500);
    }

    @Override
    protected void initListeners() {
        // Registering here lets the two @Subscribe methods receive events on the main thread.
        EventBus.getDefault().register(this);
        mStlQuotation.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Storing the index lets the next opening restore this page through initViews.
                KvStore.putInt2(PERPETUAL_DRAWER_TAB, position);
                mIvEditCollection.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptied text that came from deleting characters (before != 0) brings the
                // hot-search panel back for type 1 when markets exist; any typed text hides it.
                // The bold or normal typeface marks typed text versus the empty box.
                if (s.length() == 0) {
                    if (!marketInfos.isEmpty() && before != 0) {
                        // 只有正向合约才有搜索的推荐交易对
                        if (transactionType ==
                                1) {
                            mClHotSearch.setVisibility(View.VISIBLE);
                        }
                    }
                    mEtSearch.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    mClHotSearch.setVisibility(View.GONE);
                    mEtSearch.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String keywords = s.toString();

                // Lower-case input is rewritten in upper case, and setText fires this watcher
                // again. The second pass sees upper-case text and posts the filter, so typing
                // "btc" posts one event with "BTC". Locale.ROOT avoids language-specific case
                // rules, and the cursor is moved to the end.
                if (!keywords.equals(keywords.toUpperCase(Locale.ROOT))) {
                    String upper = keywords.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(upper);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                } else {
                    EventBus.getDefault().post(
                            new PerpetualDrawerMarketFilterEvent(keywords));
                }
            }
        });

        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the hot-search panel under the same conditions as clearing
                // the text, except that it does not look at the box's contents.
                if (hasFocus) {
                    if (!marketInfos.isEmpty()) {
                        // 只有正向合约才有搜索的推荐交易对
                        if (transactionType ==
                                1) {
                            mClHotSearch.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });


        hotSearchMarketAdapter.setCollectionListener(
                new PerpetualHotSearchMarketAdapter.OnCollectionClickListener() {
                    @Override
                    public void onCollectionClick(View view, final int position) {
                        // A null item means there is no row for this position, so the click is
                        // ignored.
                        final PerpetualMarketInfo marketInfo = hotSearchMarketAdapter.getItem(position);
                        if (marketInfo == null) {
                            return;
                        }

                        CollectMarketInfoItem collectMarketInfoItem =
                                marketInfo.getCollectMarketInfoItem();
                        // A null favourite item means the market is not a favourite, so the click
                        // adds one; otherwise it removes one. With a token the server call
                        // refreshes the row in its callback; without one the local store changes
                        // and the row refreshes at once.
                        if (collectMarketInfoItem == null) {
                            // 收藏
                            if (UserSession.hasToken(AppContext.getContext())) {
                                addCollection3(marketInfo, position);
                            } else {
                                addLocalCollection(marketInfo);

                                hotSearchMarketAdapter.notifyItemChanged(position);
                            }
                        } else {

                            // 取消收藏
                            if (UserSession.hasToken(AppContext.getContext())) {
                                removeCollection3(collectMarketInfoItem, marketInfo, position);
                            } else {
                                removeLocalCollection(marketInfo, collectMarketInfoItem);

                                hotSearchMarketAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                });

        hotSearchMarketAdapter.setItemListener(new PerpetualHotSearchMarketAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PerpetualMarketInfo marketInfo) {
                // Type 1 posts the perpetual market update, and every other type posts the
                // demo-trading one. Both carry the whole hot-search list; the pick is then
                // reported and the drawer closes.
                if (transactionType ==
                        1) {
                    EventBus.getDefault().post(new PerpetualMarketInfoUpdateEvent(marketInfo,
                            hotSearchMarketAdapter.getMarkets()));
                } else {
                    // 模拟交易的热门交易对传递
                    EventBus.getDefault().post(
                            new DemoTradingMarketInfoUpdateEvent(marketInfo,
                                    hotSearchMarketAdapter.getMarkets()));
                }

                RemoteDataSyncer.reportHotSearchInfo2("perpetual",
                        marketInfo.getName());
                dismiss();
            }
        });

        // Touching the list hides the keyboard. Returning false leaves scrolling and clicks to the
        // RecyclerView.
        mRvHotSearchMarket.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(getContext(), mEtSearch);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Only type 1 loads hot search and tags. For other types marketInfos stays empty, so the
        // listeners never show the hot-search panel.
        if (transactionType == 1) {
            loadMarketInfos();
            loadCoinTags();
        }
    }

    /**
     * Clearing the market's favourite item makes its next click take the add path.
     */
    private void removeLocalCollection(PerpetualMarketInfo marketInfo,
                                       CollectMarketInfoItem collectMarketInfoItem) {
        ToastUtils2.showNotice(getString(R.string.remove_collection_success));
        CollectMarketUtil.removeContractCollection(collectMarketInfoItem);
        marketInfo.setCollectMarketInfoItem(null);
    }

    /**
     * Removes the favourite on the server by its follow-market id. bindUntilEvent(DESTROY)
     * disposes the request when the fragment is destroyed. Local state and the row change only on
     * success, so a failure leaves the star as it was.
     */
    private void removeCollection3(CollectMarketInfoItem collectMarketInfoItem,
                                   PerpetualMarketInfo marketInfo, int position) {
        if (!UserSession.hasToken(AppContext.getContext())) {
            return;
        }

        final String itemName = collectMarketInfoItem.getFollowMarketId();
        ApiClient.getInstance().getApi()
                .removeCollection(itemName,
                        "perpetual")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtils2.showNotice(getString(R.string.remove_collection_success));

                        marketInfo.setCollectMarketInfoItem(null);
                        CollectMarketUtil.removeContractCollection(collectMarketInfoItem);

                        hotSearchMarketAdapter.notifyItemChanged(position);
                    }
                });
    }

    private void addLocalCollection(PerpetualMarketInfo marketInfo) {
        ToastUtils2.showNotice(getString(R.string.add_collection_success));

        // The local favourite is keyed by market name, with an empty first argument.
        CollectMarketInfoItem collectMarketInfoItem = new CollectMarketInfoItem("",
                marketInfo.getName());
        CollectMarketUtil.addContractCollection(collectMarketInfoItem);
        marketInfo.setCollectMarketInfoItem(collectMarketInfoItem);
    }

    /**
     * Adds a favourite on the server. On success the returned item becomes the market's favourite
     * and enters the local store, then a price-reminder check runs. If the data is null, the
     * success toast still shows but nothing changes.
     */
    private void addCollection3(final PerpetualMarketInfo marketInfo, final int position) {
        final String itemName = marketInfo.getName();
        ApiClient.getInstance().getApi()
                .addCollection(
                        new CollectMarketInfoBody(itemName, "perpetual"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<CollectMarketInfoItem>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<CollectMarketInfoItem> result) {
                        ToastUtils2.showNotice(getString(R.string.add_collection_success));
                        CollectMarketInfoItem collectMarketInfoItem = result.getData();
                        if (collectMarketInfoItem == null) {
                            return;
                        }
                        collectMarketInfoItem.setMarketType(itemName);

                        marketInfo.setCollectMarketInfoItem(collectMarketInfoItem);
                        CollectMarketUtil.addContractCollection(collectMarketInfoItem);

                        hotSearchMarketAdapter.notifyItemChanged(position);
                        new PriceRemindReminder(requireContext(), itemName,
                                "PERPETUAL").checkAndShowForFragment(
                                PerpetualDrawerDialogFragment.this);
                    }
                });
    }

    /**
     * Rebuilds marketInfos from the cached hot-search names, keeping cache order. Markets that are
     * not online are skipped; the rest get their cached state and favourite item. The clear first
     * stops repeated loads from adding duplicates.
     */
    private void loadMarketInfos() {
        List<String> back = HotSearchCache.getHotSearchPerpetualMarkets();
        marketInfos.clear();
        String marketName;
        PerpetualMarketInfo marketInfo;
        for (int i = 0; i < back.size(); i++) {
            marketName = back.get(i);
            marketInfo = PerpetualMarketUtils.onlineMarketByName(marketName);
            if (marketInfo == null) {
                continue;
            }
            marketInfo.setPerpetualStateData(TradeDataCache.getInstance()
                    .getPerpetualState(marketName));
            CollectMarketInfoItem collectMarketInfoItem =
                    CollectMarketUtil.getContractCollection(marketName);
            marketInfo.setCollectMarketInfoItem(collectMarketInfoItem);

            marketInfos.add(marketInfo);
        }
        hotSearchMarketAdapter.updateMarkets(marketInfos);
    }

    @OnClick(R.id.iv_close)
    @FilterFastClick
    public void onCloseClick() {
        // Closing goes through dismiss, like choosing a hot-search market.
        dismiss();
    }

    @OnClick(R.id.iv_edit_collection)
    @FilterFastClick
    public void onEditCollectionClick() {
        // Passes the transaction type on so the edit screen works on the same kind of favourites.
        EditPerpetualCollectionActivity.start(getActivity(), transactionType);
    }

    private void loadCoinTags() {
        // Uses the cached tag list when it is not empty; otherwise it fetches, shows and saves the
        // list. selectTagById runs after setTags so the stored tab id is matched against filled
        // tags. A failed fetch leaves the tag row empty.
        List<CoinTagQuotationData> list = CoinTagUtil.getCachedQuotationList();
        if (list.isEmpty()) {
            HttpRequestUtils.request(this,
                    HttpRequestUtils.getApiService().fetchCoinTagQuotationDataList(),
                    new CommonObserver<HttpResult<List<CoinTagQuotationData>>>() {
                        @Override
                        public void onFailure(ResponseError error) {
                            if (error != null) {
                                ToastUtils2.showDefault(error.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(HttpResult<List<CoinTagQuotationData>> result) {
                            tagAdapter.setTags(
                                    CoinTagUtil.filterPerpetualCoins(result.getData()));
                            CoinTagUtil.saveCoinTagQuotationList(result.getData());
                            tagAdapter.selectTagById(tabId);
                        }
                    });
        } else {
            tagAdapter.setTags(
                    CoinTagUtil.filterPerpetualCoins(list));
            tagAdapter.selectTagById(tabId);
        }
    }

    /**
     * The label shows only when the tag exists, is marked to show, and has both a title and a
     * description; any other case hides it. Clicking the label opens the full description.
     */
    private void updateTagDescription(long tagId) {
        CoinTagInfo coinTagInfo = CoinTagUtil.findCoinTagInfo(tagId);
        if (coinTagInfo == null || !coinTagInfo.isShow()) {
            mTvLabelDescription.setVisibility(View.GONE);
            return;
        }

        if (StringMaskUtils.isNullOrEmpty(coinTagInfo.getTitle()) ||
                StringMaskUtils.isNullOrEmpty(coinTagInfo.getDescription())) {
            mTvLabelDescription.setVisibility(View.GONE);
        } else {
            mTvLabelDescription.setVisibility(View.VISIBLE);
            mTvLabelDescription.setText(coinTagInfo.getTitle());
            mTvLabelDescription.setOnClickListener(view -> showTagDescription(coinTagInfo, view));
        }
    }

    private void showTagDescription(CoinTagInfo coinTagInfo, View view) {
        // Opens a simple dialog with the tag's title and description.
        DialogUtil.showSimpleDialog(getContext(), coinTagInfo.getTitle(),
                coinTagInfo.getDescription());
    }

    /**
     * Arguments shared by every page: sort mode, market, selected flag, page index and transaction
     * type. Callers add TAB_ID and the trading-area keys afterwards.
     */
    private Bundler createTabBundler(int tabPosition, boolean isSelectedPage) {
        Bundler bundler = new Bundler();
        bundler.putInt(SORT_MODE, sortMode);
        bundler.putString(ARG_MARKET, market);
        bundler.putBoolean(ARG_IS_SELECTED_PAGE, isSelectedPage);
        bundler.putInt(TAB_POSITION, tabPosition);
        bundler.putInt("transaction_type", transactionType);
        return bundler;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualStateUpdateEvent(PerpetualStateUpdateEvent events) {
        // Only hot-search rows are updated; markets in the map that are not in the list are
        // ignored. The index found in getMarketNames is used on getMarkets, so both lists must
        // stay in the same order.
        HashMap<String, PerpetualStateData> map = events.getPerpetualStateMap();

        // 只更新热门搜索里的数据
        List<String> marketNames = hotSearchMarketAdapter.getMarketNames();
        for (String market : map.keySet()) {
            if (marketNames.contains(market)) {
                int itemIndex = marketNames.indexOf(market);
                hotSearchMarketAdapter.getMarkets().get(itemIndex).
                        setPerpetualStateData(map.get(market));
                hotSearchMarketAdapter.notifyItemChanged(itemIndex);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTagFilterEvent(PerpetualDrawerTagFilterEvent event) {
        // Posted so centring runs after the tag row has laid out its items. The description is
        // updated at once, without waiting.
        mRvTag.post(() -> {
            tagLayoutManager.scrollToPositionCentered(mRvTag, event.getPosition());
        });

        updateTagDescription(event.getTagId());
    }

    /**
     * The position must be an existing tab whose custom view contains tv_count. The count text is
     * set even when isShow hides it.
     */
    public void updateTabCount(int position, int count, boolean isShow) {
        View customView = mStlQuotation.getTabAt(position);
        TextView tvCount = customView.findViewById(R.id.tv_count);
        tvCount.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvCount.setText(String.valueOf(count));
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        // Hides only the hot-search panel; the search text and focus stay as they were.
        mClHotSearch.setVisibility(View.GONE);
    }

    /**
     * Returns null until setupBottomSheet has found the sheet, or when it never finds it.
     */
    public ViewPagerBottomSheetBehavior<FrameLayout> getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }
}
