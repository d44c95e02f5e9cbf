/*
 * Shows three email-subscription switches (announcements, welfare activities, blog) and sends each
 * change to the server. When the screen is set up, each switch is set from its UserSession flag. A
 * switch tap sends the opposite of the switch's current checked state through one of three confirm
 * methods. Each method shows progress and subscribes with this activity passed as owner. Only on
 * success does it persist the new value to UserSession, set the switch and toast the result. On
 * failure the server's message is toasted and neither the session nor the switch is touched by
 * this code.
 */
package com.quarenia.trade.modules.setting.preference

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityEmailNotificationSettingsBinding
import com.quarenia.trade.model.account.EmailActivityConfirmation
import com.quarenia.trade.model.account.EmailAnnouncementConfirmation
import com.quarenia.trade.model.account.EmailBlogConfirmation
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.uicommon.utils.toast.ToastUtils2

class EmailNotificationSettingsActivity :
    BaseViewBindingActivity<ActivityEmailNotificationSettingsBinding>() {
    companion object {
        /**
         * Opens this screen with a plain explicit intent and no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, EmailNotificationSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        with(binding) {
            ivBack.setOnClickListener {
                finish()
            }

            // The requested value is the inverse of isChecked at tap time, e.g. a checked switch
            // requests false; isChecked itself is assigned only in the onSuccess callbacks below.
            swNewAnnouncement.setSwitchButtonFunctionListener() {
                confirmEmailAnnouncement2(!swNewAnnouncement.isChecked)
            }
            swWelfareActivity.setSwitchButtonFunctionListener() {
                confirmEmailActivity2(!swWelfareActivity.isChecked)
            }
            swBlog.setSwitchButtonFunctionListener() {
                confirmEmailBlog2(!swBlog.isChecked)
            }
        }
    }

    override fun applyTitleAndIcons() {
        // Initial positions come from the stored session flags and use setCheckedImmediately
        // instead of assigning isChecked.
        binding.swNewAnnouncement.setCheckedImmediately(UserSession.isAllowsAnnouncementEmail2())
        binding.swWelfareActivity.setCheckedImmediately(UserSession.isAllowsActivityEmail2())
        binding.swBlog.setCheckedImmediately(UserSession.isAllowsBlogEmail2())
    }

    /**
     * Sends the welfare-activity email preference. The other two confirm methods follow the same
     * sequence: show progress, subscribe, persist and update on success, toast on failure.
     */
    private fun confirmEmailActivity2(allowsActivityEmail: Boolean) {
        // Paired with dismissProgress in onFinish, so the indicator is removed on both success and
        // failure.
        showProgress()
        // The activity is passed as the first argument, tying this subscription to it.
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService()
                .confirmEmailActivity(EmailActivityConfirmation(allowsActivityEmail)),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFailure(e: ResponseError) {
                    // Shows the server's message directly; the session flag and the switch keep
                    // their previous values.
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    // The session flag is written before the switch is set. The next
                    // applyTitleAndIcons then reads the confirmed value.
                    UserSession.setAllowsActivityEmail2(allowsActivityEmail)
                    binding.swWelfareActivity.isChecked = allowsActivityEmail
                    // The toast text follows the confirmed value: true shows the opened string,
                    // false the closed string.
                    ToastUtils2.showDefault(
                        if (allowsActivityEmail) {
                            getString(R.string.already_opened)
                        } else {
                            getString(R.string.already_closed)
                        }
                    )
                }
            })
    }

    /**
     * Announcement-email counterpart, updating the announcement session flag and switch.
     */
    private fun confirmEmailAnnouncement2(allowsAnnouncementEmail: Boolean) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService()
                .confirmEmailAnnouncement(EmailAnnouncementConfirmation(allowsAnnouncementEmail)),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    UserSession.setAllowsAnnouncementEmail2(allowsAnnouncementEmail)
                    binding.swNewAnnouncement.isChecked = allowsAnnouncementEmail
                    ToastUtils2.showDefault(
                        if (allowsAnnouncementEmail) {
                            getString(R.string.already_opened)
                        } else {
                            getString(R.string.already_closed)
                        }
                    )
                }
            })
    }

    /**
     * Blog-email counterpart, updating the blog session flag and switch.
     */
    private fun confirmEmailBlog2(allowsBlogEmail: Boolean) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService()
                .confirmEmailBlog(EmailBlogConfirmation(allowsBlogEmail)),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    UserSession.setAllowsBlogEmail2(allowsBlogEmail)
                    binding.swBlog.isChecked = allowsBlogEmail
                    ToastUtils2.showDefault(
                        if (allowsBlogEmail) {
                            getString(R.string.already_opened)
                        } else {
                            getString(R.string.already_closed)
                        }
                    )
                }
            })
    }
}
