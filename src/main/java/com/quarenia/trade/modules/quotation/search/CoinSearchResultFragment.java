/*
 * Hosts the coin tab of the quotation search screen. It builds the adapter from the cached asset
 * list, narrowed to the whitelist codes when that list is not empty. It refilters on each search
 * event and reports the match count back to the activity. It assumes its activity is a
 * QuotationSearchActivity and casts requireActivity() to hide the keyboard and to update the tab
 * count.
 */
package com.quarenia.trade.modules.quotation.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarenia.trade.event.quotation.QuotationSearchEvent;
import com.quarenia.trade.model.assets.asset.AssetBean;
import com.quarenia.trade.play.R;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.utils.WalletConfigManager;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.CoinWhitelist;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CoinSearchResultFragment extends BaseRefreshFragment {

    @BindView(R.id.rv_coin)
    RecyclerView mRvCoin;

    private CoinSearchResultAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coin_search_result;
    }

    @Override
    protected void initializeView() {
        super.initializeView();

        mRvCoin.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new CoinSearchResultAdapter(getContext());
        List<AssetBean> cacheCoins = WalletConfigManager.getAssetList();
        List<String> allowed = CoinWhitelist.getCodes();
        if (cacheCoins != null && !allowed.isEmpty()) {
            // Walks backwards so that removing an item does not shift the indices still to be
            // checked. The removal changes the list object returned by getAssetList in place.
            for (int i = cacheCoins.size() - 1; i >= 0; --i) {
                if (!allowed.contains(cacheCoins.get(i).getCode())) {
                    cacheCoins.remove(i);
                }
            }
        }

        adapter.setAssets(cacheCoins);
        mRvCoin.setAdapter(adapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when this fragment is not yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mRvCoin.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 拖动时隐藏键盘
                    ((QuotationSearchActivity) requireActivity()).hideKeyboard();
                }
            }
        });
    }

    @Override
    protected void requestData() {

    }

    /**
     * Runs on the main thread because setKeyword notifies the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotationSearchEvent(QuotationSearchEvent event) {
        adapter.setKeyword(event.getInputStr());
        ((QuotationSearchActivity) requireActivity()).setTabCount(0, adapter.getDisplayCount());
    }
}
