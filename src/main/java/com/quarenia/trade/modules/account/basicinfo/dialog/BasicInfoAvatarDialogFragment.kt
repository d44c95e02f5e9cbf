/*
 * Lets the user choose a preset avatar on the first ViewPager page, or crop and upload their own
 * photo on the second, and then save it to the account. The child pages report back through the
 * listener callbacks. A preset is stored as `selectedAvatar`, a picked `Uri` opens the circle crop
 * dialog, and the cropped result is stored as `selectedFile`. On save, a preset goes straight to
 * `saveAvatar`. A file over 5 MiB is compressed with Luban first, then uploaded; the returned file
 * key is either saved to the account or, when the `extra_upload` flag is false, handed to the
 * listener. Account info fetched on open reaches the child pages as a fragment result.
 */
package com.quarenia.trade.modules.account.basicinfo.dialog

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentBasicInfoModificationAvatarBinding
import com.quarenia.trade.event.account.UpdateAvatarEvent
import com.quarenia.trade.model.account.Avatar
import com.quarenia.trade.model.account.UserAccountInfo
import com.quarenia.trade.model.account.UserAccountSettingBody
import com.quarenia.trade.model.common.FileUploadWithThumbnailResponse
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.account.basicinfo.fragment.AvatarSelectFragment
import com.quarenia.trade.modules.account.basicinfo.fragment.UploadAvatarFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LubanCacheManager
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.UserAccountUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.loadAccountIcon
import com.quarenia.trade.utils.extensions.setupTabLongClickAndTouch
import com.quarenia.trade.widget.dialog.CircleImageCropDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class BasicInfoAvatarDialogFragment : BaseDialogFragment(),
    AvatarSelectFragment.OnAvatarSelectedListener,
    UploadAvatarFragment.UploadAvatarListener,
    CircleImageCropDialogFragment.OnImageSavedListener {

    companion object Factory {
        /**
         * The avatar URL is put in the arguments only when it passes `isNotEmpty`, so
         * `onViewCreated` then falls back to an empty string. `canUpload` becomes the
         * `extra_upload` flag that is later read into `needUpload`.
         */
        fun newInstance(avatar: String? = null, canUpload: Boolean = true) =
            BasicInfoAvatarDialogFragment().apply {
                val args = Bundle()
                if (avatar.isNotEmpty()) {
                    args.putString("extra_avatar", avatar)
                }
                args.putBoolean("extra_upload", canUpload)
                arguments = args
            }
    }

    private var binding: DialogFragmentBasicInfoModificationAvatarBinding? = null
    /**
     * Throws if used before `onCreateView` or after `onDestroyView` clears `binding`. The
     * compression error callback reads `binding` directly and returns when it is null.
     */
    private val getBinding get() = binding!!
    /**
     * The preset chosen on page 0. It is used only if page 0 is the current page when save is
     * pressed.
     */
    private var selectedAvatar: Avatar? = null
    /**
     * The cropped image from page 1. It is used only if page 1 is the current page when save is
     * pressed.
     */
    private var selectedFile: File? = null
    /**
     * True means an uploaded file's key is saved to the account here. False means the key is only
     * passed to the `AvatarResultListener` and the dialog closes.
     */
    private var needUpload = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentBasicInfoModificationAvatarBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    /**
     * Only the preview changes here; nothing is sent until save is pressed.
     */
    override fun onAvatarSelected(avatar: Avatar) {
        loadAccountIcon(getBinding.avatarImage, avatar.fileUrl)
        selectedAvatar = avatar
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the view; later `getBinding` calls would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val avatarUrl = arguments?.getString("extra_avatar", "")
        needUpload = arguments?.getBoolean("extra_upload", true) ?: true
        getBinding.closeIcon.setOnSafeClick { dismiss() }
        getBinding.saveButton.setOnSafeClick {
            // The source is chosen by the current page, not by whichever was set last. For
            // example, if the user picks a preset and then moves to the upload page without
            // cropping a file, the error is shown even though `selectedAvatar` is set.
            if (getBinding.viewPager.currentItem == 0) {
                selectedAvatar?.let {
                    saveAvatar(it.fileUrl, it.fileKey)
                } ?: run {
                    ToastUtils2.showError(getString(R.string.please_upload_profile_picture))
                    getBinding.avatarLayout.setBackgroundResource(R.drawable.shape_bg_copy_trade_avatar_error)
                }
            } else {
                selectedFile?.let {
                    // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. A 6 MB file goes through
                    // `compressAvatarFile` and then `uploadAvatar`, while a 3 MB file is uploaded
                    // as it is.
                    if (it.length() > 5 * 1024 * 1024L) {
                        compressAvatarFile(it)
                    } else {
                        uploadAvatar(it)
                    }
                } ?: run {
                    ToastUtils2.showError(getString(R.string.please_upload_profile_picture))
                    getBinding.avatarLayout.setBackgroundResource(R.drawable.shape_bg_copy_trade_avatar_error)
                }
            }
        }
        loadAccountIcon(getBinding.avatarImage, avatarUrl)
        val tabTitles = arrayOf(
            getString(R.string.select_avatar),
            getString(R.string.upload_photo)
        )
        // Two titles give two pages: preset selection at position 0 and upload at position 1.
        getBinding.viewPager.adapter = AvatarTabAdapter(tabTitles, childFragmentManager, lifecycle)
        TabLayoutMediator(
            getBinding.tabLayout,
            getBinding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text =
                tabTitles[position]
            tab.view.setupTabLongClickAndTouch(getBinding.viewPager, position)
        }.attach()
        // With only two pages, a limit of 2 keeps both pages built while the user switches tabs.
        getBinding.viewPager.offscreenPageLimit = 2
        // Runs after the adapter is set, so the child pages exist under `childFragmentManager` to
        // receive the result.
        loadAccountInfo()
    }

    private fun loadAccountInfo() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchUserAccountInfo(),
            object : CommonObserver<HttpResult<UserAccountInfo>>() {
                override fun onSuccess(result: HttpResult<UserAccountInfo>) {
                    if (result.data != null) {
                        // Published under `request_key_avatar` with the key `account_info`. The
                        // Fragment Result API keeps the last result until a listener registers for
                        // it. Nothing is sent when `data` is null.
                        childFragmentManager.setFragmentResult(
                            "request_key_avatar",
                            bundleOf("account_info" to result.data)
                        )
                    }
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                }
            }
        )
    }

    override fun onUriSelected(uri: Uri?) {
        // A null `Uri` is ignored. Otherwise the crop dialog is shown as a child, and its output
        // comes back through `onImageSaved`.
        uri?.run { CircleImageCropDialogFragment.show(childFragmentManager, this) }
    }

    /**
     * Shows the cropped file centre-cropped in the preview. The upload waits until save is
     * pressed.
     */
    override fun onImageSaved(file: File) {
        GlideWith.with(requireContext())
            .load(file)
            .centerCrop()
            .into(getBinding.avatarImage)
        selectedFile = file
    }

    /**
     * Compresses into the Luban cache directory, skipping empty paths, and passes the compressed
     * file on to `uploadAvatar`.
     */
    private fun compressAvatarFile(file: File) {
        val length = file.length()
        Logger.logDebug(
            "BasicInfoModificationAvatarDialogFragment",
            "compressImageFile: before compress, imageFile = $file $length"
        )
        Luban.with(context)
            .setTargetDir(LubanCacheManager.instance.getCacheDirPath(requireContext()))
            .load(file) // 传入要压缩的图片
            .ignoreBy(5 * 1024) // 设置压缩大小
            .filter { path -> !TextUtils.isEmpty(path) }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(compressedFile: File) {
                    Logger.logDebug(
                        "BasicInfoModificationAvatarDialogFragment",
                        "compressImageFile after compress, file size:=${compressedFile.length()} $compressedFile"
                    )
                    uploadAvatar(compressedFile)
                }

                override fun onError(e: Throwable) {
                    Logger.logDebug(
                        "BasicInfoModificationAvatarDialogFragment",
                        "compressImageFile error: ${e.message}"
                    )
                    // Compression can finish after the view is gone; in that case the error is
                    // only logged.
                    val currentBinding = binding ?: return
                    ToastUtils2.showError(
                        e.localizedMessage ?: getString(R.string.please_upload_profile_picture)
                    )
                    currentBinding.avatarLayout.setBackgroundResource(R.drawable.shape_bg_copy_trade_avatar_error)
                }
            }).launch()
    }

    /**
     * Sends the file as the `my_file` multipart part with a URL-encoded name, plus a plain-text
     * part holding `image`. The progress shown before the request is closed in `onFinish`.
     */
    private fun uploadAvatar(file: File) {
        val requestFileBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // URL encoding turns spaces into plus signs, so `my photo.jpg` is sent as `my+photo.jpg`.
        val fileName = URLEncoder.encode(file.name, "utf-8") ?: "avatar.jpg"
        Logger.logDebug("BasicInfoModificationAvatarDialogFragment", "filename = $fileName")
        if (fileName.isNotEmpty()) {
            val filePart: MultipartBody.Part = MultipartBody.Part.createFormData(
                "my_file",
                fileName,
                requestFileBody
            )
            val typeBody = "image".toRequestBody("text/plain".toMediaTypeOrNull())
            showProgress()
            HttpRequestUtils.subscribeUntilDestroyView(
                this,
                HttpRequestUtils.getApiService().uploadFileWithThumbnailPublic(filePart, typeBody),
                object : CommonObserver<HttpResult<FileUploadWithThumbnailResponse>>() {
                    override fun onSuccess(result: HttpResult<FileUploadWithThumbnailResponse>) {
                        // The URL passed on is the local file URI, such as `file:/data/.../a.jpg`,
                        // not a server address; only `fileKey` comes from the response.
                        if (needUpload) {
                            saveAvatar(
                                file.toURI().toString(),
                                result.data.fileKey
                            )
                        } else {
                            (parentFragment as? AvatarResultListener
                                ?: activity as? AvatarResultListener)?.onAvatarSaved(
                                file.toURI().toString(),
                                result.data.fileKey
                            )
                            // When `needUpload` is false, the account is not updated here; the
                            // listener owns the result.
                            dismiss()
                        }
                    }

                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showError(error.message)
                        getBinding.avatarLayout.setBackgroundResource(R.drawable.shape_bg_copy_trade_avatar_error)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        dismissProgress()
                    }
                }
            )
        }
    }

    /**
     * The request body carries only `fileKey`, in its sixth argument, with the other five fields
     * null. On success it notifies the listener, updates the cached session user and the stored
     * account, posts `UpdateAvatarEvent` and closes the dialog.
     */
    private fun saveAvatar(fileUrl: String, fileKey: String) {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().putUserInfoSetting(
                UserAccountSettingBody(
                    null,
                    null,
                    null,
                    null,
                    null,
                    fileKey
                )
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    (parentFragment as? AvatarResultListener
                        ?: activity as? AvatarResultListener)?.onAvatarSaved(fileUrl, fileKey)
                    // With no cached user, only the event and the dismissal follow.
                    UserSession.getUserInfo()?.let {
                        it.avatar = fileUrl
                        UserSession.setUserInfo(it)
                        UserAccountUtils.getUserAccount(it.userId)?.let { account ->
                            account.avatar = fileUrl
                            UserAccountUtils.saveUserAccount(it.userId, account)
                        }
                    }
                    EventBus.getDefault().post(
                        UpdateAvatarEvent(fileUrl)
                    )
                    dismiss()
                }

                // The error background stays on the avatar area; this code never resets it.
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                    getBinding.avatarLayout.setBackgroundResource(R.drawable.shape_bg_copy_trade_avatar_error)
                }
            }
        )
    }

    /**
     * Receives the avatar URL and file key, either from `saveAvatar` or directly from an upload
     * when `needUpload` is false.
     */
    fun interface AvatarResultListener {
        fun onAvatarSaved(avatarUrl: String, fileKey: String)
    }

    /**
     * The page count follows `tabTitles`. Position 0 builds `AvatarSelectFragment`, and every
     * other position builds `UploadAvatarFragment`.
     */
    class AvatarTabAdapter(
        private val tabTitles: Array<String>,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(
        fragmentManager, lifecycle
    ) {
        override fun getItemCount(): Int {
            return tabTitles.size
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) AvatarSelectFragment() else UploadAvatarFragment()
        }
    }

}
