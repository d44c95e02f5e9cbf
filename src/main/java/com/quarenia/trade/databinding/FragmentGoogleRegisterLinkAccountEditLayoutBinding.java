package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Views of the account edit layout part of fragment google register link, as the code reads them.
 */
public final class FragmentGoogleRegisterLinkAccountEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clearError;

  @NonNull
  public final EditText editText;

  @NonNull
  public final View isValid;

  @NonNull
  public final View onIvEndClick;

  @NonNull
  public final View postDelayed;

  @NonNull
  public final View setEditFocusChangeListener;

  @NonNull
  public final View showError;

  private FragmentGoogleRegisterLinkAccountEditLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View clearError, @NonNull EditText editText, @NonNull View isValid, @NonNull View onIvEndClick, @NonNull View postDelayed, @NonNull View setEditFocusChangeListener, @NonNull View showError) {
    this.rootView = rootView;
    this.clearError = clearError;
    this.editText = editText;
    this.isValid = isValid;
    this.onIvEndClick = onIvEndClick;
    this.postDelayed = postDelayed;
    this.setEditFocusChangeListener = setEditFocusChangeListener;
    this.showError = showError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleRegisterLinkAccountEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleRegisterLinkAccountEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_google_register_link_account_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleRegisterLinkAccountEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear_error;
      View clearError = ViewBindings.findChildViewById(rootView, id);
      if (clearError == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.is_valid;
      View isValid = ViewBindings.findChildViewById(rootView, id);
      if (isValid == null) {
        break missingId;
      }

      id = R.id.on_iv_end_click;
      View onIvEndClick = ViewBindings.findChildViewById(rootView, id);
      if (onIvEndClick == null) {
        break missingId;
      }

      id = R.id.post_delayed;
      View postDelayed = ViewBindings.findChildViewById(rootView, id);
      if (postDelayed == null) {
        break missingId;
      }

      id = R.id.set_edit_focus_change_listener;
      View setEditFocusChangeListener = ViewBindings.findChildViewById(rootView, id);
      if (setEditFocusChangeListener == null) {
        break missingId;
      }

      id = R.id.show_error;
      View showError = ViewBindings.findChildViewById(rootView, id);
      if (showError == null) {
        break missingId;
      }

      return new FragmentGoogleRegisterLinkAccountEditLayoutBinding((ConstraintLayout) rootView, clearError, editText, isValid, onIvEndClick, postDelayed, setEditFocusChangeListener, showError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
