/*
 * Reads a text asset through the context's AssetManager and returns its lines joined with the line
 * breaks dropped. A missing or unreadable asset prints the stack trace and returns the text
 * gathered so far, which is an empty string if opening failed.
 */
package com.elsavia.ztapp.unified.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 从 assets 读取 json 文件内容
 */
public class GetJsonDataUtils {
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();

        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }
}
