package com.valnetia.mobilewidget.ui.menu.transactions;

import androidx.recyclerview.widget.RecyclerView;

import com.valnetia.mobilewidget.databinding.TransactionHistoryBinding;

public final class TransactionScrollListener extends RecyclerView.OnScrollListener {
   public final TransactionHistoryBinding binding;
   public final TransactionHistoryActivity activity;

   public TransactionScrollListener(TransactionHistoryBinding binding, TransactionHistoryActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   // Loads more transactions once scrolling stops at the bottom of the list.
   @Override
   public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      // canScrollVertically(1) is false only at the bottom.
      // Together they make loading fire once per stop rather than on every scroll frame.
      if (!this.binding.transactionsList.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
         this.activity.getViewModel$app().loadTransactions();
      }

   }
}
