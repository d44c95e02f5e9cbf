/*
 * Gives typed access to a trade password dialog whose root is a ConstraintLayout: a FillButton, a
 * close ImageView, a PasswordEditLayout and a title TextView. The inflate overloads inflate the
 * layout and call bind, and bind resolves the four ids in order. The first absent id ends binding
 * with a NullPointerException that names it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogTradePasswordVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FillButton and PasswordEditLayout are custom view types; their ids must refer to views of
   * those exact types, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final FillButton confirm;

  @NonNull
  public final ImageView close;

  @NonNull
  public final PasswordEditLayout password;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, once all four lookups have returned non-null views.
   */
  private DialogTradePasswordVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton confirm, @NonNull ImageView close, @NonNull PasswordEditLayout password,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.close = close;
    this.password = password;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradePasswordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradePasswordVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call; the addView below attaches the view only on request, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_trade_password_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradePasswordVerifyBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Checks run in the order btn_confirm, iv_close, pel_password, tv_title. If the first two
    // resolve but pel_password does not, id is left at pel_password and that name appears in the
    // message.
    missingId: {
      id = R.id.btn_confirm;
      FillButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.pel_password;
      PasswordEditLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException even
      // after all four children were found.
      return new DialogTradePasswordVerifyBinding((ConstraintLayout) rootView, confirm, close,
          password, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
