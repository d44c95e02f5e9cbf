/*
 * Lists the user's price reminders from an activity-scoped PriceRemindListViewModel, with
 * pull-to-refresh and a bar for selecting and deleting entries. bindViews creates the view model
 * and builds the list, then setListeners subscribes to the item list and data type and wires the
 * select-all and delete buttons. Each PriceRemindAllBean carries a delete flag; item taps, the
 * select-all toggle and updateDeleteButton keep those flags, the allSelected field, the delete
 * button and the select-all icon in step. When the view model reports a data type, taps open the
 * reminder editor instead and the delete bar is hidden.
 */
package com.quarenia.trade.modules.quotation.priceremind.fragment;

import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewListener;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.databinding.FragmentPriceRemindAllBinding;
import com.quarenia.trade.model.quotation.PriceRemindAllBean;
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindActivity;
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindAllActivity;
import com.quarenia.trade.modules.quotation.priceremind.binder.PriceRemindMarketManagerBinder;
import com.quarenia.trade.modules.quotation.priceremind.binder.PriceRemindMarketRecordBinder;
import com.quarenia.trade.modules.quotation.priceremind.viewmodel.PriceRemindListViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;

import java.util.List;

public class PriceRemindAllFragment extends BaseViewBindingFragment<FragmentPriceRemindAllBinding> {

    private final String logTag = PriceRemindAllFragment.class.getSimpleName();
    /** 全选标志位 */
    private boolean allSelected = false;
    /** 列表 */
    private RecyclerViewWrapper<PriceRemindAllBean> listAdapter;
    /**
     * Null until bindViews assigns it; loadListener and the observers in setListeners dereference
     * it, so bindViews has to run before either of them is used.
     */
    private PriceRemindListViewModel viewModel;

    @Override
    protected void bindViews() {
        super.bindViews();
        // Obtained through the activity's ViewModelProvider, so the activity and any of its
        // fragments asking for this class share one instance and its LiveData.
        viewModel = new ViewModelProvider(requireActivity()).get(PriceRemindListViewModel.class);
        MultiHolderAdapter<PriceRemindAllBean> adapter =
                new MultiHolderAdapter<>(getContext());
        // Two view types share one adapter, and child events from both binders go through the same
        // listener to onItemClick.
        adapter.registerViewType(1, new PriceRemindMarketRecordBinder())
                .registerViewType(2, new PriceRemindMarketManagerBinder())
                .setChildEventListener(createItemClickListener());
        // 设置一个RecyclerView的Work
        listAdapter =
                new RecyclerViewBuilder<PriceRemindAllBean>(getBinding().fragmentRecyclerview.recyclerView)
                        .setPullRefreshView(new SwipeRefreshWrapper(getBinding().fragmentRecyclerview.refreshLayout))
                        .setEmptyView(getBinding().fragmentRecyclerview.emptyView)
                        .setLayoutManager(
                                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL))
                        .setListener(loadListener)
                        .setAdapter(adapter)
                        .build();
    }

    /** 刷新时重新拉取提醒列表 */
    private final RecyclerViewListener loadListener =
            new EmptyLoadListener() {
                // Refresh only asks the view model to fetch again; new items arrive through the
                // getSpotItems observer. The cast means a host other than PriceRemindAllActivity
                // throws ClassCastException here.
                @Override
                public void onRefresh() {
                    viewModel.fetchRemindList(
                            (PriceRemindAllActivity) PriceRemindAllFragment.this.requireActivity());
                }
            };

    @Override
    protected void setListeners() {
        super.setListeners();

        viewModel.getSpotItems().observe(getViewLifecycleOwner(), this::onListChanged);
        // A new data type only flips the delete bar; it does not clear delete flags already set on
        // items.
        viewModel.getDataType().observe(getViewLifecycleOwner(), this::updateDeleteVisibility);

        // 全选按钮点击事件
        getBinding().cbSelectAll.setOnClickListener(this::onSelectAllClick);
        // 删除按钮点击事件
        getBinding().tvDelete.setOnClickListener(this::onDeleteClick);

        // Starts unclickable; only updateDeleteButton with a count above zero enables it.
        getBinding().tvDelete.setClickable(false);
    }

    private void onItemClick(int position, int eventType, View view, Message msg) {
        // Only event type 0 is handled. Without a data type the tap counts as selection, so the
        // flags are recounted; with one, msg.obj must be a String naming the entry and is passed
        // to the editor with request code 1001.
        if (eventType == 0) {
            if (!viewModel.hasDataType()) {
                refreshSelectionCount();
                return;
            }
            PriceRemindActivity.startSpotForResult(
                    getActivity(), (String) msg.obj, 1001);
        }
    }

    /**
     * A null emission is ignored, leaving the current rows and their delete flags on screen.
     */
    private void onListChanged(List list) {
        if (list != null) {
            listAdapter.setData(list);
        }
    }

    private void updateDeleteVisibility(String dataType) {
        if (dataType != null) {
            // The bar shows only when hasDataType is false, the same state in which onItemClick
            // treats taps as selection; a null value leaves visibility unchanged.
            if (viewModel.hasDataType()) {
                getBinding().lrDeleteLayout.setVisibility(View.GONE);
            } else {
                getBinding().lrDeleteLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 全选按钮点击事件 */
    private void onSelectAllClick(View view) {
        // Toggles on allSelected: when set, every flag is cleared and the count reset to 0;
        // otherwise every flag is set. Each row is notified by index so its binder redraws the new
        // flag. Example: 4 items with 1 flagged become 4 flagged, and allSelected turns true in
        // updateDeleteButton if getItemCount2 returns 4.
        if (allSelected) {
            for (int i = 0; i < listAdapter.getItems().size(); i++) {
                listAdapter.getItems().get(i).setDelete(false);
                listAdapter.getAdapter().notifyItemChanged(i);
            }
            updateDeleteButton(0);
        } else {
            for (int i = 0; i < listAdapter.getItems().size(); i++) {
                listAdapter.getItems().get(i).setDelete(true);
                listAdapter.getAdapter().notifyItemChanged(i);
            }
            updateDeleteButton(listAdapter.getItemCount2());
        }
    }

    /** 删除按钮点击事件 */
    private void onDeleteClick(View view) {
        if (DeviceUtils.isFastClick()) {
            return;
        }
        // Hands over the whole item list, flagged or not, with true; picking out the flagged items
        // is left to deleteRemind. A tap that isFastClick reports as fast returns before this.
        viewModel.deleteRemind(
                (PriceRemindAllActivity) requireActivity(), listAdapter.getItems(), true);
    }

    /** 计算总的选中的数量 */
    private void refreshSelectionCount() {
        int selectedCount = 0;
        for (PriceRemindAllBean coinMap : listAdapter.getItems()) {
            if (coinMap.isDelete()) {
                selectedCount++;
            }
        }
        updateDeleteButton(selectedCount);
    }

    /** 更新删除按钮 */
    private void updateDeleteButton(int selectedCount) {
        // allSelected is recomputed here from the count, so it is true only when every item is
        // flagged. Example: 5 items with 2 flagged give the accent colour, a clickable button and
        // the unselected icon; 5 flagged also switch to the check icon; 0 resets all of it.
        if (selectedCount > 0) {
            allSelected = selectedCount == listAdapter.getItems().size();
            getBinding().tvDelete.setTextColor(getResources().getColor(R.color.color_bamboo_500));
            getBinding().tvDelete.setClickable(true);
            getBinding()
                    .cbSelectAll
                    .setDrawableStart(
                            ContextCompat.getDrawable(
                                    requireContext(),
                                    allSelected
                                            ? R.drawable.ic_check_right
                                            : R.drawable.ic_radiobutton_unselected_s16));
        } else {
            allSelected = false;
            getBinding()
                    .tvDelete
                    .setTextColor(getResources().getColor(R.color.color_text_quaternary));
            getBinding().tvDelete.setClickable(false);
            getBinding()
                    .cbSelectAll
                    .setDrawableStart(
                            ContextCompat.getDrawable(
                                    requireContext(), R.drawable.ic_radiobutton_unselected_s16));
        }
        // The label is rebuilt for every count, including 0: the count fills the brackets string,
        // which space_middle joins after the delete text.
        getBinding()
                .tvDelete
                .setText(
                        getString(
                                R.string.space_middle,
                                getString(R.string.delete),
                                getString(
                                        R.string.brackets_with_placeholder,
                                        String.valueOf(selectedCount))));
    }

    private MultiHolderAdapter.OnChildEventListener createItemClickListener() {
        return this::onItemClick;
    }

    protected int getLayoutId() {
        throw new AbstractMethodError();
    }
}
