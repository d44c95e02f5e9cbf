package com.quarenia.trade.modules.assets.wallet.pagecoin;

import android.view.View;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.model.activity.ActivityBean;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.FastClickGuard;
import unnamed.HelpUrls;
import unnamed.c45;
import unnamed.wo1;
import unnamed.xl2;

	/**
	 * Opens the pledge mining activity page in a hybrid screen. It shares the same 600 ms window
	 * with the other guarded listeners.
	 */
	class PledgeMiningClickListener implements View.OnClickListener {
		private static xl2.a joinPointStaticPart;
		final SpotAccountAdapter adapter;

		static {
			initJoinPointStaticPart();
		}

		PledgeMiningClickListener(SpotAccountAdapter adapter) {
			this.adapter = adapter;
		}

		private static void initJoinPointStaticPart() {
			wo1 factory = new wo1("SpotAccountAdapter.java", PledgeMiningClickListener.class);
			joinPointStaticPart = factory.h("method-execution",
				factory.g("1", "onClick", "com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountAdapter$2",
					"android.view.View", "v", "", "void"), 240);
		}

		private static final void onClickBody(PledgeMiningClickListener listener, View v, xl2 joinPoint) {
			// A null tag means the coin has no mining activity, so nothing opens.
			ActivityBean.PledgeMiningActivityBean activityBean = (ActivityBean.PledgeMiningActivityBean) v.getTag();
			if (activityBean == null) {
				return;
			}

			// The activity id is appended directly to the base URL constant with no separator
			// added.
			CommonHybridActivity.start(listener.adapter.context, HelpUrls.MINING_ACTIVITY_URL + activityBean.getMining_activity_id());
		}

		// Ignores clicks arriving within 600 ms of the previous one
		private static final void onClickAroundAdvice(PledgeMiningClickListener listener, View v, xl2 joinPoint,
				FastClickGuard aspect, c45 proceedingJoinPoint) {
			if (System.currentTimeMillis() - FastClickGuard.getLastClickTime() >= 600L) {
				// Set before the body, so a failing click still blocks the next 600 ms. Errors are
				// reported to Crashlytics and swallowed.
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
