/*
 * Shows a full-screen dialog that pages sideways through a list of images, videos and PDFs. The
 * dialog fragment reads its items, start index, title and flags from the Bundle that show writes,
 * clamps the index and hosts a Compose screen. The screen's pager picks a page composable by media
 * type, and when there is more than one item, a thumbnail strip and the pager follow each other
 * through the pager's current page. Image pages hand loading to GlideWith and zooming to
 * PhotoView. Video pages own an ExoPlayer whose state a 200 ms polling loop copies into Compose
 * state for a custom control bar, and PDF pages download the file once into the cache directory
 * and render every page to a bitmap off the main thread. Dismissal goes through close, which uses
 * the state-loss variant when closeSafely was requested.
 */
package com.quarenia.trade.widget.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.p2p.orders.verify.P2pVerifyMaterialDownloader
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.noRippleClickable
import com.quarenia.trade.widget.dialog.MultiMediaViewerDialogFragment.MediaItemArg
import com.github.chrisbanes.photoview.PhotoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.URL

/** 多媒体预览主界面：顶部标题栏 + 横向 Pager + 多于一项时的底部缩略图条。 */
@Composable
private fun MultiMediaViewerScreen(
  items: List<MediaItemArg>,
  initialIndex: Int,
  showDownload: Boolean,
  groupTitle: String?,
  onDismiss: () -> Unit,
) {
  // An empty list returns a plain black screen before any pager state exists, because
  // rememberPagerState and the items[currentPage] lookups below need at least one item.
  if (items.isEmpty()) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black))
    return
  }
  // initialIndex arrives already clamped to 0..size-1 by onCreateView, and the page count comes
  // from the list size, so every page index used below is valid.
  val pagerState = rememberPagerState(initialPage = initialIndex) { items.size }
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  Column(modifier = Modifier.fillMaxSize().background(Color.Black)) {
    Row(
      modifier =
          Modifier.fillMaxWidth()
              .background(Color.Black)
              .statusBarsPadding()
              .padding(horizontal = 8.dp, vertical = 8.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      IconButton(onClick = onDismiss) {
        Text(text = "✕", color = Color.White, fontSize = 22.sp)
      }
      // 未指定标题时优先用当前项名称，否则显示 "当前页/总数"
      Text(
        text =
            groupTitle
                ?: items[pagerState.currentPage].name
                ?: "${pagerState.currentPage + 1}/${items.size}",
        modifier = Modifier.weight(1f),
        color = Color.White,
      )
      if (showDownload) {
        // The click reads the current page at the moment of the tap, so the visible item is the
        // one passed to downloadMedia; the coroutine runs in the composition's scope and is
        // cancelled if the screen leaves composition.
        IconButton(
          onClick = {
            val item = items[pagerState.currentPage]
            scope.launch { downloadMedia(context, item) }
          }
        ) {
          Text(text = "↓", color = Color.White, fontSize = 22.sp)
        }
      } else {
        // Stands in for the download button so the weighted title does not stretch to the right
        // edge when downloads are hidden.
        Box(modifier = Modifier.size(48.dp))
      }
    }
    Box(
      modifier =
          Modifier.fillMaxWidth()
              .weight(1f)
              .padding(bottom = (if (items.size > 1) 23 else 110).dp),
      contentAlignment = Alignment.Center,
    ) {
      HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        val item = items[page]
        // This when has no else branch, so a new MediaType2 constant also needs a page composable
        // here and an extension in getDownloadFileName.
        when (item.type) {
          P2pVerifyMaterialDownloader.MediaType2.IMAGE -> ImagePage(item)
          P2pVerifyMaterialDownloader.MediaType2.VIDEO -> VideoPage(item)
          P2pVerifyMaterialDownloader.MediaType2.PDF -> PdfPage(item)
        }
      }
    }
    // A tap on the strip only animates the pager; the pager's currentPage then comes back as
    // currentIndex, so the highlight follows both swipes and taps.
    if (items.size > 1) {
      ThumbnailStrip(
        items = items,
        currentIndex = pagerState.currentPage,
        onSelect = { index -> scope.launch { pagerState.animateScrollToPage(index) } },
        modifier = Modifier.safeDrawingPadding().padding(bottom = 47.dp),
      )
    }
  }
}

@Composable
private fun PlayIcon() {
  // Fills a triangle from the top-left corner to the middle of the right edge and down to the
  // bottom-left corner of the 20 dp square.
  Canvas(modifier = Modifier.size(20.dp)) {
    drawPath(
      path = Path().apply {
        moveTo(0f, 0f)
        lineTo(size.width, size.height / 2f)
        lineTo(0f, size.height)
        close()
      },
      color = Color.White
    )
  }
}

@Composable
private fun PauseIcon() {
  // Draws two white 5 × 16 dp bars, 4 dp apart.
  Row(
    modifier = Modifier.size(20.dp),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Box(modifier = Modifier.width(5.dp).height(16.dp).background(Color.White))
    Box(modifier = Modifier.width(5.dp).height(16.dp).background(Color.White))
  }
}

// ========== 横向缩略图条 ==========

/** 底部横向缩略图条，当前页高亮，点击某项即切换主 Pager。 */
@Composable
private fun ThumbnailStrip(
  items: List<MediaItemArg>,
  currentIndex: Int,
  onSelect: (Int) -> Unit,
  modifier: Modifier = Modifier,
) {
  // The strip starts scrolled to the current item, and the effect keyed on currentIndex scrolls
  // again on every page change so the highlighted box stays in view.
  val listState = rememberLazyListState(initialFirstVisibleItemIndex = currentIndex)
  LaunchedEffect(currentIndex) { listState.scrollToItem(currentIndex) }
  LazyRow(
    modifier = modifier.fillMaxWidth(),
    state = listState,
    contentPadding = PaddingValues(horizontal = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Each thumbnail is a plain box rather than a picture of its item: solid white for the current
    // index and 30 % white otherwise.
    itemsIndexed(items) { index, _ ->
      Box(
        modifier =
            Modifier.size(48.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(
                    if (index == currentIndex) Color.White else Color.White.copy(alpha = 0.3f))
                .clickable { onSelect(index) })
    }
  }
}

// ========== 视频控制栏 ==========

/** 视频控制栏：暂停/播放 + 当前时间 + 进度条 + 总时长。 */
@Composable
private fun VideoControlBar(
  isPlaying: Boolean,
  positionMs: Long,
  durationMs: Long,
  onPlayPause: () -> Unit,
  onStop: () -> Unit,
  onSeek: (Long) -> Unit,
  onSeekFinished: () -> Unit,
) {
  // The bar only displays the values VideoPage passes in. Seeking is split into three callbacks so
  // that VideoPage can stop polling (onStop), move the shown position (onSeek) and commit a single
  // player seek (onSeekFinished).
  Row(
    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    IconButton(onClick = onPlayPause, modifier = Modifier.size(24.dp)) {
      when {
        isPlaying -> PauseIcon()
        else -> PlayIcon()
      }
    }
    Spacer(Modifier.width(8.dp))
    Text(
      text = formatDuration(positionMs),
      color = Color.White,
      style = AppTheme.typography.caption,
    )
    Spacer(Modifier.width(8.dp))
    // Example: position 30 000 ms of 120 000 ms gives 0.25; a zero or unknown duration gives 0
    // instead of dividing by zero.
    val progress = if (durationMs > 0) (positionMs.toFloat() / durationMs) else 0F
    FigmaVideoSlider(
      fraction = progress,
      onValueChange = { f ->
        // 拖动中：先标记正在拖动，再更新显示位置
        if (durationMs > 0) {
          // While the duration is still unknown, drag values are dropped; a tap still reaches
          // onSeekFinished, which seeks to the unchanged position.
          onStop()
          // Example: fraction 0.5 of a 90 000 ms video sets the shown position to 45 000 ms.
          onSeek((f * durationMs).toLong())
        }
      },
      onValueChangeFinished = onSeekFinished,
      modifier = Modifier.weight(1f),
    )
    Spacer(Modifier.width(8.dp))
    // durationMs stays 0 until the player reports a positive duration, so the label reads 00:00
    // until then.
    Text(
      text = formatDuration(durationMs.coerceAtLeast(0)),
      color = Color.White,
      style = AppTheme.typography.caption,
    )
  }
}

/**
 * 视频进度条：半透明白色背景轨 + 白色圆形滑块。
 *
 * 用 [detectDragGestures] / [detectTapGestures] 自管拖动与点击。
 */
@Composable
private fun FigmaVideoSlider(
  fraction: Float,
  onValueChange: (Float) -> Unit,
  onValueChangeFinished: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Both gesture handlers turn the touch x-coordinate into a fraction of the slider width. A drag
  // reports on every move and finishes when it ends, while a tap reports and finishes at once.
  Box(
    modifier =
        modifier
            .height(14.dp)
            .pointerInput(Unit) {
              detectDragGestures(
                  onDragEnd = { onValueChangeFinished() },
                  onDrag = { change, _ ->
                    val w = size.width.toFloat().coerceAtLeast(1F)
                    onValueChange((change.position.x / w).coerceIn(0F, 1F))
                  }
              )
            }
            .pointerInput(Unit) {
              detectTapGestures { offset ->
                val w = size.width.toFloat().coerceAtLeast(1F)
                onValueChange((offset.x / w).coerceIn(0F, 1F))
                // A tap is a complete seek, so it is committed immediately after its value is
                // reported.
                onValueChangeFinished()
              }
            },
    contentAlignment = Alignment.CenterStart,
  ) {
    // 半透明背景轨
    Box(
      modifier =
          Modifier.fillMaxWidth()
              .height(5.dp)
              .clip(RoundedCornerShape(2.5.dp))
              .background(Color.White.copy(alpha = 0.5f)))
    // Clamping keeps the thumb on the track even if the position runs past the duration, for
    // example a fraction of 1.1.
    val clamped = fraction.coerceIn(0F, 1F)
    // 滑块：在扣除自身宽度后的可用宽度内按 fraction 水平偏移
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
      val thumbSize = 14.dp
      val density = LocalDensity.current
      val containerWidthPx = with(density) { maxWidth.toPx() }
      val thumbSizePx = with(density) { thumbSize.toPx() }
      // Example: a 300 px container and a 42 px thumb (14 dp at density 3) at fraction 0.5 give an
      // offset of 129 px; at 1 the thumb's right edge meets the end of the track.
      val thumbX = (containerWidthPx - thumbSizePx) * clamped
      Box(
          modifier =
              Modifier.offset(x = with(density) { thumbX.toDp() })
                  .size(thumbSize)
                  .clip(CircleShape)
                  .background(Color.White))
    }
  }
}

/** 下载文件名：p2p_verify_<时间戳>.<扩展名>。 */
internal fun getDownloadFileName(item: MediaItemArg): String {
  // The millisecond timestamp keeps names apart for downloads started in different milliseconds;
  // two downloads of the same type in the same millisecond get the same name.
  val ts = System.currentTimeMillis()
  val ext =
      when (item.type) {
        // The extension depends only on the media type, not on the URL, so every image is named
        // .jpg whatever its actual format.
        P2pVerifyMaterialDownloader.MediaType2.IMAGE -> "jpg"
        P2pVerifyMaterialDownloader.MediaType2.VIDEO -> "mp4"
        P2pVerifyMaterialDownloader.MediaType2.PDF -> "pdf"
      }
  return "p2p_verify_$ts.$ext"
}

/**
 * Maps each DownloadError constant to its message string resource; because the when is exhaustive,
 * a new constant will not compile until it is mapped here.
 */
internal fun P2pVerifyMaterialDownloader.DownloadError.toStringRes(): Int =
    when (this) {
      P2pVerifyMaterialDownloader.DownloadError
          .PERMISSION_DENIED -> R.string.p2p_viewer_download_err_permission
      P2pVerifyMaterialDownloader.DownloadError
          .NETWORK_FAILED -> R.string.p2p_viewer_download_err_network
      P2pVerifyMaterialDownloader.DownloadError
          .DISK_FULL -> R.string.p2p_viewer_download_err_disk_full
      P2pVerifyMaterialDownloader.DownloadError
          .UNSUPPORTED_MEDIA -> R.string.p2p_viewer_download_err_unsupported
      P2pVerifyMaterialDownloader.DownloadError
          .UNKNOWN -> R.string.p2p_viewer_download_err_unknown
    }

/** 图片页：PhotoView 自带缩放 / 拖动手势，图片由 Glide 加载。 */
@Composable
private fun ImagePage(
  item: MediaItemArg,
) {
  // The factory builds the PhotoView once and update loads the item's url into that same view, so
  // a changed url replaces the image without recreating the view.
  AndroidView(
      factory = { ctx ->
        PhotoView(ctx).apply {
          layoutParams =
              FrameLayout.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
          // FIT_CENTER shows the whole image at first; zoom and pan gestures are left to
          // PhotoView.
          scaleType = ImageView.ScaleType.FIT_CENTER
        }
      },
      modifier = Modifier.fillMaxSize(),
      update = { photoView -> GlideWith.with(photoView.context).load(item.url).into(photoView) },
  )
}

/** PDF 页：所有页由 [PdfRenderer] 渲染成 bitmap 后在 [LazyColumn] 中纵向排列。 */
@Composable
private fun PdfPage(item: MediaItemArg) {
  val context = LocalContext.current
  val density = LocalDensity.current

  // 屏幕宽度（px），用于按页宽等比例缩放
  val targetWidthPx = context.resources.displayMetrics.widthPixels

  // 异步渲染所有页；首次为 emptyList，加载后填充
  var pages by remember { mutableStateOf<List<Bitmap>>(emptyList()) }
  // loadPdfPages returns an empty list both on failure and for a PDF with no renderable pages, so
  // those cases look the same as loading: a black page with no separate error state.
  LaunchedEffect(item.url) {
    pages = loadPdfPages(context, item.url, targetWidthPx)
  }

  // Empty means still loading, failed, or every page was skipped; all three show the same black
  // box.
  if (pages.isEmpty()) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black))
  } else {
    LazyColumn(modifier = Modifier.fillMaxSize().background(Color.Black)) {
      items(pages) { bitmap ->
        Image(
          bitmap = bitmap.asImageBitmap(),
          contentDescription = null,
          modifier = Modifier.fillMaxWidth(),
          contentScale = ContentScale.FillWidth,
        )
      }
    }
  }
}

/** 下载并渲染 PDF 所有页：同 URL 复用缓存目录中的同名文件，不再重复下载。 */
private suspend fun loadPdfPages(
  context: Context,
  url: String,
  targetWidthPx: Int,
): List<Bitmap> =
    withContext(Dispatchers.IO) {
      // The query string is dropped before hashing, so a.pdf?t=1 and a.pdf?t=2 share one cache
      // file and the second is not downloaded again.
      val cacheKey = url.substringBefore('?').hashCode()
      val cacheFile = File(context.cacheDir, "p2p_pdf_preview_$cacheKey.pdf")
      if (!cacheFile.exists()) {
        // The copy goes to a temp file and is renamed afterwards, so the cache name only ever
        // points to a fully written file and the exists check never accepts a partial download.
        val tmp = File(context.cacheDir, "p2p_pdf_preview_${cacheKey}_tmp.pdf")
        try {
          URL(url).openStream().use { input ->
            tmp.outputStream().use { output -> input.copyTo(output) }
          }
        } catch (_: IOException) {
          // A failed copy removes the partial temp file and returns no pages.
          tmp.delete()
          return@withContext emptyList()
        }
        // If the rename fails, the temp file is removed and no cache file is left behind, so the
        // next call downloads again.
        if (!tmp.renameTo(cacheFile)) {
          tmp.delete()
          return@withContext emptyList()
        }
      }
      val pfd = ParcelFileDescriptor.open(cacheFile, ParcelFileDescriptor.MODE_READ_ONLY)
      val renderer =
          try {
            // If the file cannot be opened as a PDF, the cached copy is deleted so a later call
            // downloads it again instead of reusing the same file.
            PdfRenderer(pfd)
          } catch (_: IOException) {
            pfd.close()
            cacheFile.delete()
            return@withContext emptyList()
          }
      val pages = mutableListOf<Bitmap>()
      try {
        // Pages are opened one at a time, and use closes each page before the next one opens, as
        // PdfRenderer allows only one open page at once.
        for (pageIndex in 0 until renderer.pageCount) {
          renderer.openPage(pageIndex).use { page ->
            val maxFactor: Float = 3f
            val minFactor: Float = 1f
            // Example: on a 1080 px screen a 612-point page scales by about 1.76; a 200-point page
            // would need 5.4 and is held to 3; a 1500-point page would need 0.72 and is raised to
            // 1.
            val targetFactor = if (page.width > 0 && targetWidthPx > 0) {
              (targetWidthPx.toFloat() / page.width).coerceIn(minFactor, maxFactor)
            } else {
              minFactor
            }
            // Both sizes are kept at 1 px or more so createBitmap always receives positive
            // dimensions.
            val scaledWidth = (page.width * targetFactor).toInt().coerceAtLeast(1)
            val scaledHeight = (page.height * targetFactor).toInt().coerceAtLeast(1)
            // 内存不足时跳过此页，继续渲染剩余页
            val bitmap =
                try {
                  // When the bitmap cannot be allocated, return@use skips only this page and still
                  // closes it, so the list can hold fewer bitmaps than the PDF has pages.
                  Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
                } catch (_: OutOfMemoryError) {
                  null
                } ?: return@use
            // The bitmap starts transparent and render draws on top of it, so the white fill gives
            // pages a paper background instead of the black screen behind them.
            bitmap.eraseColor(android.graphics.Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            pages.add(bitmap)
          }
        }
      } finally {
        // Runs after a normal finish or an exception, closing the renderer before the descriptor
        // it reads from.
        renderer.close()
        pfd.close()
      }
      pages
    }

/**
 * 视频页：自带播放/暂停 + 进度条。ExoPlayer 按 URL 创建，离开组合时由 [DisposableEffect] 释放。
 */
@Composable
private fun VideoPage(item: MediaItemArg) {
  val context = LocalContext.current
  val player =
      remember(item.url) {
        ExoPlayer.Builder(context).build().apply {
          setMediaItem(MediaItem.fromUri(item.url))
          prepare()
        }
      }
  DisposableEffect(player) { onDispose { player.release() } }
  var isPlaying by remember { mutableStateOf(false) }
  var positionMs by remember { mutableStateOf(0L) }
  var durationMs by remember { mutableStateOf(0L) }
  // 拖动中位置不被轮询覆盖，确保 UI 跟手
  var isUserSeeking by remember { mutableStateOf(false) }
  // 每 200ms 轮询 player 状态刷新 UI
  LaunchedEffect(player) {
    // The loop runs until the effect is cancelled, which happens when the player changes or the
    // page leaves composition, so the polling never outlives its player.
    while (true) {
      isPlaying = player.isPlaying
      if (!isUserSeeking) {
        positionMs = player.currentPosition.coerceAtLeast(0L)
      }
      val d = player.duration
      // Only positive values are stored, because the player reports a negative unset duration
      // until the media is known; durationMs keeps its last known value.
      if (d > 0) durationMs = d
      delay(200)
    }
  }
  // In the ended state, play alone would not restart playback, so the toggle seeks to 0 first and
  // then plays.
  val togglePlay = {
    if (player.isPlaying) player.pause()
    else if (player.playbackState == Player.STATE_ENDED) {
      player.seekTo(0)
      player.play()
    } else player.play()
  }
  Column(modifier = Modifier.fillMaxSize()) {
    Box(
      modifier =
          Modifier.fillMaxWidth()
              .weight(1f)
              .noRippleClickable(onClick = togglePlay)
    ) {
      AndroidView(
          factory = { ctx ->
            PlayerView(ctx).apply {
              layoutParams =
                  FrameLayout.LayoutParams(
                      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
              this.player = player
              // PlayerView's built-in controller is turned off, so VideoControlBar and the tap on
              // the surrounding box are the only playback controls.
              useController = false
            }
          },
          modifier = Modifier.fillMaxSize(),
      )
    }
    Spacer(Modifier.height(12.dp))
    // A drag sets isUserSeeking to freeze polling, moves only the shown position while it lasts,
    // then clears the flag and seeks the player once to the last shown position.
    VideoControlBar(
        isPlaying = isPlaying,
        positionMs = positionMs,
        durationMs = durationMs,
        onPlayPause = togglePlay,
        onStop = { isUserSeeking = true },
        onSeek = { ms -> positionMs = ms },
        onSeekFinished = {
          isUserSeeking = false
          player.seekTo(positionMs)
        },
    )
  }
}

private fun formatDuration(ms: Long): String {
  // Example: 125 000 ms is 125 s, which gives 02:05; minutes are not wrapped into hours, so 3 725
  // 000 ms gives 62:05, and negative input gives 00:00.
  val totalSec = (ms / 1000).coerceAtLeast(0)
  return "%02d:%02d".format(totalSec / 60, totalSec % 60)
}

/**
 * Full-screen viewer of a group of media files (images, videos, PDFs): a pager over the items with
 * a title bar, a download button (unless show is given showDownload = false) and, for more than one
 * item, a thumbnail strip.
 */
class MultiMediaViewerDialogFragment : androidx.fragment.app.DialogFragment() {

  /**
   * Parcelable so the list can be stored in the arguments Bundle and restored when the fragment is
   * recreated.
   */
  @kotlinx.parcelize.Parcelize
  data class MediaItemArg(
      val type: P2pVerifyMaterialDownloader.MediaType2,
      /** What the page shows: for an image its large thumbnail, else the file itself. */
      val url: String,
      val name: String? = null,
      /** The original file, which the download fetches; null means url. */
      val originalUrl: String? = null,
  ) : android.os.Parcelable

  /**
   * Read from the arguments in onCreate and checked by close.
   */
  private var closeSafely = false

  override fun onCreate(savedInstanceState: android.os.Bundle?) {
    super.onCreate(savedInstanceState)
    // No frame and a black full-screen theme let the Compose content fill the whole window.
    setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    closeSafely = requireArguments().getBoolean(ARG_CLOSE_SAFELY)
  }

  override fun onCreateView(
      inflater: android.view.LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: android.os.Bundle?,
  ): android.view.View {
    val args = requireArguments()
    @Suppress("DEPRECATION")
    val items = args.getParcelableArrayList<MediaItemArg>(ARG_ITEMS).orEmpty()
    // Example: with 5 items, an index of 9 becomes 4; with no items the range is 0..0, so the
    // index is 0.
    val initialIndex = args.getInt(ARG_INITIAL_POSITION).coerceIn(0, maxOf(0, items.size - 1))
    val title = args.getString(ARG_TITLE)
    // Downloads are shown unless the caller explicitly passes false.
    val showDownload = args.getBoolean(ARG_SHOW_DOWNLOAD, true)
    return androidx.compose.ui.platform.ComposeView(requireContext()).apply {
      setContent {
        com.quarenia.composeui.theme.QuareNiaTheme {
          MultiMediaViewerScreen(
              items = items,
              initialIndex = initialIndex,
              showDownload = showDownload,
              groupTitle = title,
              onDismiss = { close() },
          )
        }
      }
    }
  }

  /** With closeSafely the dialog also closes after the host saved its state. */
  private fun close() {
    if (closeSafely) dismissAllowingStateLoss() else dismiss()
  }

  companion object {
    private const val ARG_ITEMS = "arg_items"
    private const val ARG_INITIAL_POSITION = "arg_initial_position"
    private const val ARG_CLOSE_SAFELY = "arg_close_safely"
    private const val ARG_TITLE = "arg_title"
    private const val ARG_SHOW_DOWNLOAD = "arg_show_download"

    @JvmStatic
    fun show(
        manager: androidx.fragment.app.FragmentManager,
        items: List<MediaItemArg>,
        initialPosition: Int = 0,
        closeSafely: Boolean = false,
        title: String? = null,
        showDownload: Boolean = true,
    ) {
      val dialog = MultiMediaViewerDialogFragment()
      dialog.arguments = android.os.Bundle().apply {
        // Copied into an ArrayList because putParcelableArrayList accepts only that type.
        putParcelableArrayList(ARG_ITEMS, ArrayList(items))
        putInt(ARG_INITIAL_POSITION, initialPosition)
        putBoolean(ARG_CLOSE_SAFELY, closeSafely)
        putString(ARG_TITLE, title)
        putBoolean(ARG_SHOW_DOWNLOAD, showDownload)
      }
      // With closeSafely the transaction uses commitAllowingStateLoss, so showing the dialog after
      // the host saved its state does not throw; otherwise DialogFragment.show commits normally,
      // which does throw in that case.
      if (closeSafely) {
        manager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss()
      } else {
        dialog.show(manager, TAG)
      }
    }

    private const val TAG = "MultiMediaViewerDialogFragment"
  }
}
