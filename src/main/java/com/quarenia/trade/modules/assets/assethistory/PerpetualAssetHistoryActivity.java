/*
 * Shows a paged, filterable list of perpetual asset history records. Each request sends the values
 * of the current typeIndex and assetIndex selections and pageIndex. It fetches ten records on an
 * io thread and handles the result on the main thread until the activity is destroyed. A refresh
 * or a filter change resets to page one, load-more advances the page, and a failed later page
 * steps it back. showData replaces the list on page one and appends otherwise, after
 * fillDisplayFields writes day, time and month labels into each record. The same list object is
 * shared with the adapter, which is then refreshed.
 */
package com.quarenia.trade.modules.assets.assethistory;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.assets.perpetual.PerpetualAssetHistoryBean;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.RefreshListView;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.modules.assets.AssetFilterDialog;
import com.quarenia.trade.utils.AssetFilterUtil;
import com.quarenia.trade.utils.AssetTypeUtil;
import androidx.core.content.ContextCompat;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.base.server.http.HttpCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class PerpetualAssetHistoryActivity extends BaseActivity implements AssetFilterDialog.OnFilterChangedListener {

    @BindView(R.id.lv_asset_history)
    FloatHeaderListView mLvAssetHistory;
    @BindView(R.id.tv_perpetual_asset_history_tips)
    TextView mTvPerpetualAssetHistoryTips;

    /**
     * Owned here and passed to the adapter by reference, so clearing or appending to it changes
     * what the list shows once refresh runs.
     */
    private List<PerpetualAssetHistoryBean.DataBean> dataList;
    private PerpetualAssetHistoryAdapter adapter;
    /**
     * The floating month header. Its text is refreshed from the first row after each load that
     * returns records.
     */
    private View headerView;

    /**
     * The 1-based page number sent with every request. It also decides whether showData replaces
     * the rows or appends to them.
     */
    private int pageIndex = 1;

    /**
     * Positions into typeItems and assetItems, both starting at the first entry. They must stay in
     * range, because requestAssetHistory indexes those lists directly.
     */
    private int typeIndex = 0;
    private int assetIndex = 0;
    private List<SelectorItem> typeItems;
    private List<SelectorItem> assetItems;

    public static void jump(Context context) {
        context.startActivity(new Intent(context, PerpetualAssetHistoryActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_asset_history;
    }

    @Override
    protected int getRightIconResId() {
        return R.drawable.ic_filter;
    }

    @Override
    protected int getTitleRes() {
        return R.string.asset_history_title;
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        mTvPerpetualAssetHistoryTips.setVisibility(View.VISIBLE);
        // Inflated with the list as parent but not attached to it, so layout params come from the
        // list. The list places the header itself through setHeaderView.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_assets_history_month, mLvAssetHistory, false);
        headerView.setBackgroundResource(R.drawable.shape_round_solid_top_r24);
        headerView.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_bg_primary));
        mLvAssetHistory.setHeaderView(headerView);
    }

    @Override
    protected void loadInitialData() {
        showLoadingView();
        requestAssetHistory();
    }

    @Override
    protected void onRefresh() {
        // A pull-to-refresh starts over from page one, so showData clears the old rows before
        // adding the new ones.
        pageIndex = 1;
        requestAssetHistory();
    }

    @Override
    public void onFilterChanged(int typeIndex, int assetIndex) {
        this.typeIndex = typeIndex;
        this.assetIndex = assetIndex;
        pageIndex = 1;
        requestAssetHistory();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        mLvAssetHistory.setOnLoadMoreListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request, and a failed load rolls it back.
                pageIndex++;
                requestAssetHistory();
            }
        });
    }

    /**
     * Turns a yyyy-MM-dd string into the today or yesterday label when it matches the current or
     * the previous day. Both are computed in seconds: the millisecond clock is divided by 1000,
     * and one day is 86400 seconds. Any other date is returned as given, minus one leading zero if
     * present.
     */
    private String formatDayLabel(String dayDisplay) {
        Date date = new Date();
        String todayTime = DateUtils.formatTime(date.getTime() / 1000, "yyyy-MM-dd");
        if (dayDisplay.equalsIgnoreCase(todayTime)) {
            return getResources().getString(R.string.today);
        }
        String yesterdayTime = DateUtils.formatTime(date.getTime() / 1000 - 86400L, "yyyy-MM-dd");
        if (dayDisplay.equalsIgnoreCase(yesterdayTime)) {
            return getResources().getString(R.string.yesterday);
        }
        if (dayDisplay.startsWith("0")) {
            return dayDisplay.substring(1);
        }
        return dayDisplay;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The filter options are loaded before any request, because requestAssetHistory reads
        // typeItems and assetItems.
        typeItems = AssetTypeUtil.getAssetTypes(this);
        assetItems = AssetFilterUtil.getFilterItems(this);

        adapter = new PerpetualAssetHistoryAdapter(this);
        // The adapter receives this empty list before the first request, so each later load only
        // has to fill it.
        dataList = new ArrayList<>();
        adapter.setDataList(dataList);
        mLvAssetHistory.setAdapter(adapter);

        showLoadingView();
        requestAssetHistory();
    }

    @Override
    protected void onIvRightOneClick() {
        // Opens the filter dialog with the current selections. The chosen positions come back
        // through onFilterChanged.
        AssetFilterDialog.FACTORY.show(getSupportFragmentManager(), typeItems, typeIndex, assetItems, assetIndex, false);
    }

    private void requestAssetHistory() {
        String typePos = "0";
        String dPos = "0";
        // The request sends the getValue() of each selected item, not its position.
        String businessType = typeItems.get(typeIndex).getValue();
        String asset = assetItems.get(assetIndex).getValue();
        // Ten records are requested per page.
        int retrieveNumber = 10;

        ApiClient.getInstance().
                getApi().fetchPerpetualAssetHistory(typePos, dPos, businessType, asset,
                        retrieveNumber, pageIndex).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new HttpCallback<HttpResult<PerpetualAssetHistoryBean>>() {
                    @Override
                    public void onSuccess(HttpResult<PerpetualAssetHistoryBean> result) {
                        hideEmptyView();
                        showData(result.getData());
                    }

                    @Override
                    public void onFailure(ResponseError e) {
                        // Only the first page replaces the screen with the error view. Later pages
                        // keep the loaded rows, step the page back and show the message.
                        if (pageIndex == 1) {
                            showErrorView();
                        } else {
                            pageIndex--;
                        }
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        mLvAssetHistory.onLoadComplete();
                        hideLoadingView();
                        hideProgress();
                    }
                });
    }

    /**
     * Page one replaces the rows and later pages append. An empty page one shows the empty view,
     * while an empty later page leaves the rows alone. size stays 0 when the data or its list is
     * null or empty, and that count is passed to setResultSize.
     */
    private void showData(PerpetualAssetHistoryBean data) {
        int size = 0;

        if (data != null) {
            List<PerpetualAssetHistoryBean.DataBean> newList = data.getData();
            if (newList != null && newList.size() > 0) {
                hideEmptyView();
                if (pageIndex == 1) {
                    dataList.clear();
                }

                size = newList.size();
                // The labels are filled before the records join the shared list, because the
                // adapter reads them when it draws the rows.
                fillDisplayFields(newList);
                dataList.addAll(newList);

                // The header is updated from the first row before the list redraws.
                adapter.bindView(headerView, 0);
                adapter.refresh();
            } else {
                if (pageIndex == 1) {
                    showEmptyView();
                }
            }
        }

        mLvAssetHistory.setResultSize(size);

    }

    private void fillDisplayFields(List<PerpetualAssetHistoryBean.DataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            PerpetualAssetHistoryBean.DataBean dataBean = list.get(i);
            // The record time is floored to whole seconds, the same unit this class passes to
            // DateUtils.formatTime elsewhere. For example, 1700000000.7 becomes 1700000000.
            long time = (long) Math.floor(dataBean.getTime());
            String dayTime = DateUtils.formatTime(time, "yyyy-MM-dd");
            // The day label may become today or yesterday through formatDayLabel. The month and
            // time labels come straight from DateUtils.
            String dayTimePrefix = formatDayLabel(dayTime);
            String monthTime = DateUtils.getMonthDisplay(this, time);
            String tickTime = DateUtils.formatTime(time, "HH:mm:ss");
            dataBean.setDay_display(dayTimePrefix);
            dataBean.setTime_display(tickTime);
            dataBean.setMonth_display(monthTime);
        }
    }
}
