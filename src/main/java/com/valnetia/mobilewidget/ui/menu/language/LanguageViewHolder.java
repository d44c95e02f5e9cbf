/*
 * Row holder for LanguageAdapter. It keeps the row's binding, with the binding's root as the row
 * view, so onBindViewHolder can set its model.
 */
package com.valnetia.mobilewidget.ui.menu.language;

import androidx.recyclerview.widget.RecyclerView;

import com.valnetia.mobilewidget.databinding.ViewValnetiaLanguageItemBinding;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
   public final ViewValnetiaLanguageItemBinding binding;

   public LanguageViewHolder(ViewValnetiaLanguageItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
