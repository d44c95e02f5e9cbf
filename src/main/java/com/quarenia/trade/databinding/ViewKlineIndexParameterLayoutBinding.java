/*
 * Binds the view_kline_index_parameter_layout row: a LinearLayout root holding a CheckBox, a
 * DigitalFontEditText, three ImageViews (iv_add, iv_color, iv_minus), an inner LinearLayout
 * ll_parameter and a name TextView. inflate builds the view tree first and then calls bind. bind
 * looks up these seven children in a fixed order and stores them with the root in final public
 * fields. A layout that lacks any one of them never yields a binding; bind throws with the name of
 * the first missing ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;

public final class ViewKlineIndexParameterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbIndex;

  @NonNull
  public final DigitalFontEditText etIndex;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final LinearLayout llParameter;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor is private, so instances only come from bind, which passes every argument
   * non-null after its lookups.
   */
  private ViewKlineIndexParameterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbIndex, @NonNull DigitalFontEditText etIndex, @NonNull ImageView ivAdd,
      @NonNull ImageView ivColor, @NonNull ImageView ivMinus, @NonNull LinearLayout llParameter,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbIndex = cbIndex;
    this.etIndex = etIndex;
    this.ivAdd = ivAdd;
    this.ivColor = ivColor;
    this.ivMinus = ivMinus;
    this.llParameter = llParameter;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKlineIndexParameterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass a non-null parent when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ViewKlineIndexParameterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_kline_index_parameter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKlineIndexParameterLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is cb_index, et_index, iv_add, iv_color, iv_minus, ll_parameter, tv_name. For
      // example, with both et_index and tv_name absent, the break happens at et_index and that
      // name is reported.
      id = R.id.cb_index;
      CheckBox cbIndex = ViewBindings.findChildViewById(rootView, id);
      if (cbIndex == null) {
        break missingId;
      }

      id = R.id.et_index;
      DigitalFontEditText etIndex = ViewBindings.findChildViewById(rootView, id);
      if (etIndex == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ll_parameter;
      LinearLayout llParameter = ViewBindings.findChildViewById(rootView, id);
      if (llParameter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed, so a wrong root
      // type throws ClassCastException rather than the missing-view message.
      return new ViewKlineIndexParameterLayoutBinding((LinearLayout) rootView, cbIndex, etIndex,
          ivAdd, ivColor, ivMinus, llParameter, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
