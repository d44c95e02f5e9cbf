/*
 * Gives callers direct field access to the fiat currency payment item's one image view, under a
 * ConstraintLayout root. inflate builds the tree from the layout resource and passes it to bind,
 * which creates the binding only if a child with the iv_logo id exists and otherwise throws with
 * that id's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item fiat currency payment that the code reads.
 */
public final class ItemFiatCurrencyPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Private, so only bind creates a binding, after the image view has been found.
   */
  private ItemFiatCurrencyPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiatCurrencyPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiatCurrencyPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; a non-null parent only supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.item_fiat_currency_payment, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiatCurrencyPaymentBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and reaches the error code.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new ItemFiatCurrencyPaymentBinding((ConstraintLayout) rootView, ivLogo);
    }
    // id can only be iv_logo here, and the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
