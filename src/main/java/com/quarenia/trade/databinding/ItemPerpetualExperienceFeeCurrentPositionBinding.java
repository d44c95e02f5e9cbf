/*
 * Wraps an inflated item_perpetual_experience_fee_current_position layout and resolves fourteen
 * children under a ConstraintLayout root: twelve TextViews and two plain Views. inflate creates
 * the layout and passes it to bind, or a caller passes an existing view to bind directly. bind
 * looks each child up by its ID, throws on the first missing one, and otherwise passes all of them
 * to the private constructor. The resulting fields are final and set once.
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
 * The views of item perpetual experience fee current position that the code reads.
 */
public final class ItemPerpetualExperienceFeeCurrentPositionBinding implements ViewBinding {
  /**
   * Given back unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  /**
   * Stored as View, so the lookup for this ID accepts a view of any class.
   */
  @NonNull
  public final View o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  /**
   * Like o, typed as View; bind checks only that it is present.
   */
  @NonNull
  public final View s;

  @NonNull
  public final TextView t;

  /**
   * Arguments go in by position in the order g through t; twelve share the TextView type, so a
   * reordering in bind compiles but fills the wrong fields.
   */
  private ItemPerpetualExperienceFeeCurrentPositionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView g, @NonNull TextView h, @NonNull TextView i, @NonNull TextView j, @NonNull TextView k, @NonNull TextView l, @NonNull TextView m, @NonNull TextView n, @NonNull View o, @NonNull TextView p, @NonNull TextView q, @NonNull TextView r, @NonNull View s, @NonNull TextView t) {
    this.rootView = rootView;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualExperienceFeeCurrentPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without parent-built
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualExperienceFeeCurrentPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout itself; attaching happens only through
    // addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_perpetual_experience_fee_current_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualExperienceFeeCurrentPositionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, g through t; each writes id first, so the break leaves id
    // naming the missing child and later lookups are skipped.
    missingId: {
      id = R.id.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.n;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.o;
      View o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.p;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.q;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.r;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.s;
      View s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.t;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemPerpetualExperienceFeeCurrentPositionBinding((ConstraintLayout) rootView, g, h, i, j, k, l, m, n, o, p, q, r, s, t);
    }
    // For instance, if the view with ID m is absent, the message ends in a name of the form
    // package:id/m.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
