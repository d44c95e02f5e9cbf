/*
 * Binds the fragment_recommend_market layout, a LinearLayout holding one GridView, to a typed
 * field. inflate inflates the layout without attaching, adds it to the parent only when asked, and
 * calls bind. bind finds the grid by id, or throws NullPointerException with that id's resource
 * name if it is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentRecommendMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvRecommendMarket;

  private FragmentRecommendMarketBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gvRecommendMarket) {
    this.rootView = rootView;
    this.gvRecommendMarket = gvRecommendMarket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout parameters without attaching. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_recommend_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendMarketBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.gv_recommend_market;
      GridView gvRecommendMarket = ViewBindings.findChildViewById(rootView, id);
      if (gvRecommendMarket == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the grid is found. A root of the wrong type
      // therefore shows up as ClassCastException only for layouts that do contain
      // gv_recommend_market.
      return new FragmentRecommendMarketBinding((LinearLayout) rootView, gvRecommendMarket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
