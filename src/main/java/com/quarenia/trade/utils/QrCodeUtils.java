/*
 * Renders text as a QR code bitmap with ZXing. The text is encoded into a bit matrix with a UTF-8
 * character set hint plus any caller hints. The white border around the code is then cut off, and
 * the remaining modules are painted black on white into an ARGB_8888 bitmap. createHighECQrCode
 * adds error correction level H along the same path, and getScanContent reads a scan result from
 * an Intent.
 */
package com.quarenia.trade.utils;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;
import java.util.Map;

public class QrCodeUtils {

    /**
     * 创建指定大小的二维码
     *
     * @param content 二维码内容
     * @param width   宽度
     * @param height  高度
     * @return 返回生成的二维码 bitmap,生成失败返回 null
     */
    public static Bitmap createQrCode(String content, int width, int height) {
        return createQrCodeWithHints(content, width, height, null);
    }

    /**
     * Caller hints are merged after the character set, so a hint with the same key replaces the
     * UTF-8 setting. Returns null for null or empty content and when ZXing throws WriterException;
     * any other exception reaches the caller.
     */
    public static Bitmap createQrCodeWithHints(String content, int width, int height,
                                               Map<EncodeHintType, ?> hints) {
        try {
            //如果二维码内容为空或者空字符串，则返回null
            if (content == null || content.isEmpty()) {
                return null;
            }
            //新建集合容器用来存储编码格式
            Hashtable<EncodeHintType, Object> hashtable = new Hashtable<>();
            //设置二维码的编码格式为utf-8
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //若存在设置的hints参数则将其与hashtable合并
            if (hints != null) {
                hashtable.putAll(hints);
            }
            //利用zxing库类生成位图矩阵
            QRCodeWriter writer = new QRCodeWriter();
            //按设置的要求编码生成位图矩阵
            BitMatrix encode = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hashtable);
            //去掉位图矩阵四周的空白
            encode = trimBitMatrix(encode);
            //根据裁剪后位图矩阵的包围矩形获取尺寸（宽度和高度）
            int[] enclosingRectangle = encode.getEnclosingRectangle();
            // The bitmap size is the trimmed matrix's enclosing rectangle plus one, so it follows
            // the code's drawn area rather than the requested width and height.
            int trimWidth = enclosingRectangle[2] + 1;
            int trimHeight = enclosingRectangle[3] + 1;
            //为待创建的二维码bitmap设置宽度和高度
            width = trimWidth;
            height = trimHeight;
            //创建一个存储像素位置和颜色值的int数组
            int[] pixels = new int[width * height];
            //遍历二维码bitmap，并设置各像素点的坐标和颜色值
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    //判断编码矩阵对应位置是否是位图的点，如果是，则设置其颜色值为黑色
                    if (encode.get(x, y)) {
                        //此处要注意索引的加法运算顺序，其等效于pixels[y][x]的二维写法
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        //否则就设置其颜色值为白色
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            //创建一个给定颜色配置、宽、高，以创建一个最优图像格式的二维码bitmap
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //设置二维码图像的像素颜色值、起始坐标、尺寸、偏移量
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            //处理并返回生成的二维码
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            Logger.logError("QrCodeUtil", "create qr code fail" + e.toString());
        }
        return null;
    }

    /**
     * Level H is the only hint passed, so the UTF-8 character set from createQrCodeWithHints still
     * applies.
     */
    public static Bitmap createHighECQrCode(String content, int width, int height) {
        //新建集合容器用来存储编码格式
        Hashtable<EncodeHintType, Object> hashtable = new Hashtable<>();
        //设置二维码的Level为H
        hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        return createQrCodeWithHints(content, width, height, hashtable);
    }

    /**
     * Copies the set bits inside the enclosing rectangle into a new matrix whose sides are the
     * rectangle's width and height plus one. The bits are shifted by the rectangle's left and top,
     * so its top-left corner maps to (0, 0).
     */
    public static BitMatrix trimBitMatrix(BitMatrix matrix) {
        //获取位图矩阵的包围矩形，返回左上角x坐标，左上角y坐标，宽，高的数组
        int[] bounds = matrix.getEnclosingRectangle();
        //新建要处理的位图矩阵。
        BitMatrix result = new BitMatrix(bounds[2] + 1, bounds[3] + 1);
        //先清空位图矩阵
        result.clear();
        //遍历位图矩阵
        for (int i = 0; i < bounds[2] + 1; i++) {
            for (int j = 0; j < bounds[3] + 1; j++) {
                //如果原位图矩阵对应位置是点，则将新的位图矩阵对应位置变成点
                if (matrix.get(i + bounds[0], j + bounds[1])) {
                    result.set(i, j);
                }
            }
        }
        return result;
    }

    /**
     * Returns null when the Intent is null or has no "qrcode_scan_content" extra.
     */
    public static String getScanContent(Intent data) {
        String content = null;
        if (data != null) {
            content = data.getStringExtra("qrcode_scan_content");
        }
        return content;
    }
}
