/*
 * Binds the funding-rate layout, which exposes no child views, so the object only carries its
 * LinearLayout root. inflate creates the layout and passes it to bind, which checks it for null
 * and casts it.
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

public final class FragmentPerpetualFundingRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPerpetualFundingRateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualFundingRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualFundingRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root rather than the parent;
    // if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_perpetual_funding_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualFundingRateBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null test is the only check apart from the cast
    // below, which throws ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPerpetualFundingRateBinding((LinearLayout) rootView);
  }
}
