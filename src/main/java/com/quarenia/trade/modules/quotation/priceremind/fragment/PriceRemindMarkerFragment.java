/*
 * Shows a market list for choosing which pair to set a price alert on. It reads its mode from the
 * fragment arguments and then observes one of four view-model lists: full or filtered, for spot or
 * perpetual markets. Tapping a market records a search-history entry and starts the spot or
 * perpetual alert editor with request code 1001. The list has no pull-to-refresh; incoming data is
 * only shown, or a null value ends any refresh state.
 */
package com.quarenia.trade.modules.quotation.priceremind.fragment;

import android.os.BaseBundle;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.databinding.FragmentBaseListViewBinding;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.model.quotation.PriceRemindMarkerBean;
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindActivity;
import com.quarenia.trade.modules.quotation.priceremind.binder.PriceRemindMarketSearchBinder;
import com.quarenia.trade.modules.quotation.priceremind.viewmodel.PriceRemindListViewModel;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.List;

public class PriceRemindMarkerFragment extends BaseViewBindingFragment<FragmentBaseListViewBinding> {
    private ListViewWrapper<PriceRemindMarkerBean> listController;
    private List<PriceRemindMarkerBean> markerList = new ArrayList<>();
    /**
     * Any value other than "SPOT" is treated as perpetual by every branch below.
     */
    private String tradeType = "SPOT";
    /**
     * When true, the filtered market lists are observed instead of the full ones.
     */
    private boolean isSearch = false;

    private PriceRemindListViewModel viewModel;

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // getString with a default also returns "SPOT" when the key maps to null, so tradeType
        // stays non-null for the equals calls below.
        if (getArguments() != null) {
            BaseBundle bundle = getArguments();
            tradeType = bundle.getString("EXTRA_TRADE_TYPE", "SPOT");
            isSearch = bundle.getBoolean("EXTRA_IS_SEARCH", false);
        }

        viewModel = new ViewModelProvider(requireActivity()).get(PriceRemindListViewModel.class);

        ListMultiHolderAdapter<PriceRemindMarkerBean> adapter = new ListMultiHolderAdapter<>(requireContext());
        adapter.registerDelegate(0, new PriceRemindMarketSearchBinder())
                .setOnItemEventListener(new ListMultiHolderAdapter.ItemEventListener() {
                    @Override
                    public void onItemEvent(int viewType, int eventType, View view, Message message) {
                        // Only event 0 is handled, and its message object must be a
                        // PriceRemindMarkerBean.
                        if (eventType == 0) {    // item single click
                            PriceRemindMarkerBean obj = (PriceRemindMarkerBean) message.obj;
                            SelectorItem selectorItem = new SelectorItem();
                            selectorItem.setValue(obj.getMarket());
                            // Spot history entries show the sell and buy assets through the slash
                            // format; perpetual entries show the market name. In both cases the
                            // value is the market.
                            if (tradeType.equals("SPOT")) {
                                selectorItem.setDisplayText(getString(R.string.slash_two_params, obj.getSellAsset(), obj.getBuyAsset()));
                                viewModel.addSearchHistory(selectorItem);
                                // History is recorded before the editor starts, so the entry is
                                // kept even if the editor is left without saving.
                                PriceRemindActivity.startSpotForResult(requireActivity(), obj.getMarket(), 1001);
                            } else {
                                selectorItem.setDisplayText(obj.getMarket());
                                viewModel.addSearchHistory(selectorItem);
                                PriceRemindActivity.startPerpetualForResult(requireActivity(), obj.getMarket(), 1001);
                            }
                        }
                    }
                });

        // No load listener is set, so this list never asks the view model to fetch.
        listController = new ListViewBuilder<PriceRemindMarkerBean>(getBinding().listView)
                .setEmptyView(getBinding().emptyView)
                .setAdapter(adapter)
                .build();
        // Disabling the refresh layout turns off pull-to-refresh on this screen.
        getBinding().refreshLayout.setEnabled(false);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Reads tradeType and isSearch, so bindViews must have parsed the arguments before this
        // runs. Example: isSearch true with "SPOT" observes the filtered spot markers.
        if (isSearch) {
            if (tradeType.equals("SPOT")) {
                viewModel.getFilteredSpotMarkers().observe(getViewLifecycleOwner(), this::onMarkersChanged);
            } else {
                viewModel.getFilteredPerpetualMarkers().observe(getViewLifecycleOwner(), this::onMarkersChanged);
            }
        } else {
            if (tradeType.equals("SPOT")) {
                viewModel.getSpotMarkers().observe(getViewLifecycleOwner(), this::onMarkersChanged);
            } else {
                viewModel.getPerpetualMarkers().observe(getViewLifecycleOwner(), this::onMarkersChanged);
            }
        }
    }

    /**
     * A non-null list replaces the shown data; null only finishes a refresh and keeps what is
     * shown.
     */
    private void onMarkersChanged(List<PriceRemindMarkerBean> list) {
        if (list != null) {
            listController.setData(list);
        } else {
            listController.finishRefresh();
        }
    }
}
