/*
 * Runs the face-capture step of the KYC flow. It uses the KycInfoViewModel shared with the
 * activity. onRetry sends the flow back to an earlier step. onNext asks for the camera permission
 * and handles each result.
 */
package com.quarenia.trade.modules.account.kyc.fragment

import android.Manifest
import android.annotation.SuppressLint
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentKycFaceBinding
import com.quarenia.trade.modules.account.kyc.interfaces.KycCaptureCallback
import com.quarenia.trade.modules.account.kyc.viewmodel.KycInfoViewModel
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle2.android.FragmentEvent

class KycFaceFragment : BaseViewBindingFragment<FragmentKycFaceBinding>(), KycCaptureCallback {

    private val viewModel by activityViewModels<KycInfoViewModel>()
    /**
     * Lazy, so requireActivity is first called on onNext, once the fragment is attached.
     */
    private val permissionRequester by lazy { createPermissionRequester() }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onRetry() {
        // Dual verify mode goes back to step 3, and any other mode goes back to step 1.
        if (viewModel.isDualVerifyMode()) {
            viewModel.setStep(3)
        } else {
            viewModel.setStep(1)
        }
    }

    /**
     * The subscription is not stored: bindUntilEvent ends it at DESTROY, so no permission result
     * reaches a destroyed fragment.
     */
    @SuppressLint("CheckResult")
    override fun onNext() {
        // 检查相机权限
        permissionRequester.requestEach(Manifest.permission.CAMERA)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(::onCameraPermissionResult)
    }

    private fun onCameraPermissionResult(permission: Permission) {
        // A denial that still allows a rationale does nothing, so tapping next asks again.
        if (permission.granted) {
            // 已允许并显示人脸识别对话框
            KycFaceDetectDialogFragment().show(childFragmentManager, "FaceDetectDialogFragment")
        } else if (!permission.shouldShowRequestPermissionRationale) {
            // 未允许并且不再询问权限时显示提示对话框
            DialogUtil.showKycPermissionDialog(requireContext())
        }
    }

    private fun createPermissionRequester() = RxPermissions(requireActivity())

}
