/*
 * Screen for converting small coin balances in one batch. loadData() fills items with the server's
 * coin rows and then one SmallExBottomBean carrying the fee rate, which keeps the footer as the
 * last element. Checking rows, one by one through item events or all at once through the
 * select-all box, triggers updateSummary(). It adds up the conversion and fee values of the
 * checked coins, stores the total for the dialog, enables the exchange button and keeps the
 * select-all box in step. Tapping exchange re-fetches the list first, carries the checked state
 * over, recomputes the summary and only then asks for confirmation. Confirming posts the selected
 * asset codes and, on success, replaces this screen with the success screen.
 */
package com.quarenia.trade.modules.assets.spot.smallexchange;

import android.content.Context;
import com.quarenia.trade.base.server.http.CommonObserver;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.assets.SmallExchangeBody;
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExBottomBean;
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExResultBean;
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExchangeBean;
import com.quarenia.trade.play.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.quarenia.trade.utils.ActivityUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.trade.utils.ClickUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.modules.assets.spot.smallexchange.DialogButtonListener;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.widget.dialog.MessageDialog;
import com.quarenia.trade.modules.assets.spot.smallexchange.adapter.SmallExchangeBottomHolder;
import com.quarenia.trade.modules.assets.spot.smallexchange.adapter.SmallExchangeItemHolder;
import com.quarenia.trade.utils.TextSpanUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.uicommon.utils.toast.ToastHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SmallExchangeListActivity extends BaseActivity implements MultiHolderAdapter.OnItemEventListener {

    /**
     * Coin DataBeans in server order, then a single footer bean at the end. Code that counts coins
     * relies on that footer being the only non-coin item.
     */
    private final List<MultiHolderAdapter.IRecyclerItem> items = new ArrayList<>();
    private TextView countText;
    private TextView totalAmountText;
    private TextView feeText;
    private TextView rateText;
    private TextView exchangeButton;
    private MultiHolderAdapter adapter;
    private RecyclerViewWrapper<MultiHolderAdapter.IRecyclerItem> listHelper;
    private AppCompatCheckBox selectAllCheckBox;
    /**
     * The checked total as a plain string, written only by updateSummary() and read by
     * showConfirmDialog().
     */
    private String totalConversion;
    /**
     * Kept in a field so updateSummary() can detach and reattach this exact instance around its
     * own setChecked calls.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Mark every coin first, redraw the rows, then recompute totals. updateSummary() sets
            // the box to the state just chosen, so this listener is not called again.
            setAllChecked(isChecked);
            adapter.notifyDataSetChanged();
            updateSummary();
        }
    };

    public SmallExchangeListActivity() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SmallExchangeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_small_exchange;
    }

    @Override
    protected boolean isDefaultLoadingDisabled() {
        return false;
    }

    @Override
    protected int getTitleRes() {
        return R.string.small_exchange;
    }

    @Override
    protected int getNavIconResId() {
        return R.drawable.ic_list;
    }

    @Override
    protected void onFirstLoad() {
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        countText = findViewById(R.id.count_all);
        countText.setText("0");
        totalAmountText = findViewById(R.id.total_amount);
        feeText = findViewById(R.id.fee_amount);
        feeText.setText(getString(R.string.fee_account, "0"));
        rateText = findViewById(R.id.rate);
        selectAllCheckBox = findViewById(R.id.cb_select_all);
        exchangeButton = findViewById(R.id.exchange);
        adapter = new MultiHolderAdapter<>(this);
        // View type 0 draws coin rows and type 1 draws the footer. Row events come back to
        // onItemEvent().
        adapter.addItemHolder(0, new SmallExchangeItemHolder()).addItemHolder(1, new SmallExchangeBottomHolder())
                .setOnItemEventListener(this);
        listHelper = new RecyclerViewBuilder<MultiHolderAdapter.IRecyclerItem>((RecyclerView) findViewById(R.id.recycler))
                .setAdapter(adapter)
                .build();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        exchangeButton.setOnClickListener(this);
        selectAllCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    protected void onRetryLoad() {
        super.onRetryLoad();
        loadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.exchange:
                // Repeated fast taps are ignored. The tap does not submit directly: refreshList()
                // fetches fresh values and then shows the confirm dialog.
                if (!ClickUtils.isFastClick()) {
                    refreshList();
                }
                break;
            default:
                break;
        }
    }

    private void loadData() {
        ApiClient.getInstance().getApi().getSmallExchange().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<SmallExchangeBean>>() {
                    @Override
                    public void onSuccess(HttpResult<SmallExchangeBean> response) {
                        SmallExchangeBean smallExchange = response.getData();
                        if (smallExchange != null) {
                            String feeRate = smallExchange.getFee_rate();
                            String rate = smallExchange.getRate();
                            if (!StringUtils.isEmpty(rate)) {
                                rateText.setText(getString(R.string.small_ex_history_rate_bottom, rate));
                            }
                            // The old rows are cleared before the empty check. An empty response
                            // therefore leaves items empty, and the message view is shown instead.
                            items.clear();
                            List<SmallExchangeBean.DataBean> smallExchangeBeans = smallExchange.getData();
                            if (CollectionUtils.isNotEmpty(smallExchangeBeans)) {
                                items.addAll(smallExchangeBeans);
                                // The footer is appended only when there are coin rows, so it is
                                // never shown on its own.
                                items.add(new SmallExBottomBean(feeRate));
                                listHelper.setData(items);
                                showContentView();
                            } else {
                                showEmptyMessage(HttpObserver.getAppContext().getString(R.string.no_ex_coins));
                            }
                        } else {
                            showErrorView();
                        }
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        showErrorView();
                        ToastHelper.show(error.getMessage());
                    }
                });
    }

    @Override
    public void onItemEvent(int viewId, int position, View convertView, Message message) {
        // Every row event, whatever its viewId, recomputes the summary from the beans' checked
        // flags.
        updateSummary();
    }

    private void setAllChecked(boolean isChecked) {
        for (int i = 0; i < items.size(); i++) {
            MultiHolderAdapter.IRecyclerItem item = items.get(i);
            // The instanceof check skips the footer bean.
            if (item instanceof SmallExchangeBean.DataBean) {
                SmallExchangeBean.DataBean dataBean = (SmallExchangeBean.DataBean) item;
                dataBean.setChecked(isChecked);
            }
        }
    }

    private void updateSummary() {
        // BigDecimal keeps the sums exact, e.g. checked values "0.1" and "0.2" add to 0.3 and
        // render as "0.3" through toPlainString.
        BigDecimal totalConversion = new BigDecimal("0");
        BigDecimal totalFee = new BigDecimal("0");
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            MultiHolderAdapter.IRecyclerItem item = items.get(i);
            if (item instanceof SmallExchangeBean.DataBean) {
                SmallExchangeBean.DataBean dataBean = (SmallExchangeBean.DataBean) item;
                if (!dataBean.isChecked()) {
                    continue;
                }
                totalConversion = DecimalUtils.add(totalConversion, new BigDecimal(dataBean.getConversion_value()));
                totalFee = DecimalUtils.add(totalFee, new BigDecimal(dataBean.getFee_value()));
                count++;
            }
        }

        String totalConversionStr = totalConversion.toPlainString();
        SmallExchangeListActivity.this.totalConversion = totalConversionStr;
        totalAmountText.setText(totalConversionStr);
        feeText.setText(getString(R.string.fee_account, totalFee.toPlainString()));

        // The exchange button is enabled only when the checked total is above zero. No selection,
        // or selected coins worth zero, leaves it disabled.
        boolean isExchangeButtonEnabled = DecimalUtils.signum(totalConversion) > 0;
        exchangeButton.setEnabled(isExchangeButtonEnabled);
        countText.setText(String.valueOf(count));
        // The last item is the bottom bean, so all coins are selected when count equals size - 1
        if (count != items.size() - 1 || count == 0) {
            // The listener is detached so that setting the box from code does not run
            // setAllChecked() and change the rows.
            selectAllCheckBox.setOnCheckedChangeListener(null);
            selectAllCheckBox.setChecked(false);
        } else {
            selectAllCheckBox.setOnCheckedChangeListener(null);
            selectAllCheckBox.setChecked(true);
        }
        selectAllCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Checked asset codes in list order, joined with commas and with no separator before the
     * first, e.g. "A,B".
     */
    private String getSelectedAssets() {
        StringBuffer assets = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            MultiHolderAdapter.IRecyclerItem item = items.get(i);
            if (item instanceof SmallExchangeBean.DataBean) {
                SmallExchangeBean.DataBean dataBean = (SmallExchangeBean.DataBean) item;
                if (!dataBean.isChecked()) {
                    continue;
                }
                assets.append(assets.length() == 0 ? dataBean.getAsset() : "," + dataBean.getAsset());
            }
        }
        return assets.toString();
    }

    private void submitExchange(String assets) {
        // Avoids stacking a second progress dialog. onFinish() dismisses it whatever the outcome.
        if (!isProgressShowing()) {
            showProgressDialog();
        }
        ApiClient.getInstance().getApi().smallExchange(new SmallExchangeBody(assets)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<SmallExResultBean>>() {
                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(HttpResult<SmallExResultBean> response) {
                        SmallExResultBean smallExResultBean = response.getData();
                        // When the result has data, the success screen opens with the converted
                        // amount and this activity finishes. Without data only the progress dialog
                        // is dismissed.
                        if (smallExResultBean != null) {
                            String conversionValue = smallExResultBean.getConversion_value();
                            SmallExchangeSuccessActivity.start(SmallExchangeListActivity.this, conversionValue);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastHelper.show(error.getMessage());
                    }
                });
    }

    @Override
    protected void onIvRightOneClick() {
        SmallExchangeHistoryListActivity.start(this);
    }

    private void refreshList() {
        // Fetches the same endpoint as loadData() but merges instead of resetting. It is used just
        // before confirmation so the totals shown match current server values.
        ApiClient.getInstance().getApi().getSmallExchange().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<SmallExchangeBean>>() {
                    @Override
                    public void onFailure(ResponseError error) { }

                    @Override
                    public void onSuccess(HttpResult<SmallExchangeBean> response) {
                        SmallExchangeBean smallExchange = response.getData();
                        if (smallExchange != null) {
                            String rate = smallExchange.getRate();
                            String feeRate = smallExchange.getFee_rate();
                            if (!StringUtils.isEmpty(rate)) {
                                rateText.setText(getString(R.string.small_ex_history_rate_bottom, rate));
                            }
                            List<SmallExchangeBean.DataBean> smallExchangeBeans = smallExchange.getData();
                            if (CollectionUtils.isNotEmpty(smallExchangeBeans)) {
                                //如果之前某个币种是选中状态，那么刷新数据后币种还要保持选中状态
                                for (int i = 0; i < items.size(); i++) {
                                    MultiHolderAdapter.IRecyclerItem item = items.get(i);
                                    if (item instanceof SmallExchangeBean.DataBean) {
                                        SmallExchangeBean.DataBean myDataBean = (SmallExchangeBean.DataBean) item;
                                        // Matching is by asset code, comparing every old row with
                                        // every new one. Coins missing from the response are
                                        // dropped, and new ones keep the checked state their bean
                                        // arrived with.
                                        for (int j = 0; j < smallExchangeBeans.size(); j++) {
                                            SmallExchangeBean.DataBean newDataBean = smallExchangeBeans.get(j);
                                            if (newDataBean.getAsset().equals(myDataBean.getAsset())) {
                                                newDataBean.setChecked(myDataBean.isChecked());
                                            }
                                        }
                                    }
                                }
                                items.clear();
                                items.addAll(smallExchangeBeans);
                                items.add(new SmallExBottomBean(feeRate));
                                listHelper.setData(items);
                                showContentView();
                                // Must run before showConfirmDialog(), which reads the
                                // totalConversion field this call rewrites from the fresh values.
                                updateSummary();
                                showConfirmDialog();
                            } else {
                                // Unlike loadData(), items is not cleared on this path.
                                showEmptyMessage(HttpObserver.getAppContext().getString(R.string.no_ex_coins));
                            }
                        }
                    }
                });
    }

    private void showConfirmDialog() {
        // The response can arrive after the screen is finishing, so no dialog is shown then.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        MessageDialog dialog5 = new MessageDialog(this);
        dialog5.setTitleSize(20.0F);
        dialog5.setTitleText(getString(R.string.small_exchange));
        // The label and the stored total are styled with sizes 12 and 20 and two theme text
        // colours.
        CharSequence builder = TextSpanUtils.buildSizedText(getString(R.string.can_exchange_count),
                totalConversion,
                12, 20,
                getResources().getColor(R.color.color_text_tertiary),
                getResources().getColor(R.color.color_text_primary));
        dialog5.setMessageText(builder);
        dialog5.setConfirmText(getString(R.string.convert));
        dialog5.setOnButtonClickListener(new DialogButtonListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                super.onConfirm(dialog);
                // Selected assets are gathered when the user confirms, not when the dialog is
                // built.
                submitExchange(getSelectedAssets());
            }
        });
        dialog5.show();
    }
}
