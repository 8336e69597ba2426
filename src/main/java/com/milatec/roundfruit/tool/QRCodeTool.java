/*
 * Turns text into a square QR code bitmap with ZXing. The text is encoded with UTF-8 and a
 * one-module margin into a BitMatrix, each module becomes a black or white pixel, and the pixels
 * are copied into an ARGB_8888 bitmap.
 */
package com.milatec.roundfruit.tool;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes for the invite link.
 */
public class QRCodeTool {
    /**
     * Requested width and height of the code, in pixels.
     */
    private static final int SIZE = 400;

    /**
     * A SIZE×SIZE black-on-white QR code of the text, or null when it can't be encoded.
     */
    public static Bitmap getCodeImg(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets text outside ASCII, such as Chinese, be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The width and height are read back from the matrix rather than assumed to equal SIZE.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major index: with w = 400, the pixel at x = 3, y = 2 lands at 2 * 400 + 3 =
                // 803.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
