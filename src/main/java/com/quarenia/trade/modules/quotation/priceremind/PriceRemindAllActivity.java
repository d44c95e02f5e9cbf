/*
 * Lists every price reminder in two pages, spot and perpetual, each titled with its count. The
 * user can switch between record and manager modes or add a market through
 * PriceRemindSearchFragment. setupListeners creates PriceRemindListViewModel, sets record mode and
 * observes three signals: the count pair that builds or empties the pager, delete success that
 * sets the result flag, and the data type that restyles the header. applyTitleAndIcons starts the
 * fetch whose counts come back through showContent, and leaving returns RESULT_OK after a
 * successful deletion.
 */
package com.quarenia.trade.modules.quotation.priceremind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.adapter.PageChangeAdapter;
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.databinding.ActivityPriceRemindAllBinding;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.modules.quotation.priceremind.fragment.PriceRemindAllFragment;
import com.quarenia.trade.modules.quotation.priceremind.fragment.PerpetualPriceRemindAllFragment;
import com.quarenia.trade.modules.quotation.priceremind.fragment.PriceRemindSearchFragment;
import com.quarenia.trade.modules.quotation.priceremind.viewmodel.PriceRemindListViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PriceRemindAllActivity extends BaseViewBindingActivity<ActivityPriceRemindAllBinding> {
    private final String TAG = PriceRemindAllActivity.class.getSimpleName();
    private PriceRemindListViewModel viewModel;
    /**
     * Index of the selected page; pageListener keeps it current and setupPages reapplies it
     * whenever it rebuilds the pager after a refetch.
     */
    private int currentPage = 0;
    /**
     * Set from the view model's delete-success signal; both back paths return RESULT_OK when it is
     * true.
     */
    private boolean resultChanged = false;

    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, PriceRemindAllActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * [PriceRemindAllActivity] 管理/完成 点击
     *
     * @param view 管理/完成
     */
    private void onManagerClick(View view) {
        // The mode toggles on what hasDataType reports: true moves to DATA_TYPE_MANAGER, false
        // back to DATA_TYPE_RECORD. onTypeChanged then restyles the header through the observer.
        if (viewModel.hasDataType()) {
            viewModel.setDataType("DATA_TYPE_MANAGER");
        } else {
            viewModel.setDataType("DATA_TYPE_RECORD");
        }
    }

    private void onAddClick(View view) {
        if (DeviceUtils.isFastClick()) return;
        // After isFastClick filtering, opens the market search fragment on this activity's
        // fragment manager.
        PriceRemindSearchFragment.show(this.getSupportFragmentManager());
    }

    /**
     * [PriceRemindAllActivity] 切换模式
     */
    private void onTypeChanged(String type) {
        // The observed type argument is not read. The branch asks hasDataType again, so the label
        // text, the add row and expanding or collapsing the list follow the view model's own
        // state.
        if (viewModel.hasDataType()) {
            binding.actionBar.tvLabelRight.setText(R.string.manager);
            binding.llAddMarket.setVisibility(View.VISIBLE);
            viewModel.expandAll();
        } else {
            binding.actionBar.tvLabelRight.setText(R.string.finish);
            binding.llAddMarket.setVisibility(View.GONE);
            viewModel.collapseAll();
        }
    }

    /**
     * [PriceRemindAllActivity] 显示 pager
     */
    private void showContent(Pair<Integer, Integer> pair) {
        // A null pair shows the network error state and hides the manager label. A non-null pair
        // goes to setupPages, which can still end in the empty state.
        if (pair != null) {
            binding.llViewPage.setVisibility(View.VISIBLE);
            binding.baseEmptyView.setVisibility(View.GONE);
            setupPages(pair);
        } else {
            binding.llViewPage.setVisibility(View.GONE);
            binding.baseEmptyView.setVisibility(View.VISIBLE);
            binding.actionBar.tvLabelRight.setVisibility(View.GONE);
            binding.baseEmptyView.showNetworkError();
        }
    }

    private void showEmpty() {
        binding.llViewPage.setVisibility(View.GONE);
        binding.baseEmptyView.setVisibility(View.VISIBLE);
        binding.actionBar.tvLabelRight.setVisibility(View.GONE);
        // The add row stays visible over the empty view, so a first reminder can still be created.
        binding.llAddMarket.setVisibility(View.VISIBLE);
        binding.baseEmptyView.showEmptyMessage(getResources().getString(R.string.price_remind_not_data));
    }

    private void setResultChanged(Boolean isChanged) {
        if (isChanged != null) {
            resultChanged = isChanged;
        }
    }

    /**
     * [PriceRemindAllActivity] setup pages
     *
     * @param pair pair
     */
    private void setupPages(Pair<Integer, Integer> pair) {
        // Missing counts, or zero for both spot and perpetual, show the empty state instead of
        // pages. Counts (3, 0), for example, still build both pages, titled with 3 and 0.
        if (pair.first == null || pair.second == null) {
            showEmpty();
            return;
        }
        if (pair.first == 0 && pair.second == 0) {
            //无提醒
            showEmpty();
            return;
        }
        binding.actionBar.tvLabelRight.setVisibility(View.VISIBLE);
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        String spotTitle =
                getString(R.string.space_middle, getString(R.string.trade_spot_account),
                        getString(R.string.brackets_with_placeholder, String.valueOf(pair.first)));
        creator.add(spotTitle, PriceRemindAllFragment.class);
        String perpetualTitle =
                getString(R.string.space_middle, getString(R.string.tab_perpetual),
                        getString(R.string.brackets_with_placeholder, String.valueOf(pair.second)));
        creator.add(perpetualTitle, PerpetualPriceRemindAllFragment.class);
        // A fresh adapter is built on every call, so the page titles pick up new counts.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        binding.viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, since there are only two.
        binding.viewPager.setOffscreenPageLimit(2);
        // Old listeners are cleared first so that repeated setups do not stack copies of
        // pageListener.
        binding.viewPager.clearOnPageChangeListeners();
        binding.viewPager.addOnPageChangeListener(pageListener);
        binding.tabLayout.setViewPager(binding.viewPager);
        // Restores the page the user had selected before the rebuild.
        binding.viewPager.setCurrentItem(currentPage);
    }

    private final PageChangeAdapter pageListener = new PageChangeAdapter() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            currentPage = position;
        }
    };

    /**
     * observer state update event.
     *
     * @param event state update event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent event) {
        // Skipped until setupListeners has created the view model; spot and perpetual events each
        // refresh only their own prices.
        if (viewModel != null) viewModel.refreshSpotPrices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(PerpetualStateUpdateEvent event) {
        if (viewModel != null) viewModel.refreshPerpetualPrices();
    }

    @Override
    protected int getTitleRes() {
        return R.string.price_remind_all;
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.actionBar.tvLabelRight.setText(R.string.manager);
        // Starting look for record mode, matching the DATA_TYPE_RECORD that setupListeners sets.
        binding.llAddMarket.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleBack() {
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK under request code 1001 reruns applyTitleAndIcons, which refetches the list
        // and rebuilds the pages through showContent.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            applyTitleAndIcons();
        }
    }

    @Override
    protected void onBackIconClick() {
        // Sets the result before super.onBackIconClick handles the rest of the back action.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.onBackIconClick();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        EventBus.getDefault().register(this);
        // The view model is first created here; the event handlers above check it for null.
        viewModel = new ViewModelProvider(this).get(PriceRemindListViewModel.class);
        // Record mode is set before the observers attach; LiveData still hands the latest value to
        // onTypeChanged once the activity is active.
        viewModel.setDataType("DATA_TYPE_RECORD");
        binding.actionBar.tvLabelRight.setOnClickListener(this::onManagerClick);
        binding.llAddMarket.setOnClickListener(this::onAddClick);
        viewModel.getCountPair().observe(this, this::showContent);
        viewModel.getDeleteSuccess().observe(this, this::setResultChanged);
        viewModel.getDataType().observe(this, this::onTypeChanged);
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // Counts come back through the count-pair observer registered in setupListeners.
        viewModel.fetchRemindList(this);
    }

    /**
     * Plain launch without a result, so this caller gets no notice of deletions.
     */
    public static void jump(Context context) {
        Intent intent = new Intent(context, PriceRemindAllActivity.class);
        context.startActivity(intent);
    }
}
