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
 * Views of the password edit layout part of fragment google register link, as the code reads them.
 */
public final class FragmentGoogleRegisterLinkPasswordEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clearError;

  @NonNull
  public final EditText editText;

  @NonNull
  public final View setEditFocusChangeListener;

  @NonNull
  public final View showError;

  private FragmentGoogleRegisterLinkPasswordEditLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View clearError, @NonNull EditText editText, @NonNull View setEditFocusChangeListener, @NonNull View showError) {
    this.rootView = rootView;
    this.clearError = clearError;
    this.editText = editText;
    this.setEditFocusChangeListener = setEditFocusChangeListener;
    this.showError = showError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleRegisterLinkPasswordEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleRegisterLinkPasswordEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_google_register_link_password_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleRegisterLinkPasswordEditLayoutBinding bind(@NonNull View rootView) {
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

      return new FragmentGoogleRegisterLinkPasswordEditLayoutBinding((ConstraintLayout) rootView, clearError, editText, setEditFocusChangeListener, showError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
