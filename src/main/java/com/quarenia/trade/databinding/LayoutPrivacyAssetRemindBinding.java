/*
 * Binds the privacy asset remind layout, a LinearLayout root holding an AutoAlignmentTextView for
 * content and an OutlineButton. The inflate overloads load the layout and hand the root to bind.
 * bind resolves the button and then the text view, and throws with the resource name of whichever
 * is not found first.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.OutlineButton;
import com.quarenia.uicommon.view.textview.AutoAlignmentTextView;

public final class LayoutPrivacyAssetRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OutlineButton btnGoKyc;

  @NonNull
  public final AutoAlignmentTextView tvContent;

  private LayoutPrivacyAssetRemindBinding(@NonNull LinearLayout rootView,
      @NonNull OutlineButton btnGoKyc, @NonNull AutoAlignmentTextView tvContent) {
    this.rootView = rootView;
    this.btnGoKyc = btnGoKyc;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyAssetRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyAssetRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_privacy_asset_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyAssetRemindBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // With both children absent, the message names btn_go_kyc, because it is looked up first and
    // the search stops there.
    missingId: {
      id = R.id.btn_go_kyc;
      OutlineButton btnGoKyc = ViewBindings.findChildViewById(rootView, id);
      if (btnGoKyc == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AutoAlignmentTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; both children are already
      // confirmed non-null at this point.
      return new LayoutPrivacyAssetRemindBinding((LinearLayout) rootView, btnGoKyc, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
