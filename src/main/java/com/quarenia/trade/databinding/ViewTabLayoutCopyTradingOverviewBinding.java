/*
 * Wraps the view_tab_layout_copy_trading_overview layout, a FrameLayout root that holds a TextView
 * with id tv_tab. bind looks that child up once and stores it under both tabText and tvTab.
 * inflate creates the views and then delegates to bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewTabLayoutCopyTradingOverviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tabText;


  /** tabText under the name its callers use. */

  @NonNull

  public final TextView tvTab;

  private ViewTabLayoutCopyTradingOverviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
    // Both fields refer to one TextView, so text set through either shows in the same view.
    this.tvTab = tabText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabLayoutCopyTradingOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabLayoutCopyTradingOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the FrameLayout root. Attaching is left to addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_layout_copy_trading_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabLayoutCopyTradingOverviewBinding bind(@NonNull View rootView) {
    // A missing required child view fails with its resource name.
    int id;
    // A null lookup breaks out of this block past the return. id stays set to the view that was
    // not found, so the message below names it.
    missingId: {
      id = R.id.tv_tab;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and a root of another class throws ClassCastException.
      return new ViewTabLayoutCopyTradingOverviewBinding((FrameLayout) rootView, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
