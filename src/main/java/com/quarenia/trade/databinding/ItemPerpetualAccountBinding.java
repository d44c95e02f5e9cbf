/*
 * Gives typed access to the twelve required children of the item_perpetual_account layout, whose
 * root is a ConstraintLayout. Besides text and image views, the holder keeps two Barriers, a
 * Guideline and a ComposeView, so their presence is checked as well. Both inflate overloads end in
 * bind, which looks up the children by id and throws on the first one missing. Otherwise it
 * returns a holder with final fields.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class ItemPerpetualAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers and the Guideline are ConstraintLayout helpers that other children are positioned
   * against; they are required like any other child, so removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Barrier barrierOne;

  @NonNull
  public final Barrier barrierTwo;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based layout; bind only finds it
   * and sets no content.
   */
  @NonNull
  public final ComposeView perpetualTrialView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView availableTitleText;

  @NonNull
  public final TextView availableValueText;

  @NonNull
  public final TextView equityTitleText;

  @NonNull
  public final TextView equityValueText;

  @NonNull
  public final TextView marketTypeText;

  /**
   * Typed as UnderLineTextView, so the layout must declare that class under
   * tv_unrealized_pnl_title, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final UnderLineTextView unrealizedPnlTitleText;

  @NonNull
  public final TextView unrealizedPnlValueText;

  private ItemPerpetualAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierOne, @NonNull Barrier barrierTwo,
      @NonNull ComposeView perpetualTrialView, @NonNull Guideline centerGuideline,
      @NonNull ImageView coinIcon, @NonNull TextView availableTitleText,
      @NonNull TextView availableValueText, @NonNull TextView equityTitleText,
      @NonNull TextView equityValueText, @NonNull TextView marketTypeText,
      @NonNull UnderLineTextView unrealizedPnlTitleText,
      @NonNull TextView unrealizedPnlValueText) {
    this.rootView = rootView;
    this.barrierOne = barrierOne;
    this.barrierTwo = barrierTwo;
    this.perpetualTrialView = perpetualTrialView;
    this.centerGuideline = centerGuideline;
    this.coinIcon = coinIcon;
    this.availableTitleText = availableTitleText;
    this.availableValueText = availableValueText;
    this.equityTitleText = equityTitleText;
    this.equityValueText = equityValueText;
    this.marketTypeText = marketTypeText;
    this.unrealizedPnlTitleText = unrealizedPnlTitleText;
    this.unrealizedPnlValueText = unrealizedPnlValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so the returned
    // binding wraps the item root and not the parent.
    View root = inflater.inflate(R.layout.item_perpetual_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualAccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // Checks run from barrier1 to tv_unrealized_pnl_value, so with barrier2 and iv_coin both
      // absent, the message names barrier2.
      id = R.id.barrier1;
      Barrier barrierOne = ViewBindings.findChildViewById(rootView, id);
      if (barrierOne == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrierTwo = ViewBindings.findChildViewById(rootView, id);
      if (barrierTwo == null) {
        break missingId;
      }

      id = R.id.cv_perpetual_trial;
      ComposeView perpetualTrialView = ViewBindings.findChildViewById(rootView, id);
      if (perpetualTrialView == null) {
        break missingId;
      }

      // gl_center_vertical is bound to centerGuideline; several field names here differ from their
      // ids, so map them by the id string used in each lookup.
      id = R.id.gl_center_vertical;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.tv_available_title;
      TextView availableTitleText = ViewBindings.findChildViewById(rootView, id);
      if (availableTitleText == null) {
        break missingId;
      }

      id = R.id.tv_available_value;
      TextView availableValueText = ViewBindings.findChildViewById(rootView, id);
      if (availableValueText == null) {
        break missingId;
      }

      id = R.id.tv_equity_title;
      TextView equityTitleText = ViewBindings.findChildViewById(rootView, id);
      if (equityTitleText == null) {
        break missingId;
      }

      id = R.id.tv_equity_value;
      TextView equityValueText = ViewBindings.findChildViewById(rootView, id);
      if (equityValueText == null) {
        break missingId;
      }

      id = R.id.tv_market_type;
      TextView marketTypeText = ViewBindings.findChildViewById(rootView, id);
      if (marketTypeText == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_pnl_title;
      UnderLineTextView unrealizedPnlTitleText = ViewBindings.findChildViewById(rootView, id);
      if (unrealizedPnlTitleText == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_pnl_value;
      TextView unrealizedPnlValueText = ViewBindings.findChildViewById(rootView, id);
      if (unrealizedPnlValueText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups are non-null. The root cast comes last, so a missing
      // child is reported before a wrong root type.
      return new ItemPerpetualAccountBinding((ConstraintLayout) rootView, barrierOne, barrierTwo,
          perpetualTrialView, centerGuideline, coinIcon, availableTitleText, availableValueText,
          equityTitleText, equityValueText, marketTypeText, unrealizedPnlTitleText,
          unrealizedPnlValueText);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/barrier2 rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
