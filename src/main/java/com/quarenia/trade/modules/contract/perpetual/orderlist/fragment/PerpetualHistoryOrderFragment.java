/*
 * Shows a paged, pull-to-refresh list of perpetual history orders. A radio group switches between
 * normal orders and plan orders, and the activity-scoped FilterViewModel supplies the filter.
 * Every trigger sets pageIndex and funnels into loadOrders, which picks the normal or plan
 * endpoint by orderType: refresh, load-more, tab switch, filter change, login, order-update events
 * and loadData. Each request captures the current requestGeneration and page, and callbacks whose
 * generation no longer matches are ignored. Results go to listHelper, which drives the list, empty
 * view and pull-refresh view.
 */
package com.quarenia.trade.modules.contract.perpetual.orderlist.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.perpetual.PerpetualOrderUpdateEvent;
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder;
import com.quarenia.trade.model.perpetual.PerpetualHistoryPlanOrder;
import com.quarenia.trade.modules.contract.perpetual.orderdetail.PerpetualOrderDetailActivity;
import com.quarenia.trade.play.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.utils.AppContext;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.quarenia.trade.modules.strategy.viewmodel.FilterViewModel;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.PerpetualHistoryOrderViewHolder;
import com.quarenia.trade.modules.contract.perpetual.orderlist.fragment.PerpetualHistoryPlanOrderHolder;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.Observer;

/**
 * 历史委托，包含普通委托和计划委托。
 */
public class PerpetualHistoryOrderFragment extends BaseRefreshFragment {

    @BindView(R.id.rg_order)
    RadioGroup mRgOrder;
    @BindView(R.id.rb_normal_order)
    RadioButton mRbNormalOrder;
    @BindView(R.id.rb_plan_order)
    RadioButton mRbPlanOrder;

    /**
     * Built in initViews; every load callback and the logout handler write through it, so it must
     * exist before any of them runs.
     */
    private ListViewWrapper<ListMultiHolderAdapter.IListItem> listHelper;
    /**
     * Holds both order kinds in one list; a view holder is registered for item types 2 and 3.
     */
    private ListMultiHolderAdapter<ListMultiHolderAdapter.IListItem> orderAdapter;

    /**
     * 1-based page of the next request. Load-more increments it before requesting, and a failed
     * request decrements it again, so the same page is asked for on the next load-more.
     */
    private int pageIndex = 1;
    // 0：普通委托，1：计划委托
    private int orderType = 0;
    // Raised whenever loading restarts at page 1, so responses to older requests are dropped.
    private int requestGeneration = 0;

    /**
     * Obtained from requireActivity(), so any code using the same activity's FilterViewModel
     * changes the filter that drives reloads here.
     */
    private FilterViewModel viewModel;

    /**
     * Bridges the helper's pull-refresh and load-more gestures to loadOrders; both read the
     * filter's current LiveData value rather than a cached copy.
     */
    private LoadListener createPageListener() {
        return new LoadListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadOrders(viewModel.getFilter().getValue());
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; onFailure rolls it back if this page fails.
                pageIndex++;
                loadOrders(viewModel.getFilter().getValue());
            }
        };
    }

    private ListMultiHolderAdapter.OnItemClickListener createItemClickListener() {
        return this::openOrderDetail;
    }

    /**
     * Event type 3 carries a PerpetualHistoryOrder in msg.obj and type 4 a
     * PerpetualHistoryPlanOrder; each opens the matching detail launcher, and other event types
     * are ignored.
     */
    private void openOrderDetail(int position, int eventType, View view, Message msg) {
        switch (eventType) {
            case 3:
                PerpetualHistoryOrder order = (PerpetualHistoryOrder) msg.obj;
                PerpetualOrderDetailActivity.launchForOrder(getActivity(), order);
                break;
            case 4:
                PerpetualHistoryPlanOrder planOrder = (PerpetualHistoryPlanOrder) msg.obj;
                PerpetualOrderDetailActivity.launchForPlanOrder(getActivity(), planOrder);
                break;
        }
    }

    @Override
    protected boolean shouldHandleArguments() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perpetual_order;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Default 0 selects normal orders; loadOrders sends any other value to the plan-order
        // endpoint.
        orderType = bundle.getInt("order_list_type", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        orderAdapter = new ListMultiHolderAdapter<>(getContext());
        orderAdapter.registerHolder(2, new PerpetualHistoryOrderViewHolder())
                .registerHolder(3, new PerpetualHistoryPlanOrderHolder())
                .setOnItemClickListener(createItemClickListener());

        // Joins the ListView, swipe layout and empty view from the inflated layout into one helper
        // whose paging gestures go through createPageListener.
        listHelper = new ListViewBuilder<ListMultiHolderAdapter.IListItem>((ListView) rootView.findViewById(R.id.base_list))
                .setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) rootView.findViewById(R.id.base_pull_refresh_layout)))
                .setEmptyView(new EmptyViewWrapper((QuareNiaEmptyView) rootView.findViewById(R.id.base_emptyview)))
                .setListener(createPageListener())
                .setAdapter(orderAdapter)
                .build();

        viewModel = new ViewModelProvider(requireActivity()).get(FilterViewModel.class);
        // Tied to the view lifecycle so the observer goes away with the view; LiveData also hands
        // over the current filter once the owner is active, so an existing filter triggers a load
        // from page 1, as does every later change.
        viewModel.getFilter().observe(getViewLifecycleOwner(), new Observer<FilterViewModel.Filter>() {
            @Override
            public void onChanged(FilterViewModel.Filter viewModelBean) {
                pageIndex = 1;
                loadOrders(viewModelBean);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // EventBus throws when an already-registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A tab switch changes the endpoint, so loading restarts at page 1 under a new generation;
        // an id matching neither button (such as -1 after clearCheck) keeps orderType but still
        // reloads.
        mRgOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_normal_order) {
                    orderType = 0;
                } else if (checkedId == R.id.rb_plan_order) {
                    orderType = 1;
                }
                pageIndex = 1;
                loadOrders(viewModel.getFilter().getValue());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing first makes the next setChecked a real state change even if that button was
        // already checked, so the group's change listener sees it; for an orderType other than 0
        // or 1 no button ends up checked.
        mRgOrder.clearCheck();
        if (orderType == 0) {
            mRbNormalOrder.setChecked(true);
        } else if (orderType == 1) {
            mRbPlanOrder.setChecked(true);
        }
    }

    @Override
    public void loadData() {
        pageIndex = 1;
        loadOrders(viewModel.getFilter().getValue());
    }

    /**
     * Clamps pageIndex to at least 1, because a failed first page leaves it at 0. It raises
     * requestGeneration only for page 1, so a restart invalidates every pending response, while a
     * load-more keeps the generation of the list it extends. Example: a page-2 request sent under
     * generation 4 is dropped if a tab switch raises the generation to 5 before the response
     * arrives.
     */
    private void loadOrders(FilterViewModel.Filter filter) {
        if (pageIndex < 1) {
            pageIndex = 1;
        }
        if (pageIndex == 1) {
            requestGeneration++;
        }
        if (orderType == 0) {
            loadNormalOrders(filter);
        } else {
            loadPlanOrders(filter);
        }
    }

    private void loadNormalOrders(FilterViewModel.Filter filter) {
        // While logged out no request is made, yet loadOrders has already raised the generation,
        // so older pending responses are still discarded.
        if (!LoginUtils.isLoggedIn(AppContext.getContext())) {
            return;
        }
        // Snapshots taken now because the callbacks run later on the main thread, after pageIndex
        // or requestGeneration may have moved on.
        final int generation = requestGeneration;
        final int page = pageIndex;
        // Page size is fixed at 10; the call runs on the IO scheduler, results arrive on the main
        // thread, and the subscription ends when the fragment is destroyed.
        ApiClient.getInstance().getApi().fetchPerpetualHistoryNormalOrderList(filter.getMarket(), filter.getSide(), pageIndex, 10,
                filter.getStartTime(), filter.getEndTime(), filter.getStatus())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page2<PerpetualHistoryOrder>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Undoes the increment that requested this page: a failed page 3 leaves
                        // pageIndex at 2, so the next load-more asks for 3 again; a failed page 1
                        // leaves 0, which loadOrders clamps back to 1.
                        pageIndex--;
                        listHelper.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualHistoryOrder>> result) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        Page2<PerpetualHistoryOrder> orderPage = result.getData();
                        ArrayList dataList = new ArrayList<>(orderPage.getData());
                        // The first-page flag uses the captured page, not pageIndex, which may
                        // have advanced since the request was sent; hasNext tells the helper
                        // whether more pages exist.
                        listHelper.updateData(page == 1, dataList, orderPage.isHasNext());
                    }
                });
    }

    private void loadPlanOrders(FilterViewModel.Filter filter) {
        // Same flow as loadNormalOrders against the plan-order endpoint, with the same generation
        // check, page snapshot and page rollback on failure.
        if (!LoginUtils.isLoggedIn(AppContext.getContext())) {
            return;
        }
        final int generation = requestGeneration;
        final int page = pageIndex;
        ApiClient.getInstance().getApi().fetchPerpetualHistoryPlanOrderList(filter.getMarket(), filter.getSide(), pageIndex, 10,
                filter.getStartTime(), filter.getEndTime(), filter.getStatus())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page2<PerpetualHistoryPlanOrder>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        pageIndex--;
                        listHelper.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualHistoryPlanOrder>> result) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        Page2<PerpetualHistoryPlanOrder> orderPage = result.getData();
                        ArrayList dataList = new ArrayList<>(orderPage.getData());
                        listHelper.updateData(page == 1, dataList, orderPage.isHasNext());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        pageIndex = 1;
        loadOrders(viewModel.getFilter().getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Only clears the list; no request is sent, and both loaders return early while logged out
        // anyway.
        listHelper.clearData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderUpdate(PerpetualOrderUpdateEvent event) {
        // An order change can alter the history, so the first page is reloaded with the current
        // filter.
        pageIndex = 1;
        loadOrders(viewModel.getFilter().getValue());
    }
}
