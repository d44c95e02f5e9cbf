/*
 * Runs the quotation search screen. While the input is empty it shows hot-search coins with
 * collection toggles and a recent-search history. Once text is typed, it hides that area, shows
 * three result tabs and posts the query on EventBus. Input is forced to upper case first. History
 * holds at most five assets, is stored in preferences as JSON and is drawn as tappable chips
 * placed by a Flow; picking a hot coin or a search result moves that asset to the front.
 * addListeners uses hotSearchAdapter, so initViews must run before it.
 */
package com.quarenia.trade.modules.quotation;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.quotation.QuotationSearchEvent;
import com.quarenia.trade.event.quotation.QuotationSearchResultClickEvent;
import com.quarenia.trade.event.quotation.UpdateCoinCollectionListEvent;
import com.quarenia.trade.model.assets.asset.AssetBean;
import com.quarenia.trade.model.quotation.CoinCollectionBody;
import com.quarenia.trade.model.quotation.CoinCollectionInfo;
import com.quarenia.trade.model.quotation.CoinCollectionItem;
import com.quarenia.trade.model.quotation.HotSearchCoinItem;
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity;
import com.quarenia.trade.modules.quotation.search.CoinSearchResultFragment;
import com.quarenia.trade.modules.quotation.search.ExchangeSearchResultFragment;
import com.quarenia.trade.modules.quotation.search.PerpetualSearchResultFragment;
import com.quarenia.trade.modules.quotation.search.QuotationHotSearchCoinAdapter;
import com.quarenia.trade.play.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.utils.WalletConfigManager;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.ClickUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.EventTracker;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import com.quarenia.trade.utils.UserSession;

public class QuotationSearchActivity extends BaseActivity {

    /**
     * Ids of the history chips currently in the layout, kept so the next refresh can find and
     * remove them.
     */
    private List<Integer> historyViewIds = new ArrayList<>();

    @BindView(R.id.cl_coin)
    CoordinatorLayout mClCoin;
    @BindView(R.id.cl_history_record_area)
    ConstraintLayout mClHistoryRecordArea;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.flow_record)
    Flow mFlowHistoryRecord;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.ll_history_record)
    LinearLayout mLLHistoryRecord;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.rv_coin)
    RecyclerView mRvCoin;
    @BindView(R.id.stl_search_result)
    SmartTabLayout mStlSearchResult;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.vp_search_result)
    ViewPager mVpSearchResult;
    /**
     * Package-visible so HotSearchCollectionClickListener can read its items and collected set.
     */
    QuotationHotSearchCoinAdapter hotSearchAdapter;
    /**
     * Most recent first, capped at five entries.
     */
    private List<String> searchHistory;

    public static void start(Activity activity) {
        startWithTransition(activity, null);
    }

    /**
     * With a shared view, the search bar animates into this screen under the transition name from
     * R.string.transition_search. Without one, the screen opens normally.
     */
    public static void startWithTransition(Activity activity, View sharedView) {
        final Intent intent = new Intent(activity, QuotationSearchActivity.class);
        if (sharedView == null) {
            activity.startActivity(intent);
        } else {
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(activity, sharedView,
                    activity.getString(R.string.transition_search)).toBundle();
            activity.startActivity(intent, bundle);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quotation_search;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Registering here lets the @Subscribe methods at the end receive result-click and
        // collection-update events.
        EventBus.getDefault().register(this);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String content = s.toString();
                // Setting the upper-cased text fires this watcher again. The second pass finds the
                // text already upper case and does the visibility and search work, so each edit
                // runs it once. For example, typing btc becomes BTC with the cursor at the end.
                if (!content.equals(content.toUpperCase(Locale.ROOT))) {
                    String upperEt = content.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(upperEt);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                    return;
                }
                // An empty box brings back the hot coins and history, and any text switches to the
                // result tabs.
                if (StringUtils.isEmpty(s.toString())) {
                    mClCoin.setVisibility(View.VISIBLE);
                    mStlSearchResult.setVisibility(View.GONE);
                    mVpSearchResult.setVisibility(View.GONE);
                } else {
                    mClCoin.setVisibility(View.GONE);
                    mStlSearchResult.setVisibility(View.VISIBLE);
                    mVpSearchResult.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new QuotationSearchEvent(content));
                }
            }
        });

        hotSearchAdapter.setOnHotCoinClickListener(new QuotationHotSearchCoinAdapter.OnHotCoinClickListener() {
            @Override
            public void onHotCoinClick(View v, HotSearchCoinItem item) {
                String asset = item.getAsset();
                // Picking a hot coin records it in history before its detail page opens.
                addToHistory(asset);
                CoinDetailPortraitActivity.Companion.start(QuotationSearchActivity.this, asset);

                EventTracker.track("asset", asset);
            }
        });

        hotSearchAdapter.setOnCollectionClickListener(new HotSearchCollectionClickListener(this));

        mRvCoin.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden as soon as the user starts dragging the hot list, not on
                // every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        setupTabs();
        loadSearchHistory();
        loadHotSearch();
        loadCollection();
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRvCoin.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        hotSearchAdapter = new QuotationHotSearchCoinAdapter(this);
        mRvCoin.setAdapter(hotSearchAdapter);

        mEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
                mEtSearch.requestFocus();
                KeyboardUtils.showKeyboard(QuotationSearchActivity.this, mEtSearch);
            }
        }, 300);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, mEtSearch);
    }

    private void setupTabs() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        creator.add(getString(R.string.coin_type), CoinSearchResultFragment.class);
        creator.add(getString(R.string.exchange), ExchangeSearchResultFragment.class);
        creator.add(getString(R.string.tab_perpetual), PerpetualSearchResultFragment.class);
        mStlSearchResult.setDistributeEvenly(false);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), creator.create());
        mVpSearchResult.setAdapter(adapter);
        // A limit of 4 is more than the three tabs, so none of the result fragments is destroyed
        // while the user switches tabs.
        mVpSearchResult.setOffscreenPageLimit(4);
        mStlSearchResult.setViewPager(mVpSearchResult);
    }

    private void loadSearchHistory() {

        // History is stored as a JSON string array under quotation_search_record, and the "[]"
        // default makes a first run yield an empty list.
        String record = PreferenceUtils.getString("quotation_search_record", "[]");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        searchHistory = new Gson().fromJson(record, type);
        // Keeps the first five, the most recent ones. subList is a view of the parsed list, and
        // addToHistory keeps editing through that view.
        if (searchHistory.size() > 5) {
            searchHistory = searchHistory.subList(0, 5);
        }
        refreshHistoryViews();
    }

    private void loadHotSearch() {
        // The loading indicator is hidden again in onFinish below.
        showLoading();
        // The request runs on the IO scheduler and its callbacks on the main thread.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback reaches a destroyed screen.
        ApiClient.getInstance().getApi().fetchHotSearchCoin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<HotSearchCoinItem>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtil.showMessage(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        QuotationSearchActivity.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(HttpResult<List<HotSearchCoinItem>> result) {
                        List<HotSearchCoinItem> data = result.getData();
                        // Each hot coin takes its full name from the wallet asset whose code
                        // equals its asset, so BTC matching a bean with code BTC takes that bean's
                        // name. Coins with no match keep their existing full name.
                        List<AssetBean> listAssets = WalletConfigManager.getAssetList();
                        if (data != null && listAssets != null) {
                            for (int i = 0; i < data.size(); i++) {
                                String dataAsset = data.get(i).getAsset();
                                for (int j = 0; j < listAssets.size(); j++) {
                                    if (dataAsset.equals(listAssets.get(j).getCode())) {
                                        data.get(i).setAssetFullName(listAssets.get(j).getName());
                                    }
                                }
                            }
                        }
                        // The list is passed on even when it is null or the asset list is missing;
                        // in that case only the name matching is skipped.
                        hotSearchAdapter.setItems(data);
                    }
                });
    }

    private void loadCollection() {
        // Collections belong to a user, so guests make no request.
        if (!UserSession.isLoggedIn(this)) {
            return;
        }
        ApiClient.getInstance().getApi().fetchCoinCollection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<CoinCollectionInfo>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<CoinCollectionInfo> result) {
                        List<CoinCollectionItem> assets = result.getData().getAssets();
                        hotSearchAdapter.setCollectionItems(assets);
                    }
                });
    }

    /**
     * Asks the server to collect one asset, then marks it locally and redraws only row pos, the
     * index captured when the icon was clicked.
     */
    final void addCollection(final String asset, final int pos) {
        ApiClient.getInstance().getApi().addCoinCollection(new CoinCollectionBody(Collections.singletonList(asset)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtil.showSuccess(getString(R.string.add_collection_success));
                        if (hotSearchAdapter != null) {
                            // Local state changes only after the server confirms, so a failed
                            // request leaves the icon as it was.
                            hotSearchAdapter.getCollectedAssets().add(asset);
                            hotSearchAdapter.notifyItemChanged(pos);
                        }
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtil.showError(error.getMessage());
                    }
                });
    }

    /**
     * Mirrors addCollection: it deletes the asset on the server, then removes it from the
     * collected set and redraws row pos.
     */
    final void removeCollection(final String asset, final int pos) {
        ApiClient.getInstance().getApi().deleteCoinCollection(asset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtil.showError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtil.showSuccess(getString(R.string.remove_collection_success));
                        if (hotSearchAdapter != null) {
                            hotSearchAdapter.getCollectedAssets().remove(asset);
                            hotSearchAdapter.notifyItemChanged(pos);
                        }
                    }
                });
    }

    private void refreshHistoryViews() {
        // delete old views
        for (Integer id : historyViewIds) {
            // Chips are found by their generated ids, and any that are already gone are skipped.
            View view = mClHistoryRecordArea.findViewById(id);
            if (view != null) {
                mClHistoryRecordArea.removeView(view);
            }
        }

        // add history views
        List<Integer> newViewIds = new ArrayList<>();
        for (int i = 0; i < searchHistory.size(); i++) {
            // Each chip carries its asset as a tag and sends clicks to this activity's onClick,
            // which copies the asset into the search box.
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.shape_round_solid_r12);
            textView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this, R.color.color_divider_block));
            textView.setGravity(Gravity.CENTER);
            textView.setIncludeFontPadding(false);
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(24)));
            textView.setPadding(DensityUtils.dpToPx(16), DensityUtils.dpToPx(2),
                    DensityUtils.dpToPx(16), DensityUtils.dpToPx(2));
            textView.setTextColor(getResources().getColor(R.color.color_text_primary));
            textView.setTextSize(12);
            textView.setText(searchHistory.get(i));
            textView.setTag(searchHistory.get(i));
            textView.setOnClickListener(this);
            // Flow positions children only by id, so each chip gets a unique generated id before
            // it is added and referenced.
            textView.setId(View.generateViewId());
            newViewIds.add(textView.getId());
            mClHistoryRecordArea.addView(textView);
        }

        // update ids of views
        historyViewIds = newViewIds;
        // setReferencedIds takes an int array in history order. Three entries give three ids, and
        // the Flow lays the chips out most recent first.
        int[] ids = new int[newViewIds.size()];
        for (int i = 0; i < historyViewIds.size(); i++) {
            ids[i] = historyViewIds.get(i);
        }
        mFlowHistoryRecord.setReferencedIds(ids);
        // The whole history section hides when there are no entries.
        mLLHistoryRecord.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setTabCount(int index, int count) {
        // The tab at index is expected to have a custom view containing R.id.tv_count.
        View customView = mStlSearchResult.getTabAt(index);
        TextView tvCount = customView.findViewById(R.id.tv_count);
        tvCount.setText(String.valueOf(count));
    }

    /**
     * Moves asset to the front without duplicating it: adding BTC to [ETH, BTC, XRP] gives [BTC,
     * ETH, XRP]. A sixth distinct asset pushes out the oldest. The result is saved to preferences
     * and the chips are rebuilt.
     */
    private void addToHistory(String asset) {
        searchHistory.remove(asset);
        searchHistory.add(0, asset);
        if (searchHistory.size() > 5) {
            searchHistory = searchHistory.subList(0, 5);
        }
        PreferenceUtils.putString("quotation_search_record", new Gson().toJson(searchHistory));
        refreshHistoryViews();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeat clicks are dropped before the tag is read.
        if (ClickUtils.isFastClick()) {
            return;
        }

        String asset = (String) v.getTag();
        // Views without a tag are ignored. History chips carry their asset here.
        if (StringUtils.isEmpty(asset)) {
            return;
        }

        // Filling the box fires the text watcher, which starts the search, and the cursor moves to
        // the end.
        mEtSearch.setText(asset);
        mEtSearch.setSelection(asset.length());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotationSearchResultClickEvent(QuotationSearchResultClickEvent event) {
        String asset = event.getCoin();
        // A result picked in a result tab goes into history the same way a hot coin does.
        addToHistory(asset);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinCollectionListEvent(UpdateCoinCollectionListEvent event) {
        // Another screen changed the collection, so the collected set is fetched again; guests are
        // skipped inside loadCollection.
        loadCollection();
    }

}
