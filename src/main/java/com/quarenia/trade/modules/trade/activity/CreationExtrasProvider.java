package com.quarenia.trade.modules.trade.activity;

import androidx.activity.ComponentActivity;

import unnamed.ec0;
import unnamed.fm0;
import unnamed.gs0;
import unnamed.ks;

/**
 * Returns the producer's extras when a producer is given and returns non-null. Otherwise it
 * returns the activity's default creation extras.
 */
public final class CreationExtrasProvider extends gs0<ks> implements ec0<ks> {
        final ec0 $extrasProducer;
        final ComponentActivity $this_viewModels;

        public CreationExtrasProvider(ec0 $extrasProducer, ComponentActivity $receiver) {
            super(0);
            this.$extrasProducer = $extrasProducer;
            this.$this_viewModels = $receiver;
        }

        @Override
        public final ks invoke() {
            ks defaultViewModelCreationExtras;
            ec0 $this$extractedCreationExtras = this.$extrasProducer;
            // A producer that returns null falls through to the defaults instead of yielding null.
            if ($this$extractedCreationExtras != null && (defaultViewModelCreationExtras = (ks) $this$extractedCreationExtras.invoke()) != null) {
                return defaultViewModelCreationExtras;
            }
            defaultViewModelCreationExtras = this.$this_viewModels.getDefaultViewModelCreationExtras();
            fm0.d(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
            return defaultViewModelCreationExtras;
        }
    }
