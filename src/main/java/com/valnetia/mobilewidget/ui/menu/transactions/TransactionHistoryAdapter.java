package com.valnetia.mobilewidget.ui.menu.transactions;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.WidgetLoaderUtils;
import com.valnetia.mobilewidget.databinding.ConstraintTextBinding;
import com.valnetia.mobilewidget.databinding.TransactionItemBaseBinding;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.model.local.DateSection;
import com.valnetia.mobilewidget.model.local.TodaySection;
import com.valnetia.mobilewidget.model.local.TransactionHistoryEntry;
import com.valnetia.mobilewidget.model.local.TransactionItem;
import com.valnetia.mobilewidget.model.local.YesterdaySection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapter for the transaction history list, which mixes day headers and transaction rows. Layout
 * resource IDs also serve as the view types.
 */
public final class TransactionHistoryAdapter extends ListAdapter {
   public static final TransactionDiffCallback DIFF_CALLBACK = new TransactionDiffCallback();
   public final LocalizationManager localizationManager;
   public final Function1<String, Unit> clickHandler;

   public TransactionHistoryAdapter(LocalizationManager localizationManager, Function1<String, Unit> clickHandler) {
      super(DIFF_CALLBACK);
      this.localizationManager = localizationManager;
      this.clickHandler = clickHandler;
   }

   /**
    * Header rows need no setup. This exists only to satisfy the inflate callback.
    */
   public static final Unit ignoreBinding(ConstraintTextBinding binding) {
      return Unit.INSTANCE;
   }

   // Day headers use the date layout, transactions their own layout.
   @Override
   public final int getItemViewType(int position) {
      // Returning layout IDs lets onCreateViewHolder inflate the viewType directly. Any other
      // entry type throws NoWhenBranchMatchedException.
      TransactionHistoryEntry item = (TransactionHistoryEntry)this.getItem(position);
      if (!(item instanceof TodaySection) && !(item instanceof YesterdaySection) && !(item instanceof DateSection)) {
         if (item instanceof TransactionItem) {
            return R.layout.view_valnetia_transaction_history_item_transaction;
         } else {
            throw new NoWhenBranchMatchedException();
         }
      } else {
         return R.layout.view_valnetia_transaction_history_item_date;
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      BaseTransactionViewHolder viewHolder = (BaseTransactionViewHolder)holder;
      TransactionHistoryEntry item = (TransactionHistoryEntry)this.getItem(position);
      // Today and yesterday headers show localized text. Other dates show the entry's own date
      // string unchanged.
      if (item instanceof TodaySection) {
         ((ConstraintTextBinding)viewHolder.getBinding()).valueText.setText(this.localizationManager.getMessage("mobsdk.transaction_history_today"));
      } else if (item instanceof YesterdaySection) {
         ((ConstraintTextBinding)viewHolder.getBinding()).valueText.setText(this.localizationManager.getMessage("mobsdk.transaction_history_yesterday"));
      } else if (item instanceof DateSection) {
         ((ConstraintTextBinding)viewHolder.getBinding()).valueText.setText(((DateSection)item).date);
      } else {
         // An entry of any other type throws here instead of leaving the row unbound.
         if (!(item instanceof TransactionItem)) {
            throw new NoWhenBranchMatchedException();
         }

         TransactionItemBaseBinding binding = (TransactionItemBaseBinding)viewHolder.getBinding();
         TransactionItem transaction = (TransactionItem)item;
         // The item is set on the binding first. The click listener later reads binding.item when
         // tapped.
         binding.setItem(transaction);
         AppCompatImageView icon = binding.statusIcon;
         Context context = binding.getRoot().getContext();
         int resourceId;
         // SUCCESS shows the done icon, FAILED the failed icon and ONGOING the theme's ongoing
         // icon.
         switch(transaction.paymentState) {
         case SUCCESS:
            resourceId = R.drawable.ic_valnetia_transaction_done;
            break;
         case FAILED:
            resourceId = R.drawable.ic_valnetia_transaction_failed_history;
            break;
         case ONGOING:
            // The ongoing icon comes from the current theme.
            int ongoingIconAttr = R.attr.valnetiaTransactionOngoingIcon;
            Resources.Theme theme = context.getTheme();
            TypedValue value = new TypedValue();
            // With resolveRefs true, value.resourceId is the drawable the theme attribute points
            // at. If the theme lacks the attribute, resourceId stays 0 and no drawable can be
            // loaded.
            theme.resolveAttribute(ongoingIconAttr, value, true);
            resourceId = value.resourceId;
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }

         icon.setImageDrawable(ContextCompat.getDrawable(context, resourceId));
         icon = binding.typeIcon;
         context = binding.getRoot().getContext();
         // transactionType ordinal 0 maps to the buy icon, 1 to sell and 2 to the theme's ongoing
         // icon. This mapping also depends on enum order.
         switch(transaction.transactionType.ordinal()) {
         case 0:
            resourceId = R.drawable.ic_valnetia_transaction_flow_buy;
            break;
         case 1:
            resourceId = R.drawable.ic_valnetia_transaction_flow_sell;
            break;
         case 2:
            int ongoingIconAttr = R.attr.valnetiaTransactionOngoingIcon;
            Resources.Theme theme = context.getTheme();
            TypedValue value = new TypedValue();
            theme.resolveAttribute(ongoingIconAttr, value, true);
            resourceId = value.resourceId;
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }

         icon.setImageDrawable(ContextCompat.getDrawable(context, resourceId));
      }

   }

   public static final Unit bindClickListener(TransactionHistoryAdapter adapter, TransactionItemBaseBinding binding) {
      binding.itemContainer.setOnClickListener(view -> onItemClicked(adapter, binding, view));
      return Unit.INSTANCE;
   }

   @Override
   public final BaseTransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Only the two layout IDs returned by getItemViewType are accepted. Anything else throws
      // IllegalArgumentException.
      if (viewType == R.layout.view_valnetia_transaction_history_item_date) {
         // Header rows get no click listener.
         return new Date((ConstraintTextBinding)WidgetLoaderUtils.inflateWith(parent, viewType, (Function1) (Function1<ConstraintTextBinding, Unit>) TransactionHistoryAdapter::ignoreBinding));
      }

      if (viewType != R.layout.view_valnetia_transaction_history_item_transaction) {
         throw new IllegalArgumentException("Invalid view type " + viewType);
      }

      // The click listener is attached once per holder, at inflation, not on each bind.
      return new Transaction((TransactionItemBaseBinding)WidgetLoaderUtils.inflateWith(parent, viewType, (Function1) (Function1<TransactionItemBaseBinding, Unit>) binding -> bindClickListener(this, binding)));
   }

   public static final void onItemClicked(TransactionHistoryAdapter adapter, TransactionItemBaseBinding binding, View view) {
      // Reads binding.item at click time, so the ID belongs to the transaction currently bound to
      // this recycled holder.
      adapter.clickHandler.invoke(binding.item.id);
   }
}
