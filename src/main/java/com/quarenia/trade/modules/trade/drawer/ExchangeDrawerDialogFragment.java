/*
 * Shows a full-height bottom-sheet drawer for picking a spot market. It holds a horizontal tag
 * strip, a pager with one ExchangeDrawerQuotationListFragment per trading area behind a leading
 * collected-markets tab, a search field, and a panel listing the user's collected markets.
 * initView restores the saved tab, tag and sort mode and builds the pages; bindListeners registers
 * on EventBus and wires the pager, search field and list callbacks; loadData fills the panel from
 * CollectionStore. Search text is forced to upper case and broadcast as an
 * ExchangeDrawerMarketFilterEvent. Picking a listed market posts a MarketInfoUpdateEvent and
 * dismisses the drawer, while the item-click callback toggles the entry's collected state, through
 * the API when online and only in CollectionStore when offline.
 */
package com.quarenia.trade.modules.trade.drawer;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.dialog.BaseBottomSheetDialog;
import com.quarenia.trade.base.component.dialog.ViewPagerBottomSheetBehavior;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.trade.MarketInfoUpdateEvent;
import com.quarenia.trade.event.trade.ExchangeDrawerMarketFilterEvent;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerScrollToTopEvent;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerTagFilterEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.quotation.EditCollectionActivity;
import com.quarenia.trade.modules.quotation.search.ExchangeHotSearchMarketAdapter;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.recyclerview.CenterLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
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

import com.quarenia.trade.utils.AppContext;
import org.aspectj.runtime.reflect.Factory;
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.trade.modules.trade.drawer.CollectSuccessDialog;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.app.hubert.guide.NewbieGuide;
import org.aspectj.lang.JoinPoint;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.utils.MarketInfoUtils;
import com.quarenia.trade.base.util.NetworkUtils;
import com.quarenia.trade.utils.PreferenceUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.AnalyticsUtils;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.uicommon.utils.ScreenUtils;
import com.quarenia.trade.datamanager.StateDataManager;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.uicommon.component.immersionbar.SystemBarUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils;

public class ExchangeDrawerDialogFragment extends BaseDialogFragment {

    /**
     * Static join-point descriptors for the two gated click handlers, filled once by
     * initJoinPoints from the static initializer and handed to Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart closeClickJoinPoint = null;
    private static JoinPoint.StaticPart editCollectionClickJoinPoint = null;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tab_layout)
    SmartTabLayout mStlQuotation;
    @BindView(R.id.vp_quotation)
    ViewPager mVpQuotation;
    @BindView(R.id.iv_edit_collection)
    ImageView mIvEditCollection;
    @BindView(R.id.rv_tag)
    RecyclerView mRvTag;
    @BindView(R.id.tv_label_description)
    TextView mTvLabelDescription;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.cl_hot_search)
    ConstraintLayout mClHotSearch;
    @BindView(R.id.rv_hot_search_market)
    RecyclerView mRvHotSearchMarket;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private FragmentPagerItemAdapter pagerAdapter;
    private ViewPagerBottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private ExchangeDrawerTagAdapter tagAdapter;
    private ExchangeHotSearchMarketAdapter hotSearchAdapter;
    private CenterLayoutManager tagLayoutManager;

    /**
     * Pager titles: the trading areas from MarketInfoUtils with the collected-markets label
     * inserted at index 0, so page 0 is the collected tab.
     */
    private List<String> tradingAreas;
    /**
     * Rows of the panel under the search field; cleared and refilled by loadHotSearchMarkets, and
     * whether it is empty decides if that panel may be shown at all.
     */
    private List<MarketInfoItem> hotSearchMarkets = new ArrayList<>();

    /**
     * Restored from preferences in initView but applied only inside the post that runs after the
     * pager is laid out.
     */
    private int selectedTab;
    private int selectedTagIndex;
    /**
     * Market from the showForMarket arguments, forwarded unchanged to every page.
     */
    private String market;
    /**
     * Read from preferences with -1 when nothing was saved, then passed to each page in its
     * arguments.
     */
    private int sortMode;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ExchangeDrawerDialogFragment.java", ExchangeDrawerDialogFragment.class);
        closeClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCloseClick", "com.quarenia.trade.modules.trade.drawer.ExchangeDrawerDialogFragment", "", "",
                        "", "void"), 481);
        editCollectionClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onEditCollectionClick", "com.quarenia.trade.modules.trade.drawer.ExchangeDrawerDialogFragment",
                        "", "", "", "void"), 487);
    }

    /**
     * The market travels in the arguments bundle under "market", so onCreate reads it back both on
     * first show and when the fragment is recreated.
     */
    public static void showForMarket(FragmentManager fragmentManager, String market) {
        ExchangeDrawerDialogFragment dialogFragment = new ExchangeDrawerDialogFragment();
        Bundle params = new Bundle();
        params.putString("market", market);
        dialogFragment.setArguments(params);
        dialogFragment.show(fragmentManager, "ExchangeDrawerDialogFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments market stays null and every page receives a null market.
        if (arguments != null) {
            market = arguments.getString("market");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BaseBottomSheetDialog(getContext(), getTheme());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_fragment_exchange_drawer;
    }

    /**
     * Screen height minus status and navigation bars; for example a 2400 px screen with an 80 px
     * status bar and a 120 px navigation bar gives 2200 px.
     */
    @Override
    protected int getDialogHeight() {
        return ScreenUtils.getScreenHeight(requireContext()) - SystemBarUtils.getStatusBarHeight(requireContext())
                - SystemBarUtils.getNavigationBarHeight(requireContext());
    }

    @Override
    protected void setupBottomSheet() {
        // The cast holds because onCreateDialog always returns a BaseBottomSheetDialog.
        FrameLayout bottomSheet = ((BaseBottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        // If the sheet container is not found nothing is sized and bottomSheetBehavior stays null.
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(R.color.transparent);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = getDialogHeight();
            bottomSheet.setLayoutParams(layoutParams);
            bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
            // Peek height equals the full height, so the collapsed and expanded states show the
            // same size and the sheet cannot rest half open.
            bottomSheetBehavior.setPeekHeight(getDialogHeight());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    protected void initView() {
        // The defaults are the first tab, the first tag and sort mode -1; the tab is written back
        // by onPageSelected.
        selectedTab = PreferenceUtils.getInt("exchange_drawer_tab", 0);
        selectedTagIndex = PreferenceUtils.getInt("exchange_drawer_tag", 0);
        sortMode = PreferenceUtils.getInt("exchange_drawer_sort_mode", -1);
        List<String> tags = MarketConfigUtils.getAllTags();
        // Prepending "All" shifts every config tag by one position, so selectedTagIndex 0 means
        // All and index 1 is the first tag from getAllTags.
        tags.add(0, getResources().getString(R.string.all));
        tagAdapter = new ExchangeDrawerTagAdapter(getContext());
        tagAdapter.setTags(tags);
        tagLayoutManager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvTag.setLayoutManager(tagLayoutManager);
        ((SimpleItemAnimator) mRvTag.getItemAnimator()).setSupportsChangeAnimations(false);
        hotSearchAdapter = new ExchangeHotSearchMarketAdapter(getContext());
        mRvHotSearchMarket.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) mRvHotSearchMarket.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvHotSearchMarket.setAdapter(hotSearchAdapter);
        mRvTag.setHasFixedSize(true);
        mRvTag.setNestedScrollingEnabled(false);
        mRvTag.setAdapter(tagAdapter);
        tradingAreas = MarketInfoUtils.getTradingAreas();
        // A null result becomes an empty list so the collected tab still gets a page.
        if (tradingAreas == null) {
            tradingAreas = new ArrayList<>();
        }
        tradingAreas.add(0, getString(R.string.collected_market));
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getContext());
        // One page per title; for example areas [USDT, BTC] become page 0 collected, page 1 USDT
        // and page 2 BTC, each told its own tabPosition.
        for (int i = 0; i < tradingAreas.size(); i++) {
            Bundler bundler = new Bundler();
            bundler.putString("tradingArea", tradingAreas.get(i));
            bundler.putString("market", market);
            bundler.putInt("tabPosition", i);
            bundler.putInt("sortMode", sortMode);
            creator.add(tradingAreas.get(i), ExchangeDrawerQuotationListFragment.class, bundler.get());
        }
        mStlQuotation.setDistributeEvenly(false);
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());
        mVpQuotation.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page created and retained while tabs change.
        mVpQuotation.setOffscreenPageLimit(tradingAreas.size());
        mStlQuotation.setViewPager(mVpQuotation);
        // Deferred until after the pager's first layout: selects the saved tag, switches to the
        // saved tab, asks that page to scroll to top and re-lays out the content view.
        mVpQuotation.post(new Runnable() {
            @Override
            public void run() {
                tagAdapter.selectTag(selectedTagIndex);
                mVpQuotation.setCurrentItem(selectedTab);
                EventBus.getDefault().post(new ExchangeDrawerScrollToTopEvent(selectedTab));
                contentView.requestLayout();
            }
        });
        // Set directly for a restored tab 0, because setCurrentItem to the page that is already
        // current does not fire onPageSelected.
        if (selectedTab == 0) {
            mIvEditCollection.setVisibility(View.VISIBLE);
        }
        // The guide tip appears 500 ms after setup and is skipped if the fragment is no longer
        // added by then.
        mEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                NewbieGuide.showGuideTip(getContext(), "function_reminder_drawer_show_type_showed", "",
                        getString(R.string.function_reminder_drawer_show_type),
                        "anim_drawer_show_type.json", "", null);
            }
        }, 500);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindListeners() {
        // Makes onUpdateTagFilterEvent and onStateUpdateEvent receive events on the main thread.
        EventBus.getDefault().register(this);
        mStlQuotation.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Re-layout after each page change; the tab is then stored so the next opening
                // restores it in initView.
                contentView.requestLayout();
                PreferenceUtils.putInt("exchange_drawer_tab", position);
                // The edit button is shown only on the collected-markets tab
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
                // Clearing the text brings the panel back only when it has rows; any text hides it
                // and switches the field to bold.
                if (s.length() == 0) {
                    if (!hotSearchMarkets.isEmpty()) {
                        mClHotSearch.setVisibility(View.VISIBLE);
                    }
                    mEtSearch.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    mClHotSearch.setVisibility(View.GONE);
                    mEtSearch.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Locale.ROOT keeps the conversion independent of the device language. Lower-case
                // input is replaced, and setText re-enters this watcher with text that takes the
                // else branch, so one filter event is posted per settled value; typing "b" sets
                // "B" and then "B" is posted.
                if (!content.equals(content.toUpperCase(Locale.ROOT))) {
                    // Force upper case; the filter event is posted by the callback this change triggers
                    String upperCaseValue = content.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(upperCaseValue);
                    // setText resets the cursor, so it is moved back to the end.
                    mEtSearch.setSelection(mEtSearch.getText().length());
                } else {
                    EventBus.getDefault().post(new ExchangeDrawerMarketFilterEvent(content));
                }
            }
        });
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus alone reopens the panel, again only when there are rows to show.
                if (hasFocus && !hotSearchMarkets.isEmpty()) {
                    mClHotSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        hotSearchAdapter.setOnItemClickListener(new ExchangeHotSearchMarketAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MarketInfoItem item = hotSearchAdapter.getItem(position);
                // A position with no item is ignored.
                if (item == null) {
                    return;
                }
                // A non-null collect entry means the market is already collected, so the click
                // removes it; null means it adds it. Online branches return early because their
                // request callbacks redraw the row on success, while offline branches change state
                // at once and fall through to notifyItemChanged.
                CollectMarketInfoItem collectMarketInfoItem = item.getCollectMarketInfoItem();
                if (collectMarketInfoItem == null) {
                    if (NetworkUtils.isNetworkConnected(AppContext.getAppContext())) {
                        addRemoteCollection(item, position);
                        return;
                    } else {
                        addCollectionLocally(item);
                    }
                } else {
                    if (NetworkUtils.isNetworkConnected(AppContext.getAppContext())) {
                        removeRemoteCollection(collectMarketInfoItem.getFollowMarketId(), item, position);
                        return;
                    } else {
                        removeLocalCollection(item, collectMarketInfoItem);
                    }
                }
                hotSearchAdapter.notifyItemChanged(position);
            }
        });
        hotSearchAdapter.setOnMarketItemClickListener((view, item) -> onMarketItemClick(view, item));
        // Any touch on the panel list hides the keyboard first.
        mRvHotSearchMarket.setOnTouchListener((v, event) -> onHotSearchTouch(v, event));
    }

    /**
     * Offline add: the stored entry gets an empty id since no server reply supplies one, and the
     * item is marked collected before its row is redrawn by the caller.
     */
    private void addCollectionLocally(MarketInfoItem item) {
        ToastUtils.showToast(getString(R.string.add_collection_success));
        CollectMarketInfoItem collectMarketInfoItem = new CollectMarketInfoItem("", item.getMarket());
        CollectionStore.saveCollect(getContext(), collectMarketInfoItem);
        item.setCollectMarketInfoItem(collectMarketInfoItem);
    }

    /**
     * The request runs on the io scheduler, the reply is handled on the main thread, and the
     * subscription ends when the activity is destroyed. On success with data, the returned entry
     * gets the market through setMarketType, is attached to the item, saved to CollectionStore,
     * the row is redrawn and CollectSuccessDialog is shown. A success with no data shows the toast
     * yet leaves the item uncollected.
     */
    private void addRemoteCollection(MarketInfoItem item, int position) {
        String market = item.getMarket();
        ApiClient.getInstance().getApi().addCollection(new CollectMarketInfoBody(market, "spot"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<CollectMarketInfoItem>>() {
                    @Override
                    public void onSuccess(HttpResult<CollectMarketInfoItem> httpResult) {
                        ToastUtils.showToast(getString(R.string.add_collection_success));
                        CollectMarketInfoItem marketInfoItem = httpResult.getData();
                        if (marketInfoItem == null) {
                            return;
                        }
                        marketInfoItem.setMarketType(market);
                        item.setCollectMarketInfoItem(marketInfoItem);
                        CollectionStore.saveCollect(getContext(), marketInfoItem);
                        hotSearchAdapter.notifyItemChanged(position);
                        CollectSuccessDialog dialog = new CollectSuccessDialog(requireContext(), market, "SPOT");
                        dialog.show(ExchangeDrawerDialogFragment.this);
                    }

                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.showErrorToast(error.getMessage());
                    }
                });
    }

    /**
     * Offline remove: drops the stored entry and marks the item uncollected before the caller
     * redraws its row.
     */
    private void removeLocalCollection(MarketInfoItem item,
                                       CollectMarketInfoItem collectMarketInfoItem) {
        ToastUtils.showToast(getString(R.string.remove_collection_success));
        CollectionStore.removeCollect(getContext(), collectMarketInfoItem);
        item.setCollectMarketInfoItem(null);
    }

    /**
     * Removes by server id and does nothing when offline. On success the item is cleared and
     * CollectionStore removes an entry rebuilt from that id and the item's market.
     */
    private void removeRemoteCollection(String collectionId, MarketInfoItem item, int position) {
        if (!NetworkUtils.isNetworkConnected(AppContext.getAppContext())) {
            return;
        }
        ApiClient.getInstance().getApi().removeCollection(collectionId, "spot")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult httpResult) {
                        ToastUtils.showToast(getString(R.string.remove_collection_success));
                        item.setCollectMarketInfoItem(null);
                        CollectionStore.removeCollect(getContext(),
                                new CollectMarketInfoItem(collectionId, item.getMarket()));
                        hotSearchAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.showErrorToast(error.getMessage());
                    }
                });
    }

    @Override
    protected void loadData() {
        loadHotSearchMarkets();
    }

    /**
     * Rebuilds the panel from CollectionStore's collected market keys, skipping keys
     * MarketInfoUtils has no info for, and attaches each market's latest state and stored collect
     * entry; for example keys [A, B, C] with no info for B give two rows, A and C.
     */
    private void loadHotSearchMarkets() {
        List<String> collectedMarkets = CollectionStore.getCollectedMarkets();
        hotSearchMarkets.clear();
        for (int i = 0; i < collectedMarkets.size(); i++) {
            String marketKey = collectedMarkets.get(i);
            MarketInfoItem marketInfoItem = MarketInfoUtils.getMarketInfo(marketKey);
            if (marketInfoItem == null) {
                continue;
            }
            StateData stateData = StateDataManager.getInstance().getStateData(marketKey);
            marketInfoItem.setStateData(stateData);
            marketInfoItem.setCollectMarketInfoItem(CollectionStore.getCollect(getContext(), marketKey));
            hotSearchMarkets.add(marketInfoItem);
        }
        hotSearchAdapter.setData(hotSearchMarkets);
    }

    /**
     * Null until setupBottomSheet has found the sheet container.
     */
    public ViewPagerBottomSheetBehavior<FrameLayout> getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        // Only hides the panel; the search text and focus are left as they are.
        mClHotSearch.setVisibility(View.GONE);
    }

    // Clicks on close and edit are debounced: one within 600 ms of the last accepted click is ignored
    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        // Builds the join point for this call and routes it through onCloseClickAround, which
        // decides whether the dismiss in onCloseClickBody runs.
        JoinPoint joinPoint = Factory.makeJP(closeClickJoinPoint, this, this);
        onCloseClickAround(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onCloseClickBody(ExchangeDrawerDialogFragment fragment, JoinPoint joinPoint) {
        fragment.dismiss();
    }

    /**
     * The last-click time lives in FilterFastClickAspect and is shared with
     * onEditCollectionClickAround, so an accepted edit click also blocks a close within 600 ms.
     * The time is recorded before the body runs; for example after a click accepted at 10000 ms a
     * click at 10400 is dropped and one at 10600 runs. Any throwable from the body is printed and
     * reported to Crashlytics instead of propagating.
     */
    private static final void onCloseClickAround(ExchangeDrawerDialogFragment fragment, JoinPoint joinPoint,
                                                 FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onCloseClickBody(fragment, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
    }

    @OnClick(R.id.iv_edit_collection)
    public void onEditCollectionClick() {
        // Routed through onEditCollectionClickAround, which applies the same gate as the close
        // button.
        JoinPoint joinPoint = Factory.makeJP(editCollectionClickJoinPoint, this, this);
        onEditCollectionClickAround(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onEditCollectionClickBody(ExchangeDrawerDialogFragment fragment, JoinPoint joinPoint) {
        EditCollectionActivity.launch(fragment.getActivity());
    }

    /**
     * Same 600 ms gate and error reporting as onCloseClickAround, sharing its timestamp; when
     * accepted it launches EditCollectionActivity from the host activity.
     */
    private static final void onEditCollectionClickAround(ExchangeDrawerDialogFragment fragment, JoinPoint joinPoint,
                                                          FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onEditCollectionClickBody(fragment, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTagFilterEvent(ExchangeDrawerTagFilterEvent event) {
        // Smooth-scrolls the tag strip to the event's position, then refreshes the description
        // line for the event's tag id.
        tagLayoutManager.smoothScrollToPosition(mRvTag, new RecyclerView.State(), event.getPosition());
        updateLabelDescription(event.getTagId());
    }

    /**
     * The description shows only when the tag exists, is marked to show, and has both a non-empty
     * title and a non-empty description; otherwise it is hidden.
     */
    private void updateLabelDescription(String tagId) {
        CoinTagInfo coinTagInfo = MarketConfigUtils.getTagInfo(tagId);
        if (coinTagInfo == null || !coinTagInfo.isShow()) {
            mTvLabelDescription.setVisibility(View.GONE);
            return;
        }
        CoinTagInfo.LabelDescription labelDescription = MarketConfigUtils.getLabelDescription(tagId);
        if (labelDescription == null || StringUtils.isEmpty(labelDescription.getTitle())
                || StringUtils.isEmpty(labelDescription.getDescription())) {
            mTvLabelDescription.setVisibility(View.GONE);
            return;
        }
        mTvLabelDescription.setVisibility(View.VISIBLE);
        mTvLabelDescription.setText(labelDescription.getTitle());
        // The click listener is replaced on every visible update, so it always opens the dialog
        // for the latest tag.
        mTvLabelDescription.setOnClickListener(view -> onLabelDescriptionClick(labelDescription, view));
    }

    private void onLabelDescriptionClick(CoinTagInfo.LabelDescription labelDescription, View view) {
        DialogUtil.showLabelDialog(getContext(), labelDescription.getTitle(), labelDescription.getDescription());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdateEvent(StateUpdateEvent event) {
        // Copies fresh state into the rows whose market key matches and redraws only those rows;
        // keys not in the panel are ignored. The index found in getMarketKeys is used on getData,
        // so the two lists are relied on to share one order.
        HashMap<String, StateData> stateDataMap = event.getStateMap();
        List<String> marketList = hotSearchAdapter.getMarketKeys();
        for (String market : stateDataMap.keySet()) {
            if (marketList.contains(market)) {
                int index = marketList.indexOf(market);
                ((MarketInfoItem) hotSearchAdapter.getData().get(index)).setStateData(stateDataMap.get(market));
                hotSearchAdapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Shows or hides a tab's count badge and sets its number; tabIndex must name an existing tab
     * whose view contains tv_count.
     */
    public void updateTabCount(int tabIndex, int count, boolean visible) {
        View tabView = mStlQuotation.getTabAt(tabIndex);
        TextView tvCount = tabView.findViewById(R.id.tv_count);
        tvCount.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvCount.setText(String.valueOf(count));
    }

    private void onMarketItemClick(final View view, final MarketInfoItem item) {
        // Broadcasts the chosen market together with the panel's whole list, records the choice
        // for analytics, and closes the drawer.
        EventBus.getDefault().post(new MarketInfoUpdateEvent(item, hotSearchAdapter.getData()));
        AnalyticsUtils.trackMarketSelected("spot", item.getMarket());
        dismiss();
    }

    private boolean onHotSearchTouch(View view, MotionEvent event) {
        // Returning false after hiding the keyboard leaves the touch for the RecyclerView to
        // scroll or click as usual.
        KeyboardUtils.hideKeyboard(getContext(), mEtSearch);
        return false;
    }
}
