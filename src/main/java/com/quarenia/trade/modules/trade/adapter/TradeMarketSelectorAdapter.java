/*
 * RecyclerView adapter that lists selectable markets with a text filter. setItems and
 * setFilterText both rebuild filteredItems from allItems through applyFilter, which then refreshes
 * the whole list. When nothing matches, a single empty-state row is shown instead. Data rows carry
 * their SelectorItem as the view tag, which ItemClickListener reads to notify the
 * ItemSelectionListener.
 */
package com.quarenia.trade.modules.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.quarenia.trade.utils.StringMaskUtils;

public class TradeMarketSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Full list from the last setItems call. filteredItems is derived from it and is what gets
   * displayed.
   */
  private final List<SelectorItem> allItems = new ArrayList<>();
  private final List<SelectorItem> filteredItems = new ArrayList<>();
  private String filterText;
  private final Context context;
  ItemSelectionListener itemSelectionListener;

  public TradeMarketSelectorAdapter(Context context) {
    this.context = context;
  }

  private void applyFilter() {
    // An empty filter shows every item in its original order.
    if (StringMaskUtils.isEmpty(filterText)) {
      filteredItems.clear();
      filteredItems.addAll(allItems);
    } else {
      filteredItems.clear();
      List<SelectorItem> matchStartsWith = new ArrayList<>();
      for (int i = 0; i < allItems.size(); i++) {
        String marketName = allItems.get(i).getDisplayText();
        // Only names that contain a slash can match. The part before the first slash is compared,
        // as it stands, with the filter upper-cased using Locale.ROOT.
        if (marketName.contains("/")) {
          String marketCoin = marketName.substring(0,
              marketName.indexOf("/"));
          if (marketCoin.startsWith(filterText.toUpperCase(Locale.ROOT))) {
            matchStartsWith.add(allItems.get(i));
          } else if (marketCoin.contains(
              filterText.toUpperCase(Locale.ROOT))) {
            filteredItems.add(allItems.get(i));
          }
        }
      }
      // Prefix matches go first, then substring matches, each in original order. For example,
      // filter "bt" over BTC/USDT, WBTC/USDT and ETH/BTC gives BTC/USDT then WBTC/USDT. ETH/BTC is
      // dropped because only the coin before the slash is checked.
      filteredItems.addAll(0, matchStartsWith);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // Adds one row for the empty-state placeholder when no item matches.
    return filteredItems.isEmpty() ? 1 : filteredItems.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Type 1 selects the empty layout in onCreateViewHolder. That row is never bound, so
    // filteredItems is not indexed while it is empty.
    return (position == 0 && filteredItems.isEmpty()) ? 1 : 0;
  }

  public void setItems(List<SelectorItem> items) {
    // A null list keeps the current items and the current filter result.
    if (items == null) {
      return;
    }
    allItems.clear();
    allItems.addAll(items);
    applyFilter();
  }

  public void setFilterText(String filter) {
    filterText = filter;
    applyFilter();
  }

  public void setItemSelectionListener(
      ItemSelectionListener itemSelectionListener) {
    this.itemSelectionListener = itemSelectionListener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof DataViewHolder) {
      DataViewHolder viewHolder = (DataViewHolder) holder;
      SelectorItem item = filteredItems.get(position);
      // ItemClickListener reads this tag to know which item was tapped.
      viewHolder.itemView.setTag(item);
      viewHolder.mTvMarket.setText(item.getDisplayText());
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    if (viewType == 1) {
      View view = LayoutInflater.from(context).inflate(R.layout.layout_search_empty, parent, false);
      viewHolder = new EmptyViewHolder(view);
    } else {
      View viewData = LayoutInflater.from(context).inflate(R.layout.item_perpetual_market_filter, parent, false);
      viewHolder = new DataViewHolder(viewData);
      // The listener is attached once per created holder. The item it reports comes from the tag
      // set at bind time, so a recycled row reports its current item.
      viewHolder.itemView.setOnClickListener(new ItemClickListener(this));
    }
    return viewHolder;
  }

  public interface ItemSelectionListener {

    void onItemSelected(SelectorItem item);
  }

  static class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class DataViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_market)
    TextView mTvMarket;

    public DataViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
