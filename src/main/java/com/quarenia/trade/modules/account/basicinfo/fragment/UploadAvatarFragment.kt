package com.quarenia.trade.modules.account.basicinfo.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * The avatar dialog's upload tab: picks a photo from the device and hands its uri to the hosting
 * fragment (an UploadAvatarListener), which crops and uploads it. A cancelled pick hands on null.
 */
class UploadAvatarFragment : Fragment() {

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        (parentFragment as? UploadAvatarListener)?.onUriSelected(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_upload_avatar_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_upload_avatar).setOnSafeClick {
            pickImage.launch("image/*")
        }
    }

    interface UploadAvatarListener {
        fun onUriSelected(uri: Uri?)
    }
}
