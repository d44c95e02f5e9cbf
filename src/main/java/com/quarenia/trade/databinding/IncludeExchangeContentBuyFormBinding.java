/*
 * Binds the buy form included in the exchange content, exposing its ConstraintLayout root and a
 * single TextView, submitButton. inflate builds the layout from
 * R.layout.include_exchange_content_buy_form and passes the root to bind, and
 * IncludeExchangeContentBinding.bind calls bind on the included view.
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
 * Views of the buy form part of include exchange content, as the code reads them.
 */
public final class IncludeExchangeContentBuyFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView submitButton;

  private IncludeExchangeContentBuyFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExchangeContentBuyFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExchangeContentBuyFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.include_exchange_content_buy_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExchangeContentBuyFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The sell form reuses the id submit_button; the search here covers only this form's
      // subtree, so it finds this form's button.
      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new IncludeExchangeContentBuyFormBinding((ConstraintLayout) rootView, submitButton);
    }
    // Only one lookup can fail here, so the message always names submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
