/*
 * Binds the market mask layout to typed view fields. Both inflate overloads inflate
 * R.layout.layout_market_mask and pass the root to bind, which finds the close icon, the maintain
 * and offline sections, the text views and the outline button under that root. The root
 * FrameLayout is stored twice, as rootView and as container, so callers reach it through getRoot
 * or the container field. A missing child makes bind throw a NullPointerException naming that
 * child's resource, so a returned binding has every field set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class LayoutMarketMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout maintainLayout;

  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView recoveryTimeLabel;

  @NonNull
  public final TextView recoveryTimeValue;

  @NonNull
  public final OutlineButton settlementDesc;

  @NonNull
  public final TextView settlementPrice;

  private LayoutMarketMaskBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView closeIcon, @NonNull LinearLayout maintainLayout,
      @NonNull LinearLayout offlineLayout, @NonNull TextView content,
      @NonNull TextView recoveryTimeLabel, @NonNull TextView recoveryTimeValue,
      @NonNull OutlineButton settlementDesc, @NonNull TextView settlementPrice) {
    this.rootView = rootView;
    this.container = container;
    this.closeIcon = closeIcon;
    this.maintainLayout = maintainLayout;
    this.offlineLayout = offlineLayout;
    this.content = content;
    this.recoveryTimeLabel = recoveryTimeLabel;
    this.recoveryTimeValue = recoveryTimeValue;
    this.settlementDesc = settlementDesc;
    this.settlementPrice = settlementPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true: the parent only supplies layout params
    // here, and the addView below does the attaching, so the root is added once. If attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.layout_market_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketMaskBinding bind(@NonNull View rootView) {
    // id holds the last resource id tried, so after a break it still names the child that was not
    // found.
    int id;
    missingId: {
      // The container is the root itself, not a looked-up child. The cast runs before any lookup,
      // so a non-FrameLayout root fails with ClassCastException before any id is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_close;
      // Each lookup returns whatever type the caller expects, so a view with this id but another
      // type throws ClassCastException at the assignment. A null result breaks out of the labeled
      // block, so only the first missing child is reported.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_market_maintain;
      LinearLayout maintainLayout = ViewBindings.findChildViewById(rootView, id);
      if (maintainLayout == null) {
        break missingId;
      }

      id = R.id.ll_market_offline;
      LinearLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_recovery_time_label;
      TextView recoveryTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_recovery_time_value;
      TextView recoveryTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_settlement_desc;
      OutlineButton settlementDesc = ViewBindings.findChildViewById(rootView, id);
      if (settlementDesc == null) {
        break missingId;
      }

      id = R.id.tv_settlement_price;
      TextView settlementPrice = ViewBindings.findChildViewById(rootView, id);
      if (settlementPrice == null) {
        break missingId;
      }

      // Reached only when all eight lookups have found a view.
      return new LayoutMarketMaskBinding((FrameLayout) rootView, container, closeIcon,
          maintainLayout, offlineLayout, content, recoveryTimeLabel, recoveryTimeValue,
          settlementDesc, settlementPrice);
    }
    // getResourceName gives the id's full package:type/name form for the message. For example, a
    // layout without the close icon reports the name of R.id.iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
