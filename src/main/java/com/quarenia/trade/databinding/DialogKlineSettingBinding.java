/*
 * Holds typed references to the views of the dialog_kline_setting layout, whose root must be a
 * ConstraintLayout. The inflate methods build the view tree and hand its root to bind. bind looks
 * up each required child by ID in a fixed order and stops at the first one it cannot find,
 * throwing with that ID's resource name. The included settings section is wrapped in its own
 * ViewKlineSettingContentBinding. klineSettingContent and dialogBackground are second names for
 * the same objects as includeKlineSetting and viewDialogBg, and all references are final, so a
 * binding always reflects the one tree it was bound to.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogKlineSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ViewKlineSettingContentBinding includeKlineSetting;

  /** includeKlineSetting under the name its callers use. */
  @NonNull
  public final ViewKlineSettingContentBinding klineSettingContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDialogBg;

  /** viewDialogBg under the name its callers use. */
  @NonNull
  public final View dialogBackground;

  /**
   * Private, so instances come only from bind; each alias field receives the very same object as
   * its counterpart, so reading either name reaches one view.
   */
  private DialogKlineSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTitleBar, @NonNull ViewKlineSettingContentBinding includeKlineSetting,
      @NonNull ImageView ivClose, @NonNull LinearLayout llContent, @NonNull TextView tvTitle,
      @NonNull View viewDialogBg) {
    this.rootView = rootView;
    this.flTitleBar = flTitleBar;
    this.includeKlineSetting = includeKlineSetting;
    this.klineSettingContent = includeKlineSetting;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
    this.viewDialogBg = viewDialogBg;
    this.dialogBackground = viewDialogBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKlineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKlineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false whatever the caller asked, so parent only supplies layout
    // params; attaching is done by hand below, and when attachToParent is true parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_kline_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKlineSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path; id always holds the ID of
    // the lookup in progress, so the exception names the first missing view in this order.
    missingId: {
      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.include_kline_setting;
      View includeKlineSetting = ViewBindings.findChildViewById(rootView, id);
      if (includeKlineSetting == null) {
        break missingId;
      }
      // The included view is passed to the nested binding's bind before the remaining lookups run,
      // so anything that bind throws stops this method before ivClose is searched for.
      ViewKlineSettingContentBinding binding_includeKlineSetting = ViewKlineSettingContentBinding.bind(includeKlineSetting);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_dialog_bg;
      View viewDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogBg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here.
      return new DialogKlineSettingBinding((ConstraintLayout) rootView, flTitleBar,
          binding_includeKlineSetting, ivClose, llContent, tvTitle, viewDialogBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
