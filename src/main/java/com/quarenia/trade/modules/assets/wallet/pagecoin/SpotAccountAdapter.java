/*
 * Drives the RecyclerView list of spot-account coin balances. setAssetsList stores the full list
 * in allItems, and applyFilters derives filteredItems from it by search key and the
 * hide-zero-balance option, sorts it by the current sort type and notifies the view. getItemCount
 * and onBindViewHolder read only filteredItems. Setters with an isRefresh flag change one option
 * and rerun applyFilters only when that flag is true, so several options can be set before one
 * refresh. onCreateViewHolder wires each row's clickable views once, and binding passes row data
 * to those listeners through view tags.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.activity.ActivityBean;
import com.quarenia.trade.model.assets.asset.AssetBean;
import com.quarenia.trade.model.assets.asset.CoinAssetsItem;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.CoinIconUtils;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.bumptech.glide.Glide;
import com.quarenia.trade.modules.assets.wallet.pagecoin.ImageOptions;
import com.quarenia.trade.utils.AssetUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.PriceMaps;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.TextFormatter;
import com.quarenia.uicommon.utils.ViewClickUtils;

public class SpotAccountAdapter extends RecyclerView.Adapter<SpotAccountAdapter.ViewHolder> {
    /**
     * The rows actually shown, rebuilt from allItems on each applyFilters call; the positions used
     * by binding and item clicks index into this list.
     */
    private final List<CoinAssetsItem> filteredItems = new ArrayList<>();
    /**
     * Holds the entries of the last list given to setAssetsList; filtering never removes from it.
     */
    private final List<CoinAssetsItem> allItems = new ArrayList<>();
    /**
     * Package-visible so the row click listeners can start screens and dialogs with it.
     */
    final Context context;
    /**
     * Coin-to-price lookup read when zero balances are hidden; it is recreated on demand if it is
     * ever null.
     */
    private HashMap<String, String> priceMap;
    private String searchKey;

    private ItemClickListener itemClickListener;
    private boolean hideBalance;
    private boolean hideZeroBalance;

    private String currencyUnit;
    /**
     * Values other than 0 and 1 skip sorting, so rows keep the order of allItems after filtering.
     */
    private int sortType;

    private final Comparator<CoinAssetsItem> valueComparator =
        (o1, o2) -> compareByValue(o1, o2);

    private final Comparator<CoinAssetsItem> signComparator =
        (o1, o2) -> compareBySign(o1, o2);

    public SpotAccountAdapter(Context context) {
        this.context = context;
        priceMap = PriceMaps.create();
    }

    private void applyFilters() {
        // Guards the lookups below against a null map.
        if (priceMap == null) {
            priceMap = PriceMaps.create();
        }
        // An empty search key keeps every coin up to the balance check; otherwise coins are
        // matched by substring against the upper-cased key.
        if (StringUtils.isEmpty(searchKey)) {
            if (hideZeroBalance) {
                filteredItems.clear();
                for (int i = 0; i < allItems.size(); i++) {
                    String coin = allItems.get(i).getCoin();
                    String totalBalance = allItems.get(i).getTotalAmount();
                    String priceUsdt = priceMap.get(coin);
                    // A coin whose price entry has zero sign, as read by DecimalUtils, is skipped
                    // before any comparison.
                    if (DecimalUtils.signum(priceUsdt) == 0) {
                        continue;
                    }
                    // An item is kept when its total amount compares at least equal to the coin's
                    // price entry: a total of 5 with an entry of 2 stays, and a total of 1 is
                    // dropped.
                    if (DecimalUtils.compare(totalBalance, priceUsdt) >= 0) {
                        filteredItems.add(allItems.get(i));
                    }
                }
            } else {
                filteredItems.clear();
                filteredItems.addAll(allItems);
            }
        } else {
            filteredItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                String coin = allItems.get(i).getCoin();
                // Only the key is upper-cased, with Locale.ROOT: key btc matches coins BTC and
                // WBTC, but not a coin stored as btc.
                if (coin.contains(searchKey.toUpperCase(Locale.ROOT))) {
                    if (hideZeroBalance) {
                        String totalBalance = allItems.get(i).getTotalAmount();
                        String priceUsdt = priceMap.get(coin);
                        if (DecimalUtils.signum(priceUsdt) == 0) {
                            continue;
                        }
                        if (DecimalUtils.compare(totalBalance, priceUsdt) >= 0) {
                            filteredItems.add(allItems.get(i));
                        }
                    } else {
                        filteredItems.add(allItems.get(i));
                    }
                }
            }
        }
        // 0: sort by value, 1: sort by sign of the value
        if (sortType == 0) {
            // Collections.sort is stable, so rows that compare equal keep their filtered order.
            Collections.sort(filteredItems, valueComparator);
        } else if (sortType == 1) {
            Collections.sort(filteredItems, signComparator);
        }
        // Always a full refresh, so every visible row is rebound, which also moves the hidden
        // divider to the new last row.
        notifyDataSetChanged();
    }

    /**
     * Orders larger USD values first by comparing o2 to o1, and sorts nulls after all items. For
     * values 10 and 3, the call (10, 3) compares 3 to 10 and returns negative, which puts 10
     * first.
     */
    private static int compareByValue(CoinAssetsItem o1, CoinAssetsItem o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }

        if (o1 == null) {
            return 1;
        }

        if (o2 == null) {
            return -1;
        }

        String o1Value = o1.getAssetsExchangeToUSD();
        String o2Value = o2.getAssetsExchangeToUSD();
        return DecimalUtils.compare(o2Value, o1Value);
    }

    /**
     * Groups items by sign only: positive first, then zero, then negative. Items of equal sign
     * compare as equal and keep their order through the stable sort.
     */
    private static int compareBySign(CoinAssetsItem o1, CoinAssetsItem o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }

        if (o1 == null) {
            return 1;
        }

        if (o2 == null) {
            return -1;
        }

        String o1Value = o1.getAssetsExchangeToUSD();
        String o2Value = o2.getAssetsExchangeToUSD();
        int i1 = DecimalUtils.signum(o1Value);
        int i2 = DecimalUtils.signum(o2Value);
        return Integer.compare(i2, i1);
    }


    private void onCoinClick(View view) {
        // Uses ViewClickUtils rather than the FilterFastClickAspect timestamp, so this debounce is
        // separate from the icon listeners.
        if (ViewClickUtils.isFastClick(view)) {
            return;
        }
        CoinAssetsItem item = (CoinAssetsItem) view.getTag();
        if (item == null) {
            return;
        }

        String coin = item.getCoin();
        // Only coins that AssetUtils reports as magnification coins open an explanation; other
        // coin taps do nothing.
        if (AssetUtils.isMagnification(coin)) {
            showMagnificationDialog(coin);
        }
    }

    private void onItemClick(View view) {
        if (itemClickListener != null) {
            // The tag is the adapter position stored by onBindViewHolder and read back as a
            // filteredItems index, so it is only as current as the last bind.
            int position = (int) view.getTag();
            itemClickListener.onItemClick(position, filteredItems.get(position));
        }
    }

    private void showMagnificationDialog(String magnificationCoin) {
        // A missing magnification record, magnitude or decimal string each ends the method without
        // a dialog.
        AssetBean.Magnification magnification = AssetUtils.getMagnification(magnificationCoin);
        if (magnification == null) {
            return;
        }
        AssetBean.Magnification.Magnitude magnitude = magnification.getMagnitude();
        if (magnitude == null) {
            return;
        }
        String originalCoin = magnification.getOriginalCode();
        String magnificationDecimalStr = magnitude.getDecimal();
        if (StringUtils.isEmpty(magnificationDecimalStr)) {
            return;
        }
        String magnificationDecimal = DecimalUtils.formatDecimal(magnificationDecimalStr);
        String title = context.getString(R.string.magnification_coin_describe, magnificationCoin);
        // The transfer text is built first and then passed as the last argument of the detail
        // string.
        String transferCoin = TextFormatter.format(context.getString(R.string.magnification_coin_transfer,
            magnificationCoin, magnificationDecimal, originalCoin));
        String describe =
            context.getString(R.string.magnification_coin_describe_detail, originalCoin, originalCoin, magnificationCoin, transferCoin);
        new CommonCenterDialog.Builder(context)
            .setTitle(title)
            .setContent(describe)
            .show();
    }

    public void setHideZeroBalance(boolean hideZeroBalance, boolean isRefresh) {
        // An unchanged value returns before the refresh, so passing isRefresh true with the
        // current value does not rerun applyFilters.
        if (this.hideZeroBalance == hideZeroBalance) {
            return;
        }

        this.hideZeroBalance = hideZeroBalance;
        if (isRefresh) {
            applyFilters();
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSortType(int sortType, boolean isRefresh) {
        // Unlike setHideZeroBalance, this stores the value and refreshes even when it is
        // unchanged.
        this.sortType = sortType;
        if (isRefresh) {
            applyFilters();
        }
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes filteredItems, which applyFilters changes only together with
        // notifyDataSetChanged, keeping the two consistent.
        CoinAssetsItem item = filteredItems.get(position);
        if (item == null) {
            return;
        }
        // Read back by onItemClick as an int.
        holder.itemView.setTag(position);
        String coin = item.getCoin();
        String frozen = item.getFrozenAmount();
        String available = item.getAvailableAmount();
        // Computed from the raw strings, before frozen and available are normalized below.
        String total = DecimalUtils.add(frozen, available).toPlainString();
        Glide.with(context)
            .load(CoinIconUtils.urlOf(coin))
            .placeholder(R.drawable.ic_default_coin_new)
            .error(R.drawable.ic_default_coin_new)
            .noTransition()
            .apply(ImageOptions.CENTER_CROP)
            .into(holder.mIvCoin);
        holder.mTvCoin.setText(coin);
        holder.mTvCoin.setTag(item);
        if (AssetUtils.isMagnification(coin)) {
            holder.mTvCoin.showUnderline();
        } else {
            holder.mTvCoin.hideUnderline();
        }
        holder.mBtnSt.setVisibility(item.isSt() ? View.VISIBLE : View.GONE);
        // The tag is set only in the visible case; a GONE view receives no clicks, so a stale tag
        // from a recycled row is never read.
        if (item.getCoinOfflineItem() != null && item.getCoinOfflineItem().isShow()) {
            holder.mIvOffline.setVisibility(View.VISIBLE);
            holder.mIvOffline.setTag(item.getCoinOfflineItem());
        } else {
            holder.mIvOffline.setVisibility(View.GONE);
        }
        frozen = DecimalUtils.normalize(frozen);
        // Zero or negative amounts are shown as 0.
        if (DecimalUtils.signum(frozen) <= 0) {
            frozen = "0";
        }
        available = DecimalUtils.normalize(available);
        if (DecimalUtils.signum(available) <= 0) {
            available = "0";
        }
        if (DecimalUtils.signum(total) <= 0) {
            total = "0";
        }
        holder.mTvFrozenAmount.setText(DecimalUtils.formatDisplay(frozen));
        holder.mTvAvailableAmount.setText(DecimalUtils.formatDisplay(total));

        String currencyValue = "0";
        // Only a positive currency value is formatted; anything else stays 0.
        if (DecimalUtils.signum(item.getCurrencyAssets()) > 0) {
            currencyValue = DecimalUtils.formatCurrency(item.getCurrencyAssets());
        }

        // Hidden when the coin equals the currency unit, ignoring case; an empty coin keeps the
        // line visible.
        if (!StringUtils.isEmpty(coin) && coin.equalsIgnoreCase(currencyUnit)) {
            holder.mTvCurrencyAmount.setVisibility(View.GONE);
        } else {
            holder.mTvCurrencyAmount.setVisibility(View.VISIBLE);
        }

        // The format depends on whether the formatted value contains the less-than text: that case
        // joins value and unit with a space, and other values use the approximately-equal string.
        if (currencyValue.contains(context.getString(R.string.less_than))) {
            holder.mTvCurrencyAmount.setText(context.getString(R.string.space_middle, currencyValue, currencyUnit));
        } else {
            holder.mTvCurrencyAmount.setText(context.getString(R.string.approximately_equal_to_two_params, currencyValue, currencyUnit));
        }

        // The last row hides its divider; this uses getItemCount at bind time, which the full
        // refresh keeps current.
        if (position == getItemCount() - 1) {
            holder.mTvDivider.setVisibility(View.GONE);
        } else {
            holder.mTvDivider.setVisibility(View.VISIBLE);
        }

        ActivityBean.DepositActivityBean depositActivityBean = ActivityUtils.findDepositActivity(coin, false);
        // The tag is set even when null, so the listener sees null for a coin without a deposit
        // activity instead of a recycled row's bean.
        holder.mIvActivity.setTag(depositActivityBean);
        if (depositActivityBean != null) {
            holder.mIvActivity.setVisibility(View.VISIBLE);
        } else {
            holder.mIvActivity.setVisibility(View.GONE);
        }

        ActivityBean.PledgeMiningActivityBean miningActivityBean = ActivityUtils.findPledgeMiningActivity(coin);
        holder.mIvMining.setTag(miningActivityBean);
        if (miningActivityBean != null) {
            holder.mIvMining.setVisibility(View.VISIBLE);
        } else {
            holder.mIvMining.setVisibility(View.GONE);
        }

        // Masking runs after all texts are set, so it overwrites the three amounts while the
        // visibility choices stay as computed.
        if (hideBalance) {
            holder.mTvFrozenAmount.setText("******");
            holder.mTvAvailableAmount.setText("******");
            holder.mTvCurrencyAmount.setText("******");
        }
    }

    @NonNull
    @Override
    public SpotAccountAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_spot_account, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Listeners are attached once per holder and read their data from tags at click time, so
        // recycled holders need no rewiring.
        holder.mTvCoin.setOnClickListener(v -> onCoinClick(v));
        holder.itemView.setOnClickListener(v -> onItemClick(v));
        holder.mIvActivity.setOnClickListener(new ActivityClickListener(this));
        holder.mIvMining.setOnClickListener(new PledgeMiningClickListener(this));
        holder.mBtnSt.setOnClickListener(new StClickListener(this));
        holder.mIvOffline.setOnClickListener(new OfflineClickListener(this));
        return holder;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        // Always refreshes; there is no isRefresh flag here.
        applyFilters();
    }

    public void setCurrencyUnit(String currencyUnit, boolean isRefresh) {
        this.currencyUnit = currencyUnit;
        if (isRefresh) {
            applyFilters();
        }
    }

    public void setAssetsList(List<CoinAssetsItem> coinAssetsItemList) {
        // The entries are copied into allItems, so later changes to the caller's list do not show
        // until the next call. A null list throws after allItems is already cleared.
        allItems.clear();
        allItems.addAll(coinAssetsItemList);
        applyFilters();
    }

    public void setHideBalance(boolean hideBalance, boolean isRefresh) {
        this.hideBalance = hideBalance;
        if (isRefresh) {
            applyFilters();
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, CoinAssetsItem item);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_item_view)
        ConstraintLayout mClItemView;
        @BindView(R.id.iv_coin)
        ImageView mIvCoin;
        @BindView(R.id.tv_coin)
        UnderLineTextView mTvCoin;
        @BindView(R.id.btn_st)
        FillButton mBtnSt;
        @BindView(R.id.iv_offline)
        ImageView mIvOffline;
        @BindView(R.id.tv_frozen_amount)
        TextView mTvFrozenAmount;
        @BindView(R.id.tv_available_amount)
        TextView mTvAvailableAmount;
        @BindView(R.id.tv_currency_amount)
        TextView mTvCurrencyAmount;
        @BindView(R.id.tv_divider)
        TextView mTvDivider;
        @BindView(R.id.iv_activity)
        ImageView mIvActivity;
        @BindView(R.id.iv_mining)
        ImageView mIvMining;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife fills the @BindView fields through the matching ViewHolder_ViewBinding
            // class.
            ButterKnife.bind(this, view);
        }
    }
}
