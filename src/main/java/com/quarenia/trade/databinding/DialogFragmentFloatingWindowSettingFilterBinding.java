/*
 * Binds a layout whose LinearLayout root holds a RecyclerView and a TextView, and gives typed
 * references to both. Callers either inflate the layout, which passes the new root to bind, or
 * call bind on a view tree they already have. bind looks up each required child by id in a fixed
 * order and throws if one is absent, so a returned binding always has every field set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentFloatingWindowSettingFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private DialogFragmentFloatingWindowSettingFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContents, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvContents = rvContents;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFloatingWindowSettingFilterBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that was
      // not found. If rv_contents is present and tv_cancel is missing, id ends as R.id.tv_cancel
      // and the message carries a name of the form package:id/tv_cancel.
      id = R.id.rv_contents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast is not checked, so a root that is not a LinearLayout throws ClassCastException
      // here.
      return new DialogFragmentFloatingWindowSettingFilterBinding((LinearLayout) rootView,
          rvContents, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentFloatingWindowSettingFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFloatingWindowSettingFilterBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind always gets the
    // layout's own root rather than the parent. The parent is still passed so the inflater can
    // build layout params from it. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_floating_window_setting_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
