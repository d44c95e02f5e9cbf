/*
 * Shows the notice attached to a coin's offline data when its offline icon is tapped. As with the
 * other row listeners, onClick creates a join point and routes it through onClickAroundAdvice,
 * which debounces on the shared FilterFastClickAspect timestamp and catches every Throwable.
 * onClickBody picks one of two dialogs from the item's jump type: zero gives a plain message
 * dialog, and any other value adds a button that opens the item's URL through openOfflineLink. The
 * CoinOfflineItem comes from the view tag, which SpotAccountAdapter sets only when the item's
 * offline data is shown.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin;

import android.content.DialogInterface;
import android.view.View;

import com.quarenia.trade.model.assets.asset.CoinOfflineItem;
import com.quarenia.trade.play.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.HtmlUtils;
import com.quarenia.trade.utils.DeepLinkRouter;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

	class OfflineClickListener implements View.OnClickListener {
		private static JoinPoint.StaticPart joinPointStaticPart;
		final SpotAccountAdapter adapter;

		static {
			initJoinPointStaticPart();
		}

		OfflineClickListener(SpotAccountAdapter adapter) {
			this.adapter = adapter;
		}

		private static void initJoinPointStaticPart() {
			Factory factory = new Factory("SpotAccountAdapter.java", OfflineClickListener.class);
			joinPointStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountAdapter$4",
					"android.view.View", "v", "", "void"), 258);
		}

		/**
		 * Called from the confirm dialog's positive button; it routes the item's URL through
		 * DeepLinkRouter and then dismisses the dialog, so the dialog closes after the navigation
		 * call returns.
		 */
		private void openOfflineLink(CoinOfflineItem offlineItem, DialogInterface dialog, int which) {
			DeepLinkRouter.openUrl(adapter.context, offlineItem.getUrl());
			dialog.dismiss();
		}

		private static final void onClickBody(OfflineClickListener listener, View v, JoinPoint joinPoint) {
			// A null tag ends the click with no dialog, and so does a blocked click, because this
			// body runs only inside the advice's window check.
			CoinOfflineItem offlineItem = (CoinOfflineItem) v.getTag();
			if (offlineItem == null) {
				return;
			}

			// Only exactly zero selects the informational dialog; every other jump type, including
			// negative values, gets the confirm dialog with a link.
			if (offlineItem.getJumpType() == 0) {
				new CommonCenterDialog.Builder(listener.adapter.context)
					.setCancelable(true)
					.setTitle(offlineItem.getTitle())
					.setMessage(HtmlUtils.toText(offlineItem.getContent(), 63))
					.show();
			} else {
				// The lambda captures offlineItem, so the button opens the URL of the item that
				// was tapped, even if the row is rebound before the button is pressed.
				new CommonCenterDialog.ConfirmBuilder(listener.adapter.context)
					.setCancelable(true)
					.setTitle(offlineItem.getTitle())
					.setMessage(HtmlUtils.toText(offlineItem.getContent(), 63))
					.setPositiveButton(R.string.go_detail, (dialog, which) -> listener.openOfflineLink(offlineItem, dialog, which))
					.show();
			}
		}

		// Ignores clicks arriving within 600 ms of the previous one
		private static final void onClickAroundAdvice(OfflineClickListener listener, View v, JoinPoint joinPoint,
				FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
			// Reads and then updates the same static timestamp as the other row listeners, so a
			// tap on any of them within 600 ms blocks this dialog.
			if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
				FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
				try {
					onClickBody(listener, v, proceedingJoinPoint);
				} catch (Throwable e) {
					// The failure is printed, marked with a log line and recorded in Crashlytics,
					// and the click ends without a dialog.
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
