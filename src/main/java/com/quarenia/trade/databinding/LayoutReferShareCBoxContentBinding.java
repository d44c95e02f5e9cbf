/*
 * Binds a referral-share content box, a LinearLayout root holding three text views, to typed
 * fields. inflate creates the root and calls bind, which finds each text view by id. bind returns
 * the binding when all are present, or throws a NullPointerException naming the first missing id.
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

public final class LayoutReferShareCBoxContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView codeTitle;

  @NonNull
  public final TextView greeting;

  private LayoutReferShareCBoxContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView code, @NonNull TextView codeTitle, @NonNull TextView greeting) {
    this.rootView = rootView;
    this.code = code;
    this.codeTitle = codeTitle;
    this.greeting = greeting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferShareCBoxContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferShareCBoxContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards gives bind the layout root even when a parent is
    // supplied for layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_refer_share_c_box_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferShareCBoxContentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The lookups go tv_code, tv_code_title, tv_greeting, and a break leaves id on the first
    // absent one. If only tv_greeting were missing, the message would name tv_greeting.
    missingId: {
      id = R.id.tv_code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.tv_code_title;
      TextView codeTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeTitle == null) {
        break missingId;
      }

      id = R.id.tv_greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new LayoutReferShareCBoxContentBinding((LinearLayout) rootView, code, codeTitle,
          greeting);
    }
    // getResourceName converts the numeric id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
