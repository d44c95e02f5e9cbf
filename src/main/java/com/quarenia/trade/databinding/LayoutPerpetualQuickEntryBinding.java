/*
 * Inflates or wraps the quick entry layout and holds fifteen of its children, eleven plain Views,
 * one ImageView and three TextViews, plus the ConstraintLayout root. bind finds them in a fixed
 * order and builds the binding only when every lookup succeeds. Otherwise it throws with the name
 * of the first id that was absent. The constructor takes d through r, then y, E and F, which is
 * not the field declaration order, so calls must follow the parameter list.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of layout perpetual quick entry that the code reads.
 */
public final class LayoutPerpetualQuickEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills this field from R.id.trade_board_status, not from an id spelled like the field.
   */
  @NonNull
  public final TextView F;

  /**
   * Filled from R.id.trade_board_title and passed as the second-to-last constructor argument, just
   * before F.
   */
  @NonNull
  public final TextView E;

  /**
   * Typed only as View, so the lookup in bind accepts any kind of view with this id, and callers
   * reach it through View methods unless they cast.
   */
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
  public final View i;

  @NonNull
  public final View j;

  @NonNull
  public final View k;

  @NonNull
  public final View l;

  @NonNull
  public final View m;

  /**
   * The only ImageView field: the view under R.id.o must be an ImageView or a subclass, or the
   * assignment in bind throws ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public final ImageView o;

  @NonNull
  public final View r;

  @NonNull
  public final TextView y;

  private LayoutPerpetualQuickEntryBinding(@NonNull ConstraintLayout rootView, @NonNull View d, @NonNull View e, @NonNull View f, @NonNull View g, @NonNull View h, @NonNull View i, @NonNull View j, @NonNull View k, @NonNull View l, @NonNull View m, @NonNull ImageView o, @NonNull View r, @NonNull TextView y, @NonNull TextView E, @NonNull TextView F) {
    // The order of these assignments has no effect. Each final field is set exactly once from the
    // parameter of the same name.
    this.F = F;
    this.E = E;
    this.rootView = rootView;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.o = o;
    this.r = r;
    this.y = y;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpetualQuickEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerpetualQuickEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout's own root so bind can cast it. If
    // attachToParent is true, the root is added before bind runs, so a failing bind leaves it
    // attached to parent.
    View root = inflater.inflate(R.layout.layout_perpetual_quick_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerpetualQuickEntryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so when several ids are absent only the earliest in this
    // sequence, starting from R.id.d, is reported.
    missingId: {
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

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      View l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.m;
      View m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.o;
      ImageView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.r;
      View r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.y;
      TextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      // The last two lookups use ids whose names do not match the fields E and F they fill.
      id = R.id.trade_board_title;
      TextView E = ViewBindings.findChildViewById(rootView, id);
      if (E == null) {
        break missingId;
      }

      id = R.id.trade_board_status;
      TextView F = ViewBindings.findChildViewById(rootView, id);
      if (F == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all fifteen children were found, so a
      // root of another type fails with ClassCastException, not the missing-view message.
      return new LayoutPerpetualQuickEntryBinding((ConstraintLayout) rootView, d, e, f, g, h, i, j, k, l, m, o, r, y, E, F);
    }
    // id still holds the id of the failed lookup, because each step assigns it before searching.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
