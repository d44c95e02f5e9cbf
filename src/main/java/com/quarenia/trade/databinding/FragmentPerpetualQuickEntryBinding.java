/*
 * Inflates the quick entry layout, or wraps a tree already inflated, and keeps final references to
 * seven child views beside the ConstraintLayout root, all typed as plain View. Both inflate
 * overloads end in bind, which looks the ids up in a fixed order and builds the object only when
 * every one is found; otherwise it throws NullPointerException naming the first id that failed.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of fragment perpetual quick entry that the code reads.
 */
public final class FragmentPerpetualQuickEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed View, so the layout may put any view class at this id; a caller that needs a subtype
   * must cast it.
   */
  @NonNull
  public final View c;

  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final View f;

  @NonNull
  public final View g;

  @NonNull
  public final View h;

  @NonNull
  public final View u;

  private FragmentPerpetualQuickEntryBinding(@NonNull ConstraintLayout rootView, @NonNull View c, @NonNull View d, @NonNull View e, @NonNull View f, @NonNull View g, @NonNull View h, @NonNull View u) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.u = u;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualQuickEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualQuickEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even on the attach path, so inflate returns the layout's own root
    // rather than the parent, while a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_perpetual_quick_entry, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualQuickEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // one for the message below.
    missingId: {
      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.u;
      View u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      return new FragmentPerpetualQuickEntryBinding((ConstraintLayout) rootView, c, d, e, f, g, h, u);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
