/*
 * Holds the empty-tips layout, the title view and two RecyclerViews of
 * fragment_exchange_drawer_quotation_list, which is rooted at a LinearLayout. inflate creates the
 * tree and passes its root to bind, which finds each child by id in a fixed order. bind either
 * returns a fully populated holder or throws NullPointerException naming the first missing id. The
 * class adds no behavior beyond these references.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.exchange.drawer.ExchangeDrawerQuotationListTitleView;
import com.quarenia.trade.play.R;

public final class FragmentExchangeDrawerQuotationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyTipsLayout;

  @NonNull
  public final ExchangeDrawerQuotationListTitleView quotationListTitleView;

  @NonNull
  public final RecyclerView exchangeList;

  /**
   * A second RecyclerView separate from exchangeList; the two are told apart only by id,
   * rv_recommend_collection versus rv_exchange.
   */
  @NonNull
  public final RecyclerView recommendCollectionList;

  private FragmentExchangeDrawerQuotationListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyTipsLayout,
      @NonNull ExchangeDrawerQuotationListTitleView quotationListTitleView,
      @NonNull RecyclerView exchangeList, @NonNull RecyclerView recommendCollectionList) {
    this.rootView = rootView;
    this.emptyTipsLayout = emptyTipsLayout;
    this.quotationListTitleView = quotationListTitleView;
    this.exchangeList = exchangeList;
    this.recommendCollectionList = recommendCollectionList;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeDrawerQuotationListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeDrawerQuotationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root, which bind expects;
    // attaching to parent is done manually below and throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.fragment_exchange_drawer_quotation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeDrawerQuotationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its search so the code after the block can name whichever view
      // was missing.
      id = R.id.ll_empty_tips;
      LinearLayout emptyTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipsLayout == null) {
        break missingId;
      }

      id = R.id.quotation_list_title_view;
      ExchangeDrawerQuotationListTitleView quotationListTitleView =
          ViewBindings.findChildViewById(rootView, id);
      if (quotationListTitleView == null) {
        break missingId;
      }

      id = R.id.rv_exchange;
      RecyclerView exchangeList = ViewBindings.findChildViewById(rootView, id);
      if (exchangeList == null) {
        break missingId;
      }

      // Checked last, so this id is reported only if all three earlier views were found.
      id = R.id.rv_recommend_collection;
      RecyclerView recommendCollectionList = ViewBindings.findChildViewById(rootView, id);
      if (recommendCollectionList == null) {
        break missingId;
      }

      return new FragmentExchangeDrawerQuotationListBinding((LinearLayout) rootView, emptyTipsLayout,
          quotationListTitleView, exchangeList, recommendCollectionList);
    }
    // The message carries the resource name, e.g. "com.quarenia.trade.play:id/rv_exchange".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
