/*
 * Binds the Google register link layout to an account edit layout, a password edit layout and
 * forget and next texts. inflate loads the layout without attaching it and optionally adds it to a
 * parent before calling bind. bind resolves the four children in order, returning a binding when
 * all of them exist and throwing for the first absent ID otherwise.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quarenia.trade.widget.edittext.AccountEditLayout;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of fragment google register link that the code reads.
 */
public final class FragmentGoogleRegisterLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountEditLayout accountEditLayout;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final PasswordEditLayout passwordEditLayout;

  private FragmentGoogleRegisterLinkBinding(@NonNull ConstraintLayout rootView, @NonNull AccountEditLayout accountEditLayout, @NonNull TextView btnForget, @NonNull TextView btnNext, @NonNull PasswordEditLayout passwordEditLayout) {
    this.rootView = rootView;
    this.accountEditLayout = accountEditLayout;
    this.btnForget = btnForget;
    this.btnNext = btnNext;
    this.passwordEditLayout = passwordEditLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleRegisterLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleRegisterLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_google_register_link, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleRegisterLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id at the failed lookup; if account_edit_layout and
    // btn_forget exist but btn_next does not, the message names btn_next and password_edit_layout
    // is never looked up.
    missingId: {
      // The inferred type of the local casts the found view, so account_edit_layout must hold an
      // AccountEditLayout and password_edit_layout a PasswordEditLayout, or ClassCastException is
      // thrown instead of the missing-view error.
      id = R.id.account_edit_layout;
      AccountEditLayout accountEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountEditLayout == null) {
        break missingId;
      }

      id = R.id.btn_forget;
      TextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.password_edit_layout;
      PasswordEditLayout passwordEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentGoogleRegisterLinkBinding((ConstraintLayout) rootView, accountEditLayout, btnForget, btnNext, passwordEditLayout);
    }
    // getResourceName gives the package:type/entry name of the ID that failed, which becomes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
