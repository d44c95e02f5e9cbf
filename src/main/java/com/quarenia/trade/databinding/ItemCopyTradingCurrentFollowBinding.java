/*
 * Wraps the item_copy_trading_current_follow row, resolving nine required children: arrow and
 * avatar images, two LinearLayout blocks, and the name and profit-and-loss texts with their
 * labels. The inflate overloads create the row and send it to bind. bind looks up the children by
 * ID in the sorted order of the names, stops with a NullPointerException naming the first absent
 * ID, and otherwise casts the root to ConstraintLayout and returns a binding whose final fields
 * all point into that one row.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCopyTradingCurrentFollowBinding implements ViewBinding {
  /**
   * The row's ConstraintLayout, returned by getRoot. bind casts to it only after every child has
   * been found.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView avatarIcon;

  /**
   * The ll_accumulate_pl and ll_unrealized_pl containers are looked up separately from the tv_
   * text views with similar names. A row must contain both the container and the text view for
   * each, or bind fails.
   */
  @NonNull
  public final LinearLayout accumulatePlLayout;

  @NonNull
  public final LinearLayout unrealizedPlLayout;

  @NonNull
  public final TextView accumulatePlText;

  @NonNull
  public final TextView accumulatePlLabel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView unrealizedPlText;

  @NonNull
  public final TextView unrealizedPlLabel;

  private ItemCopyTradingCurrentFollowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView arrowIcon, @NonNull ImageView avatarIcon,
      @NonNull LinearLayout accumulatePlLayout, @NonNull LinearLayout unrealizedPlLayout,
      @NonNull TextView accumulatePlText, @NonNull TextView accumulatePlLabel,
      @NonNull TextView nameText, @NonNull TextView unrealizedPlText,
      @NonNull TextView unrealizedPlLabel) {
    this.rootLayout = rootLayout;
    this.arrowIcon = arrowIcon;
    this.avatarIcon = avatarIcon;
    this.accumulatePlLayout = accumulatePlLayout;
    this.unrealizedPlLayout = unrealizedPlLayout;
    this.accumulatePlText = accumulatePlText;
    this.accumulatePlLabel = accumulatePlLabel;
    this.nameText = nameText;
    this.unrealizedPlText = unrealizedPlText;
    this.unrealizedPlLabel = unrealizedPlLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCopyTradingCurrentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the row comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyTradingCurrentFollowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Adding the row happens in the
    // next step, and only when attachToParent is true, which requires a non-null parent.
    View view = inflater.inflate(R.layout.item_copy_trading_current_follow, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemCopyTradingCurrentFollowBinding bind(@NonNull View view) {
    // Lookup order follows the sorted ID names: iv_arrow, iv_avatar, ll_accumulate_pl,
    // ll_unrealized_pl, and then the tv_ IDs. That order decides which ID is reported when several
    // are missing.
    int viewId = R.id.iv_arrow;
    ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_arrow);
    if (arrowIcon != null) {
      viewId = R.id.iv_avatar;
      ImageView avatarIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_avatar);
      if (avatarIcon != null) {
        viewId = R.id.ll_accumulate_pl;
        // The cast expects a LinearLayout at ll_accumulate_pl. Another view type there throws
        // ClassCastException instead of the missing-view error.
        LinearLayout accumulatePlLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_accumulate_pl);
        if (accumulatePlLayout != null) {
          viewId = R.id.ll_unrealized_pl;
          LinearLayout unrealizedPlLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_unrealized_pl);
          if (unrealizedPlLayout != null) {
            viewId = R.id.tv_accumulate_pl;
            TextView accumulatePlText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_accumulate_pl);
            if (accumulatePlText != null) {
              viewId = R.id.tv_accumulate_pl_label;
              TextView accumulatePlLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_accumulate_pl_label);
              if (accumulatePlLabel != null) {
                viewId = R.id.tv_name;
                TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                if (nameText != null) {
                  viewId = R.id.tv_unrealized_pl;
                  TextView unrealizedPlText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_unrealized_pl);
                  if (unrealizedPlText != null) {
                    viewId = R.id.tv_unrealized_pl_label;
                    TextView unrealizedPlLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_unrealized_pl_label);
                    if (unrealizedPlLabel != null) {
                      // All nine children are non-null at this point. Only now is the root cast,
                      // so a wrong root type surfaces only for an otherwise complete row.
                      return new ItemCopyTradingCurrentFollowBinding((ConstraintLayout) view,
                          arrowIcon, avatarIcon, accumulatePlLayout, unrealizedPlLayout,
                          accumulatePlText, accumulatePlLabel, nameText, unrealizedPlText,
                          unrealizedPlLabel);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // viewId still holds the ID whose lookup failed. For example, if tv_accumulate_pl_label is
    // absent, the lookups stop after tv_accumulate_pl succeeds, and the message names
    // tv_accumulate_pl_label.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
