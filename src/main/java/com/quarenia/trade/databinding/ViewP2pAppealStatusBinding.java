/*
 * Binds a LinearLayout row holding two ImageViews and a TextView. inflate creates the view and
 * hands it to bind, which resolves the children by id in order and throws with the first missing
 * one's resource name. rootLayout is the root itself under a second field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewP2pAppealStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, filled from the cast root rather than a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView appealIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView statusText;

  private ViewP2pAppealStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ImageView appealIcon,
      @NonNull ImageView arrowIcon, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.appealIcon = appealIcon;
    this.arrowIcon = arrowIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewP2pAppealStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewP2pAppealStatusBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the returned root is this row. When attachToParent is
    // true it is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.view_p2p_appeal_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewP2pAppealStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child id is present.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.iv_appeal;
      ImageView appealIcon = ViewBindings.findChildViewById(rootView, id);
      if (appealIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ViewP2pAppealStatusBinding((LinearLayout) rootView, rootLayout, appealIcon,
          arrowIcon, statusText);
    }
    // This line is reached only after a break, so id holds iv_appeal, iv_arrow or tv_status,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
