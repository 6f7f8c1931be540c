/*
 * Copies bundled assets onto the file system. copyAssets treats an asset path with listed children
 * as a directory and recurses into each child, mirroring the tree under storeDir. A path with no
 * listed children is treated as a single file. Every file is written through writeStreamToFile,
 * which leaves existing files untouched. An IOException is printed and abandons the rest of that
 * call's listing.
 */
package com.dalsaria.zenith.library.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.dalsaria.xlog.Logger2;

import io.reactivex.annotations.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    private static final String SEPARATOR = File.separator;

    private FileUtils() {
    }

    /**
     * Returns the written File only when assetPath names a single file; directory copies, an empty
     * storeDir and failures all return null.
     */
    @Nullable
    public static File copyAssets(Context context, String assetPath, String storeDir) {
        File result = null;
        if (!TextUtils.isEmpty(storeDir)) {
            // Trailing separators are trimmed so joined paths get a single separator. An empty or
            // "/" asset path means the asset root, which AssetManager lists as "".
            if (storeDir.endsWith(SEPARATOR)) {
                storeDir = storeDir.substring(0, storeDir.length() - 1);
            }

            if (TextUtils.isEmpty(assetPath) || assetPath.equals(SEPARATOR)) {
                assetPath = "";
            } else if (assetPath.endsWith(SEPARATOR)) {
                assetPath = assetPath.substring(0, assetPath.length() - 1);
            }

            AssetManager assets = context.getAssets();
            try {
                File storeFile = new File(storeDir);
                if (!storeFile.exists()) {
                    storeFile.mkdirs();
                }

                // AssetManager.list returns an empty array for a plain file, which is how files
                // are told from directories here. An empty directory also lists as empty, then
                // fails to open and ends in the catch.
                String[] assetFiles = assets.list(assetPath);
                if (assetFiles.length > 0) {
                    for (String assetFile : assetFiles) {
                        // 根目录下的资源直接使用文件名
                        String storeSubPath = assetFile;
                        if (!TextUtils.isEmpty(assetPath)) {
                            storeSubPath = assetPath + SEPARATOR + assetFile;
                        }

                        String[] files = assets.list(storeSubPath);
                        if (TextUtils.isEmpty(storeSubPath) || files.length <= 0) {
                            InputStream in = assets.open(storeSubPath);
                            writeStreamToFile(storeDir + SEPARATOR + assetFile, in);
                        } else {
                            copyAssets(context, storeSubPath, storeDir + SEPARATOR + assetFile);
                        }
                    }
                } else {
                    InputStream in = assets.open(assetPath);
                    String fileName = assetPath;
                    if (assetPath.contains(SEPARATOR)) {
                        // lastIndexOf keeps the leading separator, so "fonts/a.ttf" yields
                        // "/a.ttf" and the target becomes storeDir plus "//a.ttf". File collapses
                        // the doubled separator to one.
                        fileName = assetPath.substring(assetPath.lastIndexOf(SEPARATOR), assetPath.length());
                    }
                    result = writeStreamToFile(storeDir + SEPARATOR + fileName, in);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Logger2.debug("yl", e.toString() + " " + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Writes the stream to filePath unless that file already exists, in which case the existing
     * File is returned unchanged and not rewritten. Errors return null, and the finally block
     * closes the input stream on every path.
     */
    public static File writeStreamToFile(String filePath, InputStream in) {
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                FileOutputStream out = new FileOutputStream(file);
                // 缓冲区至少一个字节，避免 read 一直返回 0
                byte[] buffer = new byte[Math.max(in.available(), 1)];
                int len = -1;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
                out.close();
                in.close();
            }
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
