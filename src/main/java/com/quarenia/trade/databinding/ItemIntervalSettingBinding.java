/*
 * Wraps the item_interval_setting layout, whose root is itself a TextView, so root and text are
 * the same view and bind needs no child lookups.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ItemIntervalSettingBinding implements ViewBinding {
@NonNull
private final TextView root;

@NonNull
public final TextView text;

private ItemIntervalSettingBinding(@NonNull TextView rootView, @NonNull TextView text) {
this.root = rootView;
this.text = text;
}

@Override
@NonNull
public TextView getRoot() {
return root;
}

@NonNull
public static ItemIntervalSettingBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ItemIntervalSettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
// The parent, when given, only supplies layout parameters; attaching is done below, and
// attachToParent true with a null parent throws at addView.
View root = inflater.inflate(R.layout.item_interval_setting, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ItemIntervalSettingBinding bind(@NonNull View rootView) {
if (rootView == null) {
throw new NullPointerException("rootView");
}

// This cast throws ClassCastException when the layout root is not a TextView.
TextView text = (TextView) rootView;

return new ItemIntervalSettingBinding((TextView) rootView, text);
}
}
