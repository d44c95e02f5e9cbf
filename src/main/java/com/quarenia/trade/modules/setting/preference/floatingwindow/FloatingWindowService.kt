/*
 * Shows a floating markets window over other apps, hosted by a started service. onCreate reads the
 * screen and status bar sizes and builds one LayoutParams. onStartCommand reads the restore extra,
 * adds the window once, launches the two float-window data services and sets the static shown
 * flag. The view's collapse, restore and move callbacks all change that one LayoutParams, then
 * push it to the WindowManager only while the view is attached. Login, logout, stop() and
 * onDestroy tear it down in reverse: unregister events, shut down data services, remove the view
 * and clear shown so start() works again.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.view.inspector.WindowInspector
import android.widget.Toast
import com.quarenia.trade.datamanager.FloatWindowExchangeDataService
import com.quarenia.trade.datamanager.FloatWindowPerpetualDataService
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.floatingwindow.FloatingWindowCacheStatus
import com.quarenia.trade.modules.setting.preference.floatingwindow.utils.FloatingWindowUtil
import com.quarenia.trade.modules.setting.preference.floatingwindow.window.MarketsWindowView
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.ComponentStateUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.component.immersionbar.getNavigationBarHeight
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 应用外悬浮窗口服务
 */
class FloatingWindowService : Service() {

    /**
     * Stays null until the first createWindow, whose null check means repeated start commands
     * never add a second view.
     */
    private var marketsWindowView: MarketsWindowView? = null

    private lateinit var windowManager: WindowManager
    /**
     * One instance shared by every callback; it is set in onCreate, which runs before
     * onStartCommand calls createWindow, so the lateinit access there is initialized.
     */
    private lateinit var layoutParams: WindowManager.LayoutParams
    /**
     * Width and height are refreshed in onConfigurationChanged, while statusBarHeight is read only
     * once, in onCreate.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var statusBarHeight: Int = 0
    /**
     * Set from the "restore" extra; when true and a cached status exists, the first position comes
     * from that cache.
     */
    private var restoreFlag = false

    /**
     * On API 29+ it searches WindowInspector's list of global window views; earlier versions fall
     * back to isAttachedToWindow, which gives false while the view is null. Callers use it because
     * updateViewLayout fails for a view the WindowManager does not hold.
     */
    private fun isWindowAttached(): Boolean {
        return if (Build.VERSION.SDK_INT >= 29) {
            val flow = WindowInspector.getGlobalWindowViews()
            flow.contains(marketsWindowView)
        } else {
            marketsWindowView?.isAttachedToWindow ?: false
        }
    }

    private fun createWindow() {
        if (marketsWindowView == null) {
            marketsWindowView = MarketsWindowView(this)
            // On collapse it snaps x to the edge of whichever screen half holds the old centre.
            // For example, screenWidth 1080, x 900, width 300: the centre is 1050 ≥ 540, so x
            // becomes 1080 minus 33dp (99px at density 3), giving 981. Otherwise x becomes 0. y is
            // kept.
            marketsWindowView?.onSmallestClickListener = { width: Int, height: Int ->
                layoutParams.gravity = Gravity.TOP or Gravity.START
                marketsWindowView?.post {
                    val x = layoutParams.x
                    val y = layoutParams.y
                    val smallSize = pxFromDpInt(33)
                    val extraMarginX = pxFromDpInt(32)
                    val widthCenter = x + width / 2
                    layoutParams.x = if (widthCenter >= screenWidth / 2) {
                        screenWidth - smallSize
                    } else {
                        0
                    }

                    layoutParams.y = y
                    if (isWindowAttached()) {
                        windowManager.updateViewLayout(marketsWindowView, layoutParams)
                    }
                    // The view is handed the same params after each change, whether or not the
                    // window is attached.
                    marketsWindowView?.updateViewLayoutParams(layoutParams)
                }
            }

            // On restore, x at or below 0 stays at 0, and x up to screenWidth − 33dp moves to
            // screenWidth − 80dp. With the numbers above, the right-snapped 981 ≤ 981 gives 1080 −
            // 240 = 840. Anything further right goes to 0.
            marketsWindowView?.onRestoreMarketsWindowShowListener = {
                layoutParams.gravity = Gravity.TOP or Gravity.START
                marketsWindowView?.post {
                    val x = layoutParams.x
                    val curY = layoutParams.y
                    val smallSize = pxFromDpInt(33)
                    val marginSize = pxFromDpInt(32)
                    // Read inside post, so these are the sizes after the restored layout rather
                    // than the collapsed ones; 0 if the view is gone.
                    val newWidth = marketsWindowView?.width ?: 0
                    val newHeight = marketsWindowView?.height ?: 0
                    Logger.logDebug("FloatingWindowService",
                        "OnRestoreMarketsWindowShow -> newWidth = ${newWidth},newHeight = ${newHeight}")
                    layoutParams.x = when {
                        x <= 0 -> {
                            0
                        }
                        x <= screenWidth - smallSize -> {
                            screenWidth - pxFromDpInt(80)
                        }
                        else -> {
                            0
                        }
                    }

                    // 先限制在状态栏下方，再限制不超出屏幕底部
                    val clampedY = if (curY < statusBarHeight) statusBarHeight else curY
                    // Example: with statusBarHeight 72, curY 30 is raised to 72. With newHeight
                    // 600 and screenHeight 2000, a clampedY of 1500 would end at 2100, so y
                    // becomes 1400.
                    layoutParams.y = if (clampedY + newHeight > screenHeight) {
                        screenHeight - newHeight
                    } else {
                        clampedY
                    }
                    if (isWindowAttached()) {
                        windowManager.updateViewLayout(marketsWindowView, layoutParams)
                    }
                    marketsWindowView?.updateViewLayoutParams(layoutParams)
                }
            }

            // Top|start makes x and y offsets from the top-left corner, which every snapping
            // calculation above assumes.
            layoutParams.gravity = Gravity.TOP or Gravity.START

            // onStartCommand clears this cache when not restoring, so here it is only non-null for
            // a restore or a cache written elsewhere.
            val status: FloatingWindowCacheStatus? = FloatingWindowUtil.getCachedStatus()
            layoutParams.x = if (restoreFlag && status != null) {
                status.pX
            } else {
                // Default start is 80dp in from the right edge, for example 1080 − 240 = 840 at
                // density 3.
                screenWidth - pxFromDpInt(80)
            }

            marketsWindowView?.let {
                // A runnable posted to a view that is not yet attached waits until it is attached,
                // so this runs after the addView below and sees a laid-out height. With
                // screenHeight 2000 and height 500, y becomes 750.
                it.post { //防止view还没有显示，但是使用了view的指定宽/高而出现的异常
                    val height = it.height
                    Logger.logDebug("FloatingWindowService", "marketsWindowView height = $height")
                    layoutParams.y = if (restoreFlag && status != null) {
                        status.pY
                    } else {
                        (screenHeight - height) / 2
                    }
                    if (isWindowAttached()) {
                        windowManager.updateViewLayout(marketsWindowView, layoutParams)
                    }
                    marketsWindowView?.updateViewLayoutParams(layoutParams)
                }
                // Added with the chosen x and whatever y the params already hold; the posted block
                // then corrects y.
                windowManager.addView(marketsWindowView, layoutParams)
                marketsWindowView?.updateViewLayoutParams(layoutParams)
                Logger.logDebug("FloatingWindowService",
                    "params.x = ${layoutParams.x},params.y = ${layoutParams.y}")
                // Each location report from the view pushes the shared params to the WindowManager
                // again, skipping the push once the view is detached.
                it.onLocationUpdateListener = {
                    if (isWindowAttached()) {
                        windowManager.updateViewLayout(marketsWindowView, layoutParams)
                    }
                }
            }
        }
    }

    /**
     * 获取屏幕的真实宽度
     */
    fun getRealScreenWidth(context: Context): Int {
        // getRealMetrics reports the full display size, including system bar areas; only the debug
        // log below uses it.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * Only started with startService, never bound, so there is no binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Only the stored sizes change; the current window position is not recomputed, and later snaps
     * use the new width and height.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (FloatingWindowUtil.isDebugMode) {
            val realScreenWidth = getRealScreenWidth(this)
            val realScreenHeight = DensityUtils.getRealScreenHeight(this)
            val navH = this.getNavigationBarHeight()
            val statusH: Int = getStatusBarHeight(this)
            Logger.logDebug("FloatingWindowService", "onConfigurationChanged -> orientation = ${newConfig.orientation},\n" +
                    "oldScreenWidth = $screenWidth,oldScreenHeight = ${screenHeight},\n" +
                    "newScreenWidth = ${DensityUtils.getScreenWidth(this)},newScreenHeight = ${DensityUtils.getScreenHeight(this)},\n" +
                    "realScreenWidth = ${realScreenWidth},realScreenHeight = ${realScreenHeight},\n" +
                    "statusBarHeight = ${statusH},\n" +
                    "navigationBarHeight = ${navH}")
        }
        screenWidth = DensityUtils.getScreenWidth(this)
        screenHeight = DensityUtils.getScreenHeight(this)
    }

    override fun onCreate() {
        super.onCreate()
        Logger.logDebug("FloatingWindowService", "onCreate")
        EventBus.getDefault().register(this)
        screenWidth = DensityUtils.getScreenWidth(this)
        statusBarHeight = getStatusBarHeight(this)
        screenHeight = DensityUtils.getScreenHeight(this)
        // TYPE_APPLICATION_OVERLAY is required for overlays from API 26 on, and TYPE_PHONE is used
        // before that. NOT_FOCUSABLE leaves key input to the app underneath, and NOT_TOUCH_MODAL
        // lets touches outside the window reach the windows behind it.
        layoutParams = WindowManager.LayoutParams().apply {
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            flags = (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            format = PixelFormat.RGBA_8888
            width = WindowManager.LayoutParams.WRAP_CONTENT //宽为自适应
            height = WindowManager.LayoutParams.WRAP_CONTENT//高为自适应
        }
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        Logger.logDebug("FloatingWindowService", "onCreate -> orientation = ${windowManager.defaultDisplay.orientation}")
    }

    /**
     * Stops event delivery first so a login or logout during teardown cannot call stopSelf again,
     * then releases the data services and the overlay.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.logDebug("FloatingWindowService", "onDestroy")
        if (FloatingWindowUtil.isDebugMode) {
            val context = AppContext.getContext()
            Toast.makeText(context, "FloatingWindowService : onDestroy", Toast.LENGTH_LONG)
                .show()
        }
        EventBus.getDefault().unregister(this)
        unregisterDataServices()
        marketsWindowView?.let {
            // Removed synchronously, so the overlay is gone before the service object is released.
            windowManager.removeViewImmediate(it)
        }
        // Clearing the static flag lets start() launch the service again.
        shown = false
    }

    private fun registerDataServices() {
        FloatWindowExchangeDataService.launchService(this)
        FloatWindowPerpetualDataService.launchService(this)
    }

    private fun unregisterDataServices() {
        FloatWindowExchangeDataService.shutdownService(this)
        FloatWindowPerpetualDataService.shutdownService(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // The running check matches this fully qualified class name as a string, so it must change
        // if the class moves. Login and logout are handled the same way: stop if the service is
        // running or flagged as shown.
        val isAlive: Boolean = ComponentStateUtils.isServiceRunning(AppContext.getContext(),
            "com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowService")
        Logger.logDebug("FloatingWindowService",
            "onLoginEvent -> isAlive = ${isAlive},isFloatingWindowAlreadyShow = $shown")
        if (isAlive || shown) {
            stopSelf()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        val isAlive: Boolean = ComponentStateUtils.isServiceRunning(AppContext.getContext(),
            "com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowService")
        Logger.logDebug("FloatingWindowService",
            "onLogoutEvent -> isAlive = ${isAlive},isFloatingWindowAlreadyShow = $shown")
        if (isAlive || shown) {
            stopSelf()
        }
    }

    /**
     * With a null intent, restoreFlag keeps its previous value and the cache is left alone.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.logDebug("FloatingWindowService", "onStartCommand")

        if (intent != null) {
            restoreFlag = intent.getBooleanExtra("restore", false)
            if (!restoreFlag) {
                FloatingWindowUtil.clearCachedStatus()
            }
        }

        // The shared view model's expanded state follows the restore flag before the view is
        // built.
        FloatingWindowViewModel.getInstance().isExpanded = restoreFlag
        Logger.logDebug("FloatingWindowService", "restore = $restoreFlag")
        createWindow()
        // Launched on every start command and shut down in onDestroy.
        registerDataServices()
        shown = true
        // After the process is killed, the system does not recreate the service; start() is needed
        // again.
        return START_NOT_STICKY
    }

    companion object {
        /**
         * A process-wide flag: set true at the end of onStartCommand and false in onDestroy.
         */
        private var shown: Boolean = false

        val isRunning: Boolean
            get() = shown

        /**
         * Synchronized on the companion, but shown only becomes true when onStartCommand runs. A
         * second call made before then still sends an intent, and createWindow's null check keeps
         * it to one view.
         */
        @Synchronized
        fun start(restore: Boolean = false) {
            if (isRunning) { //避免重复启动
                return
            }
            val context = AppContext.getContext()
            val intent = Intent(context, FloatingWindowService::class.java).apply {
                putExtra("restore", restore)
            }
            context.startService(intent)
        }

        /**
         * Sent without checking isRunning; if the service is running, the cleanup happens in
         * onDestroy.
         */
        fun stop() {
            val context = AppContext.getContext()
            val intent = Intent(context, FloatingWindowService::class.java)
            context.stopService(intent)
        }
    }
}
