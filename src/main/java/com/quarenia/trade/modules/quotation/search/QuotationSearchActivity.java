/*
 * Runs the quote search screen. Text typed in the search box is upper-cased, and the box's content
 * switches the page between a hot-coin list with recent-search chips and a three-tab result pager.
 * Each non-empty upper-case query is posted on the default EventBus as a QuotationSearchEvent.
 * requestData builds the pager, restores up to five recent searches stored as JSON in preferences,
 * and loads hot coins. When a user is logged in it also loads their collected coins so the adapter
 * can mark them. Tapping a hot coin, or receiving a QuotationSearchResultClickEvent, moves that
 * coin to the front of the history, and tapping a chip refills the search box. Collection toggles
 * call the add or delete API and then post UpdateCoinCollectionListEvent, which this activity also
 * receives and answers by fetching collections again.
 */
package com.quarenia.trade.modules.quotation.search;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.CheckLogin;
import com.quarenia.trade.base.aspectj.FilterFastClickCompat;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.HttpResult;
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

import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.utils.AnalyticsUtils;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.EditTextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.quarenia.trade.utils.ClickUtils;
import com.quarenia.trade.base.server.http.HttpCallback;
import com.quarenia.uicommon.utils.KeyboardUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.UserSession;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import androidx.core.content.ContextCompat;
import com.quarenia.trade.utils.WalletConfigManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * The fields bound below are filled by QuotationSearchActivity_ViewBinding and are null again
 * after its unbind.
 */
public class QuotationSearchActivity extends BaseActivity {

    @BindView(R.id.cl_coin)
    CoordinatorLayout mClCoin;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.cl_history_record)
    ConstraintLayout mClHistoryRecord;
    @BindView(R.id.cl_history_record_area)
    ConstraintLayout mClHistoryRecordArea;
    @BindView(R.id.flow_record)
    Flow mFlowHistoryRecord;
    @BindView(R.id.rv_coin)
    RecyclerView mRvCoin;
    @BindView(R.id.stl_search_result)
    SmartTabLayout mStlSearchResult;
    @BindView(R.id.vp_search_result)
    ViewPager mVpSearchResult;

    /**
     * Ids of the chip TextViews currently added to mClHistoryRecordArea. refreshHistoryRecords
     * removes these views before adding new ones, and the Flow references the same ids.
     */
    private List<Integer> historyViewIds = new ArrayList<>();
    private QuotationHotSearchCoinAdapter adapter;
    /**
     * Recent searches, newest first and at most five, mirrored as a JSON array under the
     * preference key "quotation_search_record". The field is null until loadHistoryRecords first
     * runs, so saveHistoryRecord depends on requestData having run.
     */
    private List<String> historyRecords;

    /**
     * Opens the screen without a shared-element transition.
     */
    public static void startSimple(Activity activity) {
        start(activity, null);
    }

    /**
     * With a non-null animationView the launch uses a scene transition that shares that view under
     * the transition_search name. Without one the activity starts plainly.
     */
    public static void start(Activity activity, View animationView) {
        Intent intent = new Intent(activity, QuotationSearchActivity.class);
        if (animationView == null) {
            activity.startActivity(intent);
        } else {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity,
                    animationView, activity.getString(R.string.transition_search));
            activity.startActivity(intent, options.toBundle());
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quotation_search;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRvCoin.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new QuotationHotSearchCoinAdapter(this);
        mRvCoin.setAdapter(adapter);

        // focus the search box and open the keyboard after a short delay
        mEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
                mEtSearch.requestFocus();
                KeyboardUtils.show(QuotationSearchActivity.this, mEtSearch);
            }
        }, 300);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        EventBus.getDefault().register(this);

        EditTextUtil.setInputLimit(mEtSearch, 14, 14);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-case input is replaced by its upper-case form. Because setText fires this
                // watcher again, the second pass takes the else branch, so only upper-case text is
                // ever posted. For example, typing "b" after "BT" gives "BTb", which becomes
                // setText("BTB"), and that pass posts "BTB". setSelection puts the cursor back at
                // the end because setText moves it.
                if (!s.toString().equals(s.toString().toUpperCase(Locale.ROOT))) {
                    String sText = s.toString().toUpperCase(Locale.ROOT);
                    mEtSearch.setText(sText);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                } else {
                    // Empty text shows the hot-coin and history area and hides the result tabs.
                    // Any other text does the reverse and posts the query.
                    if (StringUtils.isEmpty(s.toString())) {
                        mClCoin.setVisibility(View.VISIBLE);
                        mStlSearchResult.setVisibility(View.GONE);
                        mVpSearchResult.setVisibility(View.GONE);
                    } else {
                        mClCoin.setVisibility(View.GONE);
                        mStlSearchResult.setVisibility(View.VISIBLE);
                        mVpSearchResult.setVisibility(View.VISIBLE);

                        EventBus.getDefault().post(new QuotationSearchEvent(s.toString()));
                    }
                }
            }
        });
        // A hot-coin tap records the asset in history before opening its detail page and logs an
        // "asset" analytics event with the coin.
        adapter.setOnItemClickListener(new QuotationHotSearchCoinAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, HotSearchCoinItem item) {
                String coin = item.getAsset();
                saveHistoryRecord(coin);

                CoinDetailPortraitActivity.Companion.start(QuotationSearchActivity.this, coin);
                AnalyticsUtils.trackEvent("asset", coin);
            }
        });
        adapter.setOnCollectionClickListener(new QuotationHotSearchCoinAdapter.OnCollectionClickListener() {
            @CheckLogin
            @Override
            public void onCollectionClick(View view, final int position) {
                // The item is looked up by adapter position. A null item ends the handler with no
                // request made.
                HotSearchCoinItem item = adapter.getItem(position);
                if (item == null) {
                    return;
                }

                String coin = item.getAsset();
                // Membership in the adapter's collected-asset set picks delete or add. That set
                // changes only after the server reports success.
                if (adapter.getCollectedAssets().contains(coin)) {
                    removeCollection(coin, position);
                } else {
                    addCollection(coin, position);
                }
            }
        });
        mRvCoin.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // hide keyboard once the list starts being dragged
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });
    }

    @Override
    protected void requestData() {
        // Order matters: the pager is set up first, and history loads before any network call so
        // historyRecords is non-null when a hot-coin tap or result event arrives. fetchCollection
        // does nothing when no user is logged in.
        super.requestData();

        setupSearchResultTabs();
        loadHistoryRecords();
        fetchHotSearchCoins();
        fetchCollection();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        onBackPressed();
    }

    @OnClick(R.id.iv_clear_history)
    @FilterFastClickCompat(viewId = 2131363115)
    public void onClearHistoryClick() {
        // Writing an empty JSON array and reloading removes every chip, and refreshHistoryRecords
        // then hides the history section.
        PreferenceUtils.putString("quotation_search_record", "[]");
        loadHistoryRecords();
    }

    @Override
    public void onClick(View v) {
        // Clicks routed here come from the history chips, which refreshHistoryRecords gives this
        // activity as their listener.
        super.onClick(v);

        // A click counted as fast by ClickUtils is dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // The chip's tag holds its coin. A view whose tag is missing or empty is ignored.
        String coin = (String) v.getTag();
        if (StringUtils.isEmpty(coin)) {
            return;
        }

        // to open the search result fragment
        mEtSearch.setText(coin);
        // setText runs the text watcher, which shows the result tabs and posts the search for this
        // coin.
        mEtSearch.setSelection(coin.length());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotationSearchResultClickEvent(QuotationSearchResultClickEvent event) {
        saveHistoryRecord(event.getCoin());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinCollectionListEvent(UpdateCoinCollectionListEvent event) {
        fetchCollection();
    }

    public void hideKeyboard() {
        KeyboardUtils.hide(this, mEtSearch);
    }

    /**
     * Writes count into the tv_count view inside the tab at position. Positions follow the order
     * in setupSearchResultTabs: 0 coin type, 1 exchange, 2 perpetual.
     */
    public void setTabCount(int position, int count) {
        View customView = mStlSearchResult.getTabAt(position);
        TextView tvCount = customView.findViewById(R.id.tv_count);
        tvCount.setText(String.valueOf(count));
    }

    /**
     * Three pages are added. An offscreen limit of 4 exceeds the page count, so all three
     * fragments stay alive while swiping. setViewPager is called after the adapter is set so the
     * tab strip can read the page titles.
     */
    private void setupSearchResultTabs() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        creator.add(getString(R.string.coin_type), CoinSearchResultFragment.class);
        creator.add(getString(R.string.exchange), ExchangeSearchResultFragment.class);
        creator.add(getString(R.string.tab_perpetual), PerpetualSearchResultFragment.class);
        mStlSearchResult.setDistributeEvenly(false);

        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        mVpSearchResult.setAdapter(pagerAdapter);
        mVpSearchResult.setOffscreenPageLimit(4);
        mStlSearchResult.setViewPager(mVpSearchResult);
    }

    private void fetchHotSearchCoins() {
        // The loading indicator stays up until onFinish. bindUntilEvent(DESTROY) drops the request
        // if the activity is destroyed first.
        showLoading();
        ApiClient.getInstance().getApi().fetchHotSearchCoin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<List<HotSearchCoinItem>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<HotSearchCoinItem>> result) {
                        List<HotSearchCoinItem> items = result.getData();
                        // The returned list is used only to look up full names by code.
                        List<AssetBean> assetBeans = WalletConfigManager.c();

                        // Every bean whose code equals an item's asset sets that item's full name,
                        // so when codes repeat the last match wins. For example, item "BTC" and a
                        // bean with code "BTC" copy that bean's name onto the item. If either list
                        // is null the names are left unset, but the items still go to the adapter.
                        if (items != null && assetBeans != null) {
                            for (int i = 0; i < items.size(); i++) {
                                String itemAsset = items.get(i).getAsset();
                                for (int j = 0; j < assetBeans.size(); j++) {
                                    if (itemAsset.equals(assetBeans.get(j).getCode())) {
                                        items.get(i).setAssetFullName(assetBeans.get(j).getName());
                                    }
                                }
                            }
                        }

                        adapter.setHotCoins(items);
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils.showWarning(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                });
    }

    private void addCollection(final String coin, final int position) {
        // The request body wraps a single coin in a one-element list.
        CoinCollectionBody body = new CoinCollectionBody(Collections.singletonList(coin));
        ApiClient.getInstance().getApi().addCoinCollection(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtils.showSuccess(getString(R.string.add_collection_success));
                        // On success the coin joins the adapter's collected set, and only the row
                        // at the tapped position is redrawn.
                        if (adapter != null) {
                            adapter.getCollectedAssets().add(coin);
                            adapter.notifyItemChanged(position);
                        }

                        // notify collection list
                        EventBus.getDefault().post(new UpdateCoinCollectionListEvent());
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils.showError(error.getMessage());
                    }
                });
    }

    private void removeCollection(final String coin, final int position) {
        // Deletion is addressed by the coin string alone. On success the coin is removed from the
        // collected set and that one row is redrawn.
        ApiClient.getInstance().getApi().deleteCoinCollection(coin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtils.showSuccess(getString(R.string.remove_collection_success));
                        if (adapter != null) {
                            adapter.getCollectedAssets().remove(coin);
                            adapter.notifyItemChanged(position);
                        }

                        // notify collection list
                        EventBus.getDefault().post(new UpdateCoinCollectionListEvent());
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils.showError(error.getMessage());
                    }
                });
    }

    private void fetchCollection() {
        // When no user is logged in the adapter keeps whatever collection list it already has.
        if (!UserSession.isLoggedIn(this)) {
            return;
        }

        ApiClient.getInstance().getApi().fetchCoinCollection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<CoinCollectionInfo>>() {
                    @Override
                    public void onSuccess(HttpResult<CoinCollectionInfo> result) {
                        // The server's asset list replaces the adapter's collection list.
                        List<CoinCollectionItem> collectionCoins = result.getData().getAssets();
                        adapter.setCollectionList(collectionCoins);
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                    }
                });
    }

    private void loadHistoryRecords() {
        // A missing preference falls back to "[]", which Gson turns into an empty list.
        String recordsStr = PreferenceUtils.getString("quotation_search_record", "[]");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        historyRecords = new Gson().fromJson(recordsStr, type);
        // Only the first five stored entries are kept, and those are the newest because
        // saveHistoryRecord inserts at the front.
        if (historyRecords.size() > 5) {
            historyRecords = historyRecords.subList(0, 5);
        }

        refreshHistoryRecords();
    }

    private void refreshHistoryRecords() {
        // Views from the previous refresh are found by their stored ids and removed, so repeated
        // refreshes never leave duplicate chips.
        for (Integer vId : historyViewIds) {
            View view = mClHistoryRecordArea.findViewById(vId);
            if (view != null) {
                mClHistoryRecordArea.removeView(view);
            }
        }

        List<Integer> ids = new ArrayList<>();
        // Each record becomes a rounded chip 24dp high with 16dp side padding. Its tag holds the
        // coin for onClick, and it gets a fresh view id so the Flow can reference it.
        for (int i = 0; i < historyRecords.size(); i++) {
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.shape_round_solid_r12);
            textView.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_divider_block));
            textView.setGravity(Gravity.CENTER);
            textView.setIncludeFontPadding(false);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(24));
            textView.setLayoutParams(layoutParams);
            textView.setPadding(DensityUtils.dpToPx(16), DensityUtils.dpToPx(2),
                    DensityUtils.dpToPx(16), DensityUtils.dpToPx(2));
            textView.setTextColor(getResources().getColor(R.color.color_text_primary));
            textView.setTextSize(12);
            textView.setText(historyRecords.get(i));
            textView.setTag(historyRecords.get(i));
            textView.setOnClickListener(this);
            int viewId = View.generateViewId();
            textView.setId(viewId);

            ids.add(viewId);
            mClHistoryRecordArea.addView(textView);
        }
        // The ids are replaced rather than appended, so the next refresh removes exactly these
        // chips.
        historyViewIds = ids;

        // setReferencedIds takes an int array, so the boxed id list is copied into one, in record
        // order, which sets the Flow's layout order.
        int[] referencedIds = new int[ids.size()];
        for (int i = 0; i < historyViewIds.size(); i++) {
            referencedIds[i] = historyViewIds.get(i);
        }
        mFlowHistoryRecord.setReferencedIds(referencedIds);

        // The whole history section is hidden when there are no records.
        mClHistoryRecord.setVisibility(historyRecords.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void saveHistoryRecord(String coin) {
        // Removing an equal entry first keeps each coin once. For example, [ETH, BTC, SOL] with
        // BTC saved becomes [BTC, ETH, SOL]. With five entries, a new coin makes six, and the
        // oldest is dropped.
        historyRecords.remove(coin);
        historyRecords.add(0, coin);
        if (historyRecords.size() > 5) {
            historyRecords = historyRecords.subList(0, 5);
        }
        // The trimmed list is written back as JSON before the chips are redrawn, so the stored
        // value and the screen agree.
        PreferenceUtils.putString("quotation_search_record", new Gson().toJson(historyRecords));
        refreshHistoryRecords();
    }
}
