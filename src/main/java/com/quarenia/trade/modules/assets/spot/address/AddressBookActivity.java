/*
 * Shows the address book for one coin as two tabs in a ViewPager with a SmartTabLayout: external
 * withdraw addresses (AddressFragment) at index 0 and local contacts (LocalAddressFragment) at
 * index 1. The coin item arrives in the intent under "coin_assets_item", is read in requestData
 * and is passed to both fragments as their arguments. The right-hand title action opens
 * AddAddressActivity for whichever tab is showing, but only if the coin allows withdrawal or local
 * transfer respectively.
 */
package com.quarenia.trade.modules.assets.spot.address;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.model.assets.asset.CoinAssetsItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CoinConfigUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class AddressBookActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout_address)
    SmartTabLayout mSmartTabLayout;

    private FragmentPagerItemAdapter pagerAdapter;
    private CoinAssetsItem coinAssetsItem;

    /**
     * The extra key must match the one read back in requestData. The item is read back with
     * getSerializableExtra, so it travels as a Serializable.
     */
    public static void start(Context context, CoinAssetsItem item) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        intent.putExtra("coin_assets_item", item);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleRightType() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address_book;
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.coin_assets_address_book);
    }

    @Override
    protected CharSequence getRightTitleText() {
        return getString(R.string.coin_assets_add_address);
    }

    @Override
    protected void onTvTitleRightClick() {
        // Null when the activity was started without the extra; the click then does nothing.
        if (coinAssetsItem == null) {
            return;
        }
        String coin = coinAssetsItem.getCoin();
        // Tab index decides the kind of address to add: index 0 passes false, index 1 passes true.
        // For example, on tab 1 with a coin that cannot be transferred locally, the coin is
        // formatted into the local-transfer reminder and no screen opens.
        if (mViewPager.getCurrentItem() == 0) {
            if (CoinConfigUtils.canWithdraw(coin)) {
                AddAddressActivity.start(this, coinAssetsItem.getCoin(), false);
            } else {
                ToastUtils.show(String.format(getString(R.string.can_not_withdraw_remind), coin));
            }
        } else if (mViewPager.getCurrentItem() == 1) {
            if (CoinConfigUtils.canLocalTransfer(coin)) {
                AddAddressActivity.start(this, coinAssetsItem.getCoin(), true);
            } else {
                ToastUtils.show(String.format(getString(R.string.can_not_local_transfer_remind), coin));
            }
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Read here, before the fragments are built, because both receive it in their arguments.
        coinAssetsItem = (CoinAssetsItem) getIntent().getSerializableExtra("coin_assets_item");
        mTvRightTitle.setTextColor(getResources().getColor(R.color.design_color_1));
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        Bundler bundler = new Bundler();
        // An empty coin is passed when the item is missing; AddressFragment then skips loading
        // because its coin is empty.
        bundler.putString("coin", coinAssetsItem != null ? coinAssetsItem.getCoin() : "");
        bundler.putSerializable("coin_assets_item", coinAssetsItem);
        // The order of these two adds fixes the tab indexes 0 and 1 that onTvTitleRightClick
        // checks.
        creator.add(getString(R.string.outer_address), AddressFragment.class, bundler.get());
        creator.add(getString(R.string.inner_contact), LocalAddressFragment.class, bundler.get());
        mSmartTabLayout.setDistributeEvenly(false);
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not destroy and rebuild
        // either fragment.
        mViewPager.setOffscreenPageLimit(2);
        mSmartTabLayout.setViewPager(mViewPager);
    }
}
