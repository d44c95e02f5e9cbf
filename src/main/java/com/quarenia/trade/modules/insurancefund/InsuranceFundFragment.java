/*
 * Shows an insurance fund screen: a header with a coin-type selector and a line chart, above a
 * paged, pull-to-refresh list of fund records. bindViews stores a valid coin type in the
 * activity-scoped MarginDataViewModel and builds the list and header, and afterViewCreated then
 * loads page 1 and the chart. Refresh, load-more and coin selection all reload through
 * loadInsuranceFundList, which tracks the current page in pageIndex, while loadChart replaces the
 * chart data. Both requests run on the io scheduler, deliver on the main thread and are dropped
 * when the view is destroyed.
 */
package com.quarenia.trade.modules.insurancefund;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.quarenia.trade.base.component.fragment.BaseVisibleFragment;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.insurancefund.InsuranceFundBinder;
import com.quarenia.trade.model.insurancefund.InsuranceFundChart;
import com.quarenia.trade.model.insurancefund.InsuranceFundResponse;
import com.quarenia.trade.modules.assets.margin.MarginDataViewModel;
import com.quarenia.trade.modules.insurancefund.chart.InsuranceFundChartHelper;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class InsuranceFundFragment extends BaseVisibleFragment {

    private InsuranceFundChartHelper chartHelper;
    private TextWithDrawableView coinTypeView;
    private ListViewWrapper<InsuranceFundResponse.DataBeanWrapper.DataBean> pullRefreshList;
    private ListMultiHolderAdapter<InsuranceFundResponse.DataBeanWrapper.DataBean> adapter;
    private List<String> coinTypeList;
    private MarginDataViewModel viewModel;
    /**
     * The 1-based page last requested: reset to 1 on refresh and on coin change, incremented by
     * load-more, and stepped back when a later page fails.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance_fund;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        // Scoped to the activity, so the chosen coin type is shared with anything else in that
        // activity that uses the same view model.
        viewModel = new ViewModelProvider(requireActivity()).get(MarginDataViewModel.class);

        coinTypeList = MarginUtils.getAssetTypes();
        // With no asset types there is nothing to select, so the activity is closed and bindViews
        // returns before the list and header are built.
        if (!CollectionUtils.isNotEmpty(coinTypeList)) {
            ToastUtils2.show("can not find coinTypeList!");
            requireActivity().finish();
            return;
        }

        // A stored coin type that is not offered falls back to BTC when BTC is listed, otherwise
        // to the first type; for example, list [ETH, USDT] with stored XRP gives ETH.
        if (!coinTypeList.contains(viewModel.getCoinType())) {
            if (coinTypeList.contains("BTC")) {
                viewModel.setCoinType("BTC");
            } else {
                viewModel.setCoinType(coinTypeList.get(0));
            }
        }

        adapter = new ListMultiHolderAdapter<>(requireContext());
        // Every row uses view type 0, bound by InsuranceFundBinder.
        adapter.registerDelegate(0, new InsuranceFundBinder());

        pullRefreshList = new ListViewBuilder<InsuranceFundResponse.DataBeanWrapper.DataBean>((ListView) rootView.findViewById(R.id.base_list))
                .setPullRefreshView(
                        new SwipeRefreshWrapper(rootView.findViewById(R.id.base_pull_refresh_layout)))
                .setListener(createListListener())
                .setAdapter(adapter)
                .build();

        // Must run after pullRefreshList is built, because it adds the header to that list.
        initHeaderView();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // coinTypeView is assigned only in initHeaderView, so this depends on bindViews having run
        // first.
        coinTypeView.setOnClickListener(this::onCoinTypeClick);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();

        String coinType = viewModel.getCoinType();
        pageIndex = 1;
        loadInsuranceFundList(coinType, pageIndex);
        loadChart(viewModel.getCoinType());
    }

    private LoadListener createListListener() {
        return new ListViewCallbackAdapter() {
            @Override
            public void onRefresh() {
                String coinType = viewModel.getCoinType();
                pageIndex = 1;
                loadInsuranceFundList(coinType, pageIndex);
            }

            @Override
            public void onLoadMore() {
                String coinType = viewModel.getCoinType();
                // The page is advanced before the request; onFailure in loadInsuranceFundList
                // steps it back if this page fails.
                pageIndex++;
                loadInsuranceFundList(coinType, pageIndex);
            }
        };
    }

    protected void initHeaderView() {
        View headerView = LayoutInflater.from(requireContext()).inflate(R.layout.list_view_header_insurance_fund, null, false);
        coinTypeView = headerView.findViewById(R.id.tv_coin_type);
        coinTypeView.setText(viewModel.getCoinType());

        chartHelper = new InsuranceFundChartHelper(requireContext(), headerView.findViewById(R.id.chart));

        pullRefreshList.addHeaderView(headerView);
    }

    private void loadChart(String coinType) {
        ApiClient.getInstance().getApi()
                .fetchInsuranceFundChart(coinType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new CommonObserver<HttpResult<InsuranceFundChart>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<InsuranceFundChart> result) {
                        List<InsuranceFundChart.DataBean> data = result.getData().getData();
                        if (CollectionUtils.isNotEmpty(data)) {
                            for (int i = 0; i < data.size(); i++) {
                                InsuranceFundChart.DataBean item = data.get(i);
                                // Shortens each date label in place by dropping its first five
                                // characters, so the x axis shows only the rest.
                                item.setDate(item.getDate().substring(5));
                            }
                            // Empty data leaves the chart as it was, showing either its no-data
                            // text or the previous chart.
                            chartHelper.showData(requireContext(), data);
                        }
                    }
                });
    }

    /**
     * The pageIndex parameter shadows the field; the failure callback compares the two to tell
     * whether this response is still for the latest page request.
     */
    private void loadInsuranceFundList(String coinType, int pageIndex) {
        ApiClient.getInstance().getApi()
                .fetchInsuranceFundList(coinType, pageIndex, 10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new CommonObserver<HttpResult<InsuranceFundResponse>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // A failure ends the refresh indicator and steps a failed later page back
                        // so it is requested again; rows already shown stay.
                        if (pageIndex > 1 && InsuranceFundFragment.this.pageIndex == pageIndex) {
                            InsuranceFundFragment.this.pageIndex = pageIndex - 1;
                        }
                        pullRefreshList.finishRefresh();
                    }

                    @Override
                    public void onSuccess(HttpResult<InsuranceFundResponse> result) {
                        InsuranceFundResponse response = result.getData();
                        // An empty body leaves the list unchanged.
                        if (response == null || response.getData() == null) {
                            return;
                        }

                        InsuranceFundResponse.DataBeanWrapper data = response.getData();
                        // A full page of 10 (the requested size) means another page may exist; for
                        // example, 10 rows keep load-more enabled, while 7 rows end it.
                        boolean hasNext = data.getData().size() >= 10;
                        // The server's page number, not pageIndex, decides whether these rows
                        // replace the list (page 1) or are appended to it.
                        pullRefreshList.updateData(response.getPage() == 1, data.getData(), hasNext);
                    }
                });
    }

    private void onCoinTypeClick(View v) {
        showCoinTypeDialog(coinTypeView);
    }

    private void showCoinTypeDialog(TextWithDrawableView v) {
        // Skips the dialog when the fragment is no longer alive, since the steps below need a live
        // context.
        if (!ComponentStateUtils.isFragmentAlive(this)) {
            return;
        }
        Drawable drawableUp = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_up_9_6);
        // The arrow points up while the dialog is open and is switched back down when the dialog
        // dismisses.
        v.setDrawableEnd(drawableUp);

        SingleChoiceDialog dialog = new SingleChoiceDialog(requireContext(), coinTypeList, viewModel.getCoinType());
        dialog.setOnItemSelectedListener((position, item) -> onCoinTypeSelected(dialog, v, position, item));
        dialog.show();
        // The dismiss listener is set after show, and it still fires for any later dismissal,
        // including the one that follows a selection.
        dialog.setOnDismissListener(dialog1 -> onCoinTypeDialogDismissed(v, dialog1));
    }

    private void onCoinTypeSelected(SingleChoiceDialog dialog,
                                    TextWithDrawableView v, int position, String item) {
        dialog.dismiss();
        // Picking the current coin only closes the dialog and avoids a reload.
        if (item.equals(viewModel.getCoinType())) {
            return;
        }
        viewModel.setCoinType(item);
        loadChart(item);
        pageIndex = 1;
        // The chart and page 1 of the list are reloaded for the new coin, and the label text is
        // updated after both requests are started.
        loadInsuranceFundList(item, pageIndex);

        v.setText(item);
    }

    private void onCoinTypeDialogDismissed(TextWithDrawableView v, DialogInterface dialog1) {
        Drawable drawableDown = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down_gray_9_6);
        v.setDrawableEnd(drawableDown);
    }
}
