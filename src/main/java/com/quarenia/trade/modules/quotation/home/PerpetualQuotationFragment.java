/*
 * Shows two tabs, each a PerpetualQuotationListFragment whose type argument (1 or 2) picks which
 * contract list it loads. It remembers the selected tab across visits in preferences under
 * perpetual_quotation_tab. initView builds the pager and restores the saved tab, and
 * registerListener saves each newly selected page.
 */
package com.quarenia.trade.modules.quotation.home;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.PreferenceUtils;

public class PerpetualQuotationFragment extends BaseRefreshFragment {
    private FragmentPagerItemAdapter pagerAdapter;

    @BindView(R.id.tab_layout_quotation)
    SmartTabLayout mStlQuotation;
    @BindView(R.id.vp_quotation)
    ViewPager mVpQuotation;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perpetual_quotation;
    }

    @Override
    protected void initView() {
        super.initView();
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        Bundler bundler = new Bundler();
        // The list fragment reads this key in requestData and loads forward markets for 1 and
        // inverse markets for 2.
        bundler.putInt("type", 1);
        creator.add(getString(R.string.perpetual_type_forward_contract), PerpetualQuotationListFragment.class, bundler.get());

        // A fresh Bundler keeps the second tab's arguments separate from the first.
        bundler = new Bundler();
        bundler.putInt("type", 2);
        creator.add(getString(R.string.perpetual_type_inverse_contract), PerpetualQuotationListFragment.class, bundler.get());

        mStlQuotation.setDistributeEvenly(false);

        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());

        mVpQuotation.setAdapter(pagerAdapter);
        // A limit of 2 keeps both tab fragments alive while switching between them.
        mVpQuotation.setOffscreenPageLimit(2);
        mStlQuotation.setViewPager(mVpQuotation);

        final int tabIndex = PreferenceUtils.getInt("perpetual_quotation_tab", 0);
        // Posted so the saved tab is selected after the pager has its adapter and the tab strip is
        // linked.
        mVpQuotation.post(new Runnable() {
            @Override
            public void run() {
                mVpQuotation.setCurrentItem(tabIndex);
            }
        });
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mVpQuotation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saved on every selection, including the one caused by restoring the tab.
                PreferenceUtils.putInt("perpetual_quotation_tab", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
    }
}
