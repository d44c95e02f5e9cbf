/*
 * Shows a key-account detail screen for the user id passed in the intent. Through this screen the
 * user edits the nickname in a dialog and the remark inline. Each edit is sent to the server first
 * and pushed into KaDetailViewModel only after the request returns. Callers build the intent with
 * createIntent and receive the result through a launcher from registerForResult. When a nickname
 * was saved, leaving by system back or by the screen's back action returns the new nickname with
 * RESULT_OK.
 */
package com.quarenia.trade.modules.keyaccount.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseExceptionHandler
import com.quarenia.trade.model.keyaccount.EditKaNicknameRemarkBody
import com.quarenia.trade.modules.keyaccount.KaUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.launch

/**
 * Key Account detail page.
 *
 * Supports editing nickname and remark respectively.
 */
class KaDetailActivity : BaseComposeActivity() {

    /**
     * The extra keys are private, so callers must go through createIntent and registerForResult to
     * pass the id and read the nickname.
     */
    companion object {
        private const val EXTRA_USER_ID = "extra_user_id"
        private const val RESULT_NICKNAME = "result_nickname"

        fun createIntent(context: Context, userId: String): Intent =
            Intent(context, KaDetailActivity::class.java).apply {
                putExtra(EXTRA_USER_ID, userId)
            }

        /**
         * Like any registerForActivityResult call, this must run before the calling activity is
         * started. onResult fires only on RESULT_OK, and it receives null if the nickname extra is
         * missing.
         */
        fun registerForResult(
            activity: ComponentActivity,
            onResult: (nickname: String?) -> Unit
        ): ActivityResultLauncher<Intent> {
            return activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val nickname = result.data?.getStringExtra(RESULT_NICKNAME)
                    onResult(nickname)
                }
            }
        }
    }

    private val viewModel: KaDetailViewModel by viewModels()
    /**
     * nicknameChanged and updatedNickname are both set only after a nickname save succeeds, and
     * finishWithResult checks both of them.
     */
    private var nicknameChanged = false
    private var updatedNickname: String? = null

    /**
     * The callback is enabled from creation, so system back always goes through finishWithResult
     * rather than a bare finish.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishWithResult()
        }
    }

    override fun onIntentReceived(intent: Intent) {
        viewModel.setAccountId(intent.getStringExtra(EXTRA_USER_ID))
    }

    @Composable
    override fun ComposeContentView() {
        val detailInfo = viewModel.detailFlow.collectAsState()
        // Here onRefresh opens the nickname dialog. Both it and onRemarkSubmit do nothing while
        // detailFlow still holds null.
        KaDetailScreen(
            model = viewModel,
            onBack = { finishWithResult() },
            onRefresh = {
                detailInfo.value?.let { showEditNicknameDialog(it.userId, it.nickname) }
            },
            onRemarkSubmit = { remark: String ->
                detailInfo.value?.let { saveRemark(it.userId, remark) }
            }
        )
    }

    override fun initViews() {
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun applyTitleAndIcons() {
        viewModel.fetchDetail()
    }

    override fun setupImmersionBar() {
        applyToActivity { compatMode = true }
    }

    private fun finishWithResult() {
        // If no nickname was saved, no result is set, so the caller sees a cancel and its onResult
        // is not invoked.
        if (nicknameChanged && updatedNickname != null) {
            val resultIntent = Intent().apply {
                putExtra(RESULT_NICKNAME, updatedNickname)
            }
            setResult(Activity.RESULT_OK, resultIntent)
        }
        finish()
    }

    private fun saveRemark(userId: String, remark: String) {
        // If executeSuspend throws, the coroutine stops there, so the view model update and the
        // success toast happen only after a successful request. The null nickname in the body
        // means only the remark is sent.
        lifecycleScope.launch(ResponseExceptionHandler()) {
            executeSuspend(
                HttpRequestUtils.getService().editKaNicknameRemark(
                    userId,
                    EditKaNicknameRemarkBody(null, remark)
                )
            )
            viewModel.updateRemark(remark)
            ToastUtils.showSuccessToast(R.string.save_success)
        }
    }

    private fun showEditNicknameDialog(userId: String, nickname: String) {
        KaUtils.showEditNicknameDialog(this, nickname) { newNickname ->
            if (nickname.isEmpty() && newNickname.isEmpty()) {
                return@showEditNicknameDialog
            }
            if (nickname == newNickname) {
                return@showEditNicknameDialog
            }
            lifecycleScope.launch(ResponseExceptionHandler()) {
                executeSuspend(
                    HttpRequestUtils.getService().editKaNicknameRemark(
                        userId,
                        EditKaNicknameRemarkBody(newNickname, null)
                    )
                )
                viewModel.updateNickname(newNickname)
                // These fields are recorded after the request succeeds, so a failed save never
                // makes finishWithResult return a nickname.
                nicknameChanged = true
                updatedNickname = newNickname
                ToastUtils.showSuccessToast(R.string.save_success)
            }
        }
    }
}
