/*
 * Gives callers direct field access to the fiat item's single text view, under a ConstraintLayout
 * root. inflate builds the tree from the layout resource, and bind checks that the text view
 * exists before it creates the binding, throwing with the resource name if it does not.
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
 * The views of item fiat that the code reads.
 */
public final class ItemFiatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFiat;

  /**
   * Private, so a binding exists only after bind has found the text view.
   */
  private ItemFiatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFiat) {
    this.rootView = rootView;
    this.tvFiat = tvFiat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiatBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; a non-null parent only provides layout parameters, and
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_fiat, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiatBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block still gives one shared error path; a break skips the
    // return.
    missingId: {
      id = R.id.tv_fiat;
      TextView tvFiat = ViewBindings.findChildViewById(rootView, id);
      if (tvFiat == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ItemFiatBinding((ConstraintLayout) rootView, tvFiat);
    }
    // id can only be tv_fiat here, the one id this binding requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
