/*
 * Binds the order book layout, a NestedScrollView root holding five required views found by id: a
 * RelativeLayout, a NoScrollListView and three TextViews. Both inflate methods end in bind, which
 * returns a binding only when all five are present and otherwise throws, naming the first one
 * missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.NoScrollListView;

public final class FragmentOrderbooksBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout footerContainer;

  /**
   * The field is named orderbooksList, but bind looks it up under R.id.lv_orderbooks, so search
   * the layout for that id, not for the field name.
   */
  @NonNull
  public final NoScrollListView orderbooksList;

  @NonNull
  public final TextView tvCenterLine;

  @NonNull
  public final TextView tvCurrentAccuracy;

  @NonNull
  public final TextView tvMoreStalls;

  private FragmentOrderbooksBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout footerContainer, @NonNull NoScrollListView orderbooksList,
      @NonNull TextView tvCenterLine, @NonNull TextView tvCurrentAccuracy,
      @NonNull TextView tvMoreStalls) {
    this.rootView = rootView;
    this.footerContainer = footerContainer;
    this.orderbooksList = orderbooksList;
    this.tvCenterLine = tvCenterLine;
    this.tvCurrentAccuracy = tvCurrentAccuracy;
    this.tvMoreStalls = tvMoreStalls;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderbooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderbooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the check below, so a null
    // parent with attachToParent false is allowed.
    View root = inflater.inflate(R.layout.fragment_orderbooks, parent, false);
    // If attachToParent is true and the parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderbooksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A failed lookup leaves this block with id set to that view's id, and the views after it in
    // this order are never searched.
    missingId: {
      id = R.id.footer_container;
      RelativeLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.lv_orderbooks;
      NoScrollListView orderbooksList = ViewBindings.findChildViewById(rootView, id);
      if (orderbooksList == null) {
        break missingId;
      }

      id = R.id.tv_center_line;
      TextView tvCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterLine == null) {
        break missingId;
      }

      id = R.id.tv_current_accuracy;
      TextView tvCurrentAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_more_stalls;
      TextView tvMoreStalls = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreStalls == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentOrderbooksBinding((NestedScrollView) rootView, footerContainer,
          orderbooksList, tvCenterLine, tvCurrentAccuracy, tvMoreStalls);
    }
    // For example, if tv_current_accuracy is missing, the first three lookups succeed and id is
    // R.id.tv_current_accuracy. The message then names it in the form
    // package:id/tv_current_accuracy, and tv_more_stalls is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
