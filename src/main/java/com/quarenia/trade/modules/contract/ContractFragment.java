/*
 * Hosts the contract screen: a view pager with a tab strip, filled with one perpetual page.
 * Swiping is disabled, so the page changes only through the tabs or through a sticky
 * JumpContractPageEvent. That event is delivered on the main thread once initListeners has
 * registered the fragment with EventBus. The pager and adapter are rebuilt on every refreshData.
 * Selecting a page makes that tab's label fake-bold. Hide and show changes are passed on to the
 * page fragments, which are found through the tag scheme FragmentPagerAdapter uses.
 */
package com.quarenia.trade.modules.contract;

import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quarenia.trade.base.component.viewpager.CustomViewPager;
import com.quarenia.trade.event.perpetual.JumpContractPageEvent;
import com.quarenia.trade.modules.contract.perpetual.PerpetualFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StickyEventUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;

public class ContractFragment extends BaseRefreshFragment {
  @BindView(R.id.view_pager)
  CustomViewPager mViewPager;
  @BindView(R.id.tablayout)
  SmartTabLayout mTabLayout;

  /**
   * Set by initViewPager so onHiddenChanged can look up page fragments by tag. It stays null until
   * the first refreshData.
   */
  private FragmentManager childFragmentManager;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_contract;
  }

  @Override
  protected void readArguments() {
    super.readArguments();
    // This dereferences mViewPager, so the views must already be bound when the base class calls
    // readArguments.
    mViewPager.setPagingEnabled(false);
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    // Because the subscriber is sticky, a JumpContractPageEvent posted before this registration is
    // delivered right away.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void refreshData() {
    super.refreshData();
    initViewPager();
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void forward2TradeEvent(JumpContractPageEvent event) {
    // The sticky event is removed first so it is handled once and not replayed to a later
    // registration.
    StickyEventUtils.removeStickyEvent(JumpContractPageEvent.class);
    int index = event.getPage();
    // If the pager field is null, the requested page index is discarded; the sticky event has
    // already been removed.
    if (mViewPager != null) {
      mViewPager.setCurrentItem(index);
    }
  }

  private void initViewPager() {
    // This runs on every refreshData, so each refresh installs a new adapter holding the single
    // perpetual page.
    FragmentPagerItems.Creator creator = FragmentPagerItems.with(getContext());
    String perpetualTitle = getResources().getString(R.string.assets_tab_perpetual);
    creator.add(perpetualTitle, PerpetualFragment.class);
    childFragmentManager = getChildFragmentManager();
    FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(childFragmentManager, creator.create());
    mViewPager.setAdapter(adapter);
    mTabLayout.setViewPager(mViewPager);
    mViewPager.setOffscreenPageLimit(1);
    mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Each tab view must contain a TextView with id tv_tab. The selected position gets
        // fake-bold text and every other index visited is reset to plain.
        for (int i = 0, size = mTabLayout.getChildCount(); i < size; i++) {
          View child = mTabLayout.getTabAt(i);
          TextView tv = (TextView) child.findViewById(R.id.tv_tab);
          TextPaint tp = tv.getPaint();
          if (i == position) {
            tp.setFakeBoldText(true);
          } else {
            tp.setFakeBoldText(false);
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    // Passing false skips the scroll animation, so page 0 shows immediately.
    mViewPager.setCurrentItem(0, false);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (mViewPager == null) return;
    for (int i = 0, size = mViewPager.getChildCount(); i < size; i++) {
      // This rebuilds FragmentPagerAdapter's own tag format, "android:switcher:" + pager id + ":"
      // + item id. For example, pager id 42 and item id 0 give "android:switcher:42:0".
      String fragmentTag = "android:switcher:" + mViewPager.getId() + ":" + ((FragmentPagerAdapter)mViewPager.getAdapter()).getItemId(i);
      Fragment fragment = childFragmentManager.findFragmentByTag(fragmentTag);
      if (fragment != null) {
        // A child fragment does not get onHiddenChanged when its parent is hidden or shown, so the
        // call is forwarded here.
        fragment.onHiddenChanged(hidden);
      }
    }
  }

  public int getCurrentPageIndex() {
    // The binding sets and clears mTabLayout and mViewPager together, so checking either one
    // guards the read. The method returns -1 while the views are unbound.
    return mTabLayout != null ? mViewPager.getCurrentItem() : -1;
  }
}
