package com.quarenia.trade.modules.assets.wallet.pagecoin;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.FastClickGuard;
import unnamed.WalletNavigator;
import unnamed.c45;
import unnamed.wo1;
import unnamed.xl2;

	/**
	 * Opens the same wallet page for every row; the view tag is never read. Clicks share the 600
	 * ms window with the other guarded listeners.
	 */
	class StClickListener implements View.OnClickListener {
		private static xl2.a joinPointStaticPart;
		final SpotAccountAdapter adapter;

		static {
			initJoinPointStaticPart();
		}

		StClickListener(SpotAccountAdapter adapter) {
			this.adapter = adapter;
		}

		private static void initJoinPointStaticPart() {
			wo1 factory = new wo1("SpotAccountAdapter.java", StClickListener.class);
			joinPointStaticPart = factory.h("method-execution",
				factory.g("1", "onClick", "com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountAdapter$3",
					"android.view.View", "v", "", "void"), 251);
		}

		private static final void onClickBody(StClickListener listener, View v, xl2 joinPoint) {
			WalletNavigator.openPage(listener.adapter.context);
		}

		// Ignores clicks arriving within 600 ms of the previous one
		private static final void onClickAroundAdvice(StClickListener listener, View v, xl2 joinPoint,
				FastClickGuard aspect, c45 proceedingJoinPoint) {
			if (System.currentTimeMillis() - FastClickGuard.getLastClickTime() >= 600L) {
				// Set before the body runs, so a throwing click still starts the window. The
				// exception goes to Crashlytics instead of crashing the app.
				FastClickGuard.setLastClickTime(System.currentTimeMillis());
				try {
					onClickBody(listener, v, proceedingJoinPoint);
				} catch (Throwable e) {
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}
		}

		@Override
		public void onClick(View v) {
			xl2 joinPoint = wo1.c(joinPointStaticPart, this, this, v);
			onClickAroundAdvice(this, v, joinPoint, FastClickGuard.aspectOf(), (c45) joinPoint);
		}
	}
