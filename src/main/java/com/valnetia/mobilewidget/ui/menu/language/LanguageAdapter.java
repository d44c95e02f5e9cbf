/*
 * Shows LanguageListItem rows with data binding and diffs each submitted list with
 * LanguageDiffCallback. It reports the tapped row's language through onLanguagePicked.
 */
package com.valnetia.mobilewidget.ui.menu.language;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.WidgetLoaderUtils;
import com.valnetia.mobilewidget.databinding.ViewValnetiaLanguageItemBinding;
import com.valnetia.mobilewidget.model.local.LanguageListItem;
import com.valnetia.mobilewidget.model.local.ValnetiaLanguage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LanguageAdapter extends ListAdapter {
   public static final LanguageDiffCallback DIFF_CALLBACK = new LanguageDiffCallback();
   public final Function1<ValnetiaLanguage, Unit> onLanguagePicked;

   public LanguageAdapter(Function1<ValnetiaLanguage, Unit> onLanguagePicked) {
      super(DIFF_CALLBACK);
      this.onLanguagePicked = onLanguagePicked;
   }

   public final LanguageViewHolder inflateViewHolder(ViewGroup parent) {
      // The click listener is attached once, when the row is inflated, rather than on each bind. A
      // recycled row therefore keeps a single listener.
      return new LanguageViewHolder((ViewValnetiaLanguageItemBinding)WidgetLoaderUtils.inflateWith(parent, R.layout.view_valnetia_language_item, (Function1) (Function1<ViewValnetiaLanguageItemBinding, Unit>) binding -> bindClickListener(this, binding)));
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      LanguageViewHolder languageHolder = (LanguageViewHolder)holder;
      // executePendingBindings applies the new model at once instead of on the next frame, so a
      // recycled row never draws the previous item.
      languageHolder.binding.setModel((LanguageListItem)this.getItem(position));
      languageHolder.binding.executePendingBindings();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.inflateViewHolder(parent);
   }

   public static final Unit bindClickListener(LanguageAdapter adapter, ViewValnetiaLanguageItemBinding binding) {
      binding.layout.setOnClickListener(view -> onItemClicked(adapter, binding, view));
      return Unit.INSTANCE;
   }

   public static final void onItemClicked(LanguageAdapter adapter, ViewValnetiaLanguageItemBinding binding, View view) {
      // Reads the model at click time, so a recycled row reports the language it currently shows,
      // not the one it was first bound to.
      adapter.onLanguagePicked.invoke(binding.mModel.language);
   }
}
