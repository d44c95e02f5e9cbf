/*
 * Exposes the email edit layout, the ConstraintLayout root and three text views of
 * fragment_email_input as fields. bind checks cel_email, tv_confirm, tv_tip and tv_title in that
 * order, then builds the holder. If one of them is absent, bind throws NullPointerException with
 * that id's resource name. container holds the same object as the root returned by getRoot.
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
import com.quarenia.trade.widget.edittext.CommonEditLayout;

public final class FragmentEmailInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonEditLayout emailEditLayout;

  /**
   * Assigned by casting the root, not by a lookup, so it is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  private FragmentEmailInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEditLayout emailEditLayout, @NonNull ConstraintLayout container,
      @NonNull TextView confirmText, @NonNull TextView tipText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emailEditLayout = emailEditLayout;
    this.container = container;
    this.confirmText = confirmText;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself; the conditional addView
    // then attaches it, and a null parent with attachToParent true fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_email_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cel_email;
      CommonEditLayout emailEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailEditLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a wrong root type throws ClassCastException only if
      // cel_email was found first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentEmailInputBinding((ConstraintLayout) rootView, emailEditLayout, container,
          confirmText, tipText, titleText);
    }
    // id still holds the failed lookup's value here; for example, it is R.id.tv_tip if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
