/*
 * Full-screen masked popup that frames a shared image with a referral QR code or logo, then saves
 * that frame as a PNG and opens the system share chooser. createContentView inflates and caches
 * the views and sets the frame to 80% of the screen width. It also schedules the capture 100 ms
 * later, so showShareImage and showReferral must fill the frame before then for their content to
 * be in the file. Any touch on the popup dismisses it.
 */
package com.quarenia.trade.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.QrCodeUtils;
import com.quarenia.trade.utils.ShareUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.DensityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShotSharePopupWindow extends BaseMaskPopupWindow {

    /**
     * These fields are assigned in createContentView, so showReferral and showShareImage only work
     * after it has run.
     */
    private ImageView shareImageView, qrCodeView, logoView;
    private TextView referCodeView;
    private FrameLayout contentLayout;

    private Bitmap shareBitmap;

    public ScreenShotSharePopupWindow(Context context) {
        // Matching the parent in both directions lets the touch handler cover the whole screen.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected View createContentView(Context context) {
        View view = View.inflate(context, R.layout.popup_window_screen_shot_share, null);
        shareImageView = view.findViewById(R.id.iv_share_image);
        qrCodeView = view.findViewById(R.id.iv_qr_code);
        referCodeView = view.findViewById(R.id.tv_refer_code);
        contentLayout = view.findViewById(R.id.fl_content);

        ConstraintLayout clBottom = contentLayout.findViewById(R.id.cl_bottom_layout);
        // The bottom strip sits inside contentLayout, so this background and padding are part of
        // the captured image.
        clBottom.setBackgroundColor(context.getColor(R.color.color_bg_primary));
        clBottom.setPadding(DensityUtils.dpToPx(20), DensityUtils.dpToPx(5), DensityUtils.dpToPx(20), DensityUtils.dpToPx(5));
        logoView = clBottom.findViewById(R.id.iv_logo_quarenia);

        // This must run after contentLayout is looked up, since it resizes that view.
        resizeToScreen();
        FrameLayout popupWindowView = view.findViewById(R.id.fl_popup_window);
        popupWindowView.setOnTouchListener(this::onPopupTouch);

        // The capture is delayed so the frame can be laid out and drawn. Anything bound after it
        // runs is missing from the shared file.
        view.postDelayed(this::shareScreenshot, 100);

        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The bitmap is nulled after recycling, so a second dismiss does not recycle it again.
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    /**
     * The QR code encodes the referral URL at 44dp square and loads through Glide with a center
     * crop and 2dp corners. A null or empty invite code hides the code text and shows the logo.
     * Otherwise the logo is hidden and the code goes into the string resource.
     */
    public void showReferral(String inviteCode, String source) {
        Bitmap qrCode = QrCodeUtils.createQrCode(ShareUtils.buildReferUrl(inviteCode, source), DensityUtils.dpToPx(44), DensityUtils.dpToPx(44));
        GlideWith.with(context).load(qrCode).transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(2))).into(qrCodeView);
        if (StringMaskUtils.isNullOrEmpty(inviteCode)) {
            referCodeView.setVisibility(View.GONE);
            logoView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.GONE);
            referCodeView.setText(context.getString(R.string.invitation_code_with_placeholder, inviteCode));
        }
    }

    /**
     * The width is 71% of the screen and the height keeps the image's aspect ratio. Example:
     * screen 1080 gives 766 wide, and a 1000x1500 image then gets 1149 high. 71% stays inside the
     * 80% frame.
     */
    public void showShareImage(Bitmap shareImage) {
        int imageWidth = shareImage.getWidth();
        int imageHeight = shareImage.getHeight();
        int realWidth = (int) (DensityUtils.getScreenWidth(context) * 0.71f);
        ViewGroup.LayoutParams layoutParams = shareImageView.getLayoutParams();
        int realHeight = (int) ((((float) imageHeight) / imageWidth) * realWidth);
        layoutParams.width = realWidth;
        layoutParams.height = realHeight;
        shareImageView.setLayoutParams(layoutParams);
        shareImageView.setImageBitmap(shareImage);
    }

    private void resizeToScreen() {
        int screenWidth = DensityUtils.getScreenWidth(context);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // Example: a 1080px screen gives an 864px wide frame.
        layoutParams.width = (int) (screenWidth * 0.8f);
        contentLayout.setLayoutParams(layoutParams);
    }

    /**
     * Any touch event, including the first down, dismisses the popup and is consumed.
     */
    private boolean onPopupTouch(View v, MotionEvent event) {
        dismiss();
        return true;
    }

    private void shareScreenshot() {

        // Only contentLayout is captured, not the mask or the rest of the window.
        contentLayout.setDrawingCacheEnabled(true);
        contentLayout.buildDrawingCache();
        Bitmap bitmap = contentLayout.getDrawingCache();

        File shareDirectory = new File(context.getFilesDir().getPath() + "/screenShare");
        if (!shareDirectory.exists()) {
            // mkdir creates only this one level. If the file can't be opened, the exception goes
            // to the catch below.
            shareDirectory.mkdir();
        }

        String path = shareDirectory.getPath() + "/" + System.currentTimeMillis() + ".png";
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A failed compress becomes an exception, so it takes the same path that frees the
            // cache and aborts without sharing.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG compression failed");
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // The cache is freed on the failure path too, before returning.
            contentLayout.destroyDrawingCache();
            return;
        }

        contentLayout.destroyDrawingCache();

        Intent child = new Intent(Intent.ACTION_SEND);
        child.putExtra(Intent.EXTRA_STREAM, ShareUtils.getShareFileUri(context, file));
        child.setType("image/*");
        Intent intent = Intent.createChooser(child, "");
        // The check resolves the inner ACTION_SEND intent. The chooser starts only if some app can
        // take an image, so startActivity does not throw for lack of a handler.
        if (child.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
