/*
 * Runs the perpetual-contract drawer: a search box, a change/turnover toggle, a sort header and a
 * two-page pager of PerpetualDrawerFragment lists, forward (type 1) and inverse (type 2). The
 * activity holds no market data itself. It broadcasts user choices over EventBus (the typed
 * filter, the show-turnover flag and sort-mode changes), and each fragment reacts to them. The
 * turnover choice is stored in preferences: initViews reads it to seed the toggle, the sort mode
 * and both fragments' arguments, and the toggle listener writes it back. Fragments call
 * updateTabTipPoint to mark their tab.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.event.perpetual.PerpetualDrawerMarketFilterEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerShowTypeEvent;
import com.quarenia.trade.event.quotation.DrawerSortEvent;
import com.quarenia.trade.modules.trade.component.customsorttab.SortTypeView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

public class PerpetualDrawerActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rg_change_or_turnover)
    RadioGroup mRGChangeOrTurnover;
    @BindView(R.id.sort_tab_view)
    SortTypeView mSortTypeView;
    @BindView(R.id.tab_layout_quotation)
    SmartTabLayout mStlQuotation;
    @BindView(R.id.vp_quotation)
    ViewPager mVpQuotation;

    /**
     * Built in initViews; updateTabTipPoint reads its page count, so that method must not run
     * before initViews.
     */
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Page to open, set in parseIntent from the contractType extra and applied in onPostCreate.
     */
    private int tabIndex;
    /**
     * Current sort mode, kept in step with every DrawerSortEvent (including this activity's own
     * posts) so the toggle listener can remap it; initViews replaces this starting 7 with 7 or 5.
     */
    private int sortMode = 7;

    /**
     * Opens the drawer with its enter animation and no exit animation for the caller; currentType
     * becomes the contractType extra that parseIntent turns into the starting tab.
     */
    public static void start(Activity activity, int currentType) {
        Intent intent = new Intent(activity, PerpetualDrawerActivity.class);
        intent.putExtra("contractType", currentType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.drawer_enter, 0);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        EventBus.getDefault().register(this);
        // On each toggle the choice is saved and broadcast so the fragments switch their displayed
        // column, and the sort header's value column is shown or hidden to match.
        mRGChangeOrTurnover.setOnCheckedChangeListener((group, checkedId) -> {
            boolean showDeal = checkedId == R.id.rb_turnover;
            PreferenceUtils.putBoolean("perpetual_drawer_is_24h_turnover", showDeal);
            EventBus.getDefault().post(new PerpetualDrawerShowTypeEvent(showDeal));

            if (mSortTypeView != null) {
                mSortTypeView.setValueVisible(showDeal);
            }
            // Map the sort mode between the change and turnover columns
            if (sortMode == 4 && showDeal) {
                sortMode = 6;
                mSortTypeView.setSortTypeByState(sortMode);
                EventBus.getDefault().post(new DrawerSortEvent(sortMode));
            } else if (sortMode == 5 && showDeal) {
                sortMode = 7;
                mSortTypeView.setSortTypeByState(sortMode);
                EventBus.getDefault().post(new DrawerSortEvent(sortMode));
            } else if (sortMode == 6 && !showDeal) {
                sortMode = 4;
                mSortTypeView.setSortTypeByState(sortMode);
                EventBus.getDefault().post(new DrawerSortEvent(sortMode));
            } else if (sortMode == 7 && !showDeal) {
                sortMode = 5;
                mSortTypeView.setSortTypeByState(sortMode);
                EventBus.getDefault().post(new DrawerSortEvent(sortMode));
            }
        });
        // All three callbacks are empty, so page changes trigger nothing here.
        mStlQuotation.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Lower-case input is rewritten in upper case and the cursor moved to the end.
                // setText re-enters this method with the upper-case text, which then takes the
                // else branch and posts the filter. Typing "btc" therefore posts "BTC" once and
                // never the lower-case text.
                if (!text.equals(text.toUpperCase(Locale.ROOT))) {
                    text = text.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(text);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                } else {
                    EventBus.getDefault().post(new PerpetualDrawerMarketFilterEvent(text));
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        // Deferred with post so the page switch runs on a later main-thread pass instead of at
        // once; tabIndex 1 opens the inverse page.
        mEtSearch.post(() -> mVpQuotation.setCurrentItem(tabIndex));
    }

    /**
     * Shows the dot on the tab of a fragment type when size is positive and hides it otherwise.
     * Because actualIndex is pre-incremented, type matches index + 1: type 1 marks tab 0 and type
     * 2 marks tab 1. A type outside 1 to the page count changes nothing.
     */
    public void updateTabTipPoint(int type, int size) {
        int actualIndex = 0;

        for (int index = 0; index < pagerAdapter.getCount(); index++) {
            if (type == ++actualIndex) {
                View view = mStlQuotation.getTabAt(index);
                TextWithDrawableView textWithDrawableView = view.findViewById(R.id.tv_tab);
                ImageView ivTipsPoint = view.findViewById(R.id.iv_tips_point);
                ivTipsPoint.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }

    /**
     * Closes the drawer; the exit animation comes from finish below.
     */
    public void close(View view) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the drawer leaves with its exit animation and the screen
        // beneath gets none.
        overridePendingTransition(0, R.anim.drawer_exit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perpetual_drawer;
    }

    @Override
    protected boolean usesTitleBar() {
        return false;
    }

    @Override
    protected boolean usesSwipeBack() {
        return false;
    }

    /**
     * Only records the mode; the remapping happens in the toggle listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerSortEvent(DrawerSortEvent event) {
        this.sortMode = event.getSortMode();
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A missing extra defaults to 1. The value 1 selects tab 0 (forward) and every other value
        // selects tab 1 (inverse).
        int contractType = intent.getIntExtra("contractType", 1);
        tabIndex = (contractType == 1) ? 0 : 1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSortTypeView.setTvValueText(getString(R.string.turnover));
        mSortTypeView.setTvTypeText(getString(R.string.tab_perpetual));

        // Defaults to false. With no stored choice the drawer opens on the change column with sort
        // mode 5; with turnover stored it opens with mode 7.
        boolean showDeal = PreferenceUtils.getBoolean("perpetual_drawer_is_24h_turnover", false);
        mSortTypeView.setValueVisible(showDeal);
        mRGChangeOrTurnover.check(showDeal ? R.id.rb_turnover : R.id.rb_change);
        this.sortMode = showDeal ? 7 : 5;
        mSortTypeView.setSortTypeByState(sortMode);
        // init vp.
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        // Both pages get the same showTurnover and sortMode so they start consistent. Only type
        // differs, 1 for the forward page and 2 for the inverse page, which matches
        // updateTabTipPoint's type-to-tab mapping.
        Bundler forwardBuilder = new Bundler();
        forwardBuilder.putInt("type", 1);
        forwardBuilder.putBoolean("showTurnover", showDeal);
        forwardBuilder.putInt("sortMode", sortMode);
        creator.add(getString(R.string.perpetual_type_forward_contract), PerpetualDrawerFragment.class, forwardBuilder.get());

        Bundler inverseBuilder = new Bundler();
        inverseBuilder.putInt("type", 2);
        inverseBuilder.putBoolean("showTurnover", showDeal);
        inverseBuilder.putInt("sortMode", sortMode);
        creator.add(getString(R.string.perpetual_type_inverse_contract), PerpetualDrawerFragment.class, inverseBuilder.get());

        mStlQuotation.setDistributeEvenly(false);

        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        mVpQuotation.setAdapter(pagerAdapter);
        // With two pages, this keeps both fragments' views built while the user switches between
        // them.
        mVpQuotation.setOffscreenPageLimit(2);
        mStlQuotation.setViewPager(mVpQuotation);
    }
}
