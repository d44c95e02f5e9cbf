package com.quarenia.trade.modules.assets.wallet.pagecoin;

import android.content.DialogInterface;
import android.view.View;

import com.quarenia.trade.model.assets.asset.CoinOfflineItem;
import com.quarenia.trade.play.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.DialogFactory;
import unnamed.FastClickGuard;
import unnamed.HtmlUtils;
import unnamed.LinkOpener;
import unnamed.c45;
import unnamed.wo1;
import unnamed.xl2;

	/**
	 * Shows the offline notice for the tapped row's coin. It shares the static 600 ms click window
	 * with the other listeners.
	 */
	class OfflineClickListener implements View.OnClickListener {
		private static xl2.a joinPointStaticPart;
		final SpotAccountAdapter adapter;

		static {
			initJoinPointStaticPart();
		}

		OfflineClickListener(SpotAccountAdapter adapter) {
			this.adapter = adapter;
		}

		private static void initJoinPointStaticPart() {
			wo1 factory = new wo1("SpotAccountAdapter.java", OfflineClickListener.class);
			joinPointStaticPart = factory.h("method-execution",
				factory.g("1", "onClick", "com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountAdapter$4",
					"android.view.View", "v", "", "void"), 258);
		}

		/**
		 * Opens the item's URL first, then dismisses the dialog. which is not read.
		 */
		private void openOfflineLink(CoinOfflineItem offlineItem, DialogInterface dialog, int which) {
			LinkOpener.openUrl(adapter.context, offlineItem.getUrl());
			dialog.dismiss();
		}

		private static final void onClickBody(OfflineClickListener listener, View v, xl2 joinPoint) {
			// The tag is set only while the icon is visible, so this item always belongs to the
			// tapped row.
			CoinOfflineItem offlineItem = (CoinOfflineItem) v.getTag();
			if (offlineItem == null) {
				return;
			}

			// Jump type 0 shows the text only. Every other value adds a go_detail button that
			// opens the item's URL, so new jump types get the link too.
			if (offlineItem.getJumpType() == 0) {
				new DialogFactory.Builder(listener.adapter.context)
					.setCancelable(true)
					.setTitle(offlineItem.getTitle())
					.setMessage(HtmlUtils.toText(offlineItem.getContent(), 63))
					.show();
			} else {
				new DialogFactory.ConfirmBuilder(listener.adapter.context)
					.setCancelable(true)
					.setTitle(offlineItem.getTitle())
					.setMessage(HtmlUtils.toText(offlineItem.getContent(), 63))
					.setPositiveButton(R.string.go_detail, (dialog, which) -> listener.openOfflineLink(offlineItem, dialog, which))
					.show();
			}
		}

		// Ignores clicks arriving within 600 ms of the previous one
		private static final void onClickAroundAdvice(OfflineClickListener listener, View v, xl2 joinPoint,
				FastClickGuard aspect, c45 proceedingJoinPoint) {
			if (System.currentTimeMillis() - FastClickGuard.getLastClickTime() >= 600L) {
				// Stored before the body runs, so a click that throws still starts a window. The
				// error is logged and reported, not rethrown.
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
