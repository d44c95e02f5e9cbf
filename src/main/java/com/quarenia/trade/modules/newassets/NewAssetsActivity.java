/*
 * Shows the new-listing screen: a pager of upcoming assets on top and a sortable, pull-to-refresh
 * list of recently listed assets below. createContentView builds the binding that every other
 * method reads. initView hides the upcoming section and wires the sort bar and the list.
 * initViewModel subscribes to the two LiveData streams of NewAssetsViewModel, and loadData asks
 * that view model to fetch both lists. Results come back only through those observers, which
 * switch between content, empty and error states, while sort choices and pull-to-refresh are
 * forwarded to the same view model.
 */
package com.quarenia.trade.modules.newassets;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.coin.asset.NewSoonAssetsBean;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.quarenia.trade.databinding.ActivityNewAssetsBinding;
import com.quarenia.trade.utils.CurrencyUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.MarketDataCache;
import com.quarenia.trade.modules.newassets.NewAssetsViewModel;
import com.quarenia.trade.modules.quotation.NewSoonAssetPagerAdapter;
import com.quarenia.trade.modules.account.refer.dialog.ScalePageTransformer;

public class NewAssetsActivity extends BaseViewBindingActivity {

    /**
     * Assigned in createContentView; all other methods dereference it, so they only work once the
     * content view has been created.
     */
    private ActivityNewAssetsBinding binding;
    private NewAssetsViewModel viewModel;
    private NewRecentAssetAdapter recentAssetAdapter;

    /**
     * Registers three sort columns whose ids 1, 2 and 3 are the values onSortChanged later
     * receives, and shows the current currency on the bar.
     */
    private void setupSortBar() {
        CurrencyUtils.getCurrency();
        binding.sortBar.setCurrency(CurrencyUtils.getCurrency());
        binding.sortBar.addSortItem(getString(R.string.price), 1);
        binding.sortBar.addSortItem(getString(R.string.quotation_change_rate), 2);
        binding.sortBar.addSortItem(getString(R.string.ups_and_downs_since_going_online), 3);
        binding.sortBar.setSortListener(this::onSortChanged);
    }

    private void setupList() {
        recentAssetAdapter = new NewRecentAssetAdapter(this);
        // The adapter gets the shared cache maps of spot and perpetual state data, keyed by
        // string, so each row is drawn against the same cached market state as the rest of the
        // app.
        HashMap<String, StateData> stateDataHashMap = MarketDataCache.getInstance().getStateDataMap();
        recentAssetAdapter.setStateDataMap(stateDataHashMap);
        HashMap<String, PerpetualStateData> status = MarketDataCache.getInstance().getPerpetualStateDataMap();
        recentAssetAdapter.setPerpetualStateDataMap(status);

        binding.recentAssets.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Change animations are turned off so rows updated in place by setItems are redrawn
        // without the default cross-fade blink.
        SimpleItemAnimator itemAnimator = (DefaultItemAnimator) binding.recentAssets.recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        binding.recentAssets.recyclerView.setAdapter(recentAssetAdapter);

        binding.recentAssets.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The sort selection is cleared before reloading so the bar does not show an order
                // that the freshly loaded list is not in.
                binding.sortBar.resetSort();
                viewModel.loadRecentAssets(NewAssetsActivity.this);
            }
        });
        binding.recentAssets.refreshLayout.setBackgroundColor(getResources().getColor(R.color.color_bg_primary));
        binding.recentAssets.recyclerView.setVerticalScrollBarEnabled(false);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NewAssetsActivity.class);
        context.startActivity(intent);
    }

    /**
     * cancelSorted takes priority over id: when the user clears sorting, the view model just turns
     * sorting off. Otherwise id picks the field, e.g. id 2 with isAsc true sorts by change rate
     * ascending; ids with no case do nothing.
     */
    private void onSortChanged(int id, boolean cancelSorted, boolean isAsc) {
        if (cancelSorted) {
            viewModel.setSortEnabled(false);
        } else {
            switch (id) {
                case 0:
                    viewModel.sortByName(isAsc);
                    break;
                case 1:
                    viewModel.sortByPrice(isAsc);
                    break;
                case 2:
                    viewModel.sortByChangeRate(isAsc);
                    break;
                case 3:
                    viewModel.sortByChangeSinceOnline(isAsc);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null list is treated as empty, so the upcoming section is hidden instead of showSoonAssets
     * failing on size().
     */
    private void onSoonAssetsLoaded(List<NewSoonAssetsBean> assetsBeanList) {
        if (assetsBeanList == null) {
            assetsBeanList = Collections.emptyList();
        }
        showSoonAssets(assetsBeanList);
    }

    /**
     * The refresh spinner stops first whatever the outcome. Null means the load failed and shows
     * the error state, an empty list shows the empty state, and only a non-empty list replaces the
     * adapter items and makes the list visible.
     */
    private void onRecentAssetsLoaded(List newAssets) {
        binding.recentAssets.refreshLayout.setRefreshing(false);
        if (newAssets != null) {
            if (newAssets.size() > 0) {
                recentAssetAdapter.setItems(newAssets);
                binding.recentAssets.emptyView.setVisibility(View.GONE);
                binding.recentAssets.recyclerView.setVisibility(View.VISIBLE);
                return;
            }
            binding.recentAssets.emptyView.showEmpty();
        } else {
            binding.recentAssets.emptyView.showError();
        }
        binding.recentAssets.emptyView.setVisibility(View.VISIBLE);
        binding.recentAssets.recyclerView.setVisibility(View.GONE);
    }

    private void showSoonAssets(List<NewSoonAssetsBean> assetsBeanList) {
        // The title and pager are shown only when at least one upcoming asset exists; otherwise
        // both are hidden again.
        if (assetsBeanList.size() > 0) {
            binding.soonAssetsTitle.setVisibility(View.VISIBLE);
            binding.soonAssetsPager.setVisibility(View.VISIBLE);
            // Three off-screen pages stay built on each side, and the negative 48 dp margin pulls
            // neighbouring pages inward so their edges show beside the current page while
            // ScalePageTransformer draws them.
            binding.soonAssetsPager.setOffscreenPageLimit(3);
            binding.soonAssetsPager.setPageMargin(-DensityUtils.dpToPx(this, 48f));
            binding.soonAssetsPager.setPageTransformer(true, new ScalePageTransformer(binding.soonAssetsPager, 1f));
            // A new adapter is created on each delivery of the list, replacing the previous one.
            NewSoonAssetPagerAdapter adapter = new NewSoonAssetPagerAdapter(this, assetsBeanList);
            binding.soonAssetsPager.setAdapter(adapter);
        } else {
            binding.soonAssetsTitle.setVisibility(View.GONE);
            binding.soonAssetsPager.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.new_coin_zone;
    }

    @Override
    protected void initView() {
        super.initView();

        // The upcoming section starts hidden until onSoonAssetsLoaded knows whether there is data
        // for it.
        binding.soonAssetsTitle.setVisibility(View.GONE);
        binding.soonAssetsPager.setVisibility(View.GONE);

        setupSortBar();
        setupList();
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Observers are bound to this activity's lifecycle, so their callbacks stop once it is
        // destroyed.
        viewModel = new ViewModelProvider(this).get(NewAssetsViewModel.class);
        viewModel.getSoonAssets().observe(this, this::onSoonAssetsLoaded);
        viewModel.getRecentAssets().observe(this, this::onRecentAssetsLoaded);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both loads start together; each result arrives on its own through its observer, in no
        // fixed order.
        viewModel.loadSoonAssets(this);
        viewModel.loadRecentAssets(this);
    }

    @Override
    protected View createContentView() {
        // Inflates the layout and keeps the binding for all later view access.
        binding = ActivityNewAssetsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
