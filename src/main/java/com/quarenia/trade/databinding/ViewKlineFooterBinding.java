/*
 * Binds the view_kline_footer layout, whose FrameLayout root must hold two SelectorCommonView
 * children, scv_index_main and scv_index_sub. Both inflate overloads run through bind. bind looks
 * the two up in that order and throws on the first one that is absent, so a returned binding
 * always has both.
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

public final class ViewKlineFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectorCommonView scvIndexMain;

  @NonNull
  public final SelectorCommonView scvIndexSub;

  private ViewKlineFooterBinding(@NonNull FrameLayout rootView,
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
  public static ViewKlineFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to make layout params from, so the root's
    // own layout attributes from the XML are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKlineFooterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_kline_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKlineFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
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

      // The cast needs the root to be a FrameLayout. Any other root type throws
      // ClassCastException, even when both children are found.
      return new ViewKlineFooterBinding((FrameLayout) rootView, scvIndexMain, scvIndexSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
