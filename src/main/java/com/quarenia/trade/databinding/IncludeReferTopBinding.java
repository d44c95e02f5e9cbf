/*
 * Wraps the include_refer_top layout, giving typed access to a container, a ProgressSeekBar and
 * three text views. bind looks up the five children in order and throws with the resource name of
 * the first one that is absent. When all are found, it casts the root to LinearLayout. Both
 * inflate overloads end in bind, and the single-argument overload inflates without a parent.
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

import com.quarenia.trade.modules.account.refer.ProgressSeekBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class IncludeReferTopBinding implements ViewBinding {
  /**
   * This is the layout's root itself, unlike expectedContainer, which is a child found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expectedContainer;

  @NonNull
  public final TextView expectedCommission;

  @NonNull
  public final TextWithDrawableView expectedReferLabel;

  @NonNull
  public final TextView friendsTradeAmount;

  /**
   * Typed as the app's ProgressSeekBar from the refer module, so the view under sb_trade_amount
   * must be that class or a subclass of it.
   */
  @NonNull
  public final ProgressSeekBar sbTradeAmount;

  private IncludeReferTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expectedContainer, @NonNull ProgressSeekBar sbTradeAmount,
      @NonNull TextView expectedCommission, @NonNull TextWithDrawableView expectedReferLabel,
      @NonNull TextView friendsTradeAmount) {
    this.rootView = rootView;
    this.expectedContainer = expectedContainer;
    this.sbTradeAmount = sbTradeAmount;
    this.expectedCommission = expectedCommission;
    this.expectedReferLabel = expectedReferLabel;
    this.friendsTradeAmount = friendsTradeAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeReferTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeReferTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the layout root and not the parent. The
    // manual addView below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_refer_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeReferTopBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that finds nothing breaks out of this block with id still set, so the throw after
    // it can name the missing view.
    missingId: {
      id = R.id.ll_expected_container;
      LinearLayout expectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (expectedContainer == null) {
        break missingId;
      }

      id = R.id.sb_trade_amount;
      ProgressSeekBar sbTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (sbTradeAmount == null) {
        break missingId;
      }

      id = R.id.tv_expected_commission;
      TextView expectedCommission = ViewBindings.findChildViewById(rootView, id);
      if (expectedCommission == null) {
        break missingId;
      }

      id = R.id.tv_expected_refer_label;
      TextWithDrawableView expectedReferLabel = ViewBindings.findChildViewById(rootView, id);
      if (expectedReferLabel == null) {
        break missingId;
      }

      id = R.id.tv_friends_trade_amount;
      TextView friendsTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (friendsTradeAmount == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a missing child is reported
      // before a root of the wrong class is.
      return new IncludeReferTopBinding((LinearLayout) rootView, expectedContainer, sbTradeAmount,
          expectedCommission, expectedReferLabel, friendsTradeAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
