/*
 * Lets the user pick a coin for a deposit, a withdrawal or the CHOOSE_TYPE_CBOX flow, by typing a
 * search or tapping a history or popular chip. Typed text is forced to upper case and passed to
 * CoinSearchAdapter as the keyword, over the wallet asset list minus any code in excludedCoins.
 * Recent picks are kept per type and per user as a JSON list in KvStore, capped at five. Popular
 * chips come from CBoxCache for the CBOX type and from the server otherwise. A pick is recorded in
 * history, then either returned as an activity result or opens the deposit or withdraw screen, and
 * the activity finishes.
 */
package com.quarenia.trade.modules.assets.spot;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.aspectj.FilterFastClickCompat;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.assets.asset.AssetBean;
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity;
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CBoxCache;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.WalletConfigManager;
import com.quarenia.trade.utils.WhitelistCache;
import com.quarenia.uicommon.utils.DensityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CoinSearchActivity extends BaseActivity {
    public static final int CHOOSE_TYPE_DEPOSIT = 0;
    public static final int CHOOSE_TYPE_WITHDRAW = 1;
    public static final int CHOOSE_TYPE_CBOX = 2;
    private static final String KEY_TYPE = "type";
    private static final String KEY_JUMP_RECHOOSE = "jump_rechoose";
    private static final String KEY_COIN = "coin";
    /**
     * Also used as the cap on popular chips in showPopularCoins.
     */
    private static final int HISTORY_RECORD_MAX_COUNT = 5;
    /**
     * Full store key is prefix + searchType + user id, e.g. type 1 gives "coin_search_record1"
     * followed by the id, so each type and each user has its own history.
     */
    private static final String SEARCH_RECORD_KEY_PREFIX = "coin_search_record";

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.cl_history_record)
    ConstraintLayout mClHistoryRecord;
    @BindView(R.id.cl_history_record_area)
    ConstraintLayout mClHistoryRecordArea;
    @BindView(R.id.flow_history_record)
    Flow mFlowHistoryRecord;
    @BindView(R.id.ll_popular_coin)
    LinearLayout mLlPopularCoin;
    @BindView(R.id.cl_popular_coin_area)
    ConstraintLayout mClPopularCoinArea;
    @BindView(R.id.flow_popular_coin)
    Flow mFlowPopularCoin;
    @BindView(R.id.rv_coin)
    RecyclerView mRvCoin;

    private CoinSearchAdapter adapter;
    private int searchType;
    private boolean jumpRechoose;
    private List<String> searchHistory;
    /**
     * Ids of chips added at runtime, kept so the next refresh can remove exactly those children
     * and leave the layout's own views in place.
     */
    private List<Integer> historyViewIds = new ArrayList<>();
    private List<Integer> popularViewIds = new ArrayList<>();
    /**
     * Holds the server list before filtering; only the filtered copy is shown.
     */
    private List<String> popularCoins = new ArrayList<>();
    /**
     * Starts empty, and only non-CBOX types replace it, so the CBOX type hides no coins.
     */
    private Set<String> excludedCoins = Collections.emptySet();

    public static void launch(Activity activity, int type, boolean jumpRechoose) {
        Intent intent = new Intent(activity, CoinSearchActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_JUMP_RECHOOSE, jumpRechoose);
        // Only the for-result start, with request code 1001, lets onCoinSelected's setResult reach
        // the caller.
        if (jumpRechoose) {
            activity.startActivityForResult(intent, 1001);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coin_search;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);

        // A missing extra falls back to the deposit type.
        searchType = intent.getIntExtra(KEY_TYPE, CHOOSE_TYPE_DEPOSIT);
        jumpRechoose = intent.getBooleanExtra(KEY_JUMP_RECHOOSE, false);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRvCoin.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new CoinSearchAdapter(this, searchType);
        mRvCoin.setAdapter(adapter);
        // Maintenance display is turned on for deposit and withdraw only, not for the CBOX type.
        if (searchType == CHOOSE_TYPE_DEPOSIT || searchType == CHOOSE_TYPE_WITHDRAW) {
            adapter.setMaintenanceEnabled(true);
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        // Relies on initViews having already created adapter, which this method also uses below.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is forced to upper case; setting the text triggers this callback again
                String upperCaseText = s.toString();
                if (!upperCaseText.equals(upperCaseText.toUpperCase(Locale.ROOT))) {
                    upperCaseText = upperCaseText.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(upperCaseText);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                } else {
                    // The keyword reaches the adapter only on the pass where the text is already
                    // upper case, e.g. typing "ab" sets "AB", the second pass finds no change and
                    // sends "AB" once.
                    adapter.setKeyword(s.toString());
                }
            }
        });
        adapter.setOnItemClickListener(new CoinSearchAdapter.OnItemClickListener() {
            @FilterFastClick
            @Override
            public void onItemClick(int position, String coin) {
                onCoinSelected(coin);
            }
        });
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();

        loadSearchHistory();

        // Must run before setAssetList and refreshHistoryViews so both filters see the excluded
        // set.
        if (searchType != CHOOSE_TYPE_CBOX) {
            excludedCoins = WhitelistCache.getWhitelist();
        }
        List<AssetBean> assetList = WalletConfigManager.getAssets();
        if (assetList == null) {
            assetList = new ArrayList<>();
        }
        List<AssetBean> filteredAssets = new ArrayList<>();
        for (AssetBean asset : assetList) {
            if (!excludedCoins.contains(asset.getCode())) {
                filteredAssets.add(asset);
            }
        }
        adapter.setAssetList(filteredAssets);
        refreshHistoryViews();

        if (searchType == CHOOSE_TYPE_CBOX) {
            List<String> cboxPopularCoins = CBoxCache.getHotCoins();
            if (cboxPopularCoins == null) {
                cboxPopularCoins = new ArrayList<>();
            }
            showPopularCoins(cboxPopularCoins);
        } else {
            fetchPopularCoins();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        finish();
    }

    @FilterFastClickCompat(viewId = R.id.iv_clear_history)
    @OnClick(R.id.iv_clear_history)
    public void onClearHistoryClick() {
        // Writing "[]" and then reloading keeps the in-memory list and the chips in step with the
        // store.
        KvStore.putString2(SEARCH_RECORD_KEY_PREFIX + searchType + getRecordUserKey(), "[]");
        loadSearchHistory();
        refreshHistoryViews();
    }

    /**
     * Handles taps on the history and popular chips, which register this activity as listener and
     * carry their coin code as the tag.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (DeviceUtils.isFastClick()) {
            return;
        }

        onCoinSelected((String) v.getTag());
    }

    private void fetchPopularCoins() {
        // Only reached for non-CBOX types, so any type other than deposit sends "withdrawal".
        String tabLabel = searchType == CHOOSE_TYPE_DEPOSIT ? "deposit" : "withdrawal";
        HttpRequestUtils.subscribeUntilDestroy(this,
                HttpRequestUtils.getApiService().fetchDepositWithdrawPopularCoin(tabLabel),
                new CommonObserver<HttpResult<List<String>>>() {
            @Override
            public void onSuccess(HttpResult<List<String>> data) {
                List<String> coins = data.getData();
                // A null payload is treated as an empty list, which hides the popular section.
                popularCoins = coins == null ? new ArrayList<>() : coins;
                List<String> filteredCoins = new ArrayList<>();
                for (String item : popularCoins) {
                    if (!excludedCoins.contains(item)) {
                        filteredCoins.add(item);
                    }
                }
                showPopularCoins(filteredCoins);
            }

            @Override
            public void onFailure(ResponseError error) {

            }
        });
    }

    private String getRecordUserKey() {
        return UserSession.getUserId();
    }

    private void loadSearchHistory() {
        // Reads the list for the current type and user, defaulting to an empty JSON array.
        String json = KvStore.getString2(SEARCH_RECORD_KEY_PREFIX + searchType + getRecordUserKey(), "[]");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        searchHistory = new Gson().fromJson(json, type);
        // Trims a stored list longer than five to its first five entries.
        if (searchHistory.size() > HISTORY_RECORD_MAX_COUNT) {
            searchHistory = searchHistory.subList(0, HISTORY_RECORD_MAX_COUNT);
        }
    }

    private void showPopularCoins(List<String> coins) {
        // An empty list hides the whole section and returns before old chips are removed.
        if (coins.size() == 0) {
            mLlPopularCoin.setVisibility(View.GONE);
            return;
        }
        if (coins.size() > HISTORY_RECORD_MAX_COUNT) {
            coins = coins.subList(0, HISTORY_RECORD_MAX_COUNT);
        }

        // Old chips are removed by their saved ids before new ones are added, so repeated calls do
        // not pile up chips.
        for (int viewId : popularViewIds) {
            View view = mClPopularCoinArea.findViewById(viewId);
            if (view != null) {
                mClPopularCoinArea.removeView(view);
            }
        }
        popularViewIds = new ArrayList<>();

        for (int i = 0; i < coins.size(); i++) {
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.shape_round_solid_r12);
            textView.setBackgroundTintList(ContextCompat.getColorStateList(
                    this, R.color.color_block));
            textView.setGravity(Gravity.CENTER);
            textView.setIncludeFontPadding(false);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(24f));
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(getResources().getColor(
                    R.color.color_text_primary));
            textView.setTextSize(12);
            textView.setText(coins.get(i));
            textView.setPadding(DensityUtils.dp2px(16f), DensityUtils.dp2px(3f),
                    DensityUtils.dp2px(16f), DensityUtils.dp2px(3f));
            // The tag carries the coin code that onClick reads back.
            textView.setTag(coins.get(i));
            textView.setOnClickListener(this);
            // Generated ids let the Flow helper reference these runtime views; setReferencedIds
            // below hands it the full set to lay out.
            textView.setId(View.generateViewId());
            popularViewIds.add(textView.getId());
            mClPopularCoinArea.addView(textView);
        }

        int[] ids = new int[popularViewIds.size()];
        for (int i = 0; i < popularViewIds.size(); i++) {
            ids[i] = popularViewIds.get(i);
        }
        mFlowPopularCoin.setReferencedIds(ids);
    }

    private void onCoinSelected(String coinCode) {
        // History is saved before the activity finishes, in both branches.
        addSearchRecord(coinCode);
        if (jumpRechoose) {
            Intent data = new Intent();
            data.putExtra(KEY_COIN, coinCode);
            setResult(Activity.RESULT_OK, data);
        } else {
            // Without jumpRechoose, every type other than deposit, CHOOSE_TYPE_CBOX included,
            // opens the withdraw screen.
            if (searchType == CHOOSE_TYPE_DEPOSIT) {
                DepositActivity.jump(this, coinCode);
            } else {
                WithdrawActivity.start(this, coinCode, 0);
            }
        }
        finish();
    }

    /**
     * Rebuilds the history chips from searchHistory, so loadSearchHistory must have run first.
     */
    private void refreshHistoryViews() {
        for (int viewId : historyViewIds) {
            View view = mClHistoryRecordArea.findViewById(viewId);
            if (view != null) {
                mClHistoryRecordArea.removeView(view);
            }
        }

        List<String> filteredRecords = new ArrayList<>();
        // Stored records for coins now excluded stay in the store but get no chip.
        for (String coinCode : searchHistory) {
            if (!excludedCoins.contains(coinCode)) {
                filteredRecords.add(coinCode);
            }
        }
        historyViewIds = new ArrayList<>();
        for (int i = 0; i < filteredRecords.size(); i++) {
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.shape_round_solid_r12);
            textView.setBackgroundTintList(ContextCompat.getColorStateList(
                    this, R.color.color_block));
            textView.setGravity(Gravity.CENTER);
            textView.setIncludeFontPadding(false);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(24f));
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(getResources().getColor(
                    R.color.color_text_primary));
            textView.setTextSize(12);
            textView.setText(filteredRecords.get(i));
            textView.setPadding(DensityUtils.dp2px(16f), DensityUtils.dp2px(3f),
                    DensityUtils.dp2px(16f), DensityUtils.dp2px(3f));
            textView.setTag(filteredRecords.get(i));
            textView.setOnClickListener(this);
            textView.setId(View.generateViewId());
            historyViewIds.add(textView.getId());
            mClHistoryRecordArea.addView(textView);
        }

        int[] ids = new int[historyViewIds.size()];
        for (int i = 0; i < historyViewIds.size(); i++) {
            ids[i] = historyViewIds.get(i);
        }
        mFlowHistoryRecord.setReferencedIds(ids);
        // The history block is hidden when no record survives the filter.
        mClHistoryRecord.setVisibility(filteredRecords.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Moves the coin to the front without duplicates and keeps five, e.g. [A,B,C,D,E] plus C gives
     * [C,A,B,D,E], and plus F gives [F,A,B,C,D], dropping E.
     */
    private void addSearchRecord(String coinCode) {
        searchHistory.remove(coinCode);
        searchHistory.add(0, coinCode);
        if (searchHistory.size() > HISTORY_RECORD_MAX_COUNT) {
            searchHistory = searchHistory.subList(0, HISTORY_RECORD_MAX_COUNT);
        }
        KvStore.putString2(SEARCH_RECORD_KEY_PREFIX + searchType + getRecordUserKey(),
                new Gson().toJson(searchHistory));
        refreshHistoryViews();
    }
}
