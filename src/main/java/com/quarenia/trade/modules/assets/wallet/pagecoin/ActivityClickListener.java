/*
 * Opens the deposit-activity ranking screen when a spot-account row's activity icon is tapped.
 * onClick builds an AspectJ join point from the static part prepared once at class load and passes
 * it to onClickAroundAdvice. That method applies a 600 ms debounce before it runs onClickBody. The
 * debounce timestamp is static state on FilterFastClickAspect, so a recent click on any listener
 * that reads it also suppresses this one. onClickBody reads the ActivityBean.DepositActivityBean
 * that SpotAccountAdapter puts in the view tag during binding, and does nothing when the tag is
 * null.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin;

import android.view.View;

import com.quarenia.trade.model.activity.ActivityBean;
import com.quarenia.trade.modules.activity.ActivityRankingActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

	class ActivityClickListener implements View.OnClickListener {
		private static JoinPoint.StaticPart joinPointStaticPart;
		/**
		 * Supplies the Context used to start the ranking screen; it is set once in the
		 * constructor.
		 */
		final SpotAccountAdapter adapter;

		static {
			// Runs once per class load, so every onClick reuses the same static part instead of
			// rebuilding the signature.
			initJoinPointStaticPart();
		}

		ActivityClickListener(SpotAccountAdapter adapter) {
			this.adapter = adapter;
		}

		private static void initJoinPointStaticPart() {
			Factory factory = new Factory("SpotAccountAdapter.java", ActivityClickListener.class);
			joinPointStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountAdapter$1",
					"android.view.View", "v", "", "void"), 229);
		}

		private static final void onClickBody(ActivityClickListener listener, View v, JoinPoint joinPoint) {
			// The cast assumes the tag is a DepositActivityBean or null; any other tag type throws
			// ClassCastException, which the advice catches and records.
			ActivityBean.DepositActivityBean activityBean = (ActivityBean.DepositActivityBean) v.getTag();
			if (activityBean == null) {
				return;
			}
			ActivityRankingActivity.start(listener.adapter.context, activityBean);
		}

		// Ignores clicks arriving within 600 ms of the previous one
		private static final void onClickAroundAdvice(ActivityClickListener listener, View v, JoinPoint joinPoint,
				FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
			// Example: last click at 1000 ms and this one at 1500 ms gives 500, so the click is
			// dropped and the stored time stays 1000; at 1600 ms the click passes and the stored
			// time becomes 1600.
			if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
				// Stored before the body runs, so a click whose body throws still starts a new 600
				// ms window.
				FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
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
			JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
			onClickAroundAdvice(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
		}
	}
