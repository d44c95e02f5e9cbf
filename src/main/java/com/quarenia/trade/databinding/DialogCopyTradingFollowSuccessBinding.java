/*
 * Binds the dialog_copy_trading_follow_success layout, whose LinearLayout root holds a
 * LottieAnimationView and a TextView. inflate builds the view tree and bind looks up both
 * children. bind throws a NullPointerException naming the first child absent, so both fields are
 * non-null in any instance.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCopyTradingFollowSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final TextView tvTips;


  /** tvTips under the name its callers use. */

  @NonNull

  public final TextView tipsText;

  private DialogCopyTradingFollowSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieSuccess, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.lottieSuccess = lottieSuccess;
    this.tvTips = tvTips;
    // tipsText and tvTips refer to one TextView object, so text or visibility set through either
    // shows on the same view.
    this.tipsText = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyTradingFollowSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyTradingFollowSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so LayoutParams come from the parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_copy_trading_follow_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyTradingFollowSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.lottie_success;
      // The cast requires the view under R.id.lottie_success to be a LottieAnimationView or a
      // subclass. Another class throws ClassCastException rather than the missing-view exception.
      LottieAnimationView lottieSuccess = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogCopyTradingFollowSuccessBinding((LinearLayout) rootView, lottieSuccess,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
