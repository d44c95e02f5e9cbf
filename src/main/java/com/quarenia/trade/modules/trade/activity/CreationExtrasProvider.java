/*
 * Supplies the creation extras for the activity's view model. A producer passed in wins when it
 * exists and returns non-null; otherwise the activity's default extras are used. An instance is
 * handed to ViewModelLazy together with the store and factory providers.
 */
package com.quarenia.trade.modules.trade.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
        /**
         * Optional; TradeOrderDetailActivity passes null, so there the default extras path is
         * always taken.
         */
        final Function0 $extrasProducer;
        final ComponentActivity $this_viewModels;

        public CreationExtrasProvider(Function0 $extrasProducer, ComponentActivity $receiver) {
            super(0);
            this.$extrasProducer = $extrasProducer;
            this.$this_viewModels = $receiver;
        }

        @Override
        public final CreationExtras invoke() {
            CreationExtras defaultViewModelCreationExtras;
            Function0 $this$extractedCreationExtras = this.$extrasProducer;
            // A producer that returns null falls through to the defaults instead of yielding null.
            if ($this$extractedCreationExtras != null && (defaultViewModelCreationExtras = (CreationExtras) $this$extractedCreationExtras.invoke()) != null) {
                return defaultViewModelCreationExtras;
            }
            defaultViewModelCreationExtras = this.$this_viewModels.getDefaultViewModelCreationExtras();
            // Throws a NullPointerException if the activity reports no default extras, so invoke
            // never returns null.
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
            return defaultViewModelCreationExtras;
        }
    }
