/*
 * Full-screen popup that shows a promotional image with a referral QR code and a localized logo,
 * then shares a snapshot of it. createContentView inflates and binds the layout, dismisses the
 * popup on any touch of the root, and schedules saveAndShare 100 ms later. bindData loads the
 * image with Glide and draws the QR code. saveAndShare writes mLlShareContent as a PNG under
 * files/referShare and opens a share chooser only when the file was written.
 */
package com.quarenia.trade.widget.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.LocaleUtils;
import com.quarenia.trade.utils.QrCodeUtils;
import com.quarenia.trade.utils.ShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.quarenia.trade.widget.popupwindow.BasePopupWindow;
import com.bumptech.glide.Glide;

public class ReferSharePopupWindow extends BasePopupWindow {
    @BindView(R.id.ll_popup_window)
    LinearLayout mLlPopupWindow;
    /**
     * The region captured into the shared image.
     */
    @BindView(R.id.ll_share_content)
    LinearLayout mLlShareContent;
    @BindView(R.id.iv_share_image)
    ImageView mIvShareImage;
    @BindView(R.id.iv_share_logo)
    ImageView mIvShareLogo;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQRCode;

    public ReferSharePopupWindow(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context) {
        final View contentView = View.inflate(context,
                R.layout.popup_window_refer_share, null);
        ButterKnife.bind(this, contentView);
        mLlPopupWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                dismiss();
                return true;
            }
        });

        // The capture runs 100 ms after inflation; bindData must run before then for its QR code
        // and logo to be included.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveAndShare();
            }
        }, 100);
        return contentView;
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Uses the bound views, so it must follow createContentView; Glide loads the image URL into
     * mIvShareImage.
     */
    public void bindData(String imageUrl, String qrCodeText) {
        // The QR code encodes the referral link for the code qrCodeText (no channel), as a 40 dp square.
        Bitmap qrcode = QrCodeUtils.createQrCode(ShareUtils.buildReferUrl(qrCodeText, ""),
                DensityUtils.dp2px(40.0F), DensityUtils.dp2px(40.0F));
        mIvQRCode.setImageBitmap(qrcode);

        Glide.with(mContext).load(imageUrl).into(mIvShareImage);

        int logoResId = R.drawable.ic_share_logo_en;
        // Simplified Chinese takes precedence over Traditional Chinese; other locales get the
        // English logo.
        if (LocaleUtils.isSimplifiedChinese(mContext)) {
            logoResId = R.drawable.ic_share_logo_cn;
        } else if (LocaleUtils.isTraditionalChinese(mContext)) {
            logoResId = R.drawable.ic_share_logo_tw;
        }
        mIvShareLogo.setImageResource(logoResId);
    }

    private void saveAndShare() {
        mLlShareContent.setDrawingCacheEnabled(true);
        mLlShareContent.buildDrawingCache();
        Bitmap bitmap = mLlShareContent.getDrawingCache();

        File dir = mContext.getFilesDir();
        File fileDir = new File(dir.getPath() + "/referShare");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        File file = new File(fileDir.getPath() + "/" + System.currentTimeMillis() + ".png");
        // saved is true only when compress reports success and neither the write nor the close
        // threw; sharing depends on it.
        boolean saved = false;
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
        } catch (Exception e) {
            saved = false;
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    // A failed close may leave an incomplete file, so it also cancels the share.
                    saved = false;
                    e.printStackTrace();
                }
            }
        }

        // The cache is released on every path before the saved check.
        mLlShareContent.destroyDrawingCache();
        if (!saved) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri = ShareUtils.getShareFileUri(mContext, file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "");
        // The chooser starts only if some activity can handle the inner image send.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(chooser);
        }
    }
}
