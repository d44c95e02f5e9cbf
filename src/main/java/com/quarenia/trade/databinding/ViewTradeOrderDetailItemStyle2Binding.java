/*
 * Wraps the view_trade_order_detail_item_style2 layout so callers reach its title text, three
 * content containers and their paired value and unit text views through typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up every child by ID and constructs the holder only when all ten are found; otherwise it throws,
 * naming the first missing ID. Calling bind directly wraps a tree that was inflated elsewhere.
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

public final class ViewTradeOrderDetailItemStyle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  @NonNull
  public final LinearLayout llContent3;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent1Unit;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent2Unit;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent3Unit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to create an instance, which means every field holds a
   * view that bind found to be non-null.
   */
  private ViewTradeOrderDetailItemStyle2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent1, @NonNull LinearLayout llContent2,
      @NonNull LinearLayout llContent3, @NonNull TextView tvContent1,
      @NonNull TextView tvContent1Unit, @NonNull TextView tvContent2,
      @NonNull TextView tvContent2Unit, @NonNull TextView tvContent3,
      @NonNull TextView tvContent3Unit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.llContent3 = llContent3;
    this.tvContent1 = tvContent1;
    this.tvContent1Unit = tvContent1Unit;
    this.tvContent2 = tvContent2;
    this.tvContent2Unit = tvContent2Unit;
    this.tvContent3 = tvContent3;
    this.tvContent3Unit = tvContent3Unit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTradeOrderDetailItemStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the layout's root element, so
    // the caller must supply layout parameters when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTradeOrderDetailItemStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout parameters that match that container, but
    // attaching is left to the next lines rather than the inflater. Passing attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_trade_order_detail_item_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTradeOrderDetailItemStyle2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the code breaks out
    // of this block, id still holds the ID that failed. The lookups run in a fixed order, so the
    // first missing view is the one reported.
    missingId: {
      id = R.id.ll_content1;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // returns null when nothing matches.
      LinearLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.ll_content2;
      LinearLayout llContent2 = ViewBindings.findChildViewById(rootView, id);
      if (llContent2 == null) {
        break missingId;
      }

      id = R.id.ll_content3;
      LinearLayout llContent3 = ViewBindings.findChildViewById(rootView, id);
      if (llContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content1_unit;
      TextView tvContent1Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1Unit == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content2_unit;
      TextView tvContent2Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2Unit == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content3_unit;
      TextView tvContent3Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3Unit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view given to bind is not a LinearLayout,
      // even when every child exists.
      return new ViewTradeOrderDetailItemStyle2Binding((LinearLayout) rootView, llContent1,
          llContent2, llContent3, tvContent1, tvContent1Unit, tvContent2, tvContent2Unit,
          tvContent3, tvContent3Unit, tvTitle);
    }
    // Reached only through break. getResourceName turns the numeric ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
