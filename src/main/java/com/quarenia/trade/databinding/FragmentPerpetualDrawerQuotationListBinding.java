/*
 * Gives typed access to the four required child views of the perpetual drawer's quotation-list
 * layout, whose root is a LinearLayout. inflate creates the layout and hands its root to bind.
 * bind finds, in order, the empty-tips container, the title view and two RecyclerViews, and throws
 * on the first one that is absent. Callers therefore get either an object whose fields are all
 * non-null or an exception naming the missing ID.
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

import com.quarenia.trade.modules.perpetual.drawer.PerpetualDrawerQuotationListTitleView;
import com.quarenia.trade.play.R;

public final class FragmentPerpetualDrawerQuotationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyTips;

  @NonNull
  public final PerpetualDrawerQuotationListTitleView quotationListTitleView;

  @NonNull
  public final RecyclerView perpetualList;

  @NonNull
  public final RecyclerView recommendCollectionList;

  /**
   * Only bind calls this, after every view has been found, so it stores the views without checks.
   */
  private FragmentPerpetualDrawerQuotationListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyTips,
      @NonNull PerpetualDrawerQuotationListTitleView quotationListTitleView,
      @NonNull RecyclerView perpetualList, @NonNull RecyclerView recommendCollectionList) {
    this.rootView = rootView;
    this.emptyTips = emptyTips;
    this.quotationListTitleView = quotationListTitleView;
    this.perpetualList = perpetualList;
    this.recommendCollectionList = recommendCollectionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualDrawerQuotationListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualDrawerQuotationListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root, which bind
    // needs; a parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_perpetual_drawer_quotation_list, parent, false);
    // Whenever attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualDrawerQuotationListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still set to the ID that was not found.
    missingId: {
      id = R.id.ll_empty_tips;
      LinearLayout emptyTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyTips == null) {
        break missingId;
      }

      id = R.id.quotation_list_title_view;
      PerpetualDrawerQuotationListTitleView quotationListTitleView = ViewBindings.findChildViewById(rootView, id);
      if (quotationListTitleView == null) {
        break missingId;
      }

      id = R.id.rv_perpetual;
      RecyclerView perpetualList = ViewBindings.findChildViewById(rootView, id);
      if (perpetualList == null) {
        break missingId;
      }

      id = R.id.rv_recommend_collection;
      RecyclerView recommendCollectionList = ViewBindings.findChildViewById(rootView, id);
      if (recommendCollectionList == null) {
        break missingId;
      }

      // The cast assumes the bound view is this layout's LinearLayout root; any other root type
      // throws ClassCastException.
      return new FragmentPerpetualDrawerQuotationListBinding((LinearLayout) rootView, emptyTips,
          quotationListTitleView, perpetualList, recommendCollectionList);
    }
    // Resolves the failed ID to its resource name for the message, so a missing
    // rv_recommend_collection, for instance, is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
