/*
 * Binds the item_perpetual_position_level layout: a LinearLayout root holding two LinearLayout
 * containers and eight TextViews in two numbered sets of four, cells and titles. inflate builds
 * the tree and passes it to bind. bind checks the containers first, then cells 1 to 4, then titles
 * 1 to 4, and reports only the first absent id. Since bind is the only caller of the private
 * constructor, every field of a returned binding is non-null.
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

public final class ItemPerpetualPositionLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from R.id.ll_content; header below comes from R.id.ll_header.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout header;

  /**
   * cell1 to cell4 come from tv_cell1 to tv_cell4, and title1 to title4 from tv_title1 to
   * tv_title4, with matching numbers.
   */
  @NonNull
  public final TextView cell1;

  @NonNull
  public final TextView cell2;

  @NonNull
  public final TextView cell3;

  @NonNull
  public final TextView cell4;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  private ItemPerpetualPositionLevelBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout content, @NonNull LinearLayout header, @NonNull TextView cell1,
      @NonNull TextView cell2, @NonNull TextView cell3, @NonNull TextView cell4,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4) {
    this.root = root;
    this.content = content;
    this.header = header;
    this.cell1 = cell1;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.cell4 = cell4;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
  }

  /**
   * Returns the same LinearLayout that bind was given, cast, not a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPerpetualPositionLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualPositionLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater so it returns the inflated root for bind; attachment, if
    // requested, is done next.
    View root = inflater.inflate(R.layout.item_perpetual_position_level, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualPositionLevelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // ViewBindings searches the children of rootView, so a matching id on rootView itself is not
      // found here.
      id = R.id.ll_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tv_cell1;
      TextView cell1 = ViewBindings.findChildViewById(rootView, id);
      if (cell1 == null) {
        break missingId;
      }

      id = R.id.tv_cell2;
      TextView cell2 = ViewBindings.findChildViewById(rootView, id);
      if (cell2 == null) {
        break missingId;
      }

      id = R.id.tv_cell3;
      TextView cell3 = ViewBindings.findChildViewById(rootView, id);
      if (cell3 == null) {
        break missingId;
      }

      id = R.id.tv_cell4;
      TextView cell4 = ViewBindings.findChildViewById(rootView, id);
      if (cell4 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new ItemPerpetualPositionLevelBinding((LinearLayout) rootView, content, header, cell1,
          cell2, cell3, cell4, title1, title2, title3, title4);
    }
    // Names the first id that failed; for example, with all cells present but tv_title3 absent,
    // the message names tv_title3, and tv_title4 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
