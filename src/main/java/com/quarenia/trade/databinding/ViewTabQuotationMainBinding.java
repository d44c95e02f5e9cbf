/*
 * Binds the view_tab_quotation_main layout, a LinearLayout root with one TextView, tvTab. bind
 * must find tvTab before the private constructor runs.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewTabQuotationMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Set once in the constructor and never null after a successful bind.
   */
  @NonNull
  public final TextView tvTab;

  private ViewTabQuotationMainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTab) {
    this.root = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewTabQuotationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabQuotationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. parent only informs layout params unless
    // attachToParent adds the root below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_quotation_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabQuotationMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      return new ViewTabQuotationMainBinding((LinearLayout) rootView, tvTab);
    }
    // The only id that can reach this point is tv_tab, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
