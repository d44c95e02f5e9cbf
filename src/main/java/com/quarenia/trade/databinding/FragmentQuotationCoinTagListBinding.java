/*
 * Binds the views of the fragment_quotation_coin_tag_list layout to typed final fields, so callers
 * reach them without their own lookups. There are two ways in: inflate builds the layout and hands
 * its root to bind, or bind is called directly on a view already inflated from this layout. bind
 * checks each required child in a fixed order and casts the root to SwipeRefreshLayout. The
 * resulting object never changes and holds the same view instances for as long as it lives.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class FragmentQuotationCoinTagListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clStatisticsTag;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RecyclerView rvRecommendCollection;

  /**
   * This is the same object as rootView: bind takes it from the root cast, not from a child
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /** swipeRefreshLayout under the name its callers use. */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLabelDescription;

  @NonNull
  public final TextView tvStatisticsTitle;

  private FragmentQuotationCoinTagListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clStatisticsTag, @NonNull Guideline guideline,
      @NonNull ImageView ivExpand, @NonNull RecyclerView rvRecommendCollection,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvLabelDescription,
      @NonNull TextView tvStatisticsTitle) {
    this.rootView = rootView;
    this.clStatisticsTag = clStatisticsTag;
    this.guideline = guideline;
    this.ivExpand = ivExpand;
    this.rvRecommendCollection = rvRecommendCollection;
    this.swipeRefreshLayout = swipeRefreshLayout;
    // Both fields get the same argument, so swipeRefreshLayout and refreshLayout stay identical
    // and a listener set through one is seen through the other.
    this.refreshLayout = swipeRefreshLayout;
    this.tvLabelDescription = tvLabelDescription;
    this.tvStatisticsTitle = tvStatisticsTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotationCoinTagListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotationCoinTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent still lets the inflater build layout
    // params that fit it, and attaching is done on the next line instead. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quotation_coin_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotationCoinTagListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below and skips the return. id still
    // names the view that was missing: if the guideline is absent, id is R.id.gl_guideline and the
    // message gives that resource name.
    missingId: {
      id = R.id.cl_statistics_tag;
      ConstraintLayout clStatisticsTag = ViewBindings.findChildViewById(rootView, id);
      if (clStatisticsTag == null) {
        break missingId;
      }

      id = R.id.gl_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.rv_recommend_collection;
      RecyclerView rvRecommendCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendCollection == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so no lookup is made; a root of any other type
      // fails here with a ClassCastException, not the missing-view message.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_label_description;
      TextView tvLabelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDescription == null) {
        break missingId;
      }

      id = R.id.tv_statistics_title;
      TextView tvStatisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsTitle == null) {
        break missingId;
      }

      return new FragmentQuotationCoinTagListBinding((SwipeRefreshLayout) rootView, clStatisticsTag,
          guideline, ivExpand, rvRecommendCollection, swipeRefreshLayout, tvLabelDescription,
          tvStatisticsTitle);
    }
    // Reached only through a break, with id holding the ID that was looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
