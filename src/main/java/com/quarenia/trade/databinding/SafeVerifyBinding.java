/*
 * Binds the safety verification chooser: a root ConstraintLayout with tvTitle and three TextViews
 * named btnCancel, btnMobile and btnTotp. inflate creates the tree and defers to bind. bind looks
 * up the four ids and either returns the binding or throws, naming the first missing one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of safe verify that the code reads.
 */
public final class SafeVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These are plain TextViews and nothing here attaches listeners, so the caller sets click
   * handling on each one.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnMobile;

  @NonNull
  public final TextView btnTotp;

  @NonNull
  public final TextView tvTitle;

  private SafeVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnMobile, @NonNull TextView btnTotp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnMobile = btnMobile;
    this.btnTotp = btnTotp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, which may be null, only gives the root its layout params. The root is attached
    // solely by the addView below, when asked.
    View root = inflater.inflate(R.layout.safe_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters only for which id the error reports: if btn_mobile and tv_title are both
      // missing, the message names btn_mobile.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_mobile;
      TextView btnMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnMobile == null) {
        break missingId;
      }

      id = R.id.btn_totp;
      TextView btnTotp = ViewBindings.findChildViewById(rootView, id);
      if (btnTotp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SafeVerifyBinding((ConstraintLayout) rootView, btnCancel, btnMobile, btnTotp, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
