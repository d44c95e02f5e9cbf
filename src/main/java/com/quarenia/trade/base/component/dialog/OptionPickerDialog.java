package com.quarenia.trade.base.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog listing options: an optional title over a list whose rows the caller's listener
 * draws (getView) and handles (onItemClick). The dialog stays open after a pick; the listener
 * dismisses it when it wants to.
 */
public class OptionPickerDialog<T> extends Dialog {

    public interface OptionListener<T> {
        void onItemClick(int position, T item);

        View getView(int position, View convertView, ViewGroup parent, T item, T currentSelection);
    }

    private final List<T> items;
    private final OptionListener<T> listener;
    @Nullable
    private T currentSelection;

    private OptionPickerDialog(@NonNull Context context, @Nullable String title, List<T> items,
                               OptionListener<T> listener, @Nullable T currentSelection) {
        super(context);
        this.items = items;
        this.listener = listener;
        this.currentSelection = currentSelection;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            titleView.setPadding(padding, padding, padding, padding);
            root.addView(titleView);
        }
        ListView listView = new ListView(context);
        OptionAdapter adapter = new OptionAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            this.currentSelection = this.items.get(position);
            adapter.notifyDataSetChanged();
            if (this.listener != null) {
                this.listener.onItemClick(position, this.items.get(position));
            }
        });
        root.addView(listView);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private class OptionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return listener.getView(position, convertView, parent, items.get(position), currentSelection);
        }
    }

    public static class Builder<T> {
        private final List<T> items = new ArrayList<>();
        private String title;
        private OptionListener<T> listener;
        private T currentSelection;

        public Builder<T> setItems(List<T> items) {
            this.items.clear();
            this.items.addAll(items);
            return this;
        }

        public Builder<T> setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder<T> setListener(OptionListener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> setCurrentSelection(T currentSelection) {
            this.currentSelection = currentSelection;
            return this;
        }

        public OptionPickerDialog<T> build(Context context) {
            return new OptionPickerDialog<>(context, title, items, listener, currentSelection);
        }
    }
}
