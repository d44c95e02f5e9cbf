/*
 * Binds the Google register create layout to typed fields for a create text, a content container,
 * an email text and a protocol text. inflate loads the layout without attaching it, optionally
 * adds it to a parent, then calls bind. bind looks up the four children in order and either builds
 * the binding or throws, naming the first absent ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of fragment google register create that the code reads.
 */
public final class FragmentGoogleRegisterCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvProtocol;

  private FragmentGoogleRegisterCreateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCreate, @NonNull ConstraintLayout clContent, @NonNull TextView tvEmail, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.clContent = clContent;
    this.tvEmail = tvEmail;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleRegisterCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleRegisterCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_google_register_create, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleRegisterCreateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to that view's ID; for example, with
    // btn_create found but cl_content absent, the error names cl_content, and tv_email and
    // tv_protocol are not checked.
    missingId: {
      id = R.id.btn_create;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      // clContent is a ConstraintLayout nested inside the root ConstraintLayout; findChildViewById
      // searches below the root, so it cannot return the root for this ID.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentGoogleRegisterCreateBinding((ConstraintLayout) rootView, btnCreate, clContent, tvEmail, tvProtocol);
    }
    // getResourceName gives the package:type/entry name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
