/*
 * Binds the view_kline_footer_landscape layout, which has the same shape as
 * ViewKlineFooterBinding: a FrameLayout root and two SelectorCommonView children, scv_index_main
 * and scv_index_sub. inflate creates the views and hands the root to bind. bind finds the two
 * children in order and throws naming the first one missing, so callers get either a complete
 * binding or an exception.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

public final class ViewKlineFooterLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectorCommonView scvIndexMain;

  @NonNull
  public final SelectorCommonView scvIndexSub;

  private ViewKlineFooterLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull SelectorCommonView scvIndexMain, @NonNull SelectorCommonView scvIndexSub) {
    this.rootView = rootView;
    this.scvIndexMain = scvIndexMain;
    this.scvIndexSub = scvIndexSub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKlineFooterLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKlineFooterLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, and the root is added by hand below. This
    // way bind receives the inflated root itself, not the parent that the inflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.view_kline_footer_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKlineFooterLandscapeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run main then sub, so when both are missing the message names scv_index_main.
      id = R.id.scv_index_main;
      SelectorCommonView scvIndexMain = ViewBindings.findChildViewById(rootView, id);
      if (scvIndexMain == null) {
        break missingId;
      }

      id = R.id.scv_index_sub;
      SelectorCommonView scvIndexSub = ViewBindings.findChildViewById(rootView, id);
      if (scvIndexSub == null) {
        break missingId;
      }

      return new ViewKlineFooterLandscapeBinding((FrameLayout) rootView, scvIndexMain, scvIndexSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
