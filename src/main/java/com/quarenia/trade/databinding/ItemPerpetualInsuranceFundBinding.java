/*
 * Holds direct references to the eight child views of the item_perpetual_insurance_fund layout so
 * callers avoid repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each child by id in a fixed order and either returns a full instance or throws,
 * naming the first id it could not find. The constructor is private, so bind is the only way to
 * get an instance, and no field of an instance is ever null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.trade.CellItemView;

public final class ItemPerpetualInsuranceFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The four cells are bound from ids item11, item12, item21 and item22, not from ids matching
   * these field names.
   */
  @NonNull
  public final CellItemView cell11;

  @NonNull
  public final CellItemView cell12;

  @NonNull
  public final CellItemView cell21;

  @NonNull
  public final CellItemView cell22;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  /**
   * Bound from the child id R.id.rootView, which is a view inside the root rather than the root
   * given to bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeText;

  private ItemPerpetualInsuranceFundBinding(@NonNull LinearLayout root,
      @NonNull CellItemView cell11, @NonNull CellItemView cell12, @NonNull CellItemView cell21,
      @NonNull CellItemView cell22, @NonNull LinearLayout llContent1,
      @NonNull LinearLayout llContent2, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView timeText) {
    this.root = root;
    this.cell11 = cell11;
    this.cell12 = cell12;
    this.cell21 = cell21;
    this.cell22 = cell22;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.rootLayout = rootLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPerpetualInsuranceFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualInsuranceFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build layout params for that parent yet
    // still return the inflated root; if it attached here, it would return parent and bind would
    // search the wrong tree.
    View root = inflater.inflate(R.layout.item_perpetual_insurance_fund, parent, false);
    // A true value requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualInsuranceFundBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.item11;
      // The generic result is cast on assignment, so a view of another type at this id throws
      // ClassCastException instead of breaking out.
      CellItemView cell11 = ViewBindings.findChildViewById(rootView, id);
      if (cell11 == null) {
        break missingId;
      }

      id = R.id.item12;
      CellItemView cell12 = ViewBindings.findChildViewById(rootView, id);
      if (cell12 == null) {
        break missingId;
      }

      id = R.id.item21;
      CellItemView cell21 = ViewBindings.findChildViewById(rootView, id);
      if (cell21 == null) {
        break missingId;
      }

      id = R.id.item22;
      CellItemView cell22 = ViewBindings.findChildViewById(rootView, id);
      if (cell22 == null) {
        break missingId;
      }

      id = R.id.ll_content1;
      LinearLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.ll_content2;
      LinearLayout llContent2 = ViewBindings.findChildViewById(rootView, id);
      if (llContent2 == null) {
        break missingId;
      }

      id = R.id.rootView;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemPerpetualInsuranceFundBinding((LinearLayout) rootView, cell11, cell12, cell21,
          cell22, llContent1, llContent2, rootLayout, timeText);
    }
    // id holds the last id tried; if item11 and item12 exist but item21 does not, the message
    // names item21.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
