/*
 * Shows one tab of the coin quotation list, chosen by the tab_position argument: 0 positions, 1
 * favorites with a recommend grid when empty, 2 all coins, and 4 filtered by the tag selected in
 * the shared view model. refreshList starts paging and the scroll listener continues it, loading
 * pages of 50 through loadPage with the sort mode, category and tag id as query parameters.
 * EventBus events for sort, currency, login and live market state either reload the list or patch
 * single rows, and several are ignored while the tab is hidden. A long press opens a single popup
 * whose add or remove requests pass through login-checking wrappers and report to
 * AddCollectionCallback or RemoveCollectionCallback, which reach back into popupMenu and
 * coinViewModel. initViews must run with arguments, and addListeners must run before any refresh,
 * because the adapter and the load-more listener are created there.
 */
package com.quarenia.trade.modules.quotation;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.model.Page3;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.quotation.JumpQuotationPageSortEvent;
import com.quarenia.trade.event.quotation.UpdateCoinCollectionListEvent;
import com.quarenia.trade.event.quotation.UpdateCoinPositionListEvent;
import com.quarenia.trade.event.quotation.UpdateCoinSortTypeEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.coin.CoinQuotationInfo;
import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.marketinfo.RecommendCollectionItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.model.quotation.CoinCollectionBody;
import com.quarenia.trade.model.quotation.CoinCollectionInfo;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity;
import com.quarenia.trade.modules.quotation.home.CoinQuotationListTitleView;
import com.quarenia.trade.modules.quotation.position.EditCoinPositionActivity;
import com.quarenia.trade.play.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.base.aspectj.CheckLoginAspect;
import com.quarenia.trade.modules.quotation.CoinActionPopup;
import com.quarenia.trade.modules.quotation.viewmodel.QuotationCoinViewModel;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.utils.EventBusUtil;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.modules.quotation.GuideView;
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel;
import com.quarenia.trade.utils.LanguageUtil;
import com.quarenia.trade.modules.quotation.LoadMoreListener;
import com.quarenia.trade.utils.MarketDataManager;
import com.quarenia.trade.utils.PopupWindowHelper;
import com.quarenia.trade.utils.QuotationHelper;
import com.quarenia.trade.utils.RecommendCollectionProvider;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import com.quarenia.trade.utils.UserSession;
import org.aspectj.lang.JoinPoint;
import com.trello.rxlifecycle2.android.FragmentEvent;
import org.aspectj.lang.ProceedingJoinPoint;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.aspectj.runtime.reflect.Factory;

public class CoinQuotationListFragment extends BaseRefreshFragment {

    @BindView(R.id.coin_quotation_list_title_view)
    CoinQuotationListTitleView mCoinQuotationListTitleView;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;
    @BindView(R.id.rv_quotation)
    RecyclerView mRvQuotation;
    @BindView(R.id.rv_recommend_collection)
    RecyclerView mRvRecommendCollection;
    @BindView(R.id.id_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_empty_action)
    TextView mTvEmptyAction;
    @BindView(R.id.tv_empty_tips)
    TextView mTvEmptyTips;
    @BindView(R.id.tv_label_description)
    TextView mTvLabelDescription;

    private CoinQuotationAdapter quotationAdapter;
    private RecommendCollectionAdapter recommendAdapter;
    /**
     * Read once from the arguments in initViews and checked by almost every handler to pick the
     * tab's behaviour.
     */
    private int tabPosition;
    /**
     * Sent as the category filter; it stays null on tab 2 and on any tab other than 0 and 1.
     */
    private String category;
    /**
     * Sent as the sort parameter on every page request. Tab setup, sort events and the jump event
     * replace it, and each visible refresh forces it back to "own" or "favorite" on tabs 0 and 1.
     */
    private String sortMode = "circulation_usd";
    /**
     * One-based page number; loadPage turns it into offset (page - 1) * 50, so page 3 starts at
     * 100.
     */
    private int page = 1;
    private String currency;
    /**
     * Live spot state per market, taken from MarketDataManager and handed to the adapter; a state
     * event fetches it again if it is still null.
     */
    private HashMap<String, StateData> stateDataMap;
    private HashMap<String, PerpetualStateData> perpetualStateDataMap;
    /**
     * Created in addListeners. refreshList and the success path of loadPage dereference it, so no
     * refresh may run before addListeners.
     */
    private LoadMoreListener loadMoreListener;

    /**
     * Scoped to the grandparent fragment, so it is shared with everything under it; only the guide
     * check reads it, through isQuotationSelected.
     */
    private HomeViewModel accountViewModel;
    /**
     * Scoped to the parent fragment, so sibling tabs share one instance; package-private so the
     * collection callbacks can call refreshCollections on it.
     */
    QuotationCoinViewModel coinViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coin_quotation_list;
    }

    @Override
    protected void initViews() {
        super.initViews();

        Bundle bundle = getArguments();
        // Without arguments setup stops here, and the adapter and both view models stay null even
        // though every later handler uses them.
        if (bundle == null) {
            return;
        }

        tabPosition = bundle.getInt("tab_position");
        accountViewModel = new ViewModelProvider(getParentFragment().getParentFragment()).get(HomeViewModel.class);
        coinViewModel = new ViewModelProvider(getParentFragment()).get(QuotationCoinViewModel.class);

        // Tabs 0 and 1 use a fixed sort equal to their category and clear the title's sort. Tab 1
        // also builds the two-column recommend grid that replaces the empty list when there are no
        // favorites.
        if (tabPosition == 0) {
            sortMode = "own";
            category = "own";
        } else if (tabPosition == 1) {
            sortMode = "favorite";
            category = "favorite";

            mCoinQuotationListTitleView.clearSort();

            recommendAdapter = new RecommendCollectionAdapter(getContext(), 0);
            List<RecommendCollectionItem> recommendCollectionItems = RecommendCollectionProvider.getItems();
            recommendAdapter.setItems(recommendCollectionItems);
            mRvRecommendCollection.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            ((SimpleItemAnimator) mRvRecommendCollection.getItemAnimator()).setSupportsChangeAnimations(false);
            mRvRecommendCollection.setAdapter(recommendAdapter);
        } else if (tabPosition == 2) {
            // Tab 2 and any other tab keep the default sort "circulation_usd"; only tab 2 sets the
            // category to null explicitly.
            category = null;
        }

        currency = UserSession.getCurrency();

        mCoinQuotationListTitleView.setTabPosition(tabPosition);
        mCoinQuotationListTitleView.setCurrency(currency);

        quotationAdapter = new CoinQuotationAdapter(getContext(), mRvQuotation);
        // A long press on a row opens the collect/edit popup for that market.
        quotationAdapter.setLongClickListener((view, market) -> showPopupMenu(view, market));
        quotationAdapter.setQuoteCurrency(currency);
        // Change animations are turned off for this list, as for the grid, so the frequent
        // notifyItemChanged calls from state events redraw rows without a crossfade.
        mRvQuotation.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) mRvQuotation.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter gets the current state maps at once, so prices show before the first state
        // event arrives.
        stateDataMap = MarketDataManager.getInstance().getStateMap();
        quotationAdapter.updateStateData(stateDataMap);
        perpetualStateDataMap = MarketDataManager.getInstance().getPerpetualStateMap();
        quotationAdapter.updatePerpetualStateData(perpetualStateDataMap);
        mRvQuotation.setAdapter(quotationAdapter);

        // Runs on every tab, but only tab 4 can show a description.
        updateLabelDescription();
        if (tabPosition == 4) {
            // On tab 4 a new tag updates the description chip and reloads from page 1.
            coinViewModel.getSelectedTag().observe(getViewLifecycleOwner(), coinTagInfo -> onTagInfoChanged(coinTagInfo));
        }
        if (tabPosition == 1) {
            // Favorites reload whenever the shared collection info posts a change.
            coinViewModel.getCollectionInfo().observe(getViewLifecycleOwner(), coinCollectionInfo -> onCollectionInfoChanged(coinCollectionInfo));
        }
    }

    @Override
    protected void refreshList() {
        super.refreshList();

        // Resets paging before the request: load more is re-enabled, the footer goes idle and page
        // returns to 1, so the offset of 0 makes loadPage replace the list rather than append to
        // it.
        loadMoreListener.setHasMore(true);
        quotationAdapter.setFooterState(0);
        page = 1;
        loadPage(page, 50);
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Each load-more shows the loading footer and advances page before requesting it; if the
        // request fails, loadPage steps page back so the next scroll asks for the same page again.
        loadMoreListener = new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                quotationAdapter.setFooterState(1);
                page = page + 1;
                loadPage(page, 50);
            }
        };
        mRvQuotation.addOnScrollListener(loadMoreListener);

        // recommendAdapter exists only on tab 1, so only that tab wires the batch-add handler.
        if (recommendAdapter != null) {
            recommendAdapter.setOnAddCollectionListener(new RecommendCollectionAdapter.OnAddCollectionListener() {
                @Override
                public void onAddCollection(List<String> selectedIds) {
                    addCoinCollections(selectedIds);
                }
            });
        }
    }

    @Override
    protected boolean useLazyLoad() {
        return true;
    }

    @Override
    protected void onVisibleRefresh() {
        // Logged-out users on tabs 0 and 1 get the login prompt instead of the list, and no
        // request is made.
        if (tabPosition == 0 && !UserSession.isLogin(getContext())) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mRvRecommendCollection.setVisibility(View.GONE);
            mLlEmptyTips.setVisibility(View.VISIBLE);
            mTvEmptyTips.setText(getString(R.string.coin_quotation_login_for_position));
            mTvEmptyAction.setText(getString(R.string.coin_quotation_login_now));
        } else if (tabPosition == 1 && !UserSession.isLogin(getContext())) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mRvRecommendCollection.setVisibility(View.GONE);
            mLlEmptyTips.setVisibility(View.VISIBLE);
            mTvEmptyTips.setText(getString(R.string.coin_quotation_login_for_selected));
            mTvEmptyAction.setText(getString(R.string.coin_quotation_login_now));
        } else {
            // Forces the fixed sort each time the tab becomes visible, overwriting any sort that
            // arrived while it was hidden.
            if (tabPosition == 1) {
                sortMode = "favorite";
                mCoinQuotationListTitleView.clearSort();
            } else if (tabPosition == 0) {
                sortMode = "own";
                mCoinQuotationListTitleView.clearSort();
            }
            // The reload is skipped when the tab is not visible, but the label description is
            // still updated.
            if (isFragmentVisible) {
                refreshList();
            }
            updateLabelDescription();
        }
    }

    @Override
    protected void updateLoginState() {
        super.updateLoginState();

        // Same login gating as onVisibleRefresh, but a logged-in user or any other tab reloads
        // whether or not it is visible.
        if (tabPosition == 0 && !UserSession.isLogin(getContext())) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mRvRecommendCollection.setVisibility(View.GONE);
            mLlEmptyTips.setVisibility(View.VISIBLE);
            mTvEmptyTips.setText(getString(R.string.coin_quotation_login_for_position));
            mTvEmptyAction.setText(getString(R.string.coin_quotation_login_now));
        } else if (tabPosition == 1 && !UserSession.isLogin(getContext())) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mRvRecommendCollection.setVisibility(View.GONE);
            mLlEmptyTips.setVisibility(View.VISIBLE);
            mTvEmptyTips.setText(getString(R.string.coin_quotation_login_for_selected));
            mTvEmptyAction.setText(getString(R.string.coin_quotation_login_now));
        } else {
            refreshList();
        }
    }

    private boolean shouldShowGuide() {
        // The guide needs the quotation section selected in the home view model, tab 2 as the
        // selected tab, at least two adapter items because it anchors on child 1, and no earlier
        // showing under the key type_coin.
        return accountViewModel.isQuotationSelected() && tabPosition == 2 && coinViewModel.isTabSelected()
                && quotationAdapter.getItemCount() >= 2
                && !GuideView.hasShown("type_coin");
    }

    private void updateEmptyView() {
        // An adapter that reports exactly one item counts as empty; any other count counts as
        // having data.
        boolean hasData = quotationAdapter.getItemCount() != 1;
        // While logged in, favorites never show the empty tips; the recommend grid takes their
        // place when there is no data.
        if (tabPosition == 1) {
            if (UserSession.hasLogin()) {
                mLlEmptyTips.setVisibility(View.GONE);
                mRvRecommendCollection.setVisibility(hasData ? View.GONE : View.VISIBLE);
            } else {
                mLlEmptyTips.setVisibility(View.VISIBLE);
                mRvRecommendCollection.setVisibility(View.GONE);
            }
        } else {
            mLlEmptyTips.setVisibility(hasData ? View.GONE : View.VISIBLE);
            // An empty tab 0 offers a deposit. Every other empty case shows the generic no-data
            // text with a blank action, and onEmptyActionClickBody ignores clicks on tabs other
            // than 0 and 1.
            if (tabPosition == 0 && mLlEmptyTips.getVisibility() == View.VISIBLE) {
                mTvEmptyTips.setText(getString(R.string.coin_quotation_empty_position));
                mTvEmptyAction.setText(getString(R.string.coin_quotation_recharge_now));
            } else {
                mTvEmptyTips.setText(getString(R.string.no_data));
                mTvEmptyAction.setText("");
            }
        }
        // The list container hides whenever there is no data, on every tab.
        mSwipeRefreshLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    private void scheduleGuide() {
        if (shouldShowGuide()) {
            // Posted 300 ms later so the rows are laid out before the guide looks up child 1;
            // showTypeCoinGuide repeats the check because the state can change during the delay.
            mRvQuotation.postDelayed(this::showTypeCoinGuide, 300);
        }
    }

    private void loadPage(final int page, final int limit) {
        // Page 2 with limit 50 gives offset 50. The tag id is non-null only on tab 4 with a tag
        // selected.
        final int offset = (page - 1) * limit;
        ApiClient.getInstance().getApi().fetchCoinQuotationInfoList(sortMode, offset, limit, getTagId(), category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(A(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page3<CoinQuotationInfo>>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtil.showError(error.getMessage());
                        // The page is stepped back only for later pages, and only if no newer
                        // refresh has reset it meanwhile. For example, page 3 fails, page becomes
                        // 2, and the next load-more asks for 3 again.
                        if (offset != 0 && CoinQuotationListFragment.this.page == page) {
                            CoinQuotationListFragment.this.page = page - 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // Clears every loading indicator and lets the listener fire again; the
                        // null checks cover the case where the adapter or listener was never set.
                        stopRefreshing();
                        if (quotationAdapter != null) {
                            quotationAdapter.setFooterState(0);
                        }
                        if (loadMoreListener != null) {
                            loadMoreListener.finishLoading();
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult<Page3<CoinQuotationInfo>> result) {
                        Page3<CoinQuotationInfo> quotationInfoPage = result.getData();
                        // Shadows the outer limit: this is the number of items the server
                        // returned, not the 50 that was requested.
                        int limit = quotationInfoPage.getCount();
                        int totalLimit = quotationInfoPage.getTotal();
                        List<CoinQuotationInfo> coinQuotationInfoList = quotationInfoPage.getData();

                        // The first page replaces the list and later pages append to it; the whole
                        // list is redrawn either way.
                        if (offset == 0) {
                            quotationAdapter.setCoinQuotations(coinQuotationInfoList);
                        } else {
                            quotationAdapter.addCoinQuotations(coinQuotationInfoList);
                        }
                        quotationAdapter.notifyDataSetChanged();
                        // Load more stops once offset plus returned count reaches or passes the
                        // total, e.g. 100 + 20 = 120.
                        if (offset + limit >= totalLimit) {
                            loadMoreListener.setHasMore(false);
                        }
                        // The guide and the empty view are checked again after each successful
                        // page, because both depend on the item count.
                        scheduleGuide();
                        updateEmptyView();
                    }
                });
    }

    private String getTagId() {
        // Only tab 4 filters by tag. The result is the string form of the selected tag's id, or
        // null when no tag is selected.
        if (tabPosition == 4) {
            CoinTagInfo coinTagInfo = (CoinTagInfo) coinViewModel.getSelectedTag().getValue();
            return coinTagInfo == null ? null : String.valueOf(coinTagInfo.getId());
        }
        return null;
    }

    private void showTypeCoinGuide() {
        // Checked again because the delayed post can fire after the tab or the selection has
        // changed, or after the fragment is detached, when getContext returns null.
        if (!shouldShowGuide()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        GuideView customGuideView = new GuideView(getContext());
        customGuideView.prepare();
        // Anchors on the second visible row; if that row is missing, the guide is prepared but
        // never shown.
        View guideView = mRvQuotation.getChildAt(1);
        if (guideView != null) {
            customGuideView.show(guideView, DensityUtils.dp2px(72.0F), "type_coin", DensityUtils.dp2px(12.0F));
        }
    }

    private void showPopupMenu(View anchor, String market) {
        // Only one popup at a time: a second long press is ignored until the dismiss listener
        // clears the field.
        if (popupMenu != null) {
            return;
        }

        popupMenu = new CoinActionPopup(requireContext(), market);
        // The starting collected state comes from the shared view model, and the callbacks flip it
        // after a successful add or remove.
        popupMenu.setCollected(coinViewModel.isCollected(market));
        popupMenu.initView();

        popupMenu.setOnCollectClickListener(() -> onAddOrRemoveClick(market));
        popupMenu.setOnEditClickListener(this::openEditList);
        popupMenu.setOnDismissListener(this::clearPopupMenu);
        // Centres the popup horizontally: a 1080 px screen with 800 px of content gives offsetX
        // 140.
        int offsetX = (DensityUtils.getScreenWidth(requireContext()) - popupMenu.getContentWidth()) / 2;
        // Lifts the popup above the anchor by 72 dp plus its measured height, then lowers it by 12
        // dp. At 3x density with a 300 px popup, that is -216 - 300 + 36 = -480.
        int offsetY = -DensityUtils.dp2px(72.0F) - PopupWindowHelper.measureHeight(popupMenu) + DensityUtils.dp2px(12.0F);
        // In RTL layouts the gravity is END, so the popup is aligned to the other edge of the
        // anchor.
        popupMenu.showAsDropDown(anchor, offsetX, offsetY, LanguageUtil.isRtl() ? Gravity.END : Gravity.START);
    }

    private void onAddOrRemoveClick(String market) {
        // Toggles the state: a collected market is removed and any other is added, both through
        // the login-checking paths.
        if (coinViewModel.isCollected(market)) {
            deleteCoinCollection(market);
        } else {
            addCoinCollection(market);
        }
    }

    private void openEditList() {
        // Tab 0 edits positions; every other tab opens the collection editor.
        if (tabPosition == 0) {
            EditCoinPositionActivity.launch(requireContext());
        } else {
            EditCoinCollectionActivity.launch(requireContext());
        }
    }

    private void clearPopupMenu() {
        popupMenu = null;
    }

    /**
     * The open popup, or null when none is open; package-private so both collection callbacks can
     * update its collected state.
     */
    CoinActionPopup popupMenu = null;

    private void onTagInfoChanged(CoinTagInfo coinTagInfo) {
        // The description is updated before the reload so the chip matches the new tag at once.
        updateLabelDescription();
        refreshList();
    }

    private void onLabelDescriptionClick(CoinTagInfo.LabelDescription labelDescription, View anchor) {
        DialogUtil.showMessageDialog(getContext(), labelDescription.getTitle(), labelDescription.getDescription());
    }

    private void updateLabelDescription() {
        // Only tab 4 has a description. It is shown only when both its title and text are
        // non-empty, and a tap opens both in a message dialog.
        final CoinTagInfo.LabelDescription labelDescription =
                tabPosition == 4 ? QuotationHelper.getLabelDescription(getTagId()) : null;
        if (labelDescription == null
                || StringUtils.isEmpty(labelDescription.getTitle())
                || StringUtils.isEmpty(labelDescription.getDescription())) {
            mTvLabelDescription.setVisibility(View.GONE);
            return;
        }

        mTvLabelDescription.setVisibility(View.VISIBLE);
        mTvLabelDescription.setText(labelDescription.getTitle());
        mTvLabelDescription.setOnClickListener(view -> onLabelDescriptionClick(labelDescription, view));
    }

    private void onCollectionInfoChanged(CoinCollectionInfo coinCollectionInfo) {
        refreshList();
    }

    private void addCoinCollection(String asset) {
        // Builds the join point from the static part made in the static initializer, then hands it
        // to the login-checking wrapper.
        JoinPoint joinPoint = Factory.makeJP(addCollectionPoint, this, this, asset);
        addCoinCollectionWithLoginCheck(this, asset, joinPoint, CheckLoginAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void addCoinCollectionBody(CoinQuotationListFragment fragment, String asset, JoinPoint joinPoint) {
        // AddCollectionCallback.onFinish dismisses the progress dialog shown here; the request
        // sends the asset as a one-element list.
        fragment.showProgressDialog();
        ApiClient.request(fragment,
                ApiClient.getInstance().getApi().addCoinCollection(new CoinCollectionBody(Collections.singletonList(asset))),
                new AddCollectionCallback(fragment, asset));
    }

    // Runs the body only when logged in, otherwise asks for login
    private static final void addCoinCollectionWithLoginCheck(CoinQuotationListFragment fragment, String asset, JoinPoint joinPoint,
                                                              CheckLoginAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!UserSession.isLogin(AppContext.getContext())) {
            EventBus.getDefault().post(new NeedLoginEvent());
            return;
        }
        // Any throwable from the body is printed, logged under the aspect's name and recorded to
        // Crashlytics, so it never reaches the popup click that started it.
        try {
            addCoinCollectionBody(fragment, asset, proceedingJoinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("CheckLoginAspect");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void deleteCoinCollection(String asset) {
        // Same route as addCoinCollection, using the delete join point.
        JoinPoint joinPoint = Factory.makeJP(deleteCollectionPoint, this, this, asset);
        deleteCoinCollectionWithLoginCheck(this, asset, joinPoint, CheckLoginAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void deleteCoinCollectionBody(CoinQuotationListFragment fragment, String asset, JoinPoint joinPoint) {
        // Sends the asset on its own, not in a list body; RemoveCollectionCallback dismisses the
        // dialog.
        fragment.showProgressDialog();
        ApiClient.request(fragment,
                ApiClient.getInstance().getApi().deleteCoinCollection(asset),
                new RemoveCollectionCallback(fragment, asset));
    }

    // Runs the body only when logged in, otherwise asks for login
    private static final void deleteCoinCollectionWithLoginCheck(CoinQuotationListFragment fragment, String asset, JoinPoint joinPoint,
                                                                 CheckLoginAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!UserSession.isLogin(AppContext.getContext())) {
            EventBus.getDefault().post(new NeedLoginEvent());
            return;
        }
        // Errors are caught and recorded exactly as on the add path.
        try {
            deleteCoinCollectionBody(fragment, asset, proceedingJoinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("CheckLoginAspect");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @OnClick(R.id.tv_empty_action)
    public void onEmptyActionClick() {
        // Sends the click through the fast-click filter before the body runs.
        JoinPoint joinPoint = Factory.b(emptyActionClickPoint, this, this);
        onEmptyActionClickWithFastClickFilter(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onEmptyActionClickBody(CoinQuotationListFragment fragment, JoinPoint joinPoint) {
        // Tab 0 opens deposit when logged in and login otherwise; tab 1 always opens login; other
        // tabs do nothing.
        int tabPosition = fragment.tabPosition;
        if (tabPosition == 0) {
            if (UserSession.isLogin(fragment.getContext())) {
                DepositActivity.launch(fragment.requireContext());
            } else {
                LoginActivity.launch(fragment.getContext());
            }
        } else if (tabPosition == 1) {
            LoginActivity.launch(fragment.getContext());
        }
    }

    // Ignores clicks that come within 600 ms of the previous one
    private static final void onEmptyActionClickWithFastClickFilter(CoinQuotationListFragment fragment, JoinPoint joinPoint,
                                                                    FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The last click time is read from and written to FilterFastClickAspect, not kept in this
        // fragment. A click 500 ms after the previous one is dropped, and the dropped click does
        // not update the time.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onEmptyActionClickBody(fragment, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public void addCoinCollections(List<String> selectedIds) {
        // Batch add from the recommend grid, with no progress dialog and no login wrapper. On
        // success the grid selection is cleared and the list reloads directly, not through the
        // view model.
        ApiClient.getInstance().getApi().addCoinCollection(new CoinCollectionBody(selectedIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(A(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtil.showError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtil.showSuccess(getString(R.string.add_collection_success));

                        if (recommendAdapter != null) {
                            recommendAdapter.clearSelection();
                        }

                        refreshList();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeRateUpdate(ExchangeRateUpdateEvent rateUpdateEvent) {
        // Rates only change how rows are drawn, so a visible tab just redraws without fetching.
        if (!isFragmentVisible) {
            return;
        }

        if (quotationAdapter != null) {
            quotationAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinSortTypeEvent(UpdateCoinSortTypeEvent event) {
        // Tabs 0 and 1 accept only events for their own tab. Every other tab accepts any event not
        // aimed at 0 or 1, so an event for tab 2 also re-sorts tab 4.
        if (tabPosition == 1) {
            if (event.getTabPosition() != 1) {
                return;
            }
            sortMode = event.getSortMode();
        } else if (tabPosition == 0) {
            if (event.getTabPosition() != 0) {
                return;
            }
            sortMode = event.getSortMode();
        } else {
            if (event.getTabPosition() == 1 || event.getTabPosition() == 0) {
                return;
            }
            sortMode = event.getSortMode();
            // Only these tabs show the sort in the title, and they reload only while visible; tabs
            // 0 and 1 reload even when hidden.
            mCoinQuotationListTitleView.applySortType(sortMode);

            if (!isFragmentVisible) {
                return;
            }
        }

        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinCollectionListEvent(UpdateCoinCollectionListEvent event) {
        // Only the favorites tab reloads when the collection list changes.
        if (tabPosition == 1) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinPositionListEvent(UpdateCoinPositionListEvent event) {
        // Only the positions tab reloads when the position list changes.
        if (tabPosition == 0) {
            refreshList();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJumpQuotationPageSortEvent(JumpQuotationPageSortEvent event) {
        // Sticky, so it is delivered even if posted before registration; only tab 2 consumes it,
        // and other tabs leave it in place.
        if (tabPosition != 2) {
            return;
        }

        // Removed before use so the jump applies once, even if the subscriber registers again
        // later.
        EventBusUtil.removeStickyEvent(JumpQuotationPageSortEvent.class);
        sortMode = event.getSortMode();
        mCoinQuotationListTitleView.applySortType(sortMode);

        // A hidden tab keeps the new sort, and the next refresh uses it.
        if (!isFragmentVisible) {
            return;
        }

        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        // A currency change redraws rows with the new quote currency and fetches nothing.
        currency = event.getCurrency();
        mCoinQuotationListTitleView.setCurrency(currency);

        if (quotationAdapter != null) {
            quotationAdapter.setQuoteCurrency(currency);
            quotationAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnectedEvent(WsConnectedEvent event) {
        // The login gating matches onVisibleRefresh; logged-in lists reload only while visible.
        if (tabPosition == 0 && !UserSession.isLogin(getContext())) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mRvRecommendCollection.setVisibility(View.GONE);
            mLlEmptyTips.setVisibility(View.VISIBLE);
            mTvEmptyTips.setText(getString(R.string.coin_quotation_login_for_position));
            mTvEmptyAction.setText(getString(R.string.coin_quotation_login_now));
        } else if (tabPosition == 1 && !UserSession.isLogin(getContext())) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mRvRecommendCollection.setVisibility(View.GONE);
            mLlEmptyTips.setVisibility(View.VISIBLE);
            mTvEmptyTips.setText(getString(R.string.coin_quotation_login_for_selected));
            mTvEmptyAction.setText(getString(R.string.coin_quotation_login_now));
        } else {
            if (isFragmentVisible) {
                refreshList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdateEvent(StateUpdateEvent event) {
        if (!isFragmentVisible) {
            return;
        }

        // Dropped if QuotationHelper.lastUpdateTime is less than 1000 ms old; this handler reads
        // that time but never sets it.
        if (System.currentTimeMillis() - QuotationHelper.lastUpdateTime < 1000) {
            return;
        }

        // Fetched lazily when initViews left it null, so the adapter has a map before rows are
        // patched.
        if (stateDataMap == null) {
            stateDataMap = MarketDataManager.getInstance().getStateMap();
            quotationAdapter.updateStateData(stateDataMap);
        }

        // Row positions are counted from the title, so a title position of -1 ends the update.
        if (quotationAdapter.getTitlePosition() == -1) {
            return;
        }

        List<MarketInfoItem> marketInfoItems = quotationAdapter.getMarketInfoItems();
        if (marketInfoItems == null) {
            return;
        }

        HashMap<String, StateData> stateMap = event.getStateMap();
        // Only markets present in the event are patched, each with its own notify. With the title
        // at 0, the fourth market (i = 3) is row 4.
        for (int i = 0; i < marketInfoItems.size(); i++) {
            String market = marketInfoItems.get(i).getMarket();
            if (stateMap.containsKey(market)) {
                marketInfoItems.get(i).setStateData(stateMap.get(market));
                quotationAdapter.notifyItemChanged(quotationAdapter.getTitlePosition() + 1 + i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualStateUpdateEvent(PerpetualStateUpdateEvent event) {
        if (!isFragmentVisible) {
            return;
        }

        if (System.currentTimeMillis() - QuotationHelper.lastUpdateTime < 1000) {
            return;
        }

        if (perpetualStateDataMap == null) {
            perpetualStateDataMap = MarketDataManager.getInstance().getPerpetualStateMap();
            quotationAdapter.updatePerpetualStateData(perpetualStateDataMap);
        }

        if (quotationAdapter.getTitlePosition() == -1) {
            return;
        }

        // Perpetual markets are matched by getName instead of getMarket.
        List<PerpetualMarketInfo> marketInfoItems = quotationAdapter.getPerpetualMarketInfos();
        if (marketInfoItems == null) {
            return;
        }

        HashMap<String, PerpetualStateData> stateMap = event.getPerpetualStateMap();
        for (int i = 0; i < marketInfoItems.size(); i++) {
            String market = marketInfoItems.get(i).getName();
            if (stateMap.containsKey(market)) {
                marketInfoItems.get(i).setPerpetualStateData(stateMap.get(market));
                // Perpetual rows follow the spot rows, so the spot count is added: title at 0, 5
                // spot markets and i = 2 give row 8.
                quotationAdapter.notifyItemChanged(quotationAdapter.getTitlePosition() + 1 + quotationAdapter.getSpotMarketCount() + i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Only the per-user tabs reload after login.
        if ((tabPosition == 0) || (tabPosition == 1)) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logout empties the per-user tabs and shows their login prompts; other tabs keep their
        // data.
        if (tabPosition == 0) {
            quotationAdapter.clearCoinQuotations();
            quotationAdapter.notifyDataSetChanged();

            mSwipeRefreshLayout.setVisibility(View.GONE);
            mRvRecommendCollection.setVisibility(View.GONE);
            mLlEmptyTips.setVisibility(View.VISIBLE);
            mTvEmptyTips.setText(getString(R.string.coin_quotation_login_for_position));
            mTvEmptyAction.setText(getString(R.string.coin_quotation_login_now));
        }
        if (tabPosition == 1) {
            quotationAdapter.clearCoinQuotations();
            quotationAdapter.notifyDataSetChanged();

            mSwipeRefreshLayout.setVisibility(View.GONE);
            mRvRecommendCollection.setVisibility(View.GONE);
            mLlEmptyTips.setVisibility(View.VISIBLE);
            mTvEmptyTips.setText(getString(R.string.coin_quotation_login_for_selected));
            mTvEmptyAction.setText(getString(R.string.coin_quotation_login_now));
        }
    }

    /**
     * Static join point parts for the three wrapped methods, built once in the static initializer;
     * addCoinCollection, deleteCoinCollection and onEmptyActionClick read them on each call.
     */
    private static JoinPoint.StaticPart deleteCollectionPoint;
    private static JoinPoint.StaticPart addCollectionPoint;
    private static JoinPoint.StaticPart emptyActionClickPoint;

    private static void initJoinPoints() {
        Factory factory = new Factory("CoinQuotationListFragment.java", CoinQuotationListFragment.class);
        deleteCollectionPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "deleteCoinCollection", "com.quarenia.trade.modules.quotation.CoinQuotationListFragment", "java.lang.String", "asset", "", "void"),
                247);
        addCollectionPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "addCoinCollection", "com.quarenia.trade.modules.quotation.CoinQuotationListFragment", "java.lang.String", "asset", "", "void"),
                274);
        emptyActionClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onEmptyActionClick", "com.quarenia.trade.modules.quotation.CoinQuotationListFragment", "", "", "", "void"),
                494);
    }

    static {
        // Runs when the class loads, before any instance can reach the wrapped methods.
        initJoinPoints();
    }
}
