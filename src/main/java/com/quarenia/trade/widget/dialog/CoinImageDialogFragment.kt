/*
 * Shows a coin image from a URL in a full-screen dialog, with a close button. The show call stores
 * the URL in the arguments, and onCreate reads it into imageUrl. The view binding exists only
 * between onCreateView and onDestroyView, which is the window in which onViewCreated uses it.
 * onViewCreated loads the image with Glide and sets both a tap on the photo and the close button
 * to dismiss the dialog.
 */
package com.quarenia.trade.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.databinding.DialogFragmentCoinImageBinding
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseFullScreenDialogFragment
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.uicommon.component.immersionbar.ImmersionBarConfig
import com.quarenia.uicommon.component.immersionbar.applyToFragment

class CoinImageDialogFragment : BaseFullScreenDialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager, imageUrl: String) {
            val fragment = CoinImageDialogFragment()
            fragment.arguments = Bundle().apply {
                // The key must match the one that onCreate reads.
                putString("arg_image_url", imageUrl)
            }
            showDialogFragment(fragment, fragmentManager)
        }

        /** show for a coin's logo, under the name the coin page calls. */
        fun showLogo(fragmentManager: FragmentManager, logoUrl: String) = show(fragmentManager, logoUrl)
    }

    /**
     * This is non-null only from onCreateView until onDestroyView, so each binding!! below depends
     * on being called inside that window.
     */
    private var binding: DialogFragmentCoinImageBinding? = null
    private var imageUrl: String? = null

    override fun initImmersionBar() {
        applyToFragment {
            configureImmersionBar()
        }
    }

    private fun ImmersionBarConfig.configureImmersionBar() {
        setFullScreen(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUrl = requireArguments().getString("arg_image_url")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentCoinImageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the load fails, including when the URL argument is null, the default coin drawable is
        // shown; DiskCacheStrategy.ALL caches both the source data and the decoded resource.
        GlideWith.with(requireContext())
            .load(imageUrl)
            .error(R.drawable.ic_default_coin_new)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding!!.photoView)

        // A tap anywhere on the photo closes the dialog, not just a tap on the close icon.
        binding!!.photoView.setOnViewTapListener { _, _, _ -> dismiss() }
        binding!!.ivClose.setOnClickListener { dismiss() }
    }
}
