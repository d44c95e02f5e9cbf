/*
 * Shows spot and perpetual markets for the quote currency held by the shared CoinViewModel, with a
 * placeholder view when the list is empty. refreshAll rebuilds both lists from MarketInfoUtils and
 * PerpetualMarketUtils. It attaches each item's current state from StateDataManager, hands the
 * lists to CoinMarketAdapter and then updates the empty state. It runs once in initData and again
 * on each project info change. Live state events from EventBus go straight to the adapter's state
 * maps and do not rebuild the lists.
 */
package com.quarenia.trade.modules.coin.fragment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.marketinfo.ProjectInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.modules.coin.adapter.CoinMarketAdapter;
import com.quarenia.trade.play.R;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.modules.coin.fragment.CoinViewModel;
import androidx.lifecycle.Observer;
import com.quarenia.trade.utils.MarketInfoUtils;
import org.greenrobot.eventbus.Subscribe;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.datamanager.StateDataManager;
import com.quarenia.trade.utils.extensions.ViewUtils;
import org.greenrobot.eventbus.EventBus;

public class CoinMarketFragment extends BaseRefreshFragment {

    @BindView(R.id.rv_coin_market)
    RecyclerView mRvCoinMarket;
    @BindView(R.id.view_empty)
    View mViewEmpty;

    /**
     * Created in initViews; refreshAll and both event handlers use it, so they depend on initViews
     * having run.
     */
    private CoinMarketAdapter adapter;
    /**
     * Activity-scoped and set in initData; supplies the quote currency for both list loads.
     */
    private CoinViewModel viewModel;

    private void updateEmptyState() {
        // A count of exactly 1 counts as empty, so the list hides and the placeholder shows; any
        // other count, 0 included, shows the list.
        if (adapter.getItemCount() == 1) {
            mRvCoinMarket.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvCoinMarket.setVisibility(View.VISIBLE);
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    private void loadMarketInfo() {
        // A null result skips the loop and reaches the adapter as null.
        List<MarketInfoItem> data = MarketInfoUtils.getMarketInfos(viewModel.getQuoteCurrency());
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Each item is given its state in place, looked up by its market.
                StateData stateData = StateDataManager.getInstance().getStateData(data.get(i).getMarket());
                data.get(i).setStateData(stateData);
            }
        }

        adapter.setMarketData(data);
    }

    private void refreshAll() {
        loadMarketInfo();
        loadPerpetualInfo();

        // Runs after both setters so the item count covers spot and perpetual rows together.
        updateEmptyState();
    }

    private void loadPerpetualInfo() {
        List<PerpetualMarketInfo> data = PerpetualMarketUtils.getPerpetualMarketInfos(viewModel.getQuoteCurrency());
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Perpetual state is looked up by the item's name, where loadMarketInfo uses the
                // market field.
                PerpetualStateData stateData = StateDataManager.getInstance().getPerpetualStateData(data.get(i).getName());
                data.get(i).setPerpetualStateData(stateData);
            }
        }

        adapter.setPerpetualMarketData(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coin_market;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRvCoinMarket.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CoinMarketAdapter(getContext());
        mRvCoinMarket.setAdapter(adapter);

        ViewUtils.setNoOverScroll(mRvCoinMarket);
    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        viewModel = new ViewModelProvider(requireActivity()).get(CoinViewModel.class);

        viewModel.getProjectInfoLiveData().observe(this, new Observer<ProjectInfoItem>() {

            @Override
            public void onChanged(ProjectInfoItem projectInfoItem) {
                refreshAll();
            }
        });

        // Fills the list at once instead of waiting for the first project info value.
        refreshAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualStateUpdate(PerpetualStateUpdateEvent event) {
        // Updates only the adapter's state; list contents and the empty state are left as they
        // are.
        adapter.updatePerpetualStateMap(event.getPerpetualStateMap());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent event) {
        adapter.updateStateMap(event.getStateMap());
    }
}
