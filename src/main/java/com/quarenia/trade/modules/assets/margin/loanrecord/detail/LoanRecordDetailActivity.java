/*
 * Shows one margin loan: a header with the loan's market, coin, status, day rate, amounts, times
 * and an auto-renew switch, above a list of its repayment records fetched by loan id. The loan,
 * account id, status filter and page come in through the intent built by start(). initViews must
 * assign repayButton before initHeader, because bindHeader sets its visibility. Tapping repay
 * opens the repay screen with request code 100; when that returns OK, the screen reloads
 * repayments and refetches the loan list page so the header's loan is replaced by its server copy.
 * A successful repay or renew change sets RESULT_OK so the opening screen can reload.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.model.Page1;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.assets.margin.ReNew;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.modules.assets.margin.MarginRepayActivity;
import com.quarenia.trade.modules.assets.margin.loanrecord.list.widget.FilterStatusWidget;
import com.quarenia.trade.modules.trade.model.LoanRecord;
import com.quarenia.trade.modules.exchange.model.RepayBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.modules.assets.margin.loanrecord.detail.binder.RepayBinder;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.widget.dialog.MessageDialog;

public class LoanRecordDetailActivity extends BaseActivity {

    /**
     * Account id, status filter text and page number of the list page the loan was opened from;
     * loadLoanRecord reuses them to search that same page for the updated loan.
     */
    private int accountId;
    private String status;
    private int page;

    /**
     * Loan shown in the header; its loan id keys every request here, and it is replaced by the
     * matching server record after a repay.
     */
    private LoanRecord loanRecord;

    private ListViewWrapper<RepayBean> listHelper;
    private ListMultiHolderAdapter<RepayBean> repayAdapter;
    private Button repayButton;
    /**
     * Kept so that a tips dialog still showing can be dismissed before a new one is opened.
     */
    private MessageDialog renewTipsDialog;
    /**
     * Inflated once and kept so bindHeader can rebind the same header when the loan is refreshed.
     */
    private View headerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_loan_record_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.order_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code passed to MarginRepayActivity in onClick, so only an OK result
        // from the repay screen triggers the reload.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Passes success up to the list screen, which reloads its first page on an OK result.
            setResult(RESULT_OK);
            refreshData();
            // Refetches the same list page, 30 per page, that the loan came from, so
            // loadLoanRecord can find the loan by id and redraw the header.
            loadLoanRecord(accountId, status, page, 30);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_repay:
                MarginMarket market = MarketUtils.getMarginMarket(loanRecord.getMarket_type());
                // If no margin market matches the loan's market type, the button does nothing.
                if (market == null) {
                    return;
                }
                MarginRepayActivity.start(this, market, loanRecord.getLoan_id(), loanRecord.getCoin_type(), 100);
                break;
            default:
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // These extra keys must match the ones written by start().
        loanRecord = (LoanRecord) intent.getSerializableExtra("record");
        accountId = intent.getIntExtra("accountId", 2);
        status = intent.getStringExtra("status");
        page = intent.getIntExtra("page", 1);

        // 创建adapter
        repayAdapter = new ListMultiHolderAdapter<>(this);
        // Every repayment row uses view type 0.
        repayAdapter.addViewHolder(0, new RepayBinder());
        repayAdapter.setOnItemClickListener(createItemClickListener());

        // 创建ListHelper
        ListViewBuilder<RepayBean> listViewBuilder = new ListViewBuilder<>((ListView) findViewById(R.id.base_list));
        listViewBuilder.setListener(createRefreshListener());
        listViewBuilder.setAdapter(repayAdapter);
        listHelper = listViewBuilder.build();

        repayButton = (Button) findViewById(R.id.btn_repay);

        // Must run after repayButton is assigned, since bindHeader shows or hides it.
        initHeader();
    }

    protected void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.list_view_header_loan_record_detail, null, false);
        bindHeader(headerView);
        listHelper.addHeaderView(headerView);
    }

    /**
     * Fills every header view from loanRecord. It can be called again on the same header after the
     * loan changes, because each call sets every text, visibility and listener anew.
     */
    private void bindHeader(final View headerView) {
        TextView marketType = (TextView) headerView.findViewById(R.id.market_type);
        TextView coinType = (TextView) headerView.findViewById(R.id.coin_type);
        TextView loanStatus = (TextView) headerView.findViewById(R.id.loan_status);
        TextView dayRate = (TextView) headerView.findViewById(R.id.day_rate);
        TextView loanAmount = (TextView) headerView.findViewById(R.id.loan_amount);
        TextView unflatAmount = (TextView) headerView.findViewById(R.id.unflat_amount);
        TextView createTime = (TextView) headerView.findViewById(R.id.create_time);
        TextView expireTime = (TextView) headerView.findViewById(R.id.expire_time);
        ImageView renewTipsIcon = (ImageView) headerView.findViewById(R.id.iv_loan_renew_tips);
        SwitchCompat renewSwitch = (SwitchCompat) headerView.findViewById(R.id.switch_renew);
        TextView renewText = (TextView) headerView.findViewById(R.id.tv_renew);

        // Finished and arrears loans show no expiry time and show the renew text instead of the
        // switch; every other status shows the formatted expiry and the switch.
        if (loanRecord.getStatus().equals("finish") || loanRecord.getStatus().equals("arrears")) {
            expireTime.setText("--");
            renewText.setVisibility(View.VISIBLE);
            renewSwitch.setVisibility(View.GONE);
        } else {
            expireTime.setText(DateUtils.format(loanRecord.getExpire_time(), "yyyy-MM-dd HH:mm:ss"));
            renewText.setVisibility(View.GONE);
            renewSwitch.setVisibility(View.VISIBLE);
        }

        // Only pass and arrears loans show the repay button.
        if (loanRecord.getStatus().equals("pass") || loanRecord.getStatus().equals("arrears")) {
            repayButton.setVisibility(View.VISIBLE);
        } else {
            repayButton.setVisibility(View.GONE);
        }

        // Falls back to the raw market type when no margin market matches.
        MarginMarket market = MarketUtils.getMarginMarket(loanRecord.getMarket_type());
        if (market != null) {
            marketType.setText(market.getSell_asset_type() + "/" + market.getBuy_asset_type());
        } else {
            marketType.setText(loanRecord.getMarket_type());
        }
        coinType.setText(loanRecord.getCoin_type());
        loanStatus.setText(getStatusText(this, loanRecord.getStatus()));
        // Finished loans use design_color_4; every other status uses design_color_3.
        loanStatus.setTextColor("finish".equals(loanRecord.getStatus())
                ? getResources().getColor(R.color.design_color_4)
                : getResources().getColor(R.color.design_color_3));
        // The day rate is multiplied by 100 to give a percent with two decimals, so 0.0005 is
        // shown as 0.05%.
        dayRate.setText(NumberUtils.format(NumberUtils.multiply(loanRecord.getDay_rate(), "100", 2).toPlainString(), 2) + "%");

        loanAmount.setText(loanRecord.getLoan_amount());
        unflatAmount.setText(loanRecord.getUnflat_amount());
        createTime.setText(DateUtils.format(loanRecord.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        // On a rebind the previous listener is still attached when this runs; the isPressed check
        // below keeps that call from sending a request.
        renewSwitch.setChecked(loanRecord.isIs_renew());
        renewSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a user touch sends a renew request; programmatic setChecked calls, such as the
            // rollback in renewLoan's onError, return here.
            if (!buttonView.isPressed()) {
                return;
            }
            LogUtils.debug(LoanRecordDetailActivity.class.getSimpleName(), "isChecked: " + isChecked);

            // Sends 1 to turn auto-renew on and 0 to turn it off.
            renewLoan(loanRecord.getLoan_id(), isChecked ? 1 : 0, renewSwitch);
        });
        renewTipsIcon.setOnClickListener(v -> showRenewTips());
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        repayButton.setOnClickListener(this);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Reloads the repayment rows for the current loan; pull-to-refresh also lands here through
        // createRefreshListener.
        loadRepayInfo(loanRecord.getLoan_id());
    }

    private LoadListener createRefreshListener() {
        return new ListViewCallbackAdapter() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        };
    }

    private ListMultiHolderAdapter.ItemClickListener createItemClickListener() {
        return (adapterType, itemType, holder, msg) -> {

        };
    }

    private void loadRepayInfo(String loanId) {
        ApiClient.getInstance().getApi()
                .fetchMarginRepayInfo(loanId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<List<RepayBean>>>() {
                    @Override
                    public void onError(ResponseError error) {
                        // A failed load clears the rows, while a null payload on success leaves
                        // the current rows in place.
                        listHelper.setData(Collections.emptyList());
                    }

                    @Override
                    public void onSuccess(HttpResult<List<RepayBean>> result) {
                        List<RepayBean> repayList = result.getData();
                        if (repayList == null) {
                            return;
                        }
                        listHelper.setData(repayList);
                    }
                });
    }

    /**
     * Maps a loan status code to its label; any code not listed gets an empty label.
     */
    private String getStatusText(Context context, String status) {
        switch (status) {
            case "pass":
                return context.getResources().getString(R.string.loan_status_pass);

            case "arrears":
                return context.getResources().getString(R.string.loan_status_arrears);

            case "burst":
                return context.getResources().getString(R.string.loan_status_burst);

            case "finish":
                return context.getResources().getString(R.string.loan_status_finish);

            default:
                return "";
        }
    }

    /**
     * Fetches one page of the loan list with the same filter the list screen used. If that page
     * holds a loan with the current loan id, it becomes loanRecord and the header is rebound;
     * otherwise the header stays as it was.
     */
    private void loadLoanRecord(int accountType, String status, int page, int size) {
        // The status arrives as the list's enum name, for example PASS, and is lowercased to pass;
        // ALL is sent as an empty status.
        status = status.toLowerCase();
        if (FilterStatusWidget.LoanStatus.ALL.toString().toLowerCase().equals(status)) {
            status = "";
        }
        // Pages below 1 are sent as page 1.
        if (page < 1) {
            page = 1;
        }

        ApiClient.getInstance().getApi()
                .loanRecord(accountType, status, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<Page1<LoanRecord>>>() {
                    @Override
                    public void onError(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<Page1<LoanRecord>> result) {
                        Page1<LoanRecord> page1 = result.getData();
                        if (page1 == null) {
                            return;
                        }

                        List<LoanRecord> data = page1.getData();
                        if (CollectionUtils.isNotEmpty(data)) {
                            for (int i = 0; i < data.size(); i++) {
                                LoanRecord loanRecord = data.get(i);
                                // Matches by loan id and stops at the first match.
                                if (LoanRecordDetailActivity.this.loanRecord.getLoan_id().equals(loanRecord.getLoan_id())) {
                                    LoanRecordDetailActivity.this.loanRecord = loanRecord;
                                    bindHeader(headerView);
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sets auto-renew for the loan. On failure the switch is put back: a failed attempt to turn it
     * on (1) leaves it off, and a failed attempt to turn it off (0) leaves it on.
     */
    private void renewLoan(String loanId, int isRenew, SwitchCompat renewSwitch) {
        ApiClient.getInstance().getApi()
                .marginReNew(new ReNew(loanId, isRenew))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                        renewSwitch.setChecked(isRenew == 0);
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtils.show(getString(R.string.operation_success));

                        // Marks the result OK so the list screen reloads when this screen closes.
                        setResult(RESULT_OK);
                    }
                });
    }

    /**
     * Opens the detail screen for a result. Status is the list's filter name and page its current
     * page; both are reused when the loan is refetched after a repay.
     */
    public static void start(Activity activity, LoanRecord loanRecord, int accountId, String status, int page, int requestCode) {
        Intent intent = new Intent(activity, LoanRecordDetailActivity.class);
        intent.putExtra("record", loanRecord);
        intent.putExtra("accountId", accountId);
        intent.putExtra("status", status);
        intent.putExtra("page", page);
        activity.startActivityForResult(intent, requestCode);
    }

    public void showRenewTips() {
        // Dismisses a tips dialog that is still showing, so only the new one remains.
        if (renewTipsDialog != null && renewTipsDialog.isShowing()) {
            renewTipsDialog.dismiss();
        }

        renewTipsDialog = new MessageDialog(this);
        renewTipsDialog.setContent(getString(R.string.margin_loan_renew_tips));
        // The dialog has one acknowledge button and cannot be dismissed by touching outside it, so
        // the user must tap that button.
        renewTipsDialog.setShowNegative(false);
        renewTipsDialog.setOutsideCancelable(false);
        renewTipsDialog.setPositiveText(getString(R.string.i_know));
        renewTipsDialog.show();
    }
}
