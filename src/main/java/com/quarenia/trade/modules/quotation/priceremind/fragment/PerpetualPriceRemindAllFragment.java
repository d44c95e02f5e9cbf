/*
 * Shows the perpetual price alerts from the activity-scoped PriceRemindListViewModel and manages
 * selecting and deleting them. Pull-to-refresh asks the view model to fetch the list, and the list
 * it publishes is pushed into the recycler controller. The view model's data type decides two
 * things: whether the delete bar is shown, and whether tapping an item toggles its selection or
 * opens the single-alert editor. Which items are selected is stored on each bean's delete flag.
 * updateDeleteState turns a count of those flags into the select-all icon, the delete button's
 * colour and clickability, and its label.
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

/**
 * @description：price alert settings page
 */
public class PerpetualPriceRemindAllFragment extends BaseViewBindingFragment<FragmentPriceRemindAllBinding> {
    /**
     * Holds the displayed beans; their delete flags are the only record of which rows are
     * selected.
     */
    private RecyclerViewWrapper<PriceRemindAllBean> listController;
    private PriceRemindListViewModel viewModel;
    private final String tag = PerpetualPriceRemindAllFragment.class.getSimpleName();
    /**
     * Mirrors the select-all control; it is set only in updateDeleteState, so it follows the last
     * count passed there.
     */
    private boolean allSelected = false;

    /**
     * Only event type 0 is handled. The message object is cast to String and used as the market
     * for the editor, so binders must send that type for this event.
     */
    private void onItemClick(int viewType, int eventType, View view, Message message) {
        switch (eventType) {
            case 0: // single
                // With no data type the screen is in multi-select mode, so a tap only recounts the
                // flags that the binder changed; otherwise it opens the editor with request code
                // 1001.
                if (!viewModel.hasDataType()) {
                    // multiple management
                    countSelected();
                } else {
                    //Single management
                    PriceRemindActivity.startPerpetualForResult(getActivity(), (String) message.obj, 1001);
                }
                break;
            default:
                break;
        }
    }


    /**
     * A null list is ignored, so the rows already shown stay on screen.
     */
    private void onDataChanged(List<PriceRemindAllBean> list) {
        if (list != null) {
            listController.setData(list);
        }
    }

    /**
     * A null data type leaves the delete bar as it is; otherwise the bar is hidden exactly when
     * hasDataType() is true.
     */
    private void updateEmptyView(String dataType) {
        if (dataType != null) {
            if (viewModel.hasDataType()) {
                getBinding().lrDeleteLayout.setVisibility(View.GONE);
            } else {
                getBinding().lrDeleteLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Toggles every row's flag and refreshes each row one at a time, then sends the new count on
     * so the icon and button match.
     */
    private void onSelectAllClick(View view) {
        if (!allSelected) {
            // select all
            for (int i = 0; i < listController.getItems().size(); i++) {
                listController.getItems().get(i).setDelete(true);
                listController.getAdapter().notifyItemChanged(i);
            }
            updateDeleteState(listController.getItemCount2());
        } else {
            // no select
            for (int i = 0; i < listController.getItems().size(); i++) {
                listController.getItems().get(i).setDelete(false);
                listController.getAdapter().notifyItemChanged(i);
            }
            updateDeleteState(0);
        }
    }

    private void onDeleteClick(View view) {
        if (DeviceUtils.isFastClick()) return;
        // The whole item list is passed and the selection travels in the beans' delete flags;
        // isFastClick above drops rapid repeat taps.
        viewModel.deleteRemind((PriceRemindAllActivity) requireActivity(), listController.getItems(), false);
    }

    private void countSelected() {
        int count = 0;
        for (PriceRemindAllBean bean : listController.getItems()) {
            count += bean.isDelete() ? 1 : 0;
        }

        updateDeleteState(count);
    }

    /**
     * Example: with 3 items, a count of 2 enables delete but keeps the unselected icon, and a
     * count of 3 sets allSelected and shows the check mark; a count of 0 greys out and disables
     * delete.
     */
    private void updateDeleteState(int count) {
        if (count > 0) {
            // at least one selected
            allSelected = count == listController.getItems().size();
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
        // Builds the button label by combining the delete string with the count wrapped in the
        // bracket format, so a count of 2 gives the delete word followed by a bracketed 2.
        getBinding().tvDelete.setText(getString(R.string.space_middle, getString(R.string.delete), getString(R.string.brackets_with_placeholder, String.valueOf(count))));
    }

    private MultiHolderAdapter.OnChildEventListener createItemClickListener() {
        return this::onItemClick;
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        // Scoped to the activity, so this fragment shares one view model instance with the hosting
        // activity and its other fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(PriceRemindListViewModel.class);

        MultiHolderAdapter adapter = new MultiHolderAdapter(getContext());
        adapter.registerViewType(1, new PriceRemindMarketRecordBinder())
                .registerViewType(2, new PriceRemindMarketManagerBinder())
                .setChildEventListener(createItemClickListener());
        listController = new RecyclerViewBuilder<PriceRemindAllBean>(getBinding().fragmentRecyclerview.recyclerView)
                .setPullRefreshView(new SwipeRefreshWrapper(getBinding().fragmentRecyclerview.refreshLayout))
                .setEmptyView(getBinding().fragmentRecyclerview.emptyView)
                .setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL))
                .setListener(loadMoreListener)
                .setAdapter(adapter)
                .build();
    }

    /**
     * Created as a field initializer, so it already exists when bindViews passes it to the
     * builder; viewModel is read only when a refresh happens.
     */
    private final RecyclerViewListener loadMoreListener = new EmptyLoadListener() {
        @Override
        public void onRefresh() {
            viewModel.fetchRemindList(((PriceRemindAllActivity) requireActivity()));
        }
    };

    @Override
    protected void setListeners() {
        super.setListeners();

        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed, so a recreated view does not receive duplicate callbacks.
        viewModel.getPerpetualItems().observe(getViewLifecycleOwner(), this::onDataChanged);
        viewModel.getDataType().observe(getViewLifecycleOwner(), this::updateEmptyView);
        getBinding().cbSelectAll.setOnClickListener(this::onSelectAllClick);
        getBinding().tvDelete.setOnClickListener(this::onDeleteClick);
        // This must come after setOnClickListener, because Android's setOnClickListener makes the
        // view clickable again.
        getBinding().tvDelete.setClickable(false);
    }
}
