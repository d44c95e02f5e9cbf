/*
 * Holds typed references to the views of the item_insight layout, so callers reach an image, a tag
 * list, a time and a title without repeated lookups. Either inflate overload builds the layout and
 * hands its root to bind, which finds each required child by id and creates the instance. A
 * missing child stops bind with a NullPointerException naming the first absent id, checked in the
 * order image, tags, time, title.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemInsightBinding implements ViewBinding {
@NonNull
private final ConstraintLayout root;

/**
 * This is the same object as root: bind casts the root view once and passes it both as the root
 * and as this field.
 */
@NonNull
public final ConstraintLayout layout;

@NonNull
public final ImageView imageUrl;

@NonNull
public final RecyclerView tags;

@NonNull
public final TextView time;

@NonNull
public final TextView title;

private ItemInsightBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull ImageView imageUrl, @NonNull RecyclerView tags, @NonNull TextView time, @NonNull TextView title) {
this.root = rootView;
this.layout = layout;
this.imageUrl = imageUrl;
this.tags = tags;
this.time = time;
this.title = title;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return root;
}

@NonNull
public static ItemInsightBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ItemInsightBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
// The parent, if any, only supplies layout parameters here; attaching happens next, and
// attachToParent true with a null parent throws at addView.
View root = inflater.inflate(R.layout.item_insight, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ItemInsightBinding bind(@NonNull View rootView) {
int id;
// Each lookup stores its id before searching, so after a break id still names the view that was
// not found.
missingId: {
ConstraintLayout layout = (ConstraintLayout) rootView;

id = R.id.iv_image_url;
ImageView imageUrl = ViewBindings.findChildViewById(rootView, id);
if (imageUrl == null) {
break missingId;
}

id = R.id.rv_tags;
RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
if (tags == null) {
break missingId;
}

id = R.id.tv_time;
TextView time = ViewBindings.findChildViewById(rootView, id);
if (time == null) {
break missingId;
}

id = R.id.tv_title;
TextView title = ViewBindings.findChildViewById(rootView, id);
if (title == null) {
break missingId;
}

return new ItemInsightBinding((ConstraintLayout) rootView, layout, imageUrl, tags, time,
title);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
