/*
 * Moves images between content URIs, app-private files and the shared Downloads collection.
 * saveUriAsFile decodes a URI into a Bitmap with decodeBitmapFromUri and writes it under the app's
 * images directory through saveBitmapToFile. saveImageToDownloads copies an existing file into a
 * new MediaStore Downloads entry. Errors are printed and either become a null result or, for the
 * Downloads copy, just stop the copy.
 */
package com.quarenia.trade.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSaver {

    private static File saveBitmapToFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // The file name is the current time in milliseconds, so two saves within the same
        // millisecond write to the same file.
        String ts = String.valueOf(System.currentTimeMillis());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The image is first compressed fully into memory at JPEG quality 100; the file below gets
        // a .png name but receives these JPEG bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File parentDir = getImagesDir(context);
        if (parentDir == null) {
            return null;
        }
        File f = new File(parentDir, ts + ".png");

        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.flush();
            fo.close();
            // Cleared after a successful close so the finally block does not close the stream a
            // second time.
            fo = null;
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            f = null;
        } catch (IOException io) {
            io.printStackTrace();
            f = null;
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The bitmap is recycled on success and on failure alike, so the caller must not draw or
        // reuse it after this call.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return f;
    }

    public static void saveImageToDownloads(Context context, String imagePathname, String fileName) {
        ContentValues valuesImages = new ContentValues();
        valuesImages.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
        valuesImages.put(MediaStore.Downloads.MIME_TYPE, "image/*");
        valuesImages.put(MediaStore.Downloads.TITLE, fileName);
        valuesImages.put(MediaStore.Downloads.RELATIVE_PATH, "Download");

        Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        // The row is inserted before the source file is opened, so it exists even if the copy
        // below fails or the path is missing.
        Uri uriSavedImage = resolver.insert(collection, valuesImages);

        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(new File(imagePathname));
            if (uriSavedImage != null) {
                outputStream = resolver.openOutputStream(uriSavedImage);
            }
            // With no URI or no output stream, the source is opened and closed but nothing is
            // written.
            if (outputStream != null) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static File saveUriAsFile(Context context, Uri uri) {
        Bitmap bitmap = decodeBitmapFromUri(context, uri);
        if (bitmap == null) {
            return null;
        }
        return saveBitmapToFile(context, bitmap);
    }

    private static File getOrCreateDirectory(Context context, String name) {
        // Falls back to the cache directory when the files directory is unavailable; an existing
        // folder is reused, and a failed mkdirs gives null.
        File baseDir = context.getFilesDir();
        if (baseDir == null) {
            baseDir = context.getCacheDir();
        }
        if (baseDir == null) {
            return null;
        }

        String dirPath = baseDir.getAbsolutePath();
        File folderDir = new File(dirPath + "/" + name + "/");
        if (!folderDir.exists() && !folderDir.mkdirs()) {
            return null;
        }

        return folderDir;
    }

    public static File getImagesDir(Context context) {
        return getOrCreateDirectory(context, "images");
    }

    public static Bitmap decodeBitmapFromUri(Context context, Uri uri) {
        if (uri != null) {
            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                // Opened read-only. The finally block closes the descriptor even on the return
                // inside the try, after decodeFileDescriptor has already read the image.
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                if (parcelFileDescriptor != null) {
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    // Decodes at full size with no sampling; BitmapFactory returns null for data
                    // it cannot decode.
                    Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    return image;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (parcelFileDescriptor != null) {
                    try {
                        parcelFileDescriptor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
