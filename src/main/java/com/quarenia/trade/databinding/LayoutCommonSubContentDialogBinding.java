/*
 * Binds a dialog content layout, a LinearLayout root holding tvContent and tvSubContent, to typed
 * fields. inflate builds the tree and hands the root to bind, which finds both text views by id
 * and throws naming the first one missing. Each text view is also reachable under a second field
 * name holding the same reference.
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

public final class LayoutCommonSubContentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;


  /** tvContent under the name its callers use. */

  @NonNull

  public final TextView contentText;

  @NonNull
  public final TextView tvSubContent;


  /** tvSubContent under the name its callers use. */

  @NonNull

  public final TextView subContentText;

  /**
   * Each alias is assigned from the same parameter as its tv-prefixed field, so the two names
   * cannot diverge.
   */
  private LayoutCommonSubContentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvSubContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.contentText = tvContent;
    this.tvSubContent = tvSubContent;
    this.subContentText = tvSubContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSubContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSubContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_sub_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSubContentDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when tv_content was found, so a layout lacking both views reports tv_content.
      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException.
      return new LayoutCommonSubContentDialogBinding((LinearLayout) rootView, tvContent,
          tvSubContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
