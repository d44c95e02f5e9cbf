/*
 * Binds the empty-search-result layout, whose LinearLayout root holds two text views, to typed
 * fields. inflate produces the root and passes it to bind, which exposes the root a second time as
 * container and finds each text view by id. bind throws a NullPointerException naming the first
 * missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, so container and getRoot refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView applicationForCoin;

  @NonNull
  public final TextView emptyTips;

  private LayoutSearchEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView applicationForCoin, @NonNull TextView emptyTips) {
    this.rootView = rootView;
    this.container = container;
    this.applicationForCoin = applicationForCoin;
    this.emptyTips = emptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards means bind wraps the layout root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchEmptyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Because this cast runs before any lookup, a root of another type throws ClassCastException
      // before either text view is searched.
      LinearLayout container = (LinearLayout) rootView;

      // tv_application_for_coin is searched before tv_empty_tips, so it is reported when both are
      // missing.
      id = R.id.tv_application_for_coin;
      TextView applicationForCoin = ViewBindings.findChildViewById(rootView, id);
      if (applicationForCoin == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView emptyTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyTips == null) {
        break missingId;
      }

      return new LayoutSearchEmptyBinding((LinearLayout) rootView, container, applicationForCoin,
          emptyTips);
    }
    // id holds the failed lookup, which getResourceName expands to a name ending in, for example,
    // id/tv_empty_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
