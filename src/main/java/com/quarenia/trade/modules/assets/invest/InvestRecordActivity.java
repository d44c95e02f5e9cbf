/*
 * Shows a paged list of investment records, grouped by month, for one of two account kinds, and
 * lets the user narrow it by asset and by type. Launch extras set the account kind and the
 * starting filters. applyTitleAndIcons then builds the two selector lists, picks the first type
 * when none was given, attaches the adapter and fetches the first page. Each fetch sends nextKey
 * plus the filter strings, and a null nextKey means the first page, so refresh and any filter
 * change clear it. Each reply stores the server's next key for the following load-more.
 */
package com.quarenia.trade.modules.assets.invest;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.assets.invest.InvestAccountData;
import com.quarenia.trade.model.assets.invest.InvestRecord;
import com.quarenia.trade.model.assets.invest.InvestRecordPager;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.modules.assets.AssetFilterDialog;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class InvestRecordActivity extends BaseActivity implements AssetFilterDialog.OnFilterSelectedListener {
    /**
     * Intent extra keys written by start and read back in onIntentReceived, so the two must use
     * the same keys.
     */
    private static final String EXTRA_ACCOUNT_TYPE = "account_type";
    private static final String EXTRA_FILTER_ASSET = "filter_asset";
    private static final String EXTRA_FILTER_BUSINESS = "filter_business";
    private static final String EXTRA_FILTER_TYPE = "filter_type";

    /**
     * Number of records requested per call; initViews gives the same value to the list view.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Options for the filter dialog. assetItems starts with an "all" entry whose value is null and
     * is filled by a server reply. typeItems is a fixed list in which each entry pairs a type
     * value with a business code.
     */
    private final List<SelectorItem> assetItems = new ArrayList<>();
    private final List<SelectorItem> typeItems = new ArrayList<>();

    @BindView(R.id.lv_invest_record)
    FloatHeaderListView mLvInvestRecord;

    private InvestRecordAdapter adapter;
    private View headerView;

    // 1: flexible invest account, 2: fixed invest account
    private int accountType = 1;
    /**
     * Filters sent with every request. null means no constraint on that field, and the index
     * lookups let null match an entry whose value is also null.
     */
    private String filterAsset = null;
    private String filterType = null;
    private String filterBusiness = null;
    /**
     * Paging cursor taken from the last reply. null means the next load is a first page, which
     * replaces the rows instead of appending to them.
     */
    private String nextKey = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invest_record;
    }

    /**
     * Any accountType other than 1, including an unknown value, gets the fixed-invest title.
     */
    @Override
    protected int getTitleRes() {
        if (accountType == 1) {
            return R.string.flexible_invest_record;
        } else {
            return R.string.fixed_invest_record;
        }
    }

    @Override
    protected int getRightOneIconRes() {
        return R.drawable.ic_uniform_stroke_filter_s24;
    }

    /**
     * accountType keeps its default of 1 when the extra is absent, while each of the three filters
     * becomes null when its extra is absent.
     */
    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        accountType = intent.getIntExtra(EXTRA_ACCOUNT_TYPE, accountType);
        filterAsset = intent.getStringExtra(EXTRA_FILTER_ASSET);
        filterType = intent.getStringExtra(EXTRA_FILTER_TYPE);
        filterBusiness = intent.getStringExtra(EXTRA_FILTER_BUSINESS);
    }

    /**
     * The month header is inflated once and given to the list as its floating header. Each
     * successful fetch then refreshes its text through adapter.bindHeaderView.
     */
    @Override
    protected void initViews() {
        super.initViews();
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_assets_history_month_new, mLvInvestRecord, false);
        mLvInvestRecord.setHeaderView(headerView);
        mLvInvestRecord.setPageSize(PAGE_SIZE);
    }

    /**
     * Leaves nextKey as it is, so a retry repeats the page that failed; after a failed first page
     * that is still the first page.
     */
    @Override
    protected void onRetryLoad() {
        showContentProgress();
        loadInvestmentHistory();
    }

    /**
     * Pull-to-refresh clears the cursor so the reply replaces the whole list instead of appending
     * to it.
     */
    @Override
    protected void onRefresh() {
        nextKey = null;
        loadInvestmentHistory();
    }

    /**
     * Opens the filter dialog preselected at the indexes that match the current filters. The
     * activity takes the chosen indexes through onFilterSelected, from the dialog's
     * OnFilterSelectedListener.
     */
    @Override
    protected void onIvRightOneClick() {
        AssetFilterDialog.Launcher.show(getSupportFragmentManager(), assetItems, findAssetSelectedIndex(),
                typeItems, findTypeSelectedIndex(), false);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Load-more reuses the stored nextKey, so each page continues from where the previous
        // reply ended.
        mLvInvestRecord.setOnLoadMoreListener(this::loadInvestmentHistory);
    }

    /**
     * Builds both selector lists, sets a default type filter, attaches an empty adapter and starts
     * the first load. When the intent gave neither filterType nor filterBusiness, the first type
     * entry is used. For accountType 1 that entry has type null and business INVESTMENT, so the
     * request still carries a business code.
     */
    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        buildAssetItems();
        buildTypeItems();
        if (TextUtils.isEmpty(filterType) && TextUtils.isEmpty(filterBusiness)) {
            SelectorItem first = CollectionsKt.firstOrNull(typeItems);
            if (first != null) {
                filterType = first.getValue();
                filterBusiness = first.getSecondValue();
            }
        }
        // The adapter must exist before the first fetch, because onSuccess writes into it without
        // a null check.
        adapter = new InvestRecordAdapter(InvestRecordActivity.this);
        adapter.replaceRecords(new ArrayList<>());
        mLvInvestRecord.setAdapter(adapter);

        showContentProgress();
        loadInvestmentHistory();
    }

    /**
     * Applies the dialog's choices and reloads only if at least one index differs from the current
     * selection. Each changed field also clears nextKey, so the reload replaces the list. An index
     * outside a list is skipped by getOrNull. For example, with the asset at index 0 ("all"),
     * picking index 2 sets filterAsset to the value of assetItems[2] and reloads from the first
     * page.
     */
    @Override
    public void onFilterSelected(int assetIndex, int typeIndex) {
        boolean needReload = false;
        if (findAssetSelectedIndex() != assetIndex) {
            SelectorItem selectedAsset = CollectionsKt.getOrNull(assetItems, assetIndex);
            if (selectedAsset != null) {
                filterAsset = selectedAsset.getValue();
                needReload = true;
                nextKey = null;
            }
        }

        if (findTypeSelectedIndex() != typeIndex) {
            SelectorItem selectedType = CollectionsKt.getOrNull(typeItems, typeIndex);
            if (selectedType != null) {
                filterType = selectedType.getValue();
                filterBusiness = selectedType.getSecondValue();
                needReload = true;
                nextKey = null;
            }
        }

        if (needReload) {
            loadInvestmentHistory();
        }
    }

    /**
     * Resets the asset options to the single "all" entry, then requests the coins for the account
     * kind. The other entries are appended only when that reply arrives.
     */
    private void buildAssetItems() {
        assetItems.clear();
        assetItems.add(new SelectorItem(getString(R.string.all), null));
        if (accountType == 1) {
            loadInvestAccounts();
        } else if (accountType == 2) {
            loadFixedInvestAssets();
        }
    }

    /**
     * Adds one entry per investment account and uses the coin type as both label and filter value.
     * An empty or failed reply leaves only "all".
     */
    private void loadInvestAccounts() {
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService().fetchInvestAccountList()
                , new CommonObserver<HttpResult<List<InvestAccountData>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<InvestAccountData>> response) {
                        List<InvestAccountData> accountList = response.getData();
                        if (accountList != null && !accountList.isEmpty()) {
                            for (InvestAccountData account : accountList) {
                                assetItems.add(new SelectorItem(account.getCoinType(), account.getCoinType()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(ResponseError responseError) {
                    }
                });
    }

    /**
     * Works like loadInvestAccounts, but the server returns plain asset names, and each name is
     * used as both label and value.
     */
    private void loadFixedInvestAssets() {
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService().fetchFixedInvestAssets()
                , new CommonObserver<HttpResult<List<String>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<String>> response) {
                        List<String> assets = response.getData();
                        if (assets != null && !assets.isEmpty()) {
                            for (String asset : assets) {
                                assetItems.add(new SelectorItem(asset, asset));
                            }
                        }
                    }

                    @Override
                    public void onFailure(ResponseError responseError) {
                    }
                });
    }

    /**
     * Each entry holds a label, a type value and a business code, and choosing it sets filterType
     * and filterBusiness together. Flexible accounts share the INVESTMENT code for all,
     * subscription and redemption, and use ALL_INTEREST with a null type for revenue. Any
     * accountType other than 1 or 2 leaves the list empty.
     */
    private void buildTypeItems() {
        typeItems.clear();
        if (accountType == 1) {
            typeItems.add(new SelectorItem(getString(R.string.all), null, "INVESTMENT"));
            typeItems.add(new SelectorItem(getString(R.string.invest_subscription), "IN", "INVESTMENT"));
            typeItems.add(new SelectorItem(getString(R.string.redeem), "OUT", "INVESTMENT"));
            typeItems.add(new SelectorItem(getString(R.string.revenue), null, "ALL_INTEREST"));
        } else if (accountType == 2) {
            typeItems.add(new SelectorItem(getString(R.string.all), null, "FIXED_INVESTMENT"));
            typeItems.add(new SelectorItem(getString(R.string.fixed_invest_subscription), "SUBSCRIBE", "FIXED_INVESTMENT"));
            typeItems.add(new SelectorItem(getString(R.string.fixed_invest_redeem_early), "EARLY_REDEEM", "FIXED_INVESTMENT"));
            typeItems.add(new SelectorItem(getString(R.string.fixed_invest_redeem_maturity), "MATURITY_REDEEM", "FIXED_INVESTMENT"));
        }
    }

    /**
     * Returns the index whose value equals filterAsset, with two nulls counting as equal, so a
     * null filter matches "all" at index 0. No match also returns 0.
     */
    private int findAssetSelectedIndex() {
        if (assetItems != null) {
            for (int i = 0; i < assetItems.size(); ++i) {
                if (TextUtils.equals(assetItems.get(i).getValue(), filterAsset)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Matches on the type value and the business code together. For accountType 1, type null with
     * ALL_INTEREST finds index 3, while type null with INVESTMENT finds index 0. No match returns
     * 0.
     */
    private int findTypeSelectedIndex() {
        if (typeItems != null) {
            for (int i = 0; i < typeItems.size(); ++i) {
                SelectorItem select = typeItems.get(i);
                if (TextUtils.equals(select.getValue(), filterType) && TextUtils.equals(select.getSecondValue(), filterBusiness)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Fetches one page for the current cursor and filters on the io scheduler and delivers it on
     * the main thread. The result is dropped if the activity is destroyed first.
     */
    private void loadInvestmentHistory() {
        ApiClient
                .getInstance()
                .getApi()
                .fetchInvestmentHistory(nextKey, filterAsset, filterType, filterBusiness, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<InvestRecordPager<InvestRecord>>>() {
                    @Override
                    public void onSuccess(HttpResult<InvestRecordPager<InvestRecord>> response) {
                        InvestRecordPager<InvestRecord> data = response.getData();
                        // A reply without a body changes nothing, and nextKey is left as it was.
                        if (data == null) return;

                        List<InvestRecord> recordList = data.getData();
                        if (!recordList.isEmpty()) {
                            showLoadingProgress();
                            // Month and time labels are filled before the adapter gets the
                            // records, because its rows and header only read them.
                            fillDisplayFields(recordList);

                            // nextKey still holds the cursor sent with this request, so null here
                            // means the reply is a first page.
                            if (nextKey == null) {
                                adapter.replaceRecords(recordList);
                            } else {
                                adapter.appendRecords(recordList);
                            }

                            // Points the floating header at the first record so it shows that
                            // record's month.
                            adapter.bindHeaderView(headerView, 0);
                            // When the server returns a next key, the list is told how many
                            // records arrived, otherwise 0. For example, 10 records with a next
                            // key report 10, and a last page reports 0.
                            if (data.getNextKey() != null) {
                                mLvInvestRecord.setResultSize(recordList.size());
                            } else {
                                mLvInvestRecord.setResultSize(0);
                            }
                        } else {
                            // An empty first page shows the empty state. An empty later page only
                            // reports 0 and keeps the rows already shown.
                            if (nextKey == null) {
                                showEmptyProgress();
                            }
                            mLvInvestRecord.setResultSize(0);
                        }

                        // Stored last so that the checks above still see the cursor that was sent
                        // with this request.
                        nextKey = data.getNextKey();
                    }

                    @Override
                    public void onFailure(ResponseError response) {
                        // The empty state is shown only when a first page fails; a failed
                        // load-more keeps the rows already on screen.
                        if (nextKey == null) {
                            showEmptyProgress();
                        }

                        ToastUtils2.showDefault(response.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                        stopRefreshing();
                        mLvInvestRecord.finishLoading();
                    }
                });
    }

    /**
     * Sets each record's full timestamp text and its month heading. A record created in the
     * current server month gets the "this month" label instead of a month name. createdAt is
     * handled in seconds, the unit of the server-time call it is compared with.
     */
    private void fillDisplayFields(List<InvestRecord> recordList) {
        for (int i = 0; i < recordList.size(); i++) {
            InvestRecord record = recordList.get(i);
            long createdAt = record.getCreatedAt();
            String title = TimeUtils.formatMonthLabel(this, createdAt);
            if (TimeUtils.isSameMonth(TimeUtils.getServerTimeSeconds(), createdAt)) {
                title = getString(R.string.this_month);
            }

            record.setTimeDisplay(TimeUtils.formatSeconds(createdAt, "yyyy-MM-dd HH:mm:ss"));
            record.setMonthDisplay(title);
        }
    }

    /**
     * Launch helper. Pass null for a filter to leave it unconstrained; with both type filters
     * null, the screen defaults to the first type entry.
     */
    public static void start(Context context, int accountType, String filterAsset, String filterType, String filterBusiness) {
        Intent intent = new Intent(context, InvestRecordActivity.class);
        intent.putExtra(EXTRA_ACCOUNT_TYPE, accountType);
        intent.putExtra(EXTRA_FILTER_ASSET, filterAsset);
        intent.putExtra(EXTRA_FILTER_TYPE, filterType);
        intent.putExtra(EXTRA_FILTER_BUSINESS, filterBusiness);
        context.startActivity(intent);
    }
}
