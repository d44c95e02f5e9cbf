/*
 * Binds the fragment_quotation_exchange_perpetual_all_list layout. The binding exposes only its
 * LinearLayout root and no child views. inflate creates the layout and passes the root to bind,
 * which checks the root for null and casts it, with no lookups.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class FragmentQuotationExchangePerpetualAllListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentQuotationExchangePerpetualAllListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotationExchangePerpetualAllListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the view with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotationExchangePerpetualAllListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quotation_exchange_perpetual_all_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotationExchangePerpetualAllListBinding bind(@NonNull View rootView) {
    // The only check bind makes, because no children are looked up; the exception message is the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException here.
    return new FragmentQuotationExchangePerpetualAllListBinding((LinearLayout) rootView);
  }
}
