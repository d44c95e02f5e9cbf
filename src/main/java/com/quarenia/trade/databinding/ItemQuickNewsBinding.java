/*
 * Binds a quick-news timeline row: a ConstraintLayout with a tag list, title, content, date and
 * time texts, a circle marker and a dashed top line. inflate creates the row and passes the root
 * to bind, which takes the root itself as container and looks up the other seven children by id. A
 * missing child makes bind throw a NullPointerException naming it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DashLineView;

public final class ItemQuickNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes the root itself for this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView tags;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final View circle;

  @NonNull
  public final DashLineView topDashLine;

  private ItemQuickNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView tags,
      @NonNull TextView content, @NonNull TextView date, @NonNull TextView time,
      @NonNull TextView title, @NonNull View circle, @NonNull DashLineView topDashLine) {
    this.rootView = rootView;
    this.container = container;
    this.tags = tags;
    this.content = content;
    this.date = date;
    this.time = time;
    this.title = title;
    this.circle = circle;
    this.topDashLine = topDashLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quick_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemQuickNewsBinding.bind(root);
  }

  @NonNull
  public static ItemQuickNewsBinding bind(@NonNull View rootView) {
    // id is set before each search, so the break path reports the first child lookup that returned
    // null.
    int id;
    missingId: {
      // container is the root cast directly, so it needs no lookup and cannot trigger the
      // missing-view path; a root that is not a ConstraintLayout throws ClassCastException here,
      // before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_tags;
      RecyclerView tags = ViewBindings.findChildViewById(rootView, R.id.rv_tags);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View circle = ViewBindings.findChildViewById(rootView, R.id.view_circle);
      if (circle == null) {
        break missingId;
      }

      id = R.id.view_top_dash_line;
      // The result is cast to DashLineView on assignment, so a view with this id of another class
      // throws ClassCastException rather than the missing-view exception.
      DashLineView topDashLine = ViewBindings.findChildViewById(rootView, R.id.view_top_dash_line);
      if (topDashLine == null) {
        break missingId;
      }

      // rootView is passed twice because the root serves both as getRoot's value and as container.
      return new ItemQuickNewsBinding((ConstraintLayout) rootView, container, tags, content, date,
          time, title, circle, topDashLine);
    }
    // Example: if view_circle is absent, the six lookups before it succeed, id holds
    // R.id.view_circle, and the message ends with id/view_circle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
