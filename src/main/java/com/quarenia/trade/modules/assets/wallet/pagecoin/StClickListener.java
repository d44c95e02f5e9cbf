/*
 * Opens the wallet page through WalletNavigator when a row's ST button is tapped. onClick builds a
 * join point from the static part prepared at class load and calls onClickAroundAdvice. That
 * method runs onClickBody only when 600 ms have passed since the last click stored in
 * FilterFastClickAspect, and it reports any thrown error to Crashlytics. Unlike the other row
 * listeners, onClickBody reads no view tag, so every row's button leads to the same page.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.WalletNavigator;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

	class StClickListener implements View.OnClickListener {
		private static JoinPoint.StaticPart joinPointStaticPart;
		/**
		 * Used only for its Context when opening the page.
		 */
		final SpotAccountAdapter adapter;

		static {
			initJoinPointStaticPart();
		}

		StClickListener(SpotAccountAdapter adapter) {
			this.adapter = adapter;
		}

		private static void initJoinPointStaticPart() {
			Factory factory = new Factory("SpotAccountAdapter.java", StClickListener.class);
			joinPointStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountAdapter$3",
					"android.view.View", "v", "", "void"), 251);
		}

		private static final void onClickBody(StClickListener listener, View v, JoinPoint joinPoint) {
			WalletNavigator.openPage(listener.adapter.context);
		}

		// Ignores clicks arriving within 600 ms of the previous one
		private static final void onClickAroundAdvice(StClickListener listener, View v, JoinPoint joinPoint,
				FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
			// The check and the update use the same static timestamp as the other row listeners,
			// so a tap on any of them within 600 ms blocks this one.
			if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
				FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
				try {
					onClickBody(listener, v, proceedingJoinPoint);
				} catch (Throwable e) {
					// The error is printed, marked with a log line and recorded as a non-fatal
					// exception, and the click ends there.
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}
		}

		@Override
		public void onClick(View v) {
			JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
			onClickAroundAdvice(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
		}
	}
