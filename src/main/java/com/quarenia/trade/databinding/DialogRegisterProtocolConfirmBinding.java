/*
 * Binds the registration confirm dialog layout, whose ConstraintLayout root holds a Guideline plus
 * cancel, confirm and protocol-text TextViews. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up the four children in order, throwing on the first absent ID. The
 * Guideline is a required lookup just like the TextViews, so a layout without it fails to bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogRegisterProtocolConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is exposed alongside the TextViews; it is a View subclass, so it is found by the
   * same ID lookup.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmProtocol;

  private DialogRegisterProtocolConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvConfirmProtocol) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvConfirmProtocol = tvConfirmProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is built with parent's layout params but added only on request;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_register_protocol_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterProtocolConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // guideline is checked before the three TextViews, so a layout missing both the guideline
      // and tv_cancel reports the guideline.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_protocol;
      TextView tvConfirmProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmProtocol == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, after all four views were found, and fails with
      // ClassCastException for a root of another type.
      return new DialogRegisterProtocolConfirmBinding((ConstraintLayout) rootView, guideline,
          tvCancel, tvConfirm, tvConfirmProtocol);
    }
    // Only a break reaches here; id is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
