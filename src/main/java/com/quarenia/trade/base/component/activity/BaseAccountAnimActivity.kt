package com.quarenia.trade.base.component.activity

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.viewbinding.ViewBinding
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.DensityUtils

/**
 * 按屏幕宽度缩放插图，并在三组偏移之间循环平移
 */
abstract class BaseAccountAnimActivity<VB : ViewBinding> : BaseViewBindingActivity<VB>() {

    /**
     * 放动画的view
     */
    protected abstract fun getAnimatedView(): View

    /**
     * 配置设计稿的基准参数
     *
     * 正值和负值，说明方向，正值偏右偏下，负值偏左偏上，平移时，正值就是正平移，负值就是负平移
     */
    companion object {
        /** 图片的基准X坐标（正值往右，负值往左） */
        private val OFFSET_X = pxFromDpInt(-460).toFloat()

        /** 图片的基准Y坐标（正值往下，负值往上） */
        private val OFFSET_Y = pxFromDpInt(-480).toFloat()

        /**
         * 每一帧在X轴上的偏移量数组（正值往右，负值往左）。
         */
        private val X_OFFSETS = arrayOf(0f, pxFromDpInt(16).toFloat(), pxFromDpInt(24).toFloat())

        /**
         * 每一帧在Y轴上的偏移量数组（正值往下，负值往上）。
         */
        private val Y_OFFSETS = arrayOf(0f, pxFromDpInt(16).toFloat(), pxFromDpInt(-16).toFloat())

        /** 图片的宽度（px） */
        private val BASE_HEIGHT = pxFromDpInt(980)

        /** 适配基准，单位px */
        private val DESIGN_WIDTH = pxFromDpInt(375)
    }

    // 当前帧数
    private var frameIndex = 1
    /**
     * Stays 1 until initViews computes the screen-to-design ratio.
     */
    private var scale = 1F

    /**
     * 初始化视图，适配屏幕
     */
    override fun initViews() {
        // For example, a 1080px-wide screen at density 3 makes DESIGN_WIDTH 1125px. Then scale is
        // 0.96 and the image width is about 2822px.
        val screenWidth = DensityUtils.getScreenWidth(this)
        // 当前屏幕与设计稿宽度的比例
        scale = screenWidth.toFloat() / DESIGN_WIDTH
        // 缩放后的 Image 宽度
        val displayDimension = BASE_HEIGHT * scale
        // 缩放后的偏移量
        val displayX = OFFSET_X * scale
        // Only X is mirrored for right-to-left layouts. Y keeps its sign.
        val displayY = OFFSET_Y * scale
        // 读取并修改 View 的布局参数
        val view = getAnimatedView()
        // Edits the view's existing layoutParams, so the view must already have them. Reassigning
        // them below applies the change.
        val params = view.layoutParams
        params.width = displayDimension.toInt()
        // 确保高度等于宽度
        params.height = params.width
        // 使用 View 的位移属性
        view.translationX = if (LanguageUtils.isRightToLeft()) -displayX else displayX
        view.translationY = displayY
        // 应用新的布局参数
        view.layoutParams = params
    }

    /**
     * 开始动画
     */
    protected fun animateNext() {
        // 从右到左布局时 X 方向取反
        val mayBeOffsetX = if (LanguageUtils.isRightToLeft()) -OFFSET_X * scale else OFFSET_X * scale
        // 计算目标位移：基础 X 偏移 + 当前帧的 X 偏移
        val targetTranslationX = mayBeOffsetX + X_OFFSETS[frameIndex]
        // 计算目标Y位移：基础 Y 偏移 + 当前帧的 Y 偏移
        val targetTranslationY = OFFSET_Y * scale + Y_OFFSETS[frameIndex]
        // 执行动画
        getAnimatedView().animate().translationX(targetTranslationX)
            .translationY(targetTranslationY).setInterpolator(DecelerateInterpolator())
            .setDuration(800).start()
        // 更新帧索引，在三帧之间循环
        frameIndex = (frameIndex + 1) % 3
    }
}
