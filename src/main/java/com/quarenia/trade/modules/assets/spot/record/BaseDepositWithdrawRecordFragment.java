/*
 * Shows a paged history of deposit or withdrawal records in a list with a floating month header,
 * and lets the user narrow it by asset and by type through two drop-down filter panels. Subclasses
 * supply loadRecords to fetch the current page, onDataInit to prepare state during initData, and
 * onRecordClick to handle taps, while results reach the shared records list and the adapter
 * through onRecordsLoaded. Pull-to-refresh, a filter pick and a RefreshDepositWithdrawRecordEvent
 * all reset page to 1 before calling loadRecords, and load-more increments it instead. The filter
 * panels share one container, mLlFilter, so at most one panel is open at a time.
 */
package com.quarenia.trade.modules.assets.spot.record;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.event.wallet.RefreshDepositWithdrawRecordEvent;
import com.quarenia.trade.model.assets.record.DepositWithdrawRecord;
import com.quarenia.trade.model.assets.record.DepositWithdrawRecordItem;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CoinConfigUtils;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.widget.RefreshListView;
import com.quarenia.trade.widget.filter.FilterView;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;

public abstract class BaseDepositWithdrawRecordFragment extends BaseRefreshFragment {

    @BindView(R.id.lv_record)
    FloatHeaderListView mLvRecord;
    @BindView(R.id.ll_asset_container)
    LinearLayout mLlAssetContainer;
    @BindView(R.id.ll_type_container)
    LinearLayout mLlTypeContainer;
    @BindView(R.id.tv_asset)
    TextView mTvAsset;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;
    @BindView(R.id.filter_view_asset)
    FilterView mFilterViewAsset;
    @BindView(R.id.filter_view_type)
    FilterView mFilterViewType;

    /**
     * Read only by initFilterData: 0 adds the deposit type entries, 1 the withdrawal ones, and any
     * other value leaves just the all-types entry. Because initFilterData runs after onDataInit, a
     * subclass can set it there.
     */
    protected int recordType;
    /**
     * Starts as the optional "coin" argument and is replaced by the value of the picked asset
     * item, which is null for the all-assets entry.
     */
    protected String coinCode;
    /**
     * One-based page counter; onRecordsLoaded clears the list only when it is 1, so every reload
     * path must reset it first.
     */
    protected int page = 1;
    protected List<SelectorItem> assetItems;
    protected List<SelectorItem> typeItems;
    /**
     * Positions in assetItems and typeItems; typeIndex stays 0 until the user picks a type, so the
     * first label shown is all types.
     */
    protected int assetIndex = 0;
    protected int typeIndex = 0;
    protected String selectedAsset;
    protected String selectedType;
    protected Drawable arrowUpDrawable;
    protected Drawable arrowDownDrawable;

    /**
     * Package-private so ItemClickListener can look rows up by position; the same list object is
     * handed to the adapter, which is why it is cleared and appended in place.
     */
    List<DepositWithdrawRecordItem> records;

    protected DepositWithdrawRecordAdapter recordAdapter;

    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_trade_record;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Inflated with the list as parent only for layout parameters and not attached;
        // setHeaderView takes ownership, and onRecordsLoaded updates it later.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_assets_history_month, mLvRecord, false);
        mLvRecord.setHeaderView(headerView);

        // Cached once so the show and hide methods can swap the trailing arrow without loading it
        // again.
        arrowUpDrawable = getResources().getDrawable(R.drawable.ic_arrow_up_9_6);
        arrowDownDrawable = getResources().getDrawable(R.drawable.ic_arrow_down_gray_9_6);
    }

    @Override
    protected void onRefresh() {
        page = 1;
        loadRecords();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        EventBus.getDefault().register(this);

        mLvRecord.setOnLoadMoreListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advancing the page before loading makes onRecordsLoaded append the new rows
                // instead of clearing the list.
                page++;
                loadRecords();
            }
        });
        mLvRecord.setOnItemClickListener(new ItemClickListener(this));

        // A tap on the filter container itself closes the open panel and resets both header
        // labels.
        mLlFilter.setOnClickListener(v -> {
            hideFilters();
        });
        mFilterViewAsset.setOnItemClickListener((index, item) -> {
            hideFilters();

            assetIndex = index;
            selectedAsset = item.getDisplayText();
            mTvAsset.setText(selectedAsset);
            // Picking the all-assets entry sets coinCode to null, because that entry is created
            // with a null value.
            coinCode = item.getValue();

            onFilterChanged();

            // Back to page 1 so the reload replaces rows loaded under the old filter.
            page = 1;
            loadRecords();
        });
        mFilterViewType.setOnItemClickListener((index, item) -> {
            hideFilters();

            typeIndex = index;
            selectedType = item.getDisplayText();
            mTvType.setText(selectedType);

            onFilterChanged();

            page = 1;
            loadRecords();
        });
    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getArguments();
        if (bundle != null) {
            coinCode = bundle.getString("coin");
        }

        recordAdapter = new DepositWithdrawRecordAdapter(getContext());
        mLvRecord.setAdapter(recordAdapter);

        // The adapter receives the same list instance, so onRecordsLoaded only mutates it and then
        // calls refresh.
        records = new ArrayList<>();
        recordAdapter.setItems(records);

        // onDataInit must come first: filter labels and the asset match in initFilterData depend
        // on recordType and coinCode as the subclass leaves them.
        onDataInit();
        initFilterData();
    }

    protected abstract void loadRecords();

    protected abstract void onRecordClick(DepositWithdrawRecordItem depositWithdrawRecordItem);

    protected abstract void onDataInit();

    /**
     * A null response changes nothing, not even the result size. Rows are date-labelled and added,
     * replacing the list on page 1; an empty page 1 shows the empty state, while an empty later
     * page keeps the list. For example, page 2 with 20 rows appends them and passes 20 to
     * setResultSize, while an empty page 3 passes 0.
     */
    protected void onRecordsLoaded(DepositWithdrawRecord depositWithdrawRecord) {
        if (depositWithdrawRecord != null) {
            List<DepositWithdrawRecordItem> result = depositWithdrawRecord.getData();
            int resultSize = 0;
            if (result != null && result.size() > 0) {
                showLoading();
                if (page == 1) {
                    records.clear();
                }
                formatRecordDates(result);
                resultSize = result.size();
                records.addAll(result);

                // The header is updated for the first row after the content changes, before the
                // adapter refreshes.
                recordAdapter.updateHeader(headerView, 0);
                recordAdapter.refresh();
            } else if (page == 1) {
                showEmpty();
            }
            mLvRecord.setResultSize(resultSize);
        }
    }

    // Labels each record as today, yesterday or its MM-dd date; timestamps are in seconds
    private void formatRecordDates(List<DepositWithdrawRecordItem> records) {
        long todayStamp = new Date().getTime() / 1000;
        for (int i = 0; i < records.size(); i++) {
            DepositWithdrawRecordItem recordItem = records.get(i);
            if (recordItem != null) {
                long stamp = recordItem.getCreate_time();
                String date = DateUtils.format(stamp, "MM-dd");
                String displayDate = DateUtils.format(stamp, "yyyy-MM-dd HH:mm:ss");
                String fullDate = DateUtils.format(stamp, "yyyy-MM-dd");
                String todayStr = DateUtils.format(todayStamp, "yyyy-MM-dd");
                // "Yesterday" is exactly 86400 seconds before now, e.g. 1,700,000,000 becomes
                // 1,699,913,600. Full dates are compared, year included.
                String yesterdayStr = DateUtils.format(todayStamp - 24 * 3600, "yyyy-MM-dd");
                // Both strings hold only digits and dashes, so the case-insensitive comparison
                // acts as a plain equality check.
                if (todayStr.equalsIgnoreCase(fullDate)) {
                    recordItem.setDay(getString(R.string.today));
                } else if (yesterdayStr.equalsIgnoreCase(fullDate)) {
                    recordItem.setDay(getString(R.string.yesterday));
                } else {
                    recordItem.setDay(date);
                }
                recordItem.setDate(displayDate);
                recordItem.setMonth_display(DateUtils.getMonthDisplay(getContext(), stamp));
            }
        }
    }

    private void initFilterData() {
        assetItems = new ArrayList<>();
        assetItems = CoinConfigUtils.getAssetSelectorItems();
        // The all-assets entry goes in front of the coin list with a null value, so index 0 always
        // means no asset filter.
        assetItems.add(0, new SelectorItem(getString(R.string.all_assets), null));

        typeItems = new ArrayList<>();
        typeItems.add(new SelectorItem(getString(R.string.all_types), null));
        if (recordType == 0) {
            typeItems.add(new SelectorItem(getString(R.string.deposit_record_type_chain), "onchain"));
            typeItems.add(new SelectorItem(getString(R.string.deposit_record_type_local), "local"));
        } else if (recordType == 1) {
            typeItems.add(new SelectorItem(getString(R.string.withdraw_record_type_chain), "onchain"));
            typeItems.add(new SelectorItem(getString(R.string.withdraw_record_type_local), "local"));
        }

        // coinCode is compared with each item's display text, not its value: a code of "BTC"
        // selects only an item whose label is exactly "BTC". With no match, assetIndex keeps its
        // current value.
        if (!StringUtils.isEmpty(coinCode)) {
            for (int i = 0; i < assetItems.size(); i++) {
                String displayText = assetItems.get(i).getDisplayText();
                if (coinCode.equals(displayText)) {
                    assetIndex = i;
                    break;
                }
            }
        } else {
            assetIndex = 0;
        }

        selectedAsset = assetItems.get(assetIndex).getDisplayText();
        mTvAsset.setText(selectedAsset);
        // typeIndex is 0 on first setup, so the all-types label is shown here.
        selectedType = typeItems.get(typeIndex).getDisplayText();
        mTvType.setText(selectedType);
    }

    @OnClick(R.id.ll_asset_container)
    public void onAssetContainerClick() {
        // While either panel is open, a tap on either header only closes it; a second tap is
        // needed to open the other panel.
        if (mLlFilter.getVisibility() == View.VISIBLE) {
            hideFilters();
            return;
        }
        // Without asset items there is nothing to show, so the tap is ignored.
        if (assetItems == null || assetItems.size() <= 0) {
            return;
        }
        showAssetFilter();
    }

    @OnClick(R.id.ll_type_container)
    public void onTypeContainerClick() {
        if (mLlFilter.getVisibility() == View.VISIBLE) {
            hideFilters();
            return;
        }
        if (typeItems == null || typeItems.size() <= 0) {
            return;
        }
        showTypeFilter();
    }

    private void showAssetFilter() {
        // The open state shows the up arrow and text_color_1; hideFilters restores the down arrow
        // and text_color_3 on both headers.
        mTvAsset.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
        mTvAsset.setTextColor(getResources().getColor(R.color.text_color_1));

        mFilterViewAsset.setDataList(assetItems);
        // The current choice is passed by its display text, the same text stored in selectedAsset.
        mFilterViewAsset.setCurrentData(selectedAsset);

        mLlFilter.setVisibility(View.VISIBLE);
        mFilterViewAsset.setVisibility(View.VISIBLE);
        mFilterViewType.setVisibility(View.GONE);
    }

    private void showTypeFilter() {
        mTvType.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
        mTvType.setTextColor(getResources().getColor(R.color.text_color_1));

        mFilterViewType.setDataList(typeItems);
        mFilterViewType.setCurrentData(selectedType);

        mLlFilter.setVisibility(View.VISIBLE);
        mFilterViewAsset.setVisibility(View.GONE);
        mFilterViewType.setVisibility(View.VISIBLE);
    }

    private void hideFilters() {
        mLlFilter.setVisibility(View.GONE);

        mTvAsset.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        mTvType.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        mTvAsset.setTextColor(getResources().getColor(R.color.text_color_3));
        mTvType.setTextColor(getResources().getColor(R.color.text_color_3));
    }

    /**
     * Delivered on the main thread, so loadRecords runs where views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDepositWithdrawRecordEvent(RefreshDepositWithdrawRecordEvent event) {
        page = 1;
        loadRecords();
    }

}
