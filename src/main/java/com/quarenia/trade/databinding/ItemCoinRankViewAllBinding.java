/*
 * Binds the item_coin_rank_view_all row, a FrameLayout that holds an OutlineButton and a plain
 * view. inflate creates the tree and passes it to bind. bind requires both ids to be present and
 * throws a NullPointerException naming the first missing one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.OutlineButton;

/**
 * Both child references and the root are final and set only by the private constructor.
 */
public final class ItemCoinRankViewAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OutlineButton btnViewAll;

  /**
   * Typed as plain View, so any view class with the id view_all satisfies the lookup.
   */
  @NonNull
  public final View viewAll;

  /**
   * Assignment order has no effect; the three fields are independent.
   */
  private ItemCoinRankViewAllBinding(@NonNull FrameLayout rootView,
      @NonNull OutlineButton btnViewAll, @NonNull View viewAll) {
    this.viewAll = viewAll;
    this.rootView = rootView;
    this.btnViewAll = btnViewAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinRankViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation, and the row is attached afterwards only
   * when attachToParent is true.
   */
  @NonNull
  public static ItemCoinRankViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coin_rank_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinRankViewAllBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, breaks out with its id.
    int id;
    // btn_view_all is checked before view_all, so when both are absent, the exception names
    // btn_view_all.
    missingId: {
      id = R.id.btn_view_all;
      OutlineButton btnViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAll == null) {
        break missingId;
      }

      id = R.id.view_all;
      View viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // Cast to FrameLayout; a root of another type throws ClassCastException after both lookups
      // pass.
      return new ItemCoinRankViewAllBinding((FrameLayout) rootView, btnViewAll, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
