/*
 * Runs a full-height bottom-sheet search over markets for creating price reminders, backed by a
 * PriceRemindListViewModel shared with the host activity. It builds two pagers, each with a spot
 * and a perpetual PriceRemindMarkerFragment: one for browsing (EXTRA_IS_SEARCH false) and one for
 * search results (true). Typing switches between the two containers, forces the input to upper
 * case and passes it to the view model's filter. The view model's search history is drawn as
 * tappable tags in a Flow, and its filtered count pair updates the counters on the result tabs.
 * onCreateView runs initViews, initListeners and initData in that order, because initData uses the
 * viewModel that initListeners assigns.
 */
package com.quarenia.trade.modules.quotation.priceremind.fragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.dialog.ViewPagerBottomSheetBehavior;
import com.quarenia.trade.base.component.dialog.ViewPagerBottomSheetDialog;
import com.quarenia.trade.base.component.fragment.BaseBottomSheetFragment;
import com.quarenia.trade.databinding.DialogFragmentPriceRemindSearchBinding;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.modules.quotation.priceremind.viewmodel.PriceRemindListViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarKt;
import com.quarenia.uicommon.utils.DensityUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PriceRemindSearchFragment extends BaseBottomSheetFragment {

    private DialogFragmentPriceRemindSearchBinding binding;

    /**
     * Holds the ids of the history tags currently added, so the next render can remove them and
     * the Flow can reference them.
     */
    private final List<Integer> tagViewIds = new ArrayList<>();
    private List<SelectorItem> selectorItems;
    private PriceRemindListViewModel viewModel;

    private void onCloseClick(View view) {
        if (DeviceUtils.isFastClick()) {
            return;
        }
        dismiss();
    }

    /**
     * A null history is ignored and the tags already shown stay in place.
     */
    private void onSelectorItemsChanged(List<SelectorItem> selectorItems) {
        if (selectorItems != null) {
            this.selectorItems = selectorItems;
            renderSelectors();
        }
    }

    private void onTabCountChanged(Pair<Integer, Integer> tabCount) {
        if (tabCount != null) {
            // A negative count hides that tab's counter; for example the pair (3, -1) shows 3 on
            // the spot tab and hides the perpetual counter.
            setTabCount(0, tabCount.first, tabCount.first >= 0);
            setTabCount(1, tabCount.second, tabCount.second >= 0);
        }
    }

    public static void show(FragmentManager fragmentManager) {
        new PriceRemindSearchFragment().show(fragmentManager, "PriceRemindSearchFragment");
    }

    private void renderSelectors() {

        // Removes the previous tags before adding new ones, so repeated history updates do not
        // stack duplicates.
        for (int i = 0; i < tagViewIds.size(); i++) {
            binding.clHistoryRecord.removeView(binding.clHistoryRecord.getViewById(tagViewIds.get(i)));
        }
        tagViewIds.clear();
        for (int i = 0; i < selectorItems.size(); i++) {
            TextView tagView = new TextView(getContext());
            tagView.setBackgroundResource(R.drawable.shape_round_solid_r12);
            tagView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_divider_block));
            tagView.setGravity(Gravity.CENTER);
            tagView.setIncludeFontPadding(false);
            tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(24.0F)));
            // Generated ids are unique within the process, which lets the Flow reference these
            // runtime views.
            int tagViewId = View.generateViewId();
            tagView.setId(tagViewId);
            tagViewIds.add(tagViewId);
            tagView.setPaddingRelative(DensityUtils.dp2px(16.0F), 0, DensityUtils.dp2px(16.0F), 0);
            tagView.setTextColor(getResources().getColor(R.color.color_text_secondary));
            tagView.setTextSize(14);
            tagView.setText(selectorItems.get(i).getDisplayText());
            // The item is stored on the view so the shared-shape click handler can read it back
            // without capturing the loop index.
            tagView.setTag(selectorItems.get(i));
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DeviceUtils.isFastClick()) {
                        return;
                    }
                    SelectorItem selectorItem = (SelectorItem) view.getTag();
                    // Slashes are removed, so "ABC/XYZ" becomes "ABCXYZ"; setting the text
                    // triggers the TextWatcher, which runs the search.
                    binding.etSearch.setText(selectorItem.getDisplayText().replace("/", ""));
                }
            });
            binding.clHistoryRecord.addView(tagView);
        }
        // setReferencedIds takes an int array, and the Flow lays out only the ids listed here.
        int[] viewIds = new int[tagViewIds.size()];
        for (int i = 0; i < tagViewIds.size(); i++) {
            viewIds[i] = tagViewIds.get(i);
        }
        binding.flowHistoryRecord.setReferencedIds(viewIds);
        // Hides the whole history block when there are no entries.
        binding.clHistoryRecord.setVisibility(selectorItems.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected int getScreenHeight() {
        // The usable height is the screen height minus the status and navigation bars; for example
        // 2400 - 80 - 120 gives 2200 px.
        return DensityUtils.getScreenHeight(requireContext()) - ImmersionBarKt.getStatusBarHeight(requireContext())
                - ImmersionBarKt.getNavigationBarHeight(requireContext());
    }

    @Override
    protected void setupBottomSheet() {
        ViewPagerBottomSheetDialog dialog = (ViewPagerBottomSheetDialog) getDialog();
        if (dialog != null) {
            // setupBottomSheet relies on onCreateDialog returning a ViewPagerBottomSheetDialog.
            FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(R.color.color_transparent);
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                // Setting both the height and the peek height to the usable height, then
                // expanding, opens the sheet fully instead of at a partial peek.
                layoutParams.height = getScreenHeight();
                bottomSheet.setLayoutParams(layoutParams);
                ViewPagerBottomSheetBehavior mBehavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
                mBehavior.setPeekHeight(getScreenHeight());
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    protected void initViews() {

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getContext());
        Bundle spot = new Bundle();
        spot.putString("EXTRA_TRADE_TYPE", "SPOT");
        spot.putBoolean("EXTRA_IS_SEARCH", false);
        // The two bundles differ only in trade type; the same fragment class serves both tabs.
        creator.add(getString(R.string.trade_spot_account), PriceRemindMarkerFragment.class, spot);
        Bundle future = new Bundle();
        future.putString("EXTRA_TRADE_TYPE", "PERPETUAL");
        future.putBoolean("EXTRA_IS_SEARCH", false);
        creator.add(getString(R.string.tab_perpetual), PriceRemindMarkerFragment.class, future);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());
        binding.vpPriceRemind.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both tab fragments alive when the user switches
        // tabs.
        binding.vpPriceRemind.setOffscreenPageLimit(2);

        binding.tabLayoutRemind.setDistributeEvenly(false);
        binding.tabLayoutRemind.setViewPager(binding.vpPriceRemind);

        creator = FragmentPagerItems.with(getContext());
        spot = new Bundle();
        spot.putString("EXTRA_TRADE_TYPE", "SPOT");
        // This second pager repeats the first but sets EXTRA_IS_SEARCH to true for the result
        // lists.
        spot.putBoolean("EXTRA_IS_SEARCH", true);
        creator.add(getString(R.string.trade_spot_account), PriceRemindMarkerFragment.class, spot);

        future = new Bundle();
        future.putString("EXTRA_TRADE_TYPE", "PERPETUAL");
        future.putBoolean("EXTRA_IS_SEARCH", true);
        creator.add(getString(R.string.tab_perpetual), PriceRemindMarkerFragment.class, future);
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());
        binding.vpMarketResult.setAdapter(adapter);
        binding.vpMarketResult.setOffscreenPageLimit(2);

        binding.tabLayoutResult.setDistributeEvenly(false);
        binding.tabLayoutResult.setViewPager(binding.vpMarketResult);
    }

    @Override
    protected void initListeners() {
        viewModel = new ViewModelProvider(requireActivity()).get(PriceRemindListViewModel.class);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty input shows the browsing content in a normal face; any text shows the
                // results in bold.
                if (charSequence.length() == 0) {
                    binding.etSearch.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    binding.llSearchContent.setVisibility(View.VISIBLE);
                    binding.llSearchResult.setVisibility(View.GONE);
                } else {
                    binding.etSearch.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    binding.llSearchContent.setVisibility(View.GONE);
                    binding.llSearchResult.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // Upper-case the input first; the resulting text change triggers the search.
                if (!input.equals(input.toUpperCase(Locale.ROOT))) {
                    String value = input.toUpperCase(Locale.ROOT);
                    binding.etSearch.setText(value);
                    // Moves the cursor to the end, because setText places it at the start.
                    binding.etSearch.setSelection(binding.etSearch.length());
                } else {
                    // Filtering runs only on text that is already upper case, so each edit filters
                    // once, on the upper-cased value.
                    viewModel.filterMarkers(editable.toString());
                }
            }
        });
        // Both observers use the fragment's own lifecycle, not a view lifecycle owner.
        viewModel.getSearchHistory().observe(this, this::onSelectorItemsChanged);
        viewModel.getFilteredCountPair().observe(this, this::onTabCountChanged);
    }

    @Override
    protected void initData() {
        // Loads the history tags and reloads the market lists that the filter runs over.
        viewModel.loadSearchHistory();
        viewModel.refreshMarkers();
    }

    public void setTabCount(int tabIndex, int count, boolean selected) {
        // getTabAt returns the tab's view, and the null check skips indices with no tab. Each tab
        // view is expected to contain R.id.tv_count.
        View customView = binding.tabLayoutResult.getTabAt(tabIndex);
        if (customView != null) {
            TextView tvCount = customView.findViewById(R.id.tv_count);
            // Despite its name, selected only controls whether the counter is visible.
            tvCount.setVisibility(selected ? View.VISIBLE : View.GONE);
            tvCount.setText(String.valueOf(count));
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ViewPagerBottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created before the three init methods, all of which read it.
        binding = DialogFragmentPriceRemindSearchBinding.inflate(getLayoutInflater());
        initViews();
        initListeners();
        initData();
        return binding.getRoot();
    }
}
