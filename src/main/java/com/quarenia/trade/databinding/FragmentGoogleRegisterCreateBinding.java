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
  public final FragmentGoogleRegisterCreateClContentBinding clContent;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final FragmentGoogleRegisterCreateTvProtocolBinding tvProtocol;

  private FragmentGoogleRegisterCreateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCreate, @NonNull FragmentGoogleRegisterCreateClContentBinding clContent, @NonNull TextView tvEmail, @NonNull FragmentGoogleRegisterCreateTvProtocolBinding tvProtocol) {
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
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleRegisterCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_create;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.cl_content;
      View clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }
      FragmentGoogleRegisterCreateClContentBinding clContent = FragmentGoogleRegisterCreateClContentBinding.bind(clContentView);

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      View tvProtocolView = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolView == null) {
        break missingId;
      }
      FragmentGoogleRegisterCreateTvProtocolBinding tvProtocol = FragmentGoogleRegisterCreateTvProtocolBinding.bind(tvProtocolView);

      return new FragmentGoogleRegisterCreateBinding((ConstraintLayout) rootView, btnCreate, clContent, tvEmail, tvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
