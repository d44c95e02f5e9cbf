/*
 * Shows the signed-in user's current perpetual orders in one paged list that switches between
 * normal and plan orders through a radio group, with per-item cancel and a cancel-all action.
 * Every reload goes through refreshOrders, which fetches both order types with the shared
 * pageNumber and the filter held in an activity-scoped FilterViewModel. Both fetches keep their
 * tab counts current, but only the fetch for the selected type may change the adapter or report an
 * error. Reloads come from filter changes, pull-to-refresh, load-more, tab switches, login and
 * order-update bus events, and successful cancels, and all of these except load-more first set
 * pageNumber back to 1. Logout resets the list, and the fetches do nothing while logged out.
 */
package com.quarenia.trade.modules.contract.perpetual.orderlist.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.perpetual.PerpetualOrderUpdateEvent;
import com.quarenia.trade.model.perpetual.PerpetualOrder;
import com.quarenia.trade.model.perpetual.PerpetualPlanOrder;
import com.quarenia.trade.play.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.quarenia.trade.modules.strategy.viewmodel.FilterViewModel;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.modules.contract.perpetual.orderdetail.PerpetualOrderHolder;
import com.quarenia.trade.utils.PerpetualOrderSettings;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.PerpetualPlanOrderViewHolder;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.utils.UserInfoUtils;

public class PerpetualCurrentOrderFragment extends BaseRefreshFragment {

    /**
     * Tab values stored in orderListType; requestData maps each one to its radio button, and any
     * other value checks no tab.
     */
    private static final int ORDER_NORMAL = 0;
    private static final int ORDER_PLAN = 1;

    /**
     * Argument key read by handleArguments; when it is absent the fragment opens on normal orders.
     */
    private static final String PARAM_ORDER_LIST_TYPE = "order_list_type";

    @BindView(R.id.rg_order)
    RadioGroup mRgOrder;
    @BindView(R.id.rb_normal_order)
    RadioButton mRbNormalOrder;
    @BindView(R.id.rb_plan_order)
    RadioButton mRbPlanOrder;
    @BindView(R.id.tv_cancel_all)
    TextView mTvCancelAll;

    /**
     * Scoped to the activity, so the filter is shared with anything else in that activity that
     * uses this view model; each reload reads its current value again.
     */
    private FilterViewModel viewModel;
    /**
     * One-based page shared by both fetches; updateData is told to start over only when it is 1,
     * and larger values append.
     */
    private int pageNumber = 1;
    private ListViewWrapper<ListMultiHolderAdapter.IListItem> listPresenter;
    private ListMultiHolderAdapter<ListMultiHolderAdapter.IListItem> orderAdapter;
    /**
     * Selects which type the list and cancel-all act on; both fetches still run, but only the
     * matching one fills the adapter or handles a failure.
     */
    private int orderListType = ORDER_NORMAL;
    /**
     * Server totals for the tab labels, set on each successful fetch, or 0 when the page is null.
     */
    private int normalOrderTotal;
    private int planOrderTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perpetual_order;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // One adapter holds both item kinds: holder key 0 is for normal orders and key 1 for plan
        // orders, and item clicks go to onOrderItemAction.
        orderAdapter = new ListMultiHolderAdapter<>(getContext());
        orderAdapter.registerHolder(0, new PerpetualOrderHolder()).registerHolder(1, new PerpetualPlanOrderViewHolder())
                .setOnItemClickListener(createItemClickListener());
        // The wrapper ties the pull-refresh layout, the empty view, the paging listener and the
        // adapter to the list view.
        ListViewBuilder<ListMultiHolderAdapter.IListItem> listPageBuilder = new ListViewBuilder<>(rootView.findViewById(R.id.base_list));
        listPresenter = listPageBuilder.setPullRefreshView(new SwipeRefreshWrapper(rootView.findViewById(R.id.base_pull_refresh_layout)))
                .setEmptyView(new EmptyViewWrapper(rootView.findViewById(R.id.base_emptyview)))
                .setListener(createPagingListener())
                .setAdapter(orderAdapter)
                .build();

        // If a filter value is already set, LiveData delivers it once the view lifecycle is
        // active, so a filter chosen before this fragment appears still triggers a load.
        viewModel = new ViewModelProvider(requireActivity()).get(FilterViewModel.class);
        viewModel.getFilter().observe(getViewLifecycleOwner(), new Observer<FilterViewModel.Filter>() {
            @Override
            public void onChanged(FilterViewModel.Filter filter) {
                // A new filter invalidates the pages already loaded, so paging starts again from
                // 1.
                pageNumber = 1;
                refreshOrders(filter);
            }
        });
    }

    private LoadListener createPagingListener() {
        return new LoadListener() {

            @Override
            public void onRefresh() {
                pageNumber = 1;
                refreshOrders(viewModel.getFilter().getValue());
            }

            @Override
            public void onLoadMore() {
                // Advances before fetching; a failed fetch of the selected type steps it back, so
                // the next load-more retries the same page.
                pageNumber++;
                refreshOrders(viewModel.getFilter().getValue());
            }
        };
    }

    private ListMultiHolderAdapter.OnItemClickListener createItemClickListener() {
        return (position, viewId, host, data) -> onOrderItemAction(position, viewId, host, data);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The check stops a repeated call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRgOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id that matches neither button, such as -1 when clearCheck empties the group,
                // keeps the current type but still reloads page 1.
                if (checkedId == R.id.rb_normal_order) {
                    orderListType = ORDER_NORMAL;
                } else if (checkedId == R.id.rb_plan_order) {
                    orderListType = ORDER_PLAN;
                }
                pageNumber = 1;
                refreshOrders(viewModel.getFilter().getValue());
            }
        });
    }

    @Override
    protected void requestData() {
        // Clearing first makes setChecked fire the change listener even when the target button was
        // already checked, so the first load always runs through the tab listener.
        mRgOrder.clearCheck();
        RadioButton targetRb;
        switch (orderListType) {
            case ORDER_NORMAL:
                targetRb = mRbNormalOrder;
                break;
            case ORDER_PLAN:
                targetRb = mRbPlanOrder;
                break;
            // An orderListType outside the two constants leaves no tab checked, and nothing is
            // loaded here.
            default:
                return;
        }
        targetRb.setChecked(true);
    }

    @Override
    public void refreshData() {
        // Keeps the current pageNumber, unlike the other reload paths, which set it to 1 first.
        refreshOrders(viewModel.getFilter().getValue());
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // A missing key falls back to normal orders.
        orderListType = bundle.getInt(PARAM_ORDER_LIST_TYPE, ORDER_NORMAL);
    }

    @Override
    protected boolean enableLazyLoad() {
        return true;
    }

    @OnClick(R.id.tv_cancel_all)
    public void onCancelAllClick() {
        // ignore repeated clicks within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The timestamp lives in FilterFastClickAspect, so the 600 ms window is shared with
            // any other code that reads and sets it there.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            // Any throwable from building or showing the dialog is printed and swallowed, so the
            // click cannot crash the screen.
            try {
                showCancelAllConfirm();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Once logged in, the login checks in the fetches pass, so page 1 of both lists is loaded.
        pageNumber = 1;
        refreshOrders(viewModel.getFilter().getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // The fetches return early while logged out, so the list stays empty until a login event
        // reloads it.
        listPresenter.reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderUpdate(PerpetualOrderUpdateEvent event) {
        pageNumber = 1;
        refreshOrders(viewModel.getFilter().getValue());
    }

    protected void showCancelAllConfirm() {
        // The market is read when the dialog opens, but the side is read only on confirm, so a
        // side change made while the dialog is open is used and a market change is not.
        String market = viewModel.getFilter().getValue().getMarket();
        // An empty market selects the all-orders message; otherwise the current-market message is
        // used.
        int messageRes = StringUtils.isEmpty(market) ? R.string.cancel_all_order_confirm : R.string.cancel_current_market_order_confirm;
        new CommonCenterDialog.Builder(requireContext())
                .setMessage(getResources().getString(messageRes))
                .setOnConfirmListener(dialog -> {
                    String side = viewModel.getFilter().getValue().getSide();
                    if (orderListType == ORDER_NORMAL) {
                        // No order means no order id is sent, so the request covers every order
                        // that matches the market and side; empty strings are sent as null.
                        cancelNormalOrder(null, StringUtils.isEmpty(market) ? null : market, StringUtils.isEmpty(side) ? null : side);
                    } else if (orderListType == ORDER_PLAN) {
                        cancelPlanOrder(null, StringUtils.isEmpty(market) ? null : market, StringUtils.isEmpty(side) ? null : side);
                    }
                    dialog.dismiss();
                    return null;
                })
                .build()
                .show(getChildFragmentManager(), "cancelAllDialogFragment");
    }

    private void onOrderItemAction(int position, int viewId, View view, Message data) {
        switch (viewId) {
            // Case 0 carries a PerpetualOrder in data.obj and case 1 a PerpetualPlanOrder; any
            // other id is ignored.
            case 0:
                PerpetualOrder normalOrder = (PerpetualOrder) data.obj;
                // Side code 2 maps to "buy" and any other code to "sell".
                String normalOrderSide = normalOrder.getSide() == 2 ? "buy" : "sell";
                cancelNormalOrder(normalOrder, normalOrder.getMarket(), normalOrderSide);
                break;
            case 1:
                PerpetualPlanOrder planOrder = (PerpetualPlanOrder) data.obj;
                String planOrderSide = planOrder.getSide() == 2 ? "buy" : "sell";
                cancelPlanOrder(planOrder, planOrder.getMarket(), planOrderSide);
                break;
            default:
                break;
        }
    }

    /**
     * With a null order, orders are cancelled in bulk by market and side; otherwise only that
     * order's id is sent. The progress dialog shown here is hidden in onFinish.
     */
    private void cancelNormalOrder(PerpetualOrder order, String market, String side) {
        showProgressDialog();
        ApiClient.getInstance().getApi()
                .cancelPerpetualNormalOrder(order == null ? null : order.getOrderId(), market, side)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(HttpResult data) {
                        ToastUtils.show(getString(R.string.order_cancel_success));
                        // A bulk cancel empties the list at once and a single cancel removes only
                        // that item, so the list looks right before the page 1 reload arrives.
                        if (order == null) {
                            listPresenter.getAdapter().clearData();
                        } else {
                            listPresenter.getAdapter().removeItem(order);
                        }
                        pageNumber = 1;
                        refreshOrders(viewModel.getFilter().getValue());
                    }
                });
    }

    private void cancelPlanOrder(PerpetualPlanOrder order, String market, String side) {
        // Unlike cancelNormalOrder, this returns without showing a dialog or sending a request
        // when the user is logged out.
        if (!UserInfoUtils.isLogin(AppContext.get())) {
            return;
        }
        showProgressDialog();
        ApiClient.getInstance().getApi()
                .cancelPerpetualPlanOrder(order == null ? null : order.getOrderId(), market, side)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(HttpResult data) {
                        ToastUtils.show(getString(R.string.order_cancel_success));
                        // Makes the same local update and page 1 reload as for normal orders.
                        if (order == null) {
                            listPresenter.getAdapter().clearData();
                        } else {
                            listPresenter.getAdapter().removeItem(order);
                        }
                        pageNumber = 1;
                        refreshOrders(viewModel.getFilter().getValue());
                    }
                });
    }

    private void refreshOrders(FilterViewModel.Filter filter) {
        // Brings back a page below 1 left by failure roll-backs; for example, a failed first page
        // drops pageNumber to 0, and this sets it back to 1.
        if (pageNumber < 1) {
            pageNumber = 1;
        }
        // Both types are fetched every time so both tab counts stay current, and each callback
        // decides whether it may touch the list.
        fetchNormalOrders(filter);
        fetchPlanOrders(filter);
        // Stores the filter market in the shared order settings, with an empty string when no
        // market is set.
        PerpetualOrderSettings.getInstance().setFilterMarket(StringUtils.isEmpty(filter.getMarket()) ? "" : filter.getMarket());
    }

    private void fetchNormalOrders(FilterViewModel.Filter filter) {
        if (!UserInfoUtils.isLogin(AppContext.get())) {
            return;
        }
        ApiClient.getInstance().getApi()
                .fetchPerpetualCurrentNormalOrderList(filter.getMarket(), filter.getSide(), pageNumber, 10)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page<PerpetualOrder>>>() {

                    @Override
                    public void onFailure(ResponseError error) {
                        // A failure for the type not on screen is ignored, so it neither rolls
                        // back pageNumber nor shows an error.
                        if (orderListType != ORDER_NORMAL) {
                            return;
                        }
                        pageNumber--;
                        listPresenter.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page<PerpetualOrder>> data) {
                        LogUtils.d("PerpetualCurrentOrderFragment", "fetchNormalOrderList result: " + data.toString());
                        Page<PerpetualOrder> orderListPage = data.getData();
                        // The total is updated even when normal orders are not selected, so the
                        // other tab's label stays correct.
                        normalOrderTotal = orderListPage != null ? orderListPage.getTotal() : 0;
                        updateTabCounts();

                        if (orderListType != ORDER_NORMAL) {
                            return;
                        }
                        // A null page gives an empty list and a hasNext of false, so no further
                        // page is offered.
                        ArrayList orders = orderListPage != null ? new ArrayList<>(orderListPage.getData()) : new ArrayList<>();
                        listPresenter.updateData(pageNumber == 1, orders, orderListPage != null && orderListPage.isHasNext());
                        // Cancel-all is shown only while the adapter holds at least one item,
                        // checked after the update so that appended pages count.
                        mTvCancelAll.setVisibility(CollectionUtils.isNotEmpty(orderAdapter.getDataList()) ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void fetchPlanOrders(FilterViewModel.Filter filter) {
        if (!UserInfoUtils.isLogin(AppContext.get())) {
            return;
        }
        ApiClient.getInstance().getApi()
                .fetchPerpetualCurrentPlanOrderList(filter.getMarket(), filter.getSide(), pageNumber, 10)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page<PerpetualPlanOrder>>>() {

                    @Override
                    public void onFailure(ResponseError error) {
                        // Only the plan tab rolls back the page and shows an error for this
                        // request.
                        if (orderListType != ORDER_PLAN) {
                            return;
                        }
                        pageNumber--;
                        listPresenter.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page<PerpetualPlanOrder>> data) {
                        Page<PerpetualPlanOrder> orderListPage = data.getData();
                        // The plan total updates regardless of the selected tab.
                        planOrderTotal = orderListPage != null ? orderListPage.getTotal() : 0;
                        updateTabCounts();

                        if (orderListType != ORDER_PLAN) {
                            return;
                        }
                        ArrayList orders = orderListPage != null ? new ArrayList<>(orderListPage.getData()) : new ArrayList<>();
                        listPresenter.updateData(pageNumber == 1, orders, orderListPage != null && orderListPage.isHasNext());

                        // Checked after the update, as for normal orders, so cancel-all appears
                        // only when items are listed.
                        mTvCancelAll.setVisibility(CollectionUtils.isNotEmpty(orderAdapter.getDataList()) ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void updateTabCounts() {
        // Totals of 100 or more are shown as 99+; for example, 100 gives "99+" and 99 gives "99".
        mRbNormalOrder.setText(getString(R.string.current_order_normal,
                normalOrderTotal >= 100 ? "99+" : String.valueOf(normalOrderTotal)));
        mRbPlanOrder.setText(getString(R.string.current_order_plan,
                planOrderTotal >= 100 ? "99+" : String.valueOf(planOrderTotal)));
    }
}
