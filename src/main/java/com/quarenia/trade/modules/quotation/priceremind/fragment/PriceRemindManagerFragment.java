/*
 * Lists the price alerts from the activity-scoped PriceRemindEditViewModel so the user can select
 * and delete them. Each list the view model publishes is copied into a local list owned by this
 * fragment, and that same list instance is handed to the list controller. Whether a row is
 * selected is kept only on each bean's delete flag. After every data change, item tap or
 * select-all, updateDeleteState recounts those flags to drive the select-all icon and the delete
 * button. Pull-to-refresh and the delete button both go through the view model, passing the
 * hosting PriceRemindActivity.
 */
package com.quarenia.trade.modules.quotation.priceremind.fragment;

import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.databinding.FragmentPriceRemindManagerBinding;
import com.quarenia.trade.model.quotation.PriceRemindBean;
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindActivity;
import com.quarenia.trade.modules.quotation.priceremind.binder.PriceRemindItemBinder;
import com.quarenia.trade.modules.quotation.priceremind.viewmodel.PriceRemindEditViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：Fragment of deleting price alert
 */
public class PriceRemindManagerFragment extends BaseViewBindingFragment<FragmentPriceRemindManagerBinding> {
    private PriceRemindEditViewModel viewModel;
    private EmptyViewWrapper emptyViewWrapper;
    private ListMultiHolderAdapter<PriceRemindBean> adapter;
    private ListViewWrapper<PriceRemindBean> listController;
    /**
     * Set only inside updateDeleteState from a fresh count, so it is never stale after a recount.
     */
    private boolean allSelected = false;
    /**
     * Final and refilled in place, so the controller and delete requests always refer to this one
     * list instance.
     */
    private final List<PriceRemindBean> priceRemindList = new ArrayList<>(); // data

    private void onItemClick(int viewType, int eventType, View view, Message message) {
        switch (eventType) {
            case 0: // select
                // The state is recomputed from the beans' flags rather than from the message, so
                // the binder must change the flag before sending event 0.
                updateDeleteState();
                break;
            default:
                break;
        }
    }

    /**
     * Flips every flag according to the current select-all state. updateDeleteState then
     * recomputes allSelected, and notifyDataSetChanged redraws all rows at once.
     */
    private void onSelectAllClick(View view) {
        if (!allSelected) {
            // Select All
            for (PriceRemindBean bean : priceRemindList) {
                bean.setDelete(true);
            }
        } else {
            // no select
            for (PriceRemindBean bean : priceRemindList) {
                bean.setDelete(false);
            }
        }
        updateDeleteState();
        adapter.notifyDataSetChanged();
    }

    private void onDeleteClick(View view) {
        if (DeviceUtils.isFastClick()) return;
        // The full list is passed and the choice of rows lies in each bean's delete flag;
        // isFastClick above drops rapid repeat taps.
        viewModel.deleteRemind((PriceRemindActivity) requireActivity(), priceRemindList);
    }

    private void onDataChanged(List<PriceRemindBean> list) {
        if (list != null) {
            priceRemindList.clear();
            priceRemindList.addAll(list);
            // For an empty list only the empty view's message is set and setData is not called.
            if (priceRemindList.size() == 0) {
                emptyViewWrapper.setMessage(getResources().getString(R.string.price_remind_not_data));
            } else {
                listController.setData(priceRemindList);
            }
        }else {
            // A null value only stops the refresh indicator, leaving the current data untouched.
            listController.finishRefresh();
        }
        // Called for every value, null included, so the button and icon always match the flags in
        // priceRemindList.
        updateDeleteState();
    }

    /**
     * Example: with 4 alerts, 1 flagged enables delete with the unselected icon; 4 flagged shows
     * the check mark; 0 greys out and disables delete.
     */
    private void updateDeleteState(){
        int count = 0;

        for (PriceRemindBean bean : priceRemindList) {
            count += bean.isDelete() ? 1 : 0;
        }

        if (count > 0) {
            // at least one selected
            allSelected = count == priceRemindList.size();
            getBinding().tvDelete.setTextColor(getResources().getColor(R.color.color_bamboo_500));
            getBinding().tvDelete.setClickable(true);
            getBinding().cbSelectAll.setDrawableStart(ContextCompat.getDrawable(requireContext(),
                    allSelected ? R.drawable.ic_check_right : R.drawable.ic_radiobutton_unselected_s16));
        } else {
            // no select
            allSelected = false;
            getBinding().tvDelete.setTextColor(getResources().getColor(R.color.color_text_quaternary));
            getBinding().tvDelete.setClickable(false);
            getBinding().cbSelectAll.setDrawableStart(ContextCompat.getDrawable(requireContext(),
                    R.drawable.ic_radiobutton_unselected_s16));
        }
        // The label joins the delete string with the count in brackets, so it reads as delete
        // followed by a bracketed 0 until something is selected.
        getBinding().tvDelete.setText(getString(R.string.space_middle, getString(R.string.delete), getString(R.string.brackets_with_placeholder, String.valueOf(count))));
    }

    private final LoadListener loadListener = new ListViewCallbackAdapter() {
        @Override
        public void onRefresh() {
            viewModel.fetchRemindList(((PriceRemindActivity) requireActivity()));
        }
    };

    private ListMultiHolderAdapter.ItemEventListener createItemClickListener() {
        return this::onItemClick;
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        viewModel = new ViewModelProvider(requireActivity()).get(PriceRemindEditViewModel.class);

        adapter = new ListMultiHolderAdapter<>(getContext());
        adapter.registerDelegate(1, new PriceRemindItemBinder())
                .setOnItemEventListener(createItemClickListener());

        emptyViewWrapper = new EmptyViewWrapper(getBinding().fragmentListview.emptyView);
        listController = new ListViewBuilder<PriceRemindBean>(getBinding().fragmentListview.listView)
                .setPullRefreshView(new SwipeRefreshWrapper(getBinding().fragmentListview.refreshLayout))
                .setEmptyView(emptyViewWrapper)
                .setListener(loadListener)
                .setAdapter(adapter)
                .build();

        // Runs before any data arrives, so the delete button starts greyed out with a count of 0.
        updateDeleteState();
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        getBinding().cbSelectAll.setOnClickListener(this::onSelectAllClick);
        getBinding().tvDelete.setOnClickListener(this::onDeleteClick);
        // This comes after setOnClickListener because that call makes the view clickable.
        getBinding().tvDelete.setClickable(false);
        // Tied to the view lifecycle, so observers go away with the view and are not duplicated
        // when it is recreated.
        viewModel.getRemindList().observe(getViewLifecycleOwner(), this::onDataChanged);
    }
}
