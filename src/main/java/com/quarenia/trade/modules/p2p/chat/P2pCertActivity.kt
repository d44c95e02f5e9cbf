/*
 * Shows a scrollable-style stack of certificate images whose URLs arrive in the launching intent.
 * start puts the URL list into the intent, onIntentReceived reads it back, and initViews adds one
 * full-width ImageView per URL to certImagesLayout, loading each through Glide. The back icon
 * finishes the activity.
 */
package com.quarenia.trade.modules.p2p.chat

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityP2pCertBinding
import com.quarenia.trade.modules.GlideWith
import com.quarenia.uicommon.extension.pxFromDpInt

class P2pCertActivity : BaseViewBindingActivity<ActivityP2pCertBinding>() {

    private var imageList: List<String>? = null

    override fun onIntentReceived(intent: Intent) {
        // Read before initViews runs, which then iterates this list.
        imageList = intent.getStringArrayListExtra(KEY_IMAGE_LIST)
    }

    override fun initViews() {
        binding.backIcon.setOnClickListener {
            closeOnClick(it)
        }

        // Each image fills the width and sizes its height to the bitmap; FIT_CENTER plus
        // adjustViewBounds keeps the aspect ratio.
        imageList!!.forEachIndexed { index, imageUrl ->
            binding.certImagesLayout.addView(ImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only images after the first get a top gap, so three URLs produce gaps above
                    // the second and third only.
                    if (index != 0) {
                        topMargin = 24.pxFromDpInt()
                    }
                }
                scaleType = ImageView.ScaleType.FIT_CENTER
                adjustViewBounds = true
                // Inside apply, this is the new ImageView, used both as the Glide context and as
                // the target.
                GlideWith.with(this).load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(this)
            })
        }
    }

    private fun closeOnClick(view: View?) {
        finish()
    }

    companion object {

        private const val KEY_IMAGE_LIST = "key_image_list"

        /**
         * The list must be an ArrayList so it can travel as a string array-list extra under
         * KEY_IMAGE_LIST.
         */
        fun start(context: Context, imageList: ArrayList<String>) {
            val activityIntent = Intent(context, P2pCertActivity::class.java)
            activityIntent.putExtra(KEY_IMAGE_LIST, imageList)
            context.startActivity(activityIntent)
        }
    }
}
