/*
 * Gives typed access to a LinearLayout-rooted row made of an inner LinearLayout, three value
 * columns, three matching column titles and a time TextView. Callers get an instance either from
 * inflate or from bind on an existing view. bind checks each id in a fixed order and throws on the
 * first one that is absent, so a result it returns always has every field set.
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

public final class ListItemInsuranceFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under linearLayout2. The field name does not match the id, so search the layout by the
   * id when changing it.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView column1;

  @NonNull
  public final TextView column2;

  @NonNull
  public final TextView column3;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleColumn1;

  @NonNull
  public final TextView titleColumn2;

  @NonNull
  public final TextView titleColumn3;

  private ListItemInsuranceFundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView column1, @NonNull TextView column2,
      @NonNull TextView column3, @NonNull TextView time, @NonNull TextView titleColumn1,
      @NonNull TextView titleColumn2, @NonNull TextView titleColumn3) {
    this.rootView = rootView;
    this.layout = layout;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.time = time;
    this.titleColumn1 = titleColumn1;
    this.titleColumn2 = titleColumn2;
    this.titleColumn3 = titleColumn3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInsuranceFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInsuranceFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the root take layout params from the parent without
    // being added. addView then adds it only on request.
    View root = inflater.inflate(R.layout.list_item_insurance_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInsuranceFundBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception can name the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the message reports the
      // earliest one, starting here with linearLayout2.
      id = R.id.linearLayout2;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Each value column pairs with a title column of the same number, but bind only checks that
      // they are present and sets no text.
      id = R.id.tv_column_1;
      TextView column1 = ViewBindings.findChildViewById(rootView, id);
      if (column1 == null) {
        break missingId;
      }

      id = R.id.tv_column_2;
      TextView column2 = ViewBindings.findChildViewById(rootView, id);
      if (column2 == null) {
        break missingId;
      }

      id = R.id.tv_column_3;
      TextView column3 = ViewBindings.findChildViewById(rootView, id);
      if (column3 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title_column_1;
      TextView titleColumn1 = ViewBindings.findChildViewById(rootView, id);
      if (titleColumn1 == null) {
        break missingId;
      }

      id = R.id.tv_title_column_2;
      TextView titleColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (titleColumn2 == null) {
        break missingId;
      }

      id = R.id.tv_title_column_3;
      TextView titleColumn3 = ViewBindings.findChildViewById(rootView, id);
      if (titleColumn3 == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout. Any other root type
      // throws ClassCastException.
      return new ListItemInsuranceFundBinding((LinearLayout) rootView, layout, column1, column2,
          column3, time, titleColumn1, titleColumn2, titleColumn3);
    }
    // If tv_column_2 is absent, id still holds R.id.tv_column_2 and the thrown message ends with
    // id/tv_column_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
