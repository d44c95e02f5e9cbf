/*
 * Shows the user's price reminders in a pull-to-refresh list driven by a PriceRemindEditViewModel
 * shared with the host activity. A refresh asks the view model to fetch the list, and the fragment
 * observes the view model's remind list to fill the list, the empty view and the visibility of the
 * manager button. Item events toggle a reminder's state, and the create and manager buttons only
 * write fields on the shared view model. setListeners reads viewModel, which bindViews assigns, so
 * bindViews must run first.
 */
package com.quarenia.trade.modules.quotation.priceremind.fragment;

import android.os.Message;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.databinding.FragmentPriceRemindRecordBinding;
import com.quarenia.trade.model.quotation.PriceRemindBean;
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindActivity;
import com.quarenia.trade.modules.quotation.priceremind.binder.PriceRemindSwitchBinder;
import com.quarenia.trade.modules.quotation.priceremind.viewmodel.PriceRemindEditViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.Logger;

import java.util.List;

public class PriceRemindRecordFragment extends BaseViewBindingFragment<FragmentPriceRemindRecordBinding> {
    private static final String TAG = "e0";

    private PriceRemindEditViewModel viewModel;
    private ListViewWrapper<PriceRemindBean> listHelper;
    private EmptyViewWrapper emptyViewWrapper;

    /**
     * Only onRefresh is overridden; other LoadListener callbacks keep the adapter's defaults.
     */
    private final LoadListener refreshListener = new ListViewCallbackAdapter() {
        @Override
        public void onRefresh() {
            Logger.debug(TAG, "onStartRefresh");
            // The cast throws ClassCastException if this fragment is hosted by any activity other
            // than PriceRemindActivity.
            viewModel.fetchRemindList((PriceRemindActivity) requireActivity());
        }
    };

    private ListMultiHolderAdapter.ItemEventListener createItemClickListener() {
        return this::onItemClick;
    }

    private void onItemClick(int recyclerViewId, int position, View view,
                             Message message) {
        // Only events with position 0 are handled, and message.obj must then carry the
        // PriceRemindBean the event came from.
        if (position == 0) {
            PriceRemindBean remindBean = (PriceRemindBean) message.obj;
            // Passes the bean's current id and state; the view model decides the new state.
            viewModel.updateRemindState(this, remindBean.getId(), remindBean.getState());
        }
    }

    private void onCreateClick(View view) {
        if (DeviceUtils.isFastClick()) {
            return;
        }
        // TTL type and direction are reset to ONCE and no direction before the data type becomes
        // CREATE, so the create flow does not start from values left by an earlier edit.
        viewModel.setTtlType("ONCE");
        viewModel.setNoticeTypeDirection(null);
        viewModel.setDataType("CREATE");
    }

    private void onManagerClick(View view) {
        if (DeviceUtils.isFastClick()) {
            return;
        }
        // Unlike create, this changes only the data type and leaves TTL and direction as they are.
        viewModel.setDataType("MANAGER");
    }

    private void onRecordsChanged(List<PriceRemindBean> records) {
        if (records != null) {
            if (records.size() == 0) {
                // setData shows the generic empty view, so the message is set after it.
                listHelper.setData(records);
                emptyViewWrapper.setMessage(getResources().getString(R.string.price_remind_not_data));
                getBinding().llRemindManager.setVisibility(View.GONE);
            } else {
                listHelper.setData(records);
                getBinding().llRemindManager.setVisibility(View.VISIBLE);
            }
        } else {
            // A null list keeps the rows already shown and only stops the refresh indicator.
            listHelper.finishRefresh();
            getBinding().llRemindManager.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        viewModel = new ViewModelProvider(requireActivity()).get(PriceRemindEditViewModel.class);
        ListMultiHolderAdapter<PriceRemindBean> listMultiHolderAdapter = new ListMultiHolderAdapter<>(getContext());
        // The switch binder is registered for view type 1, and its item events are routed to
        // onItemClick.
        listMultiHolderAdapter.registerDelegate(1, new PriceRemindSwitchBinder())
                .setOnItemEventListener(createItemClickListener());
        emptyViewWrapper = new EmptyViewWrapper(getBinding().fragmentListview.emptyView);
        listHelper = new ListViewBuilder<PriceRemindBean>(getBinding().fragmentListview.listView)
                .setPullRefreshView(new SwipeRefreshWrapper(getBinding().fragmentListview.refreshLayout))
                .setEmptyView(emptyViewWrapper)
                .setListener(refreshListener)
                .setAdapter(listMultiHolderAdapter)
                .build();
    }

    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        getBinding().llRemindCreate.setOnClickListener(this::onCreateClick);
        getBinding().llRemindManager.setOnClickListener(this::onManagerClick);
        // Bound to the view lifecycle, so onRecordsChanged stops firing once the view is destroyed
        // and does not touch the empty view wrapper that is cleared there.
        viewModel.getRemindList().observe(getViewLifecycleOwner(), this::onRecordsChanged);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        emptyViewWrapper = null;
    }
}
