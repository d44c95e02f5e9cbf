/*
 * Gives typed access to the fragment_anti_phishing_code_input layout, whose root is a
 * ConstraintLayout. bind finds three children by id, a CommonEditLayout and two TextViews, and
 * also stores the root itself a second time as contentLayout. If any of the three lookups fails,
 * bind throws a NullPointerException naming that view.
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

public final class FragmentAntiPhishingCodeInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonEditLayout codeInput;

  /**
   * The same object as the one returned by getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  private FragmentAntiPhishingCodeInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEditLayout codeInput, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView confirmText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.contentLayout = contentLayout;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAntiPhishingCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAntiPhishingCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches through addView only when asked; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_anti_phishing_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAntiPhishingCodeInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cel_code;
      CommonEditLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // Not a lookup: contentLayout is the root cast to ConstraintLayout, so it can never be
      // reported missing, and a non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id is reassigned before each search so a break names the failing view, for example
      // tv_confirm if it is absent.
      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentAntiPhishingCodeInputBinding((ConstraintLayout) rootView, codeInput,
          contentLayout, confirmText, titleText);
    }
    // Reached only after a break; turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
