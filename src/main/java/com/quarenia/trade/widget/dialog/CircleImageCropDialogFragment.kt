/*
 * Shows a full-screen dialog that loads an image from a Uri, lets the user crop it to a circle in
 * a Compose screen, and saves the result as a PNG file. The show call puts the uri string into the
 * fragment arguments, and onCreate reads it back into imageUri. onCreateView then hosts
 * DialogContent in a ComposeView, and DialogContent wraps AvatarContent in a light or dark theme.
 * When the user selects, a new file is created and written, and the file is passed to an
 * OnImageSavedListener. That listener is the parent fragment if it implements the interface,
 * otherwise the activity. The dialog dismisses in every select case, including when no file could
 * be created.
 */
package com.quarenia.trade.widget.dialog

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.base.util.BitmapUtils
import com.quarenia.trade.utils.ImageSaver
import com.quarenia.trade.utils.extensions.saveBitmapAsPng
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.widget.compose.bottomsheet.CircleImageCropContent
import com.quarenia.trade.widget.dialog.base.BaseFullScreenDialogFragment
import com.quarenia.uicommon.component.immersionbar.ImmersionBarConfig
import com.quarenia.uicommon.component.immersionbar.applyToFragment
import com.quarenia.uicommon.utils.NightModeUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class CircleImageCropDialogFragment : BaseFullScreenDialogFragment() {

    interface OnImageSavedListener {
        fun onImageSaved(file: File)
    }

    companion object {
        /** Opens the crop dialog on uri: the same as show. */
        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager, uri: Uri) = show(fragmentManager, uri)

        /**
         * The uri is stored as a string in the arguments so that it survives fragment recreation,
         * and onCreate must read the same "arg_image_uri" key.
         */
        fun show(fragmentManager: FragmentManager, uri: Uri) {
            val fragment = CircleImageCropDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("arg_image_uri", uri.toString())
            }
            showDialogFragment(fragment, fragmentManager)
        }
    }

    private var imageUri: String? = null

    override fun initImmersionBar() {
        applyToFragment {
            configureImmersionBar()
        }
    }

    private fun ImmersionBarConfig.configureImmersionBar() {
        setFullScreen(true)
    }

    /**
     * The name prefix has the form "CopyTrade_<yyyyMMdd_HHmmss>_avatar", and createTempFile adds
     * random characters to it, so two saves in the same second still get distinct files; the
     * method returns null when ImageSaver has no images directory.
     */
    @SuppressLint("SimpleDateFormat")
    private fun createImageFile(): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = ImageSaver.getImagesDir(context) ?: return null
        return File.createTempFile("CopyTrade_${timeStamp}_avatar", ".png", storageDir)
    }

    @Composable
    private fun DialogContent() {
        QuareNiaTheme(
            theme = if (NightModeUtils.isDarkMode()) {
                AppTheme.ThemeColors.Dark
            } else {
                AppTheme.ThemeColors.Light
            }
        ) {
            AvatarContent()
        }
    }

    @Composable
    private fun AvatarContent() {
        // The bitmap is decoded during composition, using the Compose context and the uri string
        // read in onCreate.
        val bitmap = BitmapUtils.getBitmapFromUri(LocalContext.current, Uri.parse(imageUri))
        CircleImageCropContent(
            bitmap = bitmap,
            onCancelClicked = { dismiss() },
            onSelectClicked = {
                val imageFile = createImageFile()
                if (imageFile != null) {
                    // The bitmap passed back by the crop content is written into the new file, and
                    // only then is the listener told about it.
                    it.saveBitmapAsPng(imageFile)
                    (parentFragment as? OnImageSavedListener ?: activity as? OnImageSavedListener)?.onImageSaved(
                        imageFile
                    )
                }
                dismiss()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, so instances must
        // come from show.
        imageUri = requireArguments().getString("arg_image_uri")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DialogContent()
            }
        }
    }
}
