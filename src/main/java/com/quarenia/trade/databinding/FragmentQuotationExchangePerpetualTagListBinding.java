/*
 * Binds the fragment_quotation_exchange_perpetual_tag_list layout to typed final fields, under a
 * SwipeRefreshLayout root. inflate creates the layout and passes its root to bind. bind looks up
 * five children in a fixed order and casts the root for the refresh layout. Three fields are
 * second names for other fields, set from the same constructor arguments, so each pair always
 * refers to one view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Constructed only in bind, after every required view is found.
 */
public final class FragmentQuotationExchangePerpetualTagListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clStatisticsTag;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivExpand;


  /** ivExpand under the name its callers use. */

  @NonNull

  public final ImageView expandImage;

  /**
   * This is the root itself, not a separate child view.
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


  /** tvStatisticsTitle under the name its callers use. */

  @NonNull

  public final TextView statisticsTitle;

  private FragmentQuotationExchangePerpetualTagListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clStatisticsTag, @NonNull Guideline guideline,
      @NonNull ImageView ivExpand, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvLabelDescription, @NonNull TextView tvStatisticsTitle) {
    this.rootView = rootView;
    this.clStatisticsTag = clStatisticsTag;
    this.guideline = guideline;
    this.ivExpand = ivExpand;
    // Sharing the argument makes expandImage and ivExpand the same ImageView; changing one field's
    // view is visible through the other.
    this.expandImage = ivExpand;
    this.swipeRefreshLayout = swipeRefreshLayout;
    // refreshLayout, swipeRefreshLayout and rootView all hold the same SwipeRefreshLayout.
    this.refreshLayout = swipeRefreshLayout;
    this.tvLabelDescription = tvLabelDescription;
    this.tvStatisticsTitle = tvStatisticsTitle;
    // statisticsTitle and tvStatisticsTitle hold the same TextView instance.
    this.statisticsTitle = tvStatisticsTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotationExchangePerpetualTagListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotationExchangePerpetualTagListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent gives the root matching layout params before the
    // optional addView. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quotation_exchange_perpetual_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotationExchangePerpetualTagListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // A null result breaks to the throw and skips the constructor call. For example, if
    // cl_statistics_tag and gl_guideline are found but iv_expand is not, the message names
    // iv_expand.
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

      // No lookup is made because the root is the refresh layout; a root of another type throws a
      // ClassCastException.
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

      // Only the five looked-up views and the root are passed; the constructor fills in the three
      // alias fields.
      return new FragmentQuotationExchangePerpetualTagListBinding((SwipeRefreshLayout) rootView,
          clStatisticsTag, guideline, ivExpand, swipeRefreshLayout, tvLabelDescription,
          tvStatisticsTitle);
    }
    // id holds the ID tried last, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
