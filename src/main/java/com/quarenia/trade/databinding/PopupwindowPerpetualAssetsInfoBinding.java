/*
 * Binds the perpetual assets popup: a root LinearLayout and ten TextViews that come in label and
 * value pairs for equity, balance, position margin, available and frozen. inflate turns the layout
 * into a view tree and passes it to bind, which resolves the ten ids one at a time and stops at
 * the first absent one. The returned object only holds references and sets no text, so callers
 * fill each value field. Every field is final, so a tree inflated again needs a new binding.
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

/**
 * The perpetual account figures under the assets bar: equity, balance, position, available and frozen margin, each a label that explains it and its amount.
 */
public final class PopupwindowPerpetualAssetsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView equityLabel;

  @NonNull
  public final TextView equityText;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView positionMarginLabel;

  @NonNull
  public final TextView positionMarginText;

  @NonNull
  public final TextView availableMarginLabel;

  /**
   * The value paired with availableMarginLabel; its name drops the word Margin that the label
   * carries, so the two names must be matched by hand when editing.
   */
  @NonNull
  public final TextView availableText;

  @NonNull
  public final TextView frozenMarginLabel;

  /**
   * Likewise the value paired with frozenMarginLabel.
   */
  @NonNull
  public final TextView frozenText;

  /**
   * All ten parameters are TextView, so swapping two arguments in bind still compiles while
   * putting a label where its amount belongs. Keep this order and the bind call in step.
   */
  private PopupwindowPerpetualAssetsInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView equityLabel, @NonNull TextView equityText, @NonNull TextView balanceLabel, @NonNull TextView balanceText, @NonNull TextView positionMarginLabel, @NonNull TextView positionMarginText, @NonNull TextView availableMarginLabel, @NonNull TextView availableText, @NonNull TextView frozenMarginLabel, @NonNull TextView frozenText) {
    this.rootView = rootView;
    this.equityLabel = equityLabel;
    this.equityText = equityText;
    this.balanceLabel = balanceLabel;
    this.balanceText = balanceText;
    this.positionMarginLabel = positionMarginLabel;
    this.positionMarginText = positionMarginText;
    this.availableMarginLabel = availableMarginLabel;
    this.availableText = availableText;
    this.frozenMarginLabel = frozenMarginLabel;
    this.frozenText = frozenText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowPerpetualAssetsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowPerpetualAssetsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding to it happens next, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_perpetual_assets_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowPerpetualAssetsInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the pair order of the fields, and a missing id breaks out with id still set
      // to it. Example: with no position_margin_text, the four views before it were found and
      // discarded, and the message names position_margin_text.
      id = R.id.equity_label;
      TextView equityLabel = ViewBindings.findChildViewById(rootView, id);
      if (equityLabel == null) {
        break missingId;
      }

      id = R.id.equity_text;
      TextView equityText = ViewBindings.findChildViewById(rootView, id);
      if (equityText == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.position_margin_label;
      TextView positionMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionMarginLabel == null) {
        break missingId;
      }

      id = R.id.position_margin_text;
      TextView positionMarginText = ViewBindings.findChildViewById(rootView, id);
      if (positionMarginText == null) {
        break missingId;
      }

      id = R.id.available_margin_label;
      TextView availableMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableMarginLabel == null) {
        break missingId;
      }

      id = R.id.available_text;
      TextView availableText = ViewBindings.findChildViewById(rootView, id);
      if (availableText == null) {
        break missingId;
      }

      id = R.id.frozen_margin_label;
      TextView frozenMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (frozenMarginLabel == null) {
        break missingId;
      }

      id = R.id.frozen_text;
      TextView frozenText = ViewBindings.findChildViewById(rootView, id);
      if (frozenText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new PopupwindowPerpetualAssetsInfoBinding((LinearLayout) rootView, equityLabel, equityText, balanceLabel, balanceText, positionMarginLabel, positionMarginText, availableMarginLabel, availableText, frozenMarginLabel, frozenText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
