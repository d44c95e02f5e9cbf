/*
 * Binds the tab-strip layout view_kline_tab_layout and exposes typed references to its child
 * views. Both inflate methods end in bind, which looks up each required id in declaration order
 * and builds the binding only if all are present; otherwise it throws a NullPointerException that
 * names the first absent id. Fields are set once in the private constructor and never change.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewKlineTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIndex;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llIndex;

  @NonNull
  public final LinearLayout llMore;

  /**
   * The numbered tabs come from ids tab1 to tab5; their fields are plain TextViews, with no shared
   * array or list.
   */
  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TextView tab4;

  @NonNull
  public final TextView tab5;

  @NonNull
  public final TextView tabIndex;

  @NonNull
  public final TextView tabMore;

  /**
   * Eight of the parameters are TextViews in a row, so the call in bind must list tab1 through
   * tabMore in exactly this order; a swap would compile and bind the wrong label.
   */
  private ViewKlineTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIndex,
      @NonNull ImageView ivMore, @NonNull ImageView ivSetting, @NonNull LinearLayout llIndex,
      @NonNull LinearLayout llMore, @NonNull TextView tab1, @NonNull TextView tab2,
      @NonNull TextView tab3, @NonNull TextView tab4, @NonNull TextView tab5,
      @NonNull TextView tabIndex, @NonNull TextView tabMore) {
    this.rootView = rootView;
    this.ivIndex = ivIndex;
    this.ivMore = ivMore;
    this.ivSetting = ivSetting;
    this.llIndex = llIndex;
    this.llMore = llMore;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.tabIndex = tabIndex;
    this.tabMore = tabMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no LayoutParams until some container adds it.
   */
  @NonNull
  public static ViewKlineTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKlineTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root; attaching happens afterwards through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_kline_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKlineTabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The code after this block runs only through a break, with id set to the lookup that failed.
    missingId: {
      id = R.id.iv_index;
      ImageView ivIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivIndex == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_index;
      LinearLayout llIndex = ViewBindings.findChildViewById(rootView, id);
      if (llIndex == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      // If both tab3 and tab5 were missing, the lookups reach tab3 first, so only tab3 is named in
      // the error.
      id = R.id.tab1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      TextView tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab5;
      TextView tab5 = ViewBindings.findChildViewById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.tab_index;
      TextView tabIndex = ViewBindings.findChildViewById(rootView, id);
      if (tabIndex == null) {
        break missingId;
      }

      id = R.id.tab_more;
      TextView tabMore = ViewBindings.findChildViewById(rootView, id);
      if (tabMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws ClassCastException here, even
      // after every child was found.
      return new ViewKlineTabLayoutBinding((LinearLayout) rootView, ivIndex, ivMore, ivSetting,
          llIndex, llMore, tab1, tab2, tab3, tab4, tab5, tabIndex, tabMore);
    }
    // Turns the numeric id into its resource name, ending for example in :id/tab_more, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
