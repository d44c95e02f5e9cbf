/*
 * Common holder type for the transaction history rows. Each subclass returns its own binding,
 * which the adapter casts to that layout's binding type.
 */
package com.valnetia.mobilewidget.ui.menu.transactions;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseTransactionViewHolder extends RecyclerView.ViewHolder {
   public BaseTransactionViewHolder(ViewDataBinding binding) {
      super(binding.getRoot());
   }

   public abstract ViewDataBinding getBinding();
}
