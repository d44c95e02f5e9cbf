/*
 * Binds the views of the fragment_demo_trading_asset layout to typed fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind checks for six required children by id and constructs the holder only when all of
 * them are present; otherwise it throws NullPointerException naming the first missing id. The root
 * also serves as scrollerLayout, so that field and getRoot return the same object, and every field
 * is final.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentDemoTradingAssetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as scrollerLayout.
   */
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final RecyclerView assetsList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView receiveDemoMoneyText;

  @NonNull
  public final TextView resetAccountDataText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentDemoTradingAssetBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull FrameLayout emptyView,
      @NonNull LinearLayout bottomButtons, @NonNull RecyclerView assetsList,
      @NonNull TextView emptyText, @NonNull TextView receiveDemoMoneyText,
      @NonNull TextView resetAccountDataText) {
    this.rootView = rootView;
    this.scrollerLayout = scrollerLayout;
    this.emptyView = emptyView;
    this.bottomButtons = bottomButtons;
    this.assetsList = assetsList;
    this.emptyText = emptyText;
    this.receiveDemoMoneyText = receiveDemoMoneyText;
    this.resetAccountDataText = resetAccountDataText;
  }

  @NonNull
  @Override
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters have no parent to be resolved
   * against until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentDemoTradingAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoTradingAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent while leaving the add to the lines below; with attachToParent true, a null
    // parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_demo_trading_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoTradingAssetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view error.
      ConsecutiveScrollerLayout scrollerLayout = (ConsecutiveScrollerLayout) rootView;

      // Each step stores the id before searching so that, after a break out of the labeled block,
      // id still names the view that was not found; because the lookups run in this order, the
      // first absent view is the one reported.
      id = R.id.fl_empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ll_bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.rv_assets;
      RecyclerView assetsList = ViewBindings.findChildViewById(rootView, id);
      if (assetsList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_receive_demo_money;
      TextView receiveDemoMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (receiveDemoMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_reset_account_data;
      TextView resetAccountDataText = ViewBindings.findChildViewById(rootView, id);
      if (resetAccountDataText == null) {
        break missingId;
      }

      return new FragmentDemoTradingAssetBinding((ConsecutiveScrollerLayout) rootView,
          scrollerLayout, emptyView, bottomButtons, assetsList, emptyText, receiveDemoMoneyText,
          resetAccountDataText);
    }
    // The message carries the full resource name, e.g. "com.quarenia.trade.play:id/rv_assets".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
