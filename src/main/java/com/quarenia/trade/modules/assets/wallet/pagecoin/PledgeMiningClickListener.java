/*
 * Opens the pledge-mining activity page in the hybrid web screen when a row's mining icon is
 * tapped. onClick wraps the call in a join point and passes it to onClickAroundAdvice. That method
 * drops clicks that arrive within 600 ms of the last one recorded by FilterFastClickAspect, and it
 * records any thrown error to Crashlytics. onClickBody takes the
 * ActivityBean.PledgeMiningActivityBean from the view tag, which SpotAccountAdapter sets on every
 * bind, possibly to null; a null tag opens no page.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin;

import android.view.View;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.model.activity.ActivityBean;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.server.ServerUrls;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

	class PledgeMiningClickListener implements View.OnClickListener {
		private static JoinPoint.StaticPart joinPointStaticPart;
		/**
		 * Gives access to the adapter's Context, which starts the hybrid screen.
		 */
		final SpotAccountAdapter adapter;

		static {
			initJoinPointStaticPart();
		}

		PledgeMiningClickListener(SpotAccountAdapter adapter) {
			this.adapter = adapter;
		}

		private static void initJoinPointStaticPart() {
			Factory factory = new Factory("SpotAccountAdapter.java", PledgeMiningClickListener.class);
			joinPointStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountAdapter$2",
					"android.view.View", "v", "", "void"), 240);
		}

		private static final void onClickBody(PledgeMiningClickListener listener, View v, JoinPoint joinPoint) {
			ActivityBean.PledgeMiningActivityBean activityBean = (ActivityBean.PledgeMiningActivityBean) v.getTag();
			// A null tag means the bound coin has no mining activity; the adapter also hides the
			// icon in that case.
			if (activityBean == null) {
				return;
			}

			// The URL is the fixed mining-activity base with the activity id appended directly and
			// no separator added here; for an id of 42 the URL ends in 42 right after the base.
			CommonHybridActivity.start(listener.adapter.context, ServerUrls.MINING_ACTIVITY_URL + activityBean.getMining_activity_id());
		}

		// Ignores clicks arriving within 600 ms of the previous one
		private static final void onClickAroundAdvice(PledgeMiningClickListener listener, View v, JoinPoint joinPoint,
				FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
			if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
				// Set before the page is opened, so a failed start still blocks clicks for the
				// next 600 ms.
				FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
				try {
					onClickBody(listener, v, proceedingJoinPoint);
				} catch (Throwable e) {
					// Any error from building the URL or starting the screen stops here and is
					// reported rather than thrown.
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
