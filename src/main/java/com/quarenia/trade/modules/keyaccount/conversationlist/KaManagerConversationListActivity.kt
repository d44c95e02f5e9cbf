/*
 * Hosts the key-account manager's conversation list as a Compose screen whose state lives in the
 * view model. The websocket controller created in setupListeners passes each incoming message to
 * the view model and reports network state changes, which decide whether queued bodies are resent.
 * The list is refetched on every onStart, and the foreground tracker is told when the screen is
 * entered and left on resume and pause. Tapping a conversation opens a chat only when the view
 * model can resolve a key account for that group.
 */
package com.quarenia.trade.modules.keyaccount.conversationlist

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.datamanager.ImWsController
import com.quarenia.trade.datamanager.PendingMessageStore
import com.quarenia.trade.datamanager.PendingSendQueue
import com.quarenia.trade.model.im.ImMessage
import com.quarenia.trade.modules.keyaccount.KaForegroundTracker
import com.quarenia.trade.modules.keyaccount.broadcast.KaBroadcastActivity
import com.quarenia.trade.modules.keyaccount.chat.KaChatActivity
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class KaManagerConversationListActivity : BaseComposeActivity() {

	companion object {
		fun start(context: Context) {
			val intent = Intent(context, KaManagerConversationListActivity::class.java)
			context.startActivity(intent)
		}
	}

	private val viewModel: KaManagerConversationListViewModel by viewModels()
	private lateinit var imClient: ImWsController

	override fun setupImmersionBar() {
		applyToActivity(this) {
			compatMode = true
		}
	}

	override fun setupListeners() {
		// imClient is lateinit, so onNetworkState must not run before this assignment completes;
		// the controller receives the activity lifecycle.
		imClient = ImWsController(
			context = this,
			lifecycle = lifecycle,
			type = "key_account",
			onNetworkState = { onNetworkState(it) },
			listener = object : ImWsController.ImWsListener {
				override fun onMessage2(message: ImMessage) {
					viewModel.onNewMessage(message)
				}
			},
		)
	}

	override fun onStart() {
		super.onStart()
		// onStart runs each time the activity becomes visible again, so coming back from a chat or
		// broadcast screen reloads the list.
		viewModel.fetchConversationList()
	}

	override fun onResume() {
		super.onResume()
		KaForegroundTracker.onKaScreenEntered()
	}

	override fun onPause() {
		super.onPause()
		KaForegroundTracker.onKaScreenExited()
	}

	// State 1 resends the queued message bodies; state -1 marks the pending store when the device check fails.
	private fun onNetworkState(state: Int) {
		if (state == 1) {
			for (body in PendingSendQueue.drainPending()) {
				// Each drained body is sent through the same controller that reported the
				// reconnect.
				imClient.sendMessage3(body)
			}
		} else if (state == -1) {
			if (!DeviceUtils.isNetworkAvailable()) {
				PendingMessageStore.markProcessed()
			}
		}
	}

	@Composable
	override fun renderContent() {
		KaManagerConversationListScreen(
			model = viewModel,
			notificationEnabled = UserSession.getIsAppManagerReceiveBigCustomerMessageNotice2(),
			onBack = { finish() },
			onConversationClick = { groupId, _ ->
				viewModel.getKeyAccount(groupId)?.let { keyAccount ->
					KaChatActivity.start(this, groupId, keyAccount)
				}
			},
			onBroadcastClick = {
				KaBroadcastActivity.start(this)
			},
		)
	}
}
