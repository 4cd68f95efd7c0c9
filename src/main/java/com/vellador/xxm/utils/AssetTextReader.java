/*
 * Reads a text file from the app's assets and returns its lines joined with no line breaks, then
 * trimmed; if opening or reading fails, the stack trace is printed and an empty string is
 * returned.
 */
package com.vellador.xxm.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * <p>
 * 读assets下 文本 文件 以字符串转出
 */
public class AssetTextReader {

    public static String readAssetFile(Context context, String filename) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(filename)))) {
            String next = "";
            while (null != (next = br.readLine())) {
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Drops any lines read before the failure, so callers never get partial text.
            sb.delete(0, sb.length());
        }
        return sb.toString().trim();
    }

}
