/*
 * Shows one margin loan as a list header (market, status, rate, amounts, times, renew switch and
 * repay button) above a collapsible list of its repayments. The screen is opened with start, which
 * packs the loan and the list screen's account, status and page into extras. initViews reads those
 * extras back before it builds the adapter, the list and the header. Repayments are fetched into
 * repayItems whenever applyTitleAndIcons runs, including on pull-to-refresh, and the arrow icon
 * toggles expanded to swap the list between repayItems and nothing. A renew change or a returned
 * repay marks the activity RESULT_OK, and after a repay the loan page is fetched again to rebind
 * the header.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter.IListItem;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.base.component.listview.PlaceholderListItem;
import com.quarenia.trade.base.component.listview.EmptyListItem;
import com.quarenia.trade.base.component.listview.ErrorItemDelegate;
import com.quarenia.trade.base.component.listview.EmptyHeaderItemDelegate;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.model.Page1;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.assets.margin.ReNew;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.modules.assets.margin.MarginRepayActivity;
import com.quarenia.trade.modules.assets.margin.loanrecord.detail.binder.RepayBinder;
import com.quarenia.trade.modules.assets.margin.loanrecord.list.widget.FilterStatusWidget;
import com.quarenia.trade.modules.exchange.model.LoanRecord;
import com.quarenia.trade.modules.exchange.model.RepayBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.flyjingfish.android_aop_annotation.b;
import com.flyjingfish.android_aop_annotation.aop_anno.a;
import com.kyleduo.switchbutton.SwitchButton;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MarginLoanRecordDetailActivity extends BaseActivity {

    /**
     * Request code passed to MarginRepayActivity; onActivityResult only reacts to results that
     * carry this code.
     */
    private static final int REQUEST_CODE_REPAY = 100;
    /**
     * Page size sent with page when the loan list page is requested again after a repay, so the
     * same loan can be found on it.
     */
    private static final int PAGE_SIZE = 30;

    private ListViewWrapper<IListItem> listHelper;
    private ListMultiHolderAdapter<IListItem> adapter;

    /**
     * The loan being shown; replaced by a fresh copy from the server after a repay, and read by
     * every header binding and by every request that needs the loan id.
     */
    private LoanRecord loanRecord;
    /**
     * accountId, status and page come from the caller's extras and are only used to request the
     * loan list page again after a repay.
     */
    private int accountId;
    private String status;
    private int page;

    /**
     * True while the repayment list is shown; loadRepayInfo only pushes new rows into the list
     * while this is set, so a collapsed list stays empty.
     */
    private boolean expanded = false;
    /**
     * Inflated header kept so bindHeaderViews can refresh it in place after the loan is reloaded.
     */
    private View headerView;

    /**
     * Each is created on first use of its method and then reused; volatile so the unsynchronized
     * null check of the double-checked locking sees a fully built object.
     */
    private volatile b updateRepayListViewJoinPoint;
    private volatile b repayClickJoinPoint;
    private volatile b backClickJoinPoint;

    /**
     * Buffer of repayment rows rebuilt by every loadRepayInfo call and handed to the list when
     * expanded; it holds RepayBean rows, or a single placeholder or empty item.
     */
    List<ListMultiHolderAdapter.IListItem> repayItems = new ArrayList<>();

    /**
     * The extra keys here must match the ones read in initViews; the result comes back to the
     * caller under requestCode, with RESULT_OK set after a renew change or a repay.
     */
    public static void start(
            Activity activity, LoanRecord loanRecord, int accountId, String status, int page, int requestCode) {
        Intent starter = new Intent(activity, MarginLoanRecordDetailActivity.class);
        // The loan is read back in initViews with getSerializableExtra, so both sides must agree
        // on that form.
        starter.putExtra("record", loanRecord);
        starter.putExtra("accountId", accountId);
        starter.putExtra("status", status);
        starter.putExtra("page", page);
        activity.startActivityForResult(starter, requestCode);
    }

    private static void onItemClick(int itemType, int position, View view, Message msg) {

    }

    private ListMultiHolderAdapter.ItemEventListener createItemClickListener() {
        return (itemType, position, view, message) -> MarginLoanRecordDetailActivity.onItemClick(itemType, position, view, message);
    }

    /**
     * Pull-to-refresh reloads only the repayment list, through applyTitleAndIcons; the header is
     * not fetched again here.
     */
    private LoadListener createRefreshListener() {
        return new ListViewCallbackAdapter() {
            @Override
            public void onRefresh() {
                applyTitleAndIcons();
            }
        };
    }

    /**
     * Requests the list page the loan came from again and, if that page holds the same loan id,
     * replaces loanRecord and rebinds the header; if no row matches, the header keeps its old
     * values.
     */
    private void loadLoanRecords(int accountId, String apiStatus, int page, int pageSize) {
        // Locale.ROOT keeps the lowercase mapping independent of the device language. A status
        // equal to ALL's toString in any letter case is sent as an empty string.
        String requestApiStatus = apiStatus.toLowerCase(Locale.ROOT);
        if (FilterStatusWidget.LoanStatus.ALL.toString().toLowerCase(Locale.ROOT).equals(requestApiStatus)) {
            requestApiStatus = "";
        }
        // Pages are 1-based, so 0 or a negative page is requested as page 1.
        if (page < 1) {
            page = 1;
        }

        // Runs on the io scheduler and delivers on the main thread, so callbacks may touch views;
        // the subscription ends when the activity is destroyed.
        ApiClient.getInstance().getApi()
                .loanRecord(accountId, requestApiStatus, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page1<LoanRecord>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<Page1<LoanRecord>> data) {
                        Page1<LoanRecord> pageData = data.getData();
                        // A missing page body or an empty list leaves the current header
                        // untouched.
                        if (pageData == null) {
                            return;
                        }

                        List<LoanRecord> loans = pageData.getData();

                        if (!CollectionUtils.isNotEmpty(loans)) {
                            return;
                        }

                        for (int i = 0; i < loans.size(); i++) {
                            LoanRecord record = loans.get(i);

                            // Only the entry with the same loan id is taken, and the loop stops at
                            // the first match.
                            if (!loanRecord.getLoan_id().equals(record.getLoan_id())) {
                                continue;
                            }
                            MarginLoanRecordDetailActivity.this.loanRecord = record;

                            bindHeaderViews(headerView);
                            break;
                        }
                    }
                });
    }

    /**
     * Clearing the buffer first means the reply, success or failure, fills an empty buffer instead
     * of adding to the previous rows.
     */
    private void loadRepayInfo(String loanId) {
        repayItems.clear();
        ApiClient.getInstance().getApi()
                .fetchMarginRepayInfo(loanId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<RepayBean>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // A failure leaves one PlaceholderListItem in the buffer, shown only if
                        // the list is expanded at that moment.
                        repayItems.add(new PlaceholderListItem());
                        if (expanded) {
                            listHelper.setData(repayItems);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult<List<RepayBean>> data) {
                        List<RepayBean> repayBeans = data.getData();

                        // A null body returns without touching the list, so after the earlier
                        // clear the buffer stays empty.
                        if (repayBeans == null) {
                            return;
                        }

                        repayItems.addAll(repayBeans);
                        // An empty server list becomes one EmptyListItem, so expanding shows an
                        // empty-state row rather than nothing.
                        if (repayItems.isEmpty()) {
                            repayItems.add(new EmptyListItem());
                        }

                        if (expanded) {
                            listHelper.setData(repayItems);
                        } else {
                            // While collapsed the list is set empty; the rows wait in repayItems
                            // until the arrow expands them.
                            listHelper.setData(Collections.emptyList());
                        }
                    }
                });
    }

    /**
     * Inflates the header with no parent, binds it to the current loan and adds it to the list; it
     * needs listHelper, which is why initViews calls it last.
     */
    protected void initHeader() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.list_view_header_loan_record_detail, null, false);
        headerView = view;
        bindHeaderViews(view);
        listHelper.addHeaderView(view);
    }

    /**
     * Receives both the header's switch and the switch that fired; isChecked true sends 1 and
     * false sends 0.
     */
    private void onRenewCheckedChanged(SwitchButton renewButton, CompoundButton switchButton, boolean isChecked) {
        // setChecked calls made by bindHeaderViews and by a failed renew revert are not pressed,
        // so they never send a second request.
        if (!switchButton.isPressed()) {
            // 只响应用户手动切换
            return;
        }
        Logger.logDebug("LoanRecordDetailActivity", "isChecked: " + isChecked);
        requestRenew(loanRecord.getLoan_id(), isChecked ? 1 : 0, renewButton);
    }

    private void onListIconClick(ImageView icon, View v) {
        updateRepayListView(icon);
    }

    private void onRepayButtonClick(View v) {
        onRepayClick();
    }

    /**
     * On failure the server message is shown and the switch is set back; for example, a failed
     * isRenew of 1 sets the switch unchecked. On success RESULT_OK tells the caller the loan
     * changed, though loanRecord itself is left as it was.
     */
    private void requestRenew(String loanId, int isRenew, SwitchButton switchButton) {
        ApiClient.getInstance().getApi()
                .marginReNew(new ReNew(loanId, isRenew))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                        switchButton.setChecked(isRenew == 0);
                    }

                    @Override
                    public void onSuccess(HttpResult data) {
                        ToastUtils2.showDefault(getString(R.string.operation_success));
                        setResult(RESULT_OK);
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_margin_loan_record_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.order_detail;
    }

    /**
     * A null intent finishes the activity before any field is set; otherwise the extras are read
     * first, because the adapter, the list and the header all depend on them.
     */
    @Override
    protected void initViews() {
        super.initViews();

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        loanRecord = (LoanRecord) intent.getSerializableExtra("record");
        accountId = intent.getIntExtra("accountId", 2);
        status = intent.getStringExtra("status");
        page = intent.getIntExtra("page", 1);
        adapter = new ListMultiHolderAdapter<>(this);
        // loanRecord must be present in the extras here, because its coin type is fixed into the
        // RepayBinder used for every row.
        adapter.registerDelegate(0, new RepayBinder(loanRecord.getCoin_type()))
                .registerDelegate(8, new ErrorItemDelegate<>())
                .registerDelegate(9, new EmptyHeaderItemDelegate<>())
                .setOnItemEventListener(createItemClickListener());
        listHelper = new ListViewBuilder<IListItem>((ListView) findViewById(R.id.base_list))
                .setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)))
                .setListener(createRefreshListener())
                .setAdapter(adapter)
                .build();
        // The list starts empty because the repayments stay hidden until the arrow expands them.
        listHelper.setData(Collections.emptyList());

        initHeader();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful repay triggers a refresh: the result is passed on to this activity's
        // caller, the repayments are fetched again, and the loan page is requested again so the
        // header shows the new amounts and status.
        if (requestCode == REQUEST_CODE_REPAY && resultCode == RESULT_OK) {
            // 还款后更新
            setResult(RESULT_OK);
            applyTitleAndIcons();
            loadLoanRecords(accountId, status, page, PAGE_SIZE);
        }
    }

    /**
     * Bound to the back icon. The b object is built once, under the lock after a second null
     * check, from this class, both method names, empty parameter arrays, a void return type and a
     * BackClickInvoker whose a method calls the finish method below. After that, e is called with
     * no arguments.
     */
    @OnClick(R.id.iv_actionbar_back)
    @FilterFastClick
    @a(keepName = "onBackClick")
    public void onBackClick() {
        try {
            if (backClickJoinPoint == null) {
                synchronized (this) {
                    if (backClickJoinPoint == null) {
                        b joinPoint = new b("com_quarenia_trade_modules_assets_margin_loanrecord_detail_MarginLoanRecordDetailActivity$Invoke5aaa6c4f9433153a50db1a0d32f36945",
                                MarginLoanRecordDetailActivity.class, "onBackClick",
                                "onBackClick$$3265a5900e833b176f0a8ea36281cd41$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new BackClickInvoker(), false);
                        backClickJoinPoint = joinPoint;
                    }
                }
            }
            backClickJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Finishes the activity; reached through BackClickInvoker from onBackClick.
     */
    @a(keepName = "onBackClick$$3265a5900e833b176f0a8ea36281cd41$$AndroidAOP")
    public final void onBackClick$$3265a5900e833b176f0a8ea36281cd41$$AndroidAOP() {
        finish();
    }

    /**
     * Uses the same built-once, double-checked pattern as onBackClick, with RepayClickInvoker
     * reaching the repay method below.
     */
    @FilterFastClick
    @a(keepName = "onRepayClick")
    private void onRepayClick() {
        try {
            if (repayClickJoinPoint == null) {
                synchronized (this) {
                    if (repayClickJoinPoint == null) {
                        b joinPoint = new b("com_quarenia_trade_modules_assets_margin_loanrecord_detail_MarginLoanRecordDetailActivity$Invoke55ee38bfaca2fe980846e9550a8721f5",
                                MarginLoanRecordDetailActivity.class, "onRepayClick",
                                "onRepayClick$$3265a5900e833b176f0a8ea36281cd41$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new RepayClickInvoker(), false);
                        repayClickJoinPoint = joinPoint;
                    }
                }
            }
            repayClickJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Opens the repay screen for this loan's market and coin; if MarginUtils finds no market for
     * the loan's market type, the click does nothing. The result comes back through
     * onActivityResult under REQUEST_CODE_REPAY.
     */
    @a(keepName = "onRepayClick$$3265a5900e833b176f0a8ea36281cd41$$AndroidAOP")
    public final void onRepayClick$$3265a5900e833b176f0a8ea36281cd41$$AndroidAOP() {
        MarginMarket marginMarket = MarginUtils.findMarketByType(loanRecord.getMarket_type());
        if (marginMarket == null) {
            return;
        }
        MarginRepayActivity.startForResult(this, marginMarket, loanRecord.getLoan_id(),
                loanRecord.getCoin_type(), REQUEST_CODE_REPAY);
    }

    /**
     * Adds a repayment reload to the base behaviour, so every call, including pull-to-refresh and
     * a returned repay, needs loanRecord to be set.
     */
    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        loadRepayInfo(loanRecord.getLoan_id());
    }

    /**
     * Uses the same built-once pattern, but the b object records one ImageView parameter named
     * view, and e receives the icon in its argument array; UpdateRepayListViewInvoker passes it on
     * to the toggle below.
     */
    @FilterFastClick
    @a(keepName = "updateRepayListView")
    private void updateRepayListView(ImageView icon) {
        try {
            if (updateRepayListViewJoinPoint == null) {
                synchronized (this) {
                    if (updateRepayListViewJoinPoint == null) {
                        b joinPoint = new b("com_quarenia_trade_modules_assets_margin_loanrecord_detail_MarginLoanRecordDetailActivity$Invoke26b0caa1716fcf37b6a4a7301617e702",
                                MarginLoanRecordDetailActivity.class, "updateRepayListView",
                                "updateRepayListView$$3cac5d2291a1957650d8c9e83ab0ea2b$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[]{ImageView.class});
                        joinPoint.j(new String[]{"view"});
                        joinPoint.k(void.class);
                        joinPoint.i(new UpdateRepayListViewInvoker(), false);
                        updateRepayListViewJoinPoint = joinPoint;
                    }
                }
            }
            updateRepayListViewJoinPoint.e(new Object[]{icon}, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Flips expanded and the arrow icon. Collapsing shows an empty list, and expanding shows
     * whatever repayItems holds at that moment, which may still be empty while loadRepayInfo is
     * waiting for its reply.
     */
    @a(keepName = "updateRepayListView$$3cac5d2291a1957650d8c9e83ab0ea2b$$AndroidAOP")
    public final void updateRepayListView$$3cac5d2291a1957650d8c9e83ab0ea2b$$AndroidAOP(ImageView icon) {
        if (expanded) {
            expanded = false;
            icon.setImageResource(R.drawable.ic_arrow_down_color_quaternary);
            listHelper.setData(Collections.emptyList());
        } else {
            expanded = true;
            icon.setImageResource(R.drawable.ic_arrow_up_color_quaternary);
            listHelper.setData(repayItems);
        }
    }

    /**
     * Fills the header from loanRecord on first inflation and again after loadLoanRecords replaces
     * the loan; each call replaces the previous listeners on the same views.
     */
    private void bindHeaderViews(View view) {
        ImageView iconStatus = view.findViewById(R.id.iv_logo_status);
        TextView marketText = view.findViewById(R.id.tv_market);
        TextView statusText = view.findViewById(R.id.tv_status);
        TextView coinTypeText = view.findViewById(R.id.coin_type);
        TextView dayRateText = view.findViewById(R.id.day_rate);
        TextView loanAmountText = view.findViewById(R.id.loan_amount);
        TextView interestAmountText = view.findViewById(R.id.tv_interest);
        TextView unflatAmountText = view.findViewById(R.id.unflat_amount);
        TextView createTimeText = view.findViewById(R.id.create_time);
        TextView expireTimeText = view.findViewById(R.id.expire_time);
        SwitchButton renewSwitch = view.findViewById(R.id.switch_renew);
        TextView renewText = view.findViewById(R.id.tv_renew);
        ImageView listIcon = view.findViewById(R.id.iv_list);
        Button repayButton = view.findViewById(R.id.btn_repay);

        // A finished loan shows plain renew text in place of the switch.
        if (loanRecord.getStatus().equals("finish")) {
            renewText.setVisibility(View.VISIBLE);
            renewSwitch.setVisibility(View.GONE);
        } else {
            renewText.setVisibility(View.GONE);
            renewSwitch.setVisibility(View.VISIBLE);
        }

        expireTimeText.setText(TimeUtils.formatSeconds(loanRecord.getExpire_time(), "yyyy-MM-dd HH:mm:ss"));

        // Repay is offered only for the pass, arrears and burst statuses.
        if (loanRecord.getStatus().equals("pass") ||
                loanRecord.getStatus().equals("arrears") ||
                loanRecord.getStatus().equals("burst")) {
            repayButton.setVisibility(View.VISIBLE);
        } else {
            repayButton.setVisibility(View.GONE);
        }

        MarginMarket marginMarket = MarginUtils.findMarketByType(loanRecord.getMarket_type());
        // A known market shows as its sell/buy asset pair; otherwise the raw market type is shown.
        if (marginMarket != null) {
            marketText.setText(marginMarket.getSellAssetType() + "/" + marginMarket.getBuyAssetType());
        } else {
            marketText.setText(loanRecord.getMarket_type());
        }
        coinTypeText.setText(loanRecord.getCoin_type());
        bindLoanStatus(this, statusText, iconStatus, loanRecord.getStatus());
        // The daily rate is shown as a percent: for example, 0.0005 times 100 at scale 2 gives
        // 0.05, which is cut to at most 2 decimals before it goes into the percent string.
        String percentVal = DecimalUtils.multiplyScaled(loanRecord.getDay_rate(), "100", 2).toPlainString();
        percentVal = DecimalUtils.truncateTrimmed(percentVal, 2);
        dayRateText.setText(getString(R.string.percent_with_placeholder, percentVal));
        loanAmountText.setText(loanRecord.getLoan_amount());
        interestAmountText.setText(loanRecord.getInterestAmount());
        unflatAmountText.setText(loanRecord.getUnflat_amount());
        createTimeText.setText(TimeUtils.formatSeconds(loanRecord.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        // This runs before the listener below is attached; on a rebind the old listener is still
        // attached, but its isPressed check ignores this call.
        renewSwitch.setChecked(loanRecord.isIs_renew());
        renewSwitch.setOnCheckedChangeListener((switchButton, isChecked) -> onRenewCheckedChanged(renewSwitch, switchButton, isChecked));
        // The arrow icon toggles the repayment list, and the repay button goes through
        // onRepayClick.
        listIcon.setOnClickListener(v -> onListIconClick(listIcon, v));
        repayButton.setOnClickListener(v -> onRepayButtonClick(v));
    }

    /**
     * Sets the label, colour and icon for the four known statuses; any other status leaves the
     * views as they are.
     */
    private void bindLoanStatus(Context context, TextView statusText, ImageView statusIcon, String loanStatus) {
        switch (loanStatus) {
            case "finish":
                statusText.setText(R.string.loan_status_finish);
                statusText.setTextColor(context.getResources().getColor(R.color.color_text_primary));
                statusIcon.setImageResource(R.drawable.ic_margin_finish);
                break;
            case "arrears":
                statusText.setText(R.string.loan_status_arrears);
                statusText.setTextColor(context.getResources().getColor(R.color.color_sunset_500));
                statusIcon.setImageResource(R.drawable.ic_margin_arrears);
                break;
            case "pass":
                statusText.setText(R.string.loan_status_pass);
                statusText.setTextColor(context.getResources().getColor(R.color.color_bamboo_500));
                statusIcon.setImageResource(R.drawable.ic_margin_pass);
                break;
            case "burst":
                statusText.setText(R.string.loan_status_burst);
                statusText.setTextColor(context.getResources().getColor(R.color.color_volcano_500));
                statusIcon.setImageResource(R.drawable.ic_margin_burst);
                break;
        }
    }

    /**
     * T is inferred at the call site as an unchecked type, so any Throwable is thrown without
     * being declared; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
