/*
 * Binds the view_quotation_list_title layout, whose root is a RelativeLayout, to a ViewBinding
 * that exposes only getRoot. Both inflate overloads inflate the layout and pass its root to bind,
 * which requires seven TextViews by id and throws NullPointerException naming the first missing
 * one. The constructor receives those TextViews but stores only the root, so callers reach
 * children through getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewQuotationListTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private so instances come only from bind, which guarantees every argument is non-null.
   */
  private ViewQuotationListTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCenterLine, @NonNull TextView tvCenterStartLine,
      @NonNull TextView tvChange, @NonNull TextView tvCoinType, @NonNull TextView tvLastPrice,
      @NonNull TextView tvSlash, @NonNull TextView tvTurnover) {
    this.rootView = rootView;
  }

  /**
   * Returns the RelativeLayout bind received; it is the only view this binding exposes.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuotationListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuotationListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives bind the layout's own root instead of parent; a true
    // attachToParent then needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_quotation_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a RelativeLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ViewQuotationListTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // A failed lookup breaks out with id still set to the id tried, so only the first missing view
    // is named.
    missingId: {
      // Ids are checked alphabetically: if tv_change and tv_turnover are both absent, tv_change is
      // reported.
      id = R.id.tv_center_line;
      TextView tvCenterLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenterLine == null) {
        break missingId;
      }

      id = R.id.tv_center_start_line;
      TextView tvCenterStartLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenterStartLine == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_coin_type;
      TextView tvCoinType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinType == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_slash;
      TextView tvSlash = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlash == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView tvTurnover = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTurnover == null) {
        break missingId;
      }

      return new ViewQuotationListTitleBinding((RelativeLayout) rootView, tvCenterLine,
          tvCenterStartLine, tvChange, tvCoinType, tvLastPrice, tvSlash, tvTurnover);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
