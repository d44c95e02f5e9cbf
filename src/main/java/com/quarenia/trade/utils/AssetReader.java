/*
 * Reads a whole file from the app's assets folder as UTF-8 text and returns it as one string; any
 * failure is printed and the method returns whatever was read so far, which may be an empty
 * string.
 */
package com.quarenia.trade.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class AssetReader {

    public static String readAssetText(Context context, String fileName) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();

        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8));
            String line;

            // readLine strips line terminators and nothing is appended between lines, so the lines
            // are joined with no separator.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return sb.toString();
    }
}
