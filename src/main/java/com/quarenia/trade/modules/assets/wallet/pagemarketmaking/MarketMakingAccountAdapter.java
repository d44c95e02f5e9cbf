/*
 * Backs a RecyclerView list of market-making accounts, one row per market, showing liquidity, APY
 * and yesterday's fee income. setItems copies the incoming list into allItems. applyFilterAndSort
 * then recomputes each item's currency-converted values, copies the items that pass the keyword
 * and liquidity filters into displayItems, sorts them by sortType and refreshes the list.
 * onBindViewHolder renders from displayItems and stores tags on the row views. The click listeners
 * read those tags back, because one holder serves many positions. setCurrency has to be called
 * before items are set, since both the conversion and the labels use the current currency.
 */
package com.quarenia.trade.modules.assets.wallet.pagemarketmaking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.quarenia.trade.model.activity.ActivityBean;
import com.quarenia.trade.model.marketmaking.MarketMakingAccountItem;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.assets.marketmaking.MarketMakingLiquidityPoolActivity;
import com.quarenia.trade.modules.assets.marketmaking.records.MarketMakingProfitRecordActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.OperatingActivityUtil;
import com.quarenia.trade.utils.ProjectItemUtils;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MarketMakingAccountAdapter extends RecyclerView.Adapter<MarketMakingAccountAdapter.ViewHolder> {

    private final Context context;
    /**
     * Holds every item from the last setItems call, unfiltered. Converted values are written back
     * into these same objects, so displayItems shares them.
     */
    private final List<MarketMakingAccountItem> allItems = new ArrayList<>();
    /**
     * The filtered and sorted subset that positions refer to; getItemCount and onBindViewHolder
     * read only this list.
     */
    private final List<MarketMakingAccountItem> displayItems = new ArrayList<>();
    private final Comparator<MarketMakingAccountItem> compareTotalLiquidity;
    private final Comparator<MarketMakingAccountItem> compareMyLiquidity;
    private final Comparator<MarketMakingAccountItem> compareShare;
    private final Comparator<MarketMakingAccountItem> compareProfitRateLast;
    private final Comparator<MarketMakingAccountItem> compareProfitRate;

    private String currency;
    /**
     * Starts at -1, which falls to the default branch of the sort switch: sort by my liquidity if
     * any item holds liquidity, otherwise by profit rate.
     */
    private int sortType = -1;
    /**
     * When true, the liquidity and income texts are replaced by asterisks after they are bound.
     */
    private boolean hideAmounts;
    private boolean onlyWithLiquidity;
    /**
     * A null or empty keyword disables the market-name filter.
     */
    private String searchKeyword;

    public MarketMakingAccountAdapter(Context context) {
        this.context = context;
        // The comparators are built once here and reused by every sort in applyFilterAndSort.
        compareTotalLiquidity = (op1, op2) -> compareTotalLiquidityItems(op1, op2);
        compareMyLiquidity = (op1, op2) -> compareMyLiquidityItems(op1, op2);
        compareShare = (op1, op2) -> compareShareItems(op1, op2);
        compareProfitRateLast = (op1, op2) -> compareProfitRateLastItems(op1, op2);
        compareProfitRate = (op1, op2) -> compareProfitRateItems(op1, op2);
    }

    /**
     * Last profit rate plus mining profit rate, in descending order; nulls last.
     */
    private static int compareProfitRateLastItems(@Nullable MarketMakingAccountItem op1,
                                                  @Nullable MarketMakingAccountItem op2) {
        // Null items compare equal to each other and are placed after any non-null item.
        if (op1 == null && op2 == null) {
            return 0;
        } else if (op1 == null) {
            return 1;
        } else if (op2 == null) {
            return -1;
        }

        String s1 = DecimalUtils.add(op1.getProfitRateLast(), op1.getMiningProfitRate()).toPlainString();
        String s2 = DecimalUtils.add(op2.getProfitRateLast(), op2.getMiningProfitRate()).toPlainString();
        // op2's sum is passed first, which reverses the comparison so that the larger combined
        // rate comes first.
        return DecimalUtils.compareTo2(s2, s1);
    }

    /**
     * Profit rate plus mining profit rate, in descending order; nulls last.
     */
    private static int compareProfitRateItems(@Nullable MarketMakingAccountItem op1,
                                              @Nullable MarketMakingAccountItem op2) {
        if (op1 == null && op2 == null) {
            return 0;
        } else if (op1 == null) {
            return 1;
        } else if (op2 == null) {
            return -1;
        }

        String s1 = DecimalUtils.add(op1.getProfitRate(), op1.getMiningProfitRate()).toPlainString();
        String s2 = DecimalUtils.add(op2.getProfitRate(), op2.getMiningProfitRate()).toPlainString();
        return DecimalUtils.compareTo2(s2, s1);
    }

    /**
     * Shows the title and explanation for yesterday's fee dividend. The dialog helper itself
     * filters rapid repeated clicks.
     */
    private void onFeeDividendHelpClick(View view) {
        DialogUtil.showDefinitionDialogWithFastClickFilter(context, context.getString(R.string.market_making_yesterday_my_fee_dividend), context.getString(R.string.market_making_yesterday_my_fee_dividend_description));
    }

    private void onApyHelpClick(View view) {
        DialogUtil.showDefinitionDialogWithFastClickFilter(context, context.getString(R.string.market_making_apy), context.getString(R.string.market_making_apy_description));
    }

    /**
     * Listeners are attached once per created holder rather than on every bind. Each one reads the
     * value for the current row from the clicked view's tag, which onBindViewHolder refreshes.
     */
    @NonNull
    @Override
    public MarketMakingAccountAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_market_making_account, parent, false);
        final MarketMakingAccountAdapter.ViewHolder viewHolder = new MarketMakingAccountAdapter.ViewHolder(v);
        viewHolder.mTvMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                // The tag here is the market string set in onBindViewHolder.
                openBuyPage((String) v.getTag());
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                String market = (String) v.getTag();
                MarketMakingLiquidityPoolActivity.jump(context, market);
            }
        });
        viewHolder.mTvMyLiquidity.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                // The tag here is the adapter position stored at bind time, so it indexes
                // displayItems as it stood when the row was bound.
                int position = (int) v.getTag();
                MarketMakingAccountItem item = displayItems.get(position);
                if (item == null) {
                    return;
                }

                // Lists both sides of the pool on two lines, for example "1.5 BTC" above "30000
                // USDT".
                String amount = item.getBaseAmount() + " " + item.getBaseAsset() + "\n" + item.getQuoteAmount() + " " + item.getQuoteAsset();
                DialogUtil.showDialogWithCheckbox(context, context.getString(R.string.assets_amount), amount, true);
            }
        });
        viewHolder.mTvYesterdayIncomeTitle.setOnClickListener(this::onFeeDividendHelpClick);
        viewHolder.mTvAPYTitle.setOnClickListener(this::onApyHelpClick);
        viewHolder.mTvAPY.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                String market = (String) v.getTag();
                MarketMakingProfitRecordActivity.jump(context, market);
            }
        });
        viewHolder.mIvMining.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                // The tag is the mining activity found for this market at bind time. It is null
                // when there is none, and then the click does nothing.
                ActivityBean.AMMMiningActivityBean ammMiningActivityBean = (ActivityBean.AMMMiningActivityBean) v.getTag();
                if (ammMiningActivityBean == null) {
                    return;
                }

                // Opens the hybrid mining page by appending the activity id to the mining link.
                CommonHybridActivity.jump(context, LinkUrls.ammMining + ammMiningActivityBean.getMining_activity_id());
            }
        });
        return viewHolder;
    }

    /**
     * Rebinds every view and tag from the item at this position. Recycled rows carry no stale
     * text, visibility or tag for these views.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MarketMakingAccountAdapter.ViewHolder holder, int position) {
        final MarketMakingAccountItem item = displayItems.get(position);
        if (item == null) {
            return;
        }

        holder.itemView.setTag(item.getMarket());
        holder.mTvMarket.setText(item.getBaseAsset() + "/" + item.getQuoteAsset());
        holder.mTvMarket.setTag(item.getMarket());
        holder.mTvAPY.setTag(item.getMarket());
        // Only this view stores the position instead of the market, because its click handler
        // needs the whole item to build the amount dialog.
        holder.mTvMyLiquidity.setTag(position);

        // The coin logo is looked up by the base asset's short name. The default coin drawable
        // shows while the logo loads and whenever loading fails.
        GlideWith.with(context).load(ProjectItemUtils.getThumbnailLogoByShortName(item.getBaseAsset())).placeholder(R.drawable.ic_default_coin_new).error(R.drawable.ic_default_coin_new).centerCrop().
                diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).
                into(holder.mIvCoin);

        // Uses the converted value that recalculateCurrencyValues wrote into the item, formatted
        // in kilo units and followed by the currency code.
        String myLiquidityText = DecimalUtils.formatToKiloNumber(item.getMyLiquidityExchangeToCurrency()) + " " + currency;
        holder.mTvMyLiquidity.setText(myLiquidityText);

        // Defaults to "0" so that markets without a mining activity show only the last profit
        // rate.
        String miningProfitRate = "0";
        ActivityBean.AMMMiningActivityBean ammMiningActivityBean = OperatingActivityUtil.findAmmMiningActivity(item.getMarket());
        holder.mIvMining.setTag(ammMiningActivityBean);
        if (null != ammMiningActivityBean) {
            miningProfitRate = ammMiningActivityBean.getMining_profit_rate();
            holder.mIvMining.setVisibility(View.VISIBLE);
        } else {
            holder.mIvMining.setVisibility(View.GONE);
        }
        holder.mIvMining.setVisibility(null != ammMiningActivityBean ? View.VISIBLE : View.GONE);

        // For example, a last profit rate of 0.05 plus a mining rate of 0.02 gives 0.07.
        // Multiplied by 100 that is 7, which is shown at two decimal places with a percent sign.
        String actualProfitRate = DecimalUtils.add(item.getProfitRateLast(), miningProfitRate).toPlainString();
        String percent = DecimalUtils.multiply2(actualProfitRate, "100").toPlainString();
        String ADSShare = DecimalUtils.toScaledPlainString(percent, 2) + "%";
        holder.mTvAPY.setText(ADSShare);

        String myUserFeeUsdAmount = item.getUserFeeUsdToCurrency();
        // A zero converted fee shows the double-dash placeholder rather than a formatted zero
        // amount.
        if (DecimalUtils.signum(myUserFeeUsdAmount) == 0) {
            holder.mTvYesterdayIncome.setText(context.getString(R.string.double_dash_placeholder));
        } else {
            holder.mTvYesterdayIncome.setText(context.getString(R.string.space_middle, DecimalUtils.formatAsset(myUserFeeUsdAmount), currency));
        }

        // Runs after both texts are set, so masking overrides the values written above.
        if (hideAmounts) {
            holder.mTvMyLiquidity.setText("******");
            holder.mTvYesterdayIncome.setText("******");
        }
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    /**
     * Returns the internal list itself, not a copy, so changes made by a caller bypass the filter
     * and sort until the next refresh.
     */
    public List<MarketMakingAccountItem> getAllItems() {
        return allItems;
    }

    /**
     * Total pool liquidity in the chosen currency, in reversed order; null items are placed last.
     */
    private static int compareTotalLiquidityItems(@Nullable MarketMakingAccountItem op1,
                                                  @Nullable MarketMakingAccountItem op2) {
        if (op1 == null && op2 == null) {
            return 0;
        } else if (op1 == null) {
            return 1;
        } else if (op2 == null) {
            return -1;
        }

        return DecimalUtils.compareTo2(op2.getTotalLiquidityExchangeToCurrency(), op1.getTotalLiquidityExchangeToCurrency());
    }

    /**
     * My converted liquidity, in reversed order; null items are placed last.
     */
    private static int compareMyLiquidityItems(@Nullable MarketMakingAccountItem op1,
                                               @Nullable MarketMakingAccountItem op2) {
        if (op1 == null && op2 == null) {
            return 0;
        } else if (op1 == null) {
            return 1;
        } else if (op2 == null) {
            return -1;
        }

        return DecimalUtils.compareTo2(op2.getMyLiquidityExchangeToCurrency(), op1.getMyLiquidityExchangeToCurrency());
    }

    /**
     * Share values, in reversed order; null items are placed last.
     */
    private static int compareShareItems(@Nullable MarketMakingAccountItem op1,
                                         @Nullable MarketMakingAccountItem op2) {
        if (op1 == null && op2 == null) {
            return 0;
        } else if (op1 == null) {
            return 1;
        } else if (op2 == null) {
            return -1;
        }

        return DecimalUtils.compareTo2(op2.getShare(), op1.getShare());
    }

    /**
     * Only stores the code; the rows and converted values change on the next call that runs
     * applyFilterAndSort.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * displayItems is cleared before allItems is replaced; applyFilterAndSort then rebuilds it
     * from the new items.
     */
    public void setItems(List<MarketMakingAccountItem> marketMakingAccountInfo) {
        displayItems.clear();
        allItems.clear();
        allItems.addAll(marketMakingAccountInfo);

        applyFilterAndSort();
    }

    /**
     * With notify false, only the flag changes; visible rows keep their current text until the
     * next refresh or rebind.
     */
    public void setHideAmounts(boolean isHidden, boolean notify) {
        hideAmounts = isHidden;
        if (notify) {
            applyFilterAndSort();
        }
    }

    public void setOnlyWithLiquidity(boolean onlyWithLiquidity) {
        this.onlyWithLiquidity = onlyWithLiquidity;
        applyFilterAndSort();
    }

    public void setSearchKeyword(String keyword) {
        searchKeyword = keyword;
        applyFilterAndSort();
    }

    /**
     * With keepFilter false, the new order is only stored and takes effect on the next call that
     * runs applyFilterAndSort.
     */
    public void setSortType(int sortType, boolean keepFilter) {
        this.sortType = sortType;
        if (keepFilter) {
            applyFilterAndSort();
        }
    }

    /**
     * Checks every item in allItems, not just the displayed ones. An item counts when its base or
     * quote amount is non-zero, and the scan stops at the first such item.
     */
    public boolean hasLiquidity() {
        boolean hasLiquidity = false;
        for (int i = 0; i < allItems.size(); i++) {
            MarketMakingAccountItem item = allItems.get(i);
            String baseAmount = item.getBaseAmount();
            String quoteAmount = item.getQuoteAmount();

            if (DecimalUtils.signum(baseAmount) != 0 ||
                    DecimalUtils.signum(quoteAmount) != 0) {
                hasLiquidity = true;
                break;
            }
        }

        return hasLiquidity;
    }

    private void applyFilterAndSort() {
        // Converted values are recomputed on every pass, so a change of currency or exchange rates
        // shows up on any refresh.
        recalculateCurrencyValues();

        if (StringMaskUtils.isNullOrEmpty(searchKeyword)) {
            // This filter tests the item's liquidity field, not the base and quote amounts that
            // hasLiquidity uses.
            if (onlyWithLiquidity) {
                displayItems.clear();
                for (int i = 0; i < allItems.size(); i++) {
                    String liquidity = allItems.get(i).getLiquidity();
                    if (DecimalUtils.signum(liquidity) != 0) {
                        displayItems.add(allItems.get(i));
                    }
                }
            } else {
                displayItems.clear();
                displayItems.addAll(allItems);
            }
        } else {
            displayItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                // The keyword is upper-cased before a case-sensitive substring test. For example,
                // "btc" matches any market whose string contains "BTC".
                if (allItems.get(i).getMarket().contains(searchKeyword.toUpperCase(Locale.ROOT))) {
                    if (onlyWithLiquidity) {
                        String liquidity = allItems.get(i).getLiquidity();
                        if (DecimalUtils.signum(liquidity) != 0) {
                            displayItems.add(allItems.get(i));
                        }
                    } else {
                        displayItems.add(allItems.get(i));
                    }
                }
            }
        }

        // Collections.sort is stable, so items that compare equal keep their filtered order, which
        // follows allItems. Case 0 skips sorting entirely.
        switch (sortType) {
            case 0:
                // keeps the filtered order
                break;
            case 1:
                Collections.sort(displayItems, compareMyLiquidity);
                break;
            case 2:
                Collections.sort(displayItems, compareTotalLiquidity);
                break;
            case 3:
                Collections.sort(displayItems, compareShare);
                break;
            case 4:
                Collections.sort(displayItems, compareProfitRateLast);
                break;
            case 5:
                Collections.sort(displayItems, compareProfitRate);
                break;
            default:
                // Covers the initial -1 and any other value not listed above.
                if (hasLiquidity()) {
                    Collections.sort(displayItems, compareMyLiquidity);
                } else {
                    Collections.sort(displayItems, compareProfitRate);
                }
                break;

        }
        // The whole list is refreshed because both membership and order may have changed.
        notifyDataSetChanged();
    }

    /**
     * For example, a base amount of 2 at rate 3 gives 6 and a quote amount of 10 at rate 1 gives
     * 10. The sum of 16 is cut to two decimals and stored as my liquidity. Products are scaled to
     * 8 places before adding.
     */
    private void recalculateCurrencyValues() {
        for (int i = 0; i < allItems.size(); i++) {
            MarketMakingAccountItem item = allItems.get(i);
            String baseAmount = item.getBaseAmount();
            String baseAsset = item.getBaseAsset();
            String quoteAmount = item.getQuoteAmount();
            String quoteAsset = item.getQuoteAsset();
            String baseRate = ExchangeRateUtils.getExchangeRate(baseAsset, currency);
            String quoteRate = ExchangeRateUtils.getExchangeRate(quoteAsset, currency);

            // My liquidity uses the user's own base and quote amounts; the total pool value below
            // uses the total amounts with the same two rates.
            String myLiquidity = DecimalUtils.multiplyScaled(baseAmount, baseRate, 8).toPlainString();
            myLiquidity = DecimalUtils.add(myLiquidity, DecimalUtils.multiplyScaled(quoteAmount, quoteRate, 8).toPlainString()).toPlainString();
            myLiquidity = DecimalUtils.truncateTrimmed(myLiquidity, 2);

            String totalBaseAmount = item.getTotalBaseAmount();
            String totalQuoteAmount = item.getTotalQuoteAmount();
            String totalLiquidity = DecimalUtils.multiplyScaled(totalBaseAmount, baseRate, 8).toPlainString();
            totalLiquidity = DecimalUtils.add(totalLiquidity, DecimalUtils.multiplyScaled(totalQuoteAmount, quoteRate, 8).toPlainString()).toPlainString();
            totalLiquidity = DecimalUtils.truncateTrimmed(totalLiquidity, 2);

            String userFeeUsdAmount = item.getUserFeeUsd();
            // The fee fields are USD amounts, so one inverse fiat rate for the target currency
            // converts both of them. Unlike the liquidity values, they are not truncated to two
            // places.
            String toCurrencyRate = ExchangeRateUtils.getFiatRateInverse(currency);
            String userFeeUsdToCurrency = DecimalUtils.multiplyScaled(userFeeUsdAmount, toCurrencyRate, 8).toPlainString();

            String userTotalFeeUsdAmount = item.getUserTotalFeeUsd();
            String userTotalFeeUsdToCurrency = DecimalUtils.multiplyScaled(userTotalFeeUsdAmount, toCurrencyRate, 8).toPlainString();

            item.setMyLiquidityExchangeToCurrency(myLiquidity);
            item.setTotalLiquidityExchangeToCurrency(totalLiquidity);
            item.setUserFeeUsdToCurrency(userFeeUsdToCurrency);
            item.setUserTotalFeeUsdToCurrency(userTotalFeeUsdToCurrency);
        }
    }

    private void openBuyPage(String market) {
        // Opens the trade screen on the buy side for this market, using the market info looked up
        // from its string.
        MainActivity.jumpToTrade(context, MarketConfigUtils.getMarketInfo(market), "buy", 0);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_coin)
        public ImageView mIvCoin;

        @BindView(R.id.tv_market)
        public TextView mTvMarket;

        @BindView(R.id.tv_yesterday_income_title)
        TextView mTvYesterdayIncomeTitle;

        @BindView(R.id.tv_apy_title)
        TextView mTvAPYTitle;

        @BindView(R.id.tv_my_liquidity_value)
        public TextView mTvMyLiquidity;

        @BindView(R.id.tv_apy_value)
        public TextView mTvAPY;

        @BindView(R.id.tv_yesterday_income_value)
        public TextView mTvYesterdayIncome;

        @BindView(R.id.iv_mining)
        public ImageView mIvMining;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. Every listed id must exist in the row
            // layout, or binding fails while the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

}
