/*
 * Hosts the assets screen as a seven-page ViewPager2 with matching tabs: overview, spot, margin,
 * perpetual, borrowing, invest and market-making accounts. bindViews sets up the notification bar
 * and an activity-scoped MaintenanceViewModel, then builds the pager. Each page change is
 * broadcast over EventBus, shows the assets popup messages again and is stored in the view model.
 * Sticky jump events select a page, or park it in pendingPageIndex until the pager exists, and
 * tab-jump events reach child pages as a fragment result.
 */
package com.quarenia.trade.modules.assets.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.base.component.fragment.BaseAsyncViewBindingFragment;
import com.quarenia.trade.databinding.FragmentAssetsBinding;
import com.quarenia.trade.datamanager.RemoteDataSyncer;
import com.quarenia.trade.event.UpdateUserInfoEvent;
import com.quarenia.trade.event.assets.AssetsPageChangeEvent;
import com.quarenia.trade.event.assets.JumpAssetPageEvent;
import com.quarenia.trade.event.assets.JumpAssetPageTabEvent;
import com.quarenia.trade.event.assets.OpenProfitAndLossEvent;
import com.quarenia.trade.event.assets.UpdateProfitAndLossEvent;
import com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountFragment;
import com.quarenia.trade.modules.assets.wallet.pageinvest.InvestAccountMainFragment;
import com.quarenia.trade.modules.assets.wallet.pagemargin.MarginAccountFragment;
import com.quarenia.trade.modules.assets.wallet.pagemarketmaking.MarketMakingAccountFragment;
import com.quarenia.trade.modules.assets.wallet.pageoverview.AccountOverviewFragment;
import com.quarenia.trade.modules.assets.wallet.pageperpetual.PerpetualAccountFragment;
import com.quarenia.trade.modules.assets.wallet.pagepledge.PledgeAccountFragment;
import com.quarenia.trade.modules.MaintenanceViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.EventBusUtils;
import com.quarenia.trade.utils.PopupWindowMessageManager;
import com.quarenia.trade.utils.extensions.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetsFragment extends BaseAsyncViewBindingFragment<FragmentAssetsBinding> {

    private MaintenanceViewModel viewModel;
    /**
     * Page to show when the pager is built. Jump events that arrive before a binding exists write
     * it, and setupViewPager reads it. It starts at 0, the overview page.
     */
    private Integer pendingPageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assets;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        getBinding().adminNotificationBar.setLifeCycle(getLifecycle());
        getBinding().adminNotificationBar.setFragmentManager(getChildFragmentManager());

        // Scoped to the activity rather than this fragment, so fragments that use the same
        // activity provider share this instance and see the tab index set in onPageSelected.
        viewModel = new ViewModelProvider(requireActivity()).get(MaintenanceViewModel.class);
        setupViewPager();
        // Shows popup messages under the "ASSETS" key once on binding; onPageSelected shows them
        // again on each page change.
        PopupWindowMessageManager.show(getContext(), "ASSETS");
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // 注册 EventBus
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public FragmentAssetsBinding createBinding(@NonNull View view) {
        return FragmentAssetsBinding.bind(view);
    }

    private void setupViewPager() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.assets_tab_overview));
        tabTitles.add(getString(R.string.assets_tab_spot));
        tabTitles.add(getString(R.string.assets_tab_margin));
        tabTitles.add(getString(R.string.assets_tab_perpetual));
        tabTitles.add(getString(R.string.borrowing));
        tabTitles.add(getString(R.string.assets_tab_invest));
        tabTitles.add(getString(R.string.assets_tab_market_making));
        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public int getItemCount() {
                return tabTitles.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions must stay in the order of tabTitles above, because TabLayoutMediator
                // labels tab n with tabTitles.get(n) while this switch creates page n.
                switch (position) {
                    case 0:
                        return new AccountOverviewFragment();
                    case 1:
                        return new SpotAccountFragment();
                    case 2:
                        return new MarginAccountFragment();
                    case 3:
                        return new PerpetualAccountFragment();
                    case 4:
                        return new PledgeAccountFragment();
                    case 5:
                        return new InvestAccountMainFragment();
                    case 6:
                    // Position 6 and any out-of-range position both give the market-making page.
                    default:
                        return new MarketMakingAccountFragment();
                }
            }
        };

        getBinding().assetsPager.setAdapter(pagerAdapter);
        // attach() links the tabs to the pages and calls configureTab once per page to set its
        // title and long-click handling.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().assetsPager,
                (tab, position) -> configureTab(tabTitles, tab, position)
        ).attach();

        // The limit equals the page count, 7, so every page stays attached instead of being
        // recycled when scrolled away.
        getBinding().assetsPager.setOffscreenPageLimit(pagerAdapter.getItemCount());
        getBinding().assetsPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new AssetsPageChangeEvent(position));
                PopupWindowMessageManager.show(getContext(), "ASSETS");
                viewModel.setTabIndex(position);
            }
        });
        // Applies any page asked for by a jump event that came before the view existed; with the
        // default 0 the pager stays on overview.
        getBinding().assetsPager.setCurrentItem(pendingPageIndex);
    }

    private void configureTab(List<String> tabTitles, TabLayout.Tab tab, int position) {
        tab.setText(tabTitles.get(position));
        ViewUtils.setupTabLongClickAndTouch(tab.view, getBinding().assetsPager, position);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hasBinding()) {
            getBinding().adminNotificationBar.setHidden(hidden);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenProfitAndLossEvent(OpenProfitAndLossEvent event) {
        // Only starts a user-info sync; onUserInfoUpdate turns each later UpdateUserInfoEvent into
        // an UpdateProfitAndLossEvent.
        RemoteDataSyncer.syncUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UpdateUserInfoEvent event) {
        EventBus.getDefault().post(new UpdateProfitAndLossEvent());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAssetPage(JumpAssetPageEvent event) {
        // Removed first, so the sticky event is handled once and not delivered again on a later
        // registration.
        EventBusUtils.removeStickyEvent(JumpAssetPageEvent.class);
        int pageIndex;
        // Maps page names to pager positions: for example "amm" gives 6, the market-making page,
        // and any unknown name gives 0, the overview page.
        switch (event.getPageName()) {
            default:
                pageIndex = 0;
                break;
            case "spot":
                pageIndex = 1;
                break;
            case "margin":
                pageIndex = 2;
                break;
            case "perpetual":
                pageIndex = 3;
                break;
            case "pledge":
                pageIndex = 4;
                break;
            case "invest":
                pageIndex = 5;
                break;
            case "amm":
                pageIndex = 6;
                break;
        }

        // With a view, the selection is posted to the pager's queue rather than done at once;
        // without one, the index waits in pendingPageIndex for setupViewPager.
        if (hasBinding()) {
            getBinding().assetsPager.post(() -> selectPage(pageIndex));
        } else {
            pendingPageIndex = pageIndex;
        }
    }

    /**
     * Checks the binding again because the posted runnable can run after the view is destroyed;
     * the index is then kept for the next setupViewPager. Selection here animates, unlike the
     * first setCurrentItem.
     */
    private void selectPage(int pageIndex) {
        if (hasBinding()) {
            getBinding().assetsPager.setCurrentItem(pageIndex, true);
        } else {
            pendingPageIndex = pageIndex;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAssetPageTab(JumpAssetPageTabEvent event) {
        EventBusUtils.removeStickyEvent(JumpAssetPageTabEvent.class);
        final int tabIndex = event.getTabIndex();
        Bundle bundle = new Bundle();
        bundle.putInt("select_tab_index", tabIndex);
        // Sent through the child fragment manager under "key_select_tab_index", so only listeners
        // registered there receive it; FragmentManager keeps the latest result for that key until
        // a listener is set.
        getChildFragmentManager().setFragmentResult("key_select_tab_index", bundle);
    }

}
