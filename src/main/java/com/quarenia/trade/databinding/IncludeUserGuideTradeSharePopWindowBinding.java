/*
 * Gives typed access to the views of the include_user_guide_trade_share_pop_window layout, so
 * callers can fill its texts and icon without looking up IDs themselves. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up eight required children by ID, in the
 * sorted order of their ID names, and hands them to the private constructor. If a child is absent,
 * bind stops at the first missing one and throws with that ID's resource name, so an instance
 * never holds a null view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeUserGuideTradeSharePopWindowBinding implements ViewBinding {
  /**
   * getRoot returns this field, and it is the same object as contentLayout, because bind passes
   * the root layout into both slots.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Not a separate child: this refers to the root ConstraintLayout under a second name.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView buySuccessText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView shortNameText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tipsText2;

  private IncludeUserGuideTradeSharePopWindowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView coinIcon,
      @NonNull TextView buySuccessText, @NonNull TextView dateText, @NonNull TextView nameText,
      @NonNull TextView rankText, @NonNull TextView shortNameText, @NonNull TextView tipsText,
      @NonNull TextView tipsText2) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.coinIcon = coinIcon;
    this.buySuccessText = buySuccessText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.rankText = rankText;
    this.shortNameText = shortNameText;
    this.tipsText = tipsText;
    this.tipsText2 = tipsText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludeUserGuideTradeSharePopWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserGuideTradeSharePopWindowBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it without adding the view. Attaching is left to the next step, which runs only when asked
    // and then needs a non-null parent.
    View view = inflater.inflate(R.layout.include_user_guide_trade_share_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static IncludeUserGuideTradeSharePopWindowBinding bind(@NonNull View view) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when every child is present.
    ConstraintLayout layout = (ConstraintLayout) view;
    // viewId always holds the ID being searched at that moment. When a lookup returns null,
    // control falls out of the nesting to the throw, which names that ID.
    int viewId = R.id.iv_coin;
    ImageView coinIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_coin);
    if (coinIcon != null) {
      viewId = R.id.tv_buy_success;
      TextView buySuccessText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_buy_success);
      if (buySuccessText != null) {
        viewId = R.id.tv_date;
        TextView dateText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_date);
        if (dateText != null) {
          viewId = R.id.tv_name;
          TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
          if (nameText != null) {
            viewId = R.id.tv_rank;
            TextView rankText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_rank);
            if (rankText != null) {
              viewId = R.id.tv_short_name;
              TextView shortNameText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_short_name);
              if (shortNameText != null) {
                viewId = R.id.tv_tips;
                TextView tipsText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tips);
                if (tipsText != null) {
                  viewId = R.id.tv_tips_2;
                  TextView tipsText2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tips_2);
                  if (tipsText2 != null) {
                    // The root layout is passed twice, filling both the root and the content
                    // slots.
                    return new IncludeUserGuideTradeSharePopWindowBinding(layout, layout, coinIcon,
                        buySuccessText, dateText, nameText, rankText, shortNameText, tipsText,
                        tipsText2);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only the first missing ID in lookup order is reported. For example, if both tv_date and
    // tv_rank are absent, the nesting stops at tv_date, so the message names tv_date.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
