/*
 * Adds saving of images from the web page to a hybrid screen. setupListeners installs a long-click
 * listener on the web view. On an image hit it shows a one-item dialog, and picking that item
 * passes the hit's extra string to requestSaveImage. From Android Q on, saving starts at once on a
 * new thread; earlier versions first request storage write permission. The worker thread decodes
 * the string's second comma-separated piece as Base64 into a bitmap and writes it as a
 * timestamp-named JPEG. It then posts a success or failure toast to the UI thread.
 */
package com.quarenia.trade.base.hybrid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ImageSaver;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SpecialHybridActivity extends CommonHybridActivity {

    private boolean onImageLongClick(View v) {
        WebView.HitTestResult result = webView.getHitTestResult();
        // Plain images and images inside links both count. Returning true consumes the long press,
        // while false leaves other hits to default handling.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            new AlertDialog.Builder(this)
                    .setItems(new String[]{getString(R.string.save_photo_to_local)},
                            (dialog, which) -> onSaveImageChoice(result, dialog, which)).show();

            return true;
        }
        return false;
    }

    private void onSaveImageChoice(WebView.HitTestResult result, DialogInterface dialog, int which) {
        String imageUrl = result.getExtra();
        // Index 0 is the dialog's only item.
        switch (which) {
            case 0:
                requestSaveImage(imageUrl);
                break;
        }
    }

    private void onImageSaved(File f) {
        // The scan broadcast asks the media scanner to index the new file so other apps can find
        // it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
        ToastUtils2.showDefault(getString(R.string.save_success));
    }

    private void showSaveFailed() {
        ToastUtils2.showDefault(getString(R.string.save_failed));
    }

    private void showDecodeFailed() {
        ToastUtils2.showDefault(getString(R.string.save_failed));
    }

    private void showSaveError() {
        ToastUtils2.showDefault(getString(R.string.save_failed));
    }

    /**
     * Before Q, asks for storage permission, then decodes and writes on a plain new thread. The subscription
     * ends when the activity is destroyed. A refusal only shows the failure toast.
     */
    private void requestSaveImage(String base64Image) {
        // From Q the file goes to app-private storage and then through ImageSaver, so no storage
        // permission is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new Thread(() -> saveBase64Image(base64Image)).start();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // The decode and write run off the main thread, and their results come
                        // back through runOnUiThread.
                        if (granted) {
                            try {
                                new Thread(() -> saveBase64Image(base64Image)).start();
                            } catch (Exception ignored) {

                            }
                        } else {
                            ToastUtils2.showDefault(SpecialHybridActivity.this.getString(R.string.save_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.showDefault(getString(R.string.save_failed));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public Bitmap decodeBase64Image(String base64Image) {
        // Expects a data URL such as data:image/png;base64,AAAA, whose piece after the comma is
        // decoded. With no comma, index 1 throws and saveBase64Image reports it through
        // showSaveError. Bytes that are not an image make decodeByteArray return null.
        String[] cutString = base64Image.split(",");
        byte[] imageBytes = Base64.decode(cutString[1], Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        webView.setOnLongClickListener(this::onImageLongClick);
    }

    public void saveBase64Image(String base64Image) {
        try {
            Bitmap bitmap = decodeBase64Image(base64Image);
            if (null != bitmap) {
                Date date = new Date();
                // The name is a 14-digit local timestamp down to the second plus .jpg. Two saves
                // in the same second reuse a name, and the later write replaces the earlier file.
                SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                String fileName = sf.format(date) + ".jpg";

                writeBitmapToFile(bitmap, fileName);
            } else {
                runOnUiThread(this::showDecodeFailed);
            }
        } catch (Exception e) {
            runOnUiThread(this::showSaveError);
            e.printStackTrace();
        }
    }

    private void writeBitmapToFile(Bitmap bitmap, String fileName) {
        File file;
        // From Q the JPEG is written to the app's own files directory. Before Q it goes straight
        // into the public Downloads folder, which needs the permission requested earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getFilesDir(), fileName);
        } else {
            file = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    fileName
            );
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The stream is closed before ImageSaver reads the path, so the data is complete. The
            // close in finally covers the failure path, and closing twice does no harm.
            fos.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ImageSaver.saveImageToDownloads(this, file.getAbsolutePath(), fileName);
            }
            // This runs on the worker thread, so the broadcast and toast are posted to the UI
            // thread.
            runOnUiThread(() -> onImageSaved(file));
        } catch (Exception e) {
            runOnUiThread(this::showSaveFailed);
            e.printStackTrace();
        } finally {
            try {
                if (null != fos) fos.close();
            } catch (Exception ignore) {
            }
        }
    }
}
