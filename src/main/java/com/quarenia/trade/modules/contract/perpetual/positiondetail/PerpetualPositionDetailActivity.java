/*
 * Shows the header for one open perpetual position and a three-tab pager for adjusting the
 * position, adjusting its margin and viewing the funding rate. The position arrives as a
 * PerpetualPositionDetailInfo extra, is stored in detailInfo by parseIntent, and is then passed
 * unchanged to every tab through one shared Bundle. createContentView supplies the binding that
 * initViews and setupViewPager read.
 */
package com.quarenia.trade.modules.contract.perpetual.positiondetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import com.quarenia.trade.modules.perpetual.positiondetail.PerpetualAdjustMarginFragment;
import com.quarenia.trade.modules.perpetual.positiondetail.PerpetualAdjustPositionFragment;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo.FundingRateFragment;
import com.quarenia.trade.databinding.ActivityPerpetualPositionDetailBinding;
import com.quarenia.trade.modules.perpetual.positiondetail.PerpetualPositionDetailInfo;

public final class PerpetualPositionDetailActivity extends BaseViewBindingActivity {

    public static final Companion Companion = new Companion();
    /**
     * The Intent extra and each tab's argument Bundle use the same key, so the fragments read the
     * info under this name.
     */
    private static final String EXTRA_PERPETUAL_POSITION_DETAIL_INFO = "extra_perpetual_position_detail_info";

    /**
     * Public, and also exposed through the getter and setter below; parseIntent fills it through
     * setDetailInfo before any view is bound.
     */
    public PerpetualPositionDetailInfo detailInfo;

    private ActivityPerpetualPositionDetailBinding binding;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A missing extra throws at once, so detailInfo is never null once initViews runs.
        Parcelable parcelableExtra = intent.getParcelableExtra(EXTRA_PERPETUAL_POSITION_DETAIL_INFO);
        if (parcelableExtra == null) {
            throw new NullPointerException();
        }
        setDetailInfo((PerpetualPositionDetailInfo) parcelableExtra);
    }

    @Override
    protected void initViews() {
        binding.ivBack.setOnClickListener(v -> finish());
        bindSideTag(binding);
        binding.tvMarket.setText(detailInfo.getMarket());
        TextView tvSubtitle = binding.tvSubtitle;
        // An empty subtitle hides the view, which removes its space from the header, rather than
        // showing a blank line.
        if (detailInfo.getSubtitle().isEmpty()) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setText(detailInfo.getSubtitle());
        }
        setupViewPager(binding);
    }

    /**
     * Side 2 shows buy with a bamboo tint and side 1 sell with a volcano tint; other values leave
     * the tag unchanged.
     */
    private void bindSideTag(ActivityPerpetualPositionDetailBinding binding) {
        int side = detailInfo.getSide();
        if (2 == side) {
            binding.tvSide.setText(R.string.perpetual_buy);
            binding.tvSide.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_bamboo));
        } else if (1 == side) {
            binding.tvSide.setText(R.string.perpetual_sell);
            binding.tvSide.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_volcano));
        }
    }

    @Override
    protected View createContentView() {
        binding = ActivityPerpetualPositionDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public final PerpetualPositionDetailInfo getDetailInfo() {
        return detailInfo;
    }

    public final void setDetailInfo(PerpetualPositionDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    private void setupViewPager(ActivityPerpetualPositionDetailBinding binding) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        // One Bundle is built and handed to all three tabs, so each fragment gets the same
        // position info under the same key.
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_PERPETUAL_POSITION_DETAIL_INFO, detailInfo);
        creator.add(R.string.perpetual_add_sub_position, PerpetualAdjustPositionFragment.class, bundle);
        creator.add(R.string.perpetual_add_sub_margin, PerpetualAdjustMarginFragment.class, bundle);
        creator.add(R.string.perpetual_funding_rate, FundingRateFragment.class, bundle);
        // Tab order follows the add calls: position first, then margin, then funding rate.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        // A limit of 3 keeps every one of the three pages alive, so switching tabs never recreates
        // a fragment.
        binding.viewPager.setOffscreenPageLimit(3);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Launches straight away, with no repeat-click filter and no try/catch around
         * startActivity.
         */
        public final void start(Context context, PerpetualPositionDetailInfo detailInfo) {
            Intent intent = new Intent(context, PerpetualPositionDetailActivity.class);
            intent.putExtra(EXTRA_PERPETUAL_POSITION_DETAIL_INFO, detailInfo);
            context.startActivity(intent);
        }
    }
}
