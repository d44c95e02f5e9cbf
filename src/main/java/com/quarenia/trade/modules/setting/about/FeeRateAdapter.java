/*
 * Feeds a ListView with one row per asset and chain pair, each showing the coin icon and name, the
 * chain, the minimum deposit and withdrawal amounts and the two fees. setItems replaces the whole
 * list and tells the view to redraw. getView either reuses a recycled row, whose holder sits in
 * the view tag, or inflates a fresh one, then fills it from the FeeRateItem at that position.
 */
package com.quarenia.trade.modules.setting.about;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.assets.AssetFeeRateInfo;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ProjectItemUtils;

import java.util.ArrayList;
import java.util.List;

public class FeeRateAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The adapter's own list: setItems copies elements into it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private final List<FeeRateItem> items = new ArrayList<>();

    class ViewHolder {
        @BindView(R.id.iv_coin)
        ImageView mIvCoin;
        @BindView(R.id.tv_coin)
        TextView mTvCoin;
        @BindView(R.id.tv_deposit_fee_value)
        TextView mTvDepositFeeValue;
        @BindView(R.id.tv_min_deposit_value)
        TextView mTvMinDepositValue;
        @BindView(R.id.tv_min_withdraw_value)
        TextView mTvMinWithdrawValue;
        @BindView(R.id.tv_multi_chain_type)
        TextView mTvMultiChainType;
        @BindView(R.id.tv_withdraw_fee_value)
        TextView mTvWithdrawFeeValue;

        /**
         * ButterKnife fills the annotated fields through the holder's binding class, which throws
         * if any id is missing from the row.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public FeeRateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FeeRateItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Clearing before adding makes each call a full replace. A null list throws from addAll after
     * the old rows have already been cleared.
     */
    public void setItems(List<FeeRateItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row. The holder is created once per
        // inflated view and kept in its tag, so recycled rows skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_fee_rate, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FeeRateItem feeRateItem = getItem(position);
        String asset = feeRateItem.getAsset();
        AssetFeeRateInfo.ChainsBean chainsBean = feeRateItem.getChainsBean();
        viewHolder.mTvCoin.setText(asset);
        // Icon is loaded by the asset's short name and cropped to a circle, and the default coin
        // drawable shows while loading and on failure.
        GlideWith.with(context)
                .load(ProjectItemUtils.getThumbnailLogoByShortName(asset))
                .placeholder(R.drawable.ic_default_coin_new)
                .error(R.drawable.ic_default_coin_new)
                .circleCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(viewHolder.mIvCoin);
        viewHolder.mTvMultiChainType.setVisibility(View.VISIBLE);
        viewHolder.mTvMultiChainType.setText(chainsBean.getChain());
        // A zero amount, as judged by DecimalUtils.signum, shows as "--". A nonzero amount shows
        // exactly as the string received.
        viewHolder.mTvMinDepositValue.setText(DecimalUtils.signum(chainsBean.getMinDepositAmount()) == 0 ? "--" : chainsBean.getMinDepositAmount());
        viewHolder.mTvMinWithdrawValue.setText(DecimalUtils.signum(chainsBean.getMinWithdrawalAmount()) == 0 ? "--" : chainsBean.getMinWithdrawalAmount());
        // Deflation rate is a fraction shown as a percent: it is multiplied by 100 before going
        // into the percent format string, so 0.001 shows as one tenth of a percent. Zero shows the
        // free label instead.
        viewHolder.mTvDepositFeeValue.setText(DecimalUtils.signum(chainsBean.getDeflationRate()) == 0 ? context.getString(R.string.fee_rate_free) : context.getString(R.string.percent_with_placeholder, DecimalUtils.multiply2(chainsBean.getDeflationRate(), "100").toPlainString()));
        // Unlike the deposit fee, the withdrawal fee is shown as the raw amount string rather than
        // a percent. Zero again shows the free label.
        viewHolder.mTvWithdrawFeeValue.setText(DecimalUtils.signum(chainsBean.getWithdrawalFee()) == 0 ? context.getString(R.string.fee_rate_free) : chainsBean.getWithdrawalFee());
        return convertView;
    }
}
