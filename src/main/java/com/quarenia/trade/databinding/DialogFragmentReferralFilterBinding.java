/*
 * Binds the referral filter dialog layout, a LinearLayout holding a RecyclerView (lvCodes) and a
 * TextView (tvCancel). inflate builds the tree from dialog_fragment_referral_filter, and bind
 * resolves lv_codes and then tv_cancel, throwing a NullPointerException that names whichever is
 * missing first.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentReferralFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lvCodes;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so an instance exists only once both child views have been found.
   */
  private DialogFragmentReferralFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lvCodes, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.lvCodes = lvCodes;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReferralFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReferralFilterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; a non-null parent is needed when attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_referral_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReferralFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_codes;
      // bind only locates the RecyclerView and sets no adapter on it.
      RecyclerView lvCodes = ViewBindings.findChildViewById(rootView, id);
      if (lvCodes == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogFragmentReferralFilterBinding((LinearLayout) rootView, lvCodes, tvCancel);
    }
    // If lv_codes is missing, id is still R.id.lv_codes and tv_cancel is never checked, so only
    // lv_codes appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
