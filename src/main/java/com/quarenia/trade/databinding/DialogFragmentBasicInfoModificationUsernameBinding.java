/*
 * Connects the username-editing dialog layout to typed view references. Either inflate overload
 * builds the view tree from the layout resource and passes its root to bind. bind looks up each
 * required child by ID, then either returns an instance holding all of them or throws an exception
 * naming the first ID it could not find. Callers take the root from getRoot and reach the children
 * through the public final fields, which bind only ever fills with views it actually found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.CornerMarkEditText;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogFragmentBasicInfoModificationUsernameBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the given view to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnSave;

  @NonNull
  public final CornerMarkEditText etUsername;

  @NonNull
  public final EmptyWarnLayout ewlUsername;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to obtain an instance and every field holds a view that
   * lookup returned.
   */
  private DialogFragmentBasicInfoModificationUsernameBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnSave, @NonNull CornerMarkEditText etUsername,
      @NonNull EmptyWarnLayout ewlUsername, @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etUsername = etUsername;
    this.ewlUsername = ewlUsername;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBasicInfoModificationUsernameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and stays detached from
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBasicInfoModificationUsernameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, and with attachToParent true but a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_basic_info_modification_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBasicInfoModificationUsernameBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so breaking out on the first null leaves
    // id naming exactly that view and skips every later lookup.
    missingId: {
      id = R.id.btn_save;
      // The result is cast to the declared type on assignment, so a view with this ID but a
      // different class throws ClassCastException instead of breaking out.
      FillButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_username;
      CornerMarkEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ewl_username;
      EmptyWarnLayout ewlUsername = ViewBindings.findChildViewById(rootView, id);
      if (ewlUsername == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFragmentBasicInfoModificationUsernameBinding((LinearLayout) rootView,
          btnSave, etUsername, ewlUsername, ivClose, tvTitle);
    }
    // Reached only through a break; the numeric ID is turned into its resource entry name so the
    // message points at the layout element that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
