/*
 * Shows a filtered and sorted list of invest-account entries in a RecyclerView, one row per coin.
 * The full list lives in allItems, which setItems, applyCoupons and setAccountAssets update. Each
 * setter that changes a filter, the sort or the data calls refreshList, which rebuilds
 * displayedItems from allItems and redraws the view. Rows are bound from displayedItems, so
 * positions always refer to the filtered, sorted list. Coupon badges store their value as a view
 * tag during binding, and click listeners created once per holder read that tag when tapped.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.model.assets.invest.InvestAccountItem;
import com.quarenia.trade.model.coupon.InvestAccountCoupon;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.quarenia.trade.utils.CoinPriceUtil;
import com.bumptech.glide.Glide;
import com.quarenia.trade.modules.assets.wallet.pagecoin.ImageOptions;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.TextStyleUtil;
import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.utils.CoinIconUtils;

public class InvestAccountAdapter extends RecyclerView.Adapter<InvestAccountAdapter.ViewHolder> {

    /**
     * Used to inflate rows, load icons, read strings and open dialogs.
     */
    private final Context context;

    private ItemClickListener itemClickListener;

    /**
     * The outer map is keyed by string and the inner map by coin; setAccountAssets reads only its
     * "20000" entry.
     */
    private HashMap<String, HashMap<String, Asset>> accountAssets;
    /**
     * Coin-to-price strings used by the non-zero filter; refreshList reloads them when this is
     * null.
     */
    private HashMap<String, String> coinPrices;
    private boolean nonZeroOnly;
    /**
     * When true, binding masks the amount fields; its first value comes from the stored per-user
     * preference.
     */
    private boolean hideAssets;
    /**
     * Selects the comparator in refreshList: 0 sorts by USD value, 1 by hasValue, 2 by one-day APY
     * and 3 by seven-day APY. Any other value leaves the list in filter order.
     */
    private int sortType;

    /**
     * displayedItems is the filtered, sorted subset that the adapter binds, while allItems holds
     * every item passed to setItems and is the source each refresh filters from.
     */
    private final List<InvestAccountItem> displayedItems = new ArrayList<>();
    private final List<InvestAccountItem> allItems = new ArrayList<>();

    /**
     * Upper-cased with Locale.ROOT before it is matched against coin names, so typing "btc"
     * matches a coin named "BTC".
     */
    private String searchKeyword;

    public interface ItemClickListener {
        void onItemClick(InvestAccountItem item);
    }

    public InvestAccountAdapter(Context context, boolean nonZeroOnly, int sortType,
                                ItemClickListener itemClickListener) {
        // The key joins a fixed prefix with the current user id, so each user keeps their own hide
        // setting; it defaults to false.
        this.hideAssets = PreferenceUtils.getBoolean("hide_assets_data" + UserSession.getUserId(), false);
        this.context = context;
        this.nonZeroOnly = nonZeroOnly;
        this.sortType = sortType;
        this.itemClickListener = itemClickListener;

        // Prices are loaded once here, and refreshList loads them again only if this was null.
        coinPrices = CoinPriceUtil.a();
    }

    /**
     * Rebuilds displayedItems from allItems using the keyword and non-zero filters, sorts it by
     * sortType, then redraws every row. Each branch clears displayedItems first, so entries from
     * an earlier filter never remain.
     */
    private void refreshList() {
        if (coinPrices == null) {
            coinPrices = CoinPriceUtil.a();
        }

        // The StringUtils.g check on the keyword picks the branch: the first applies only the
        // non-zero filter, and the second also requires the coin name to contain the upper-cased
        // keyword.
        if (StringUtils.g(searchKeyword)) {
            if (nonZeroOnly) {
                displayedItems.clear();
                for (int i = 0; i < allItems.size(); i++) {
                    String coin = allItems.get(i).getCoin();
                    String totalAssets = allItems.get(i).getTotalAssets();
                    String coinPrice = coinPrices.get(coin);
                    // With nonZeroOnly set, an item is dropped when NumberUtils.h of its price is
                    // 0 or when NumberUtils.f of its total assets and price is negative. A coin
                    // missing from coinPrices passes null to both calls.
                    if (NumberUtils.h(coinPrice) == 0) {
                        continue;
                    }
                    if (NumberUtils.f(totalAssets, coinPrice) < 0) {
                        continue;
                    }
                    displayedItems.add(allItems.get(i));
                }
            } else {
                displayedItems.clear();
                displayedItems.addAll(allItems);
            }
        } else {
            displayedItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                String coin = allItems.get(i).getCoin();
                // Keeps the item only if its coin contains the keyword; for example "bt" becomes
                // "BT", which matches "BTC" but not "btc".
                if (!coin.contains(searchKeyword.toUpperCase(Locale.ROOT))) {
                    continue;
                }

                if (nonZeroOnly) {
                    String totalAssets = allItems.get(i).getTotalAssets();
                    String coinPrice = coinPrices.get(coin);
                    if (NumberUtils.h(coinPrice) == 0) {
                        continue;
                    }
                    if (NumberUtils.f(totalAssets, coinPrice) < 0) {
                        continue;
                    }
                    displayedItems.add(allItems.get(i));
                } else {
                    displayedItems.add(allItems.get(i));
                }
            }
        }

        // Collections.sort is stable, so items that compare equal keep their allItems order.
        if (sortType == 0) {
            Collections.sort(displayedItems, usdValueComparator);
        } else if (sortType == 1) {
            Collections.sort(displayedItems, hasValueComparator);
        } else if (sortType == 2) {
            Collections.sort(displayedItems, oneDayApyComparator);
        } else if (sortType == 3) {
            Collections.sort(displayedItems, sevenDayApyComparator);
        }

        // Redraws every row, since filtering can add, remove or reorder any of them.
        notifyDataSetChanged();
    }

    /**
     * Orders by the USD value string, passing the second item's value first, which reverses
     * NumberUtils.f's order for (first, second). In this comparator and the three below, null
     * items sort to the end.
     */
    private final Comparator<InvestAccountItem> usdValueComparator =
            (InvestAccountItem item1, InvestAccountItem item2) -> {
                if (item1 == null && item2 == null) {
                    return 0;
                } else if (item1 == null) {
                    return 1;
                } else if (item2 == null) {
                    return -1;
                }
                String asset1 = item1.getAssetsExchangeToUSD();
                String asset2 = item2.getAssetsExchangeToUSD();
                return NumberUtils.f(asset2, asset1);
            };

    /**
     * Ranks only by NumberUtils.h of each USD value, larger result first. For example, if item1
     * gives 0 and item2 gives 1, Integer.compare(1, 0) returns 1 and item2 comes first. Equal
     * results keep their earlier order.
     */
    private final Comparator<InvestAccountItem> hasValueComparator =
            (@NonNull InvestAccountItem item1, @NonNull InvestAccountItem item2) -> {
                if (item1 == null && item2 == null) {
                    return 0;
                } else if (item1 == null) {
                    return 1;
                } else if (item2 == null) {
                    return -1;
                }
                String asset1 = item1.getAssetsExchangeToUSD();
                String asset2 = item2.getAssetsExchangeToUSD();
                int valid1 = NumberUtils.h(asset1);
                int valid2 = NumberUtils.h(asset2);
                return Integer.compare(valid2, valid1);
            };

    /**
     * Uses the same reversed-argument ordering as usdValueComparator, applied to the one-day APY
     * string.
     */
    private final Comparator<InvestAccountItem> oneDayApyComparator =
            (@NonNull InvestAccountItem item1, InvestAccountItem item2) -> {
        if (item1 == null && item2 == null) {
            return 0;
        } else if (item1 == null) {
            return 1;
        } else if (item2 == null) {
            return -1;
        }
        String oneDayApy1 = item1.getOneDayAPY();
        String oneDayApy2 = item2.getOneDayAPY();
        return NumberUtils.f(oneDayApy2, oneDayApy1);
    };

    /**
     * Uses the same pattern, applied to the seven-day APY string.
     */
    private final Comparator<InvestAccountItem> sevenDayApyComparator =
            (@NonNull InvestAccountItem item1, InvestAccountItem item2) -> {
                if (item1 == null && item2 == null) {
                    return 0;
                } else if (item1 == null) {
                    return 1;
                } else if (item2 == null) {
                    return -1;
                }
                String sevenDayApy1 = item1.getSevenDayAPY();
                String sevenDayApy2 = item2.getSevenDayAPY();
                return NumberUtils.f(sevenDayApy2, sevenDayApy1);
            };

    /**
     * Rebuilds the list so every bound row picks up the masked or unmasked text.
     */
    public void setHideAssets(boolean hideAssets) {
        this.hideAssets = hideAssets;
        refreshList();
    }

    public void setNonZeroOnly(boolean nonZeroOnly) {
        this.nonZeroOnly = nonZeroOnly;
        refreshList();
    }

    /**
     * Copies each coupon's unused and using entries onto every item whose coin equals the coupon's
     * asset. A later coupon for the same asset overwrites an earlier one, and items with no match
     * keep their previous coupons. A null or empty list changes nothing and skips the refresh.
     */
    public void applyCoupons(List<InvestAccountCoupon> investAccountCoupons) {
        if (investAccountCoupons != null && !investAccountCoupons.isEmpty()) {
            for (int j = 0; j < investAccountCoupons.size(); j++) {
                String asset = investAccountCoupons.get(j).getAsset();
                for (int i = 0; i < allItems.size(); i++) {
                    String coin = allItems.get(i).getCoin();
                    if (asset.equals(coin)) {
                        allItems.get(i).setUnusedCoupon(investAccountCoupons.get(j).getUnusedCoupon());
                        allItems.get(i).setUsingCoupon(investAccountCoupons.get(j).getUsingCoupon());
                    }
                }
            }
            refreshList();
        }
    }

    /**
     * With fresh false, the new order takes effect only at the next refresh triggered by another
     * setter.
     */
    public void setSortType(int sortType, boolean fresh) {
        this.sortType = sortType;
        if (fresh) {
            refreshList();
        }
    }

    @Override
    public int getItemCount() {
        return displayedItems == null ? 0 : displayedItems.size();
    }

    /**
     * Returns the internal list itself, not a copy; changes made through it appear only after a
     * later refresh.
     */
    public List<InvestAccountItem> getAllItems() {
        return allItems;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes the filtered, sorted list, not allItems.
        InvestAccountItem item = displayedItems.get(position);
        if (item == null) {
            return;
        }

        holder.itemView.setTag(item.getCoin());
        holder.mTvCoinType.setText(item.getCoin());

        // Loads the icon from CoinIconUtils.e for this coin into mIvCoin, passing
        // ic_default_coin_new twice in the chain.
        Glide.a(context)
                .K(CoinIconUtils.e(item.getCoin()))
                .W(R.drawable.ic_default_coin_new)
                .i(R.drawable.ic_default_coin_new)
                .S0()
                .f(ImageOptions.a)
                .E0(holder.mIvCoin);
        holder.mTvTotalAssetsValue.setText(NumberUtils.R(item.getTotalAssets()));

        // Yesterday's income shows "--" only when both checks hold: the StringUtils.g check on the
        // interest part and a zero NumberUtils.h result for the addition part. Otherwise the
        // formatted total is shown.
        boolean isYesterdayIncomeEmpty = StringUtils.g(item.getYesterdayInterestIncome()) &&
                NumberUtils.h(item.getYesterdayAdditionIncome()) == 0;
        holder.mTvYesterdayIncome.setText(isYesterdayIncomeEmpty ? "--" :
                NumberUtils.R(item.getYesterdayTotalIncome()));

        // The accumulated income follows the same rule, using the total interest and total
        // addition parts.
        boolean isTotalIncomeEmpty = StringUtils.g(item.getTotalInterestIncome()) &&
                NumberUtils.h(item.getTotalAdditionIncome()) == 0;
        holder.mTvAccumulated.setText(isTotalIncomeEmpty ? "--" : NumberUtils.R(item.getTotalIncome()));

        String oneDayApy = item.getOneDayAPY();
        String sevenDayApy = item.getSevenDayAPY();

        String oneDay;
        String sevenDay;
        // Each APY falls back to the double-dash placeholder. Otherwise its value is passed with
        // "100" to NumberUtils.H and formatted into the percent string. The two results are joined
        // by slash_two_params, one-day first.
        if (StringUtils.g(oneDayApy) || NumberUtils.h(oneDayApy) == 0) {
            oneDay = context.getString(R.string.double_dash_placeholder);
        } else {
            oneDay = context.getString(R.string.percent_with_placeholder,
                    NumberUtils.R(NumberUtils.H(oneDayApy, "100").toPlainString()));
        }
        if (StringUtils.g(sevenDayApy) || NumberUtils.h(sevenDayApy) == 0) {
            sevenDay = context.getString(R.string.double_dash_placeholder);
        } else {
            sevenDay = context.getString(R.string.percent_with_placeholder,
                    NumberUtils.R(NumberUtils.H(sevenDayApy, "100").toPlainString()));
        }
        holder.mTvAPY.setText(context.getString(R.string.slash_two_params, oneDay, sevenDay));

        // The coupon value goes into the view's tag so the listener set in onCreateViewHolder can
        // read it on click; with no value, the badge is hidden. A GONE view takes no taps, so a
        // tag left over from an earlier item is never read.
        if (item.getUsingCoupon() != null && !StringUtils.g(item.getUsingCoupon().getCouponValue())) {
            holder.mTvUsingCoupon.setTag(item.getUsingCoupon().getCouponValue());
            holder.mTvUsingCoupon.setVisibility(View.VISIBLE);
            holder.mTvUsingCoupon.setText(context.getString(R.string.percent_with_placeholder,
                    item.getUsingCoupon().getCouponValue()));
        } else {
            holder.mTvUsingCoupon.setVisibility(View.GONE);
        }

        // Uses the same tag-and-visibility pattern for the unused-coupon icon, which shows no text
        // of its own.
        if (item.getUnusedCoupon() != null && !StringUtils.g(item.getUnusedCoupon().getCouponValue())) {
            holder.mIvUnusedCoupon.setTag(item.getUnusedCoupon().getCouponValue());
            holder.mIvUnusedCoupon.setVisibility(View.VISIBLE);
        } else {
            holder.mIvUnusedCoupon.setVisibility(View.GONE);
        }

        // Runs after the amounts are set so it overwrites them; the APY and coupon values stay
        // visible.
        if (hideAssets) {
            holder.mTvTotalAssetsValue.setText("******");
            holder.mTvYesterdayIncome.setText("******");
            holder.mTvAccumulated.setText("******");
        }

        // Each bind sets a new listener that captures this row's item, replacing the listener from
        // the holder's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_invest_account, parent, false);
        ViewHolder holder = new ViewHolder(itemView);

        // Set once per holder and reads the tag at tap time, so it uses whichever item the holder
        // currently shows. The dialog's confirm action opens the coupon page on its "mine" tab.
        holder.mIvUnusedCoupon.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View view) {
                String couponValue = (String) holder.mIvUnusedCoupon.getTag();
                DialogUtil.B(context,
                        context.getString(R.string.prompt),
                        context.getString(R.string.invest_account_unused_coupon_tips,
                                TextStyleUtil.a(context.getString(R.string.percent_with_placeholder, couponValue))),
                        context.getString(R.string.go_to_active),
                        context.getString(R.string.i_know),
                        (dialog, which) -> CommonHybridActivity.jump(context, ServerUrls.COUPON_URL + "?tab=mine"));
            }
        });
        // Shows a tips dialog with the active coupon's percent and takes no further action.
        holder.mTvUsingCoupon.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View view) {
                String couponValue = (String) holder.mTvUsingCoupon.getTag();
                DialogUtil.D(context, context.getString(R.string.prompt),
                        context.getString(R.string.invest_account_using_coupon_tips,
                                TextStyleUtil.a(context.getString(R.string.percent_with_placeholder, couponValue))));
            }
        });
        return holder;
    }

    /**
     * Sets each item's asset to the entry under its coin in the "20000" map, and clears every
     * item's asset if that map is absent. A null argument skips the update but still refreshes.
     */
    public void setAccountAssets(HashMap<String, HashMap<String, Asset>> accountAssets) {
        this.accountAssets = accountAssets;
        if (accountAssets != null && allItems != null) {
            for (int i = 0; i < allItems.size(); i++) {
                HashMap<String, Asset> spotMap = this.accountAssets.get("20000");
                if (spotMap != null) {
                    Asset asset = spotMap.get(allItems.get(i).getCoin());
                    allItems.get(i).setAsset(asset);
                } else {
                    allItems.get(i).setAsset(null);
                }
            }
        }
        refreshList();
    }

    /**
     * A new keyword refilters the whole list, starting again from allItems.
     */
    public void setSearchKeyword(String key) {
        this.searchKeyword = key;
        refreshList();
    }

    /**
     * Copies the given elements into allItems, so later changes to the caller's list don't affect
     * the adapter; the argument must not be null.
     */
    public void setItems(List<InvestAccountItem> investAccountItems) {
        displayedItems.clear();
        allItems.clear();
        allItems.addAll(investAccountItems);
        refreshList();
    }

    /**
     * Holds the row views; ButterKnife.bind fills the annotated fields from itemView by id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_coin)
        public ImageView mIvCoin;

        @BindView(R.id.tv_coin_type)
        public TextView mTvCoinType;

        @BindView(R.id.tv_total_assets_value)
        public TextView mTvTotalAssetsValue;

        @BindView(R.id.tv_yesterday_income_value)
        public TextView mTvYesterdayIncome;

        @BindView(R.id.tv_accumulated_value)
        public TextView mTvAccumulated;

        @BindView(R.id.tv_apy_value)
        public TextView mTvAPY;

        @BindView(R.id.tv_divider)
        public TextView mTvDivider;

        @BindView(R.id.iv_unused_coupon)
        public ImageView mIvUnusedCoupon;

        @BindView(R.id.tv_using_coupon)
        public TextView mTvUsingCoupon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
