/*
 * Lists the user's margin loans page by page, 30 per request, filtered by margin market account
 * and loan status. These filters are chosen from two drop-down menus under two tabs. A shared menu
 * container and updateMenu keep at most one menu open and show its state in the tab arrows and
 * colors; choosing a filter closes the menu and reloads from page 1. The page field tracks the
 * last requested page: load-more raises it before the request, and a failed request lowers it
 * again. Tapping a record opens LoanRecordDetailActivity with request code 101, and an OK result
 * from it reloads the first page.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.base.model.Page1;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.modules.assets.margin.loanrecord.detail.LoanRecordDetailActivity;
import com.quarenia.trade.modules.assets.margin.loanrecord.list.widget.FilterMarginMarketWidget;
import com.quarenia.trade.modules.assets.margin.loanrecord.list.widget.FilterStatusWidget;
import com.quarenia.trade.modules.trade.model.LoanRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ClickUtils;
import com.quarenia.trade.widget.TextWithDrawableView;

import java.util.List;

import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.modules.assets.margin.loanrecord.list.binder.LoanRecordItemBinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import io.reactivex.schedulers.Schedulers;

public class LoanRecordListActivity extends BaseActivity {

    /**
     * Which filter menu is open: MENU1 is the market menu under tab1, MENU2 the status menu under
     * tab2, NONE means both are closed.
     */
    public enum FilterMenu {
        MENU1,
        MENU2,
        NONE
    }
    /**
     * 0 is the all-accounts choice, as the market filter listener shows; the value is sent as
     * accountType to loanRecord.
     */
    private int accountId = 0;
    /**
     * Starts on the pass status, so the first load shows only loans with that status.
     */
    private FilterStatusWidget.LoanStatus selectedStatus = FilterStatusWidget.LoanStatus.PASS;
    /**
     * Last requested page, starting at 1; it is also passed to the detail screen so that screen
     * can refetch the same page.
     */
    private int page = 1;

    private RecyclerViewWrapper<LoanRecord> pageHelper;
    private MultiHolderAdapter<LoanRecord> adapter;
    private EmptyViewWrapper emptyViewHelper;

    private TextWithDrawableView marketTab;
    private TextWithDrawableView statusTab;

    private FrameLayout menuContainer;
    private LinearLayout menu1Container;
    private LinearLayout menu2Container;

    private FilterMarginMarketWidget marginMarketFilter;
    private FilterStatusWidget statusFilter;

    private Drawable arrowDownIcon;
    private Drawable arrowUpIcon;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_loan_record;
    }

    @Override
    protected int getTitleRes() {
        return R.string.loan_record_title;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code given to the detail screen, which returns OK after a repay or a
        // renew change.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            page = 1;
            loadRecords(accountId, selectedStatus, page, 30);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        FilterMenu targetMenu = FilterMenu.NONE;
        switch (v.getId()) {
            // Tapping the backdrop around an open menu closes it.
            case R.id.menu_container:
                targetMenu = FilterMenu.NONE;
                break;

            case R.id.tab1:
                // Tapping either tab while a menu is open closes all menus, so a second tap on a
                // tab shuts its menu.
                if (isMenuContainerVisible()) {
                    updateMenu(FilterMenu.NONE);
                    return;
                } else {
                    if (isMenu1Visible()) {
                        targetMenu = FilterMenu.NONE;
                    } else {
                        targetMenu = FilterMenu.MENU1;
                    }
                }
                break;

            case R.id.tab2:
                if (isMenuContainerVisible()) {
                    updateMenu(FilterMenu.NONE);
                    return;
                } else {
                    if (isMenu2Visible()) {
                        targetMenu = FilterMenu.NONE;
                    } else {
                        targetMenu = FilterMenu.MENU2;
                    }
                }
                break;

            // Clicks from any other view leave the menus unchanged.
            default:
                return;
        }
        updateMenu(targetMenu);
    }

    @Override
    protected void initViews() {
        super.initViews();

        arrowDownIcon = getResources().getDrawable(R.drawable.ic_arrow_down_gray_9_6);
        arrowUpIcon = getResources().getDrawable(R.drawable.ic_arrow_up_9_6);

        marketTab = (TextWithDrawableView) findViewById(R.id.tab1);
        statusTab = (TextWithDrawableView) findViewById(R.id.tab2);

        menuContainer = (FrameLayout) findViewById(R.id.menu_container);
        menu1Container = (LinearLayout) findViewById(R.id.menu_container1);
        menu2Container = (LinearLayout) findViewById(R.id.menu_container2);

        marginMarketFilter = (FilterMarginMarketWidget) findViewById(R.id.filter_margin_market_widget);
        statusFilter = (FilterStatusWidget) findViewById(R.id.filter_status_widget);

        adapter = new MultiHolderAdapter<>(this);
        adapter.addViewHolder(1, new LoanRecordItemBinder());
        adapter.setOnItemClickListener(createItemClickListener());

        emptyViewHelper = new EmptyViewWrapper((QuareNiaEmptyView) findViewById(R.id.base_emptyview));

        RecyclerViewBuilder<LoanRecord> pageBuilder = new RecyclerViewBuilder<>((RecyclerView) findViewById(R.id.base_recyclerview));
        // Pull-to-refresh and load-more from this wrapper arrive in createPageListener.
        pageBuilder.setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)));
        pageBuilder.setEmptyView(emptyViewHelper);
        pageBuilder.setListener(createPageListener());
        pageBuilder.setAdapter(adapter);
        pageHelper = pageBuilder.build();

        // Shows the default PASS label before any filter is chosen.
        updateStatusTabText();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        marketTab.setOnClickListener(this);
        statusTab.setOnClickListener(this);
        // The container also serves as a backdrop; onClick closes the menu when it is tapped.
        menuContainer.setOnClickListener(this);

        marginMarketFilter.setOnFilterStatusChangedListener(market -> {
            accountId = market.getAccount_id();
            // Account id 0 is the all-accounts entry; any other market is labelled as sell/buy.
            if (accountId == 0) {
                marketTab.setText(R.string.filter_account_type_all);
            } else {
                marketTab.setText(market.getSell_asset_type() + "/" + market.getBuy_asset_type());
            }
            updateMenu(FilterMenu.NONE);
            refreshData();
        });
        statusFilter.setOnFilterStatusChangedListener((status, needReload) -> {
            selectedStatus = status;

            // The status widget decides whether a reload is needed; the tab text and the menu are
            // updated either way.
            if (needReload) {
                refreshData();
            }
            updateStatusTabText();
            updateMenu(FilterMenu.NONE);
        });
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Resets paging so that later load-more requests continue from page 1.
        page = 1;
        loadRecords(accountId, selectedStatus, 1, 30);
    }

    private EmptyLoadListener createPageListener() {
        return new EmptyLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadRecords(accountId, selectedStatus, page, 30);
            }

            @Override
            public void onLoadMore() {
                // Increments the page before the request; onError in loadRecords steps it back if
                // the request fails.
                loadRecords(accountId, selectedStatus, ++page, 30);
            }
        };
    }

    private void loadRecords(int accountType, FilterStatusWidget.LoanStatus status, int page, final int size) {
        // Shows the loading state only if it is not already shown.
        if (!emptyViewHelper.isLoadingShown()) {
            emptyViewHelper.showLoading();
        }

        // The enum name is lowercased for the request, so PASS becomes pass; ALL becomes an empty
        // status.
        String statusStr = status.toString().toLowerCase();
        if (FilterStatusWidget.LoanStatus.ALL.toString().toLowerCase().equals(statusStr)) {
            statusStr = "";
        }
        // Pages below 1 are sent as 1, and the field is set to match.
        if (page < 1) {
            page = 1;
            this.page = page;
        }

        // Captured so the result is applied as the page that was actually requested, even if the
        // page field changes before the response arrives.
        final int requestedPage = page;
        ApiClient.getInstance().getApi()
                .loanRecord(accountType, statusStr, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<Page1<LoanRecord>>>() {
                    @Override
                    public void onError(ResponseError error) {
                        // Undoes the increment from onLoadMore so the same page is requested next
                        // time, then notifies the wrapper even though no data came.
                        LoanRecordListActivity.this.page--;
                        pageHelper.onDataChanged();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page1<LoanRecord>> result) {
                        Page1<LoanRecord> page1 = result.getData();
                        if (page1 == null) {
                            pageHelper.onDataChanged();
                            return;
                        }

                        List<LoanRecord> dataList = page1.getData();
                        // A full page means more may follow: with size 30, a page of 30 rows sets
                        // hasMore to true and a page of 12 rows sets it to false.
                        boolean hasMore = size <= dataList.size();
                        // The first argument tells the wrapper whether this response is for page
                        // 1.
                        pageHelper.updateData(requestedPage == 1, dataList, hasMore);
                    }
                });
    }

    private MultiHolderAdapter.ItemClickListener createItemClickListener() {
        return (adapterType, itemType, holder, msg) -> {
            switch (itemType) {
                // Item type 0 opens the record's detail screen; fast repeated taps are ignored so
                // only one detail screen opens.
                case 0:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Passes the current filters and page so the detail screen can refetch its
                    // loan; 101 matches the check in onActivityResult.
                    LoanRecordDetailActivity.start(LoanRecordListActivity.this, (LoanRecord) msg.obj, accountId, selectedStatus.toString(), page, 101);
                    break;

                default:
            }
        };
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoanRecordListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets the backdrop, both menu panels and both tab indicators together: the open menu's tab
     * gets the up arrow and text_color_1, and each other tab gets the down arrow and text_color_3.
     */
    private void updateMenu(FilterMenu menu) {
        switch (menu) {
            case MENU1:
                menuContainer.setVisibility(View.VISIBLE);
                menu1Container.setVisibility(View.VISIBLE);
                menu2Container.setVisibility(View.GONE);

                marketTab.setDrawableEnd(arrowUpIcon);
                marketTab.setTextColor(getResources().getColor(R.color.text_color_1));

                statusTab.setDrawableEnd(arrowDownIcon);
                statusTab.setTextColor(getResources().getColor(R.color.text_color_3));
                break;

            case MENU2:
                menuContainer.setVisibility(View.VISIBLE);
                menu1Container.setVisibility(View.GONE);
                menu2Container.setVisibility(View.VISIBLE);

                marketTab.setDrawableEnd(arrowDownIcon);
                marketTab.setTextColor(getResources().getColor(R.color.text_color_3));

                statusTab.setDrawableEnd(arrowUpIcon);
                statusTab.setTextColor(getResources().getColor(R.color.text_color_1));
                break;

            case NONE:
                menuContainer.setVisibility(View.GONE);
                menu1Container.setVisibility(View.GONE);
                menu2Container.setVisibility(View.GONE);

                marketTab.setDrawableEnd(arrowDownIcon);
                marketTab.setTextColor(getResources().getColor(R.color.text_color_3));

                statusTab.setDrawableEnd(arrowDownIcon);
                statusTab.setTextColor(getResources().getColor(R.color.text_color_3));
                break;

            default:
        }
    }

    private boolean isMenu1Visible() {
        return menu1Container.getVisibility() == View.VISIBLE;
    }

    private boolean isMenu2Visible() {
        return menu2Container.getVisibility() == View.VISIBLE;
    }

    private boolean isMenuContainerVisible() {
        return menuContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Labels the status tab with the selected status; ALL uses the general all string.
     */
    private void updateStatusTabText() {
        switch (selectedStatus) {
            case ALL:
                statusTab.setText(R.string.all);
                break;
            case PASS:
                statusTab.setText(R.string.loan_status_pass);
                break;
            case ARREARS:
                statusTab.setText(R.string.loan_status_arrears);
                break;
            case BURST:
                statusTab.setText(R.string.loan_status_burst);
                break;
            case FINISH:
                statusTab.setText(R.string.loan_status_finish);
                break;
            default:
        }
    }
}
