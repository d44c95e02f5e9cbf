/*
 * Holds the single text view of the item_page_load_status layout under a LinearLayout root, built
 * either by inflating the layout or by binding an existing root.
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

public final class ItemPageLoadStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadStatusText;

  private ItemPageLoadStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadStatusText) {
    this.rootView = rootView;
    this.loadStatusText = loadStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageLoadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageLoadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately, so the returned
    // binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.item_page_load_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageLoadStatusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // With only one required child, this is the only id the error path can ever report.
      id = R.id.tv_load_status;
      TextView loadStatusText = ViewBindings.findChildViewById(rootView, id);
      if (loadStatusText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout; the child
      // check above runs first, so a missing child is reported ahead of a wrong root type.
      return new ItemPageLoadStatusBinding((LinearLayout) rootView, loadStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
