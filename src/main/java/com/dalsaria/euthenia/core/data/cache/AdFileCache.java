package com.dalsaria.euthenia.core.data.cache;

import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.core.data.db.entity.AdContentModel;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.core.infra.data.dao.factory.DaoFactory;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.util.IoUtils;
import com.dalsaria.euthenia.util.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Ad material files, cached under the app's cache folder by their md5.
 */
public final class AdFileCache {

    private AdFileCache() {
    }

    private static File getFile(String md5) {
        File dir = new File(DalsariaAdManager.getInstance().getApplicationContext().getCacheDir(), "euthenia");
        dir.mkdirs();
        return new File(dir, String.valueOf(md5));
    }

    public static boolean deleteFile(String md5) {
        return getFile(md5).delete();
    }

    /**
     * The cached file of the entity's first content, downloaded from ad_media_url when not cached. The md5
     * of the file is stored as the content's file_md5.
     */
    public static File fetch(DbEntity entity) throws Throwable {
        List<AdContentModel> contents = entity.getContents();
        if (contents == null || contents.isEmpty()) {
            throw new FreqLimitException("The ad " + entity.getAdId() + " has no content");
        }
        AdContentModel content = contents.get(0);
        File file = getFile(content.getMd5());
        if (!file.exists() || file.length() == 0) {
            download(content.getAdMediaUrl(), file);
        }
        String fileMd5 = Md5Utils.getInstance().fileMd5(file);
        content.setFileMd5(fileMd5);
        DaoFactory.getInstance().getAdContentDao().updateFileMd5(content.getUuid(), fileMd5);
        return file;
    }

    private static void download(String url, File file) throws Throwable {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream input = null;
        OutputStream output = null;
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new FreqLimitException("Download " + url + " failed: " + connection.getResponseCode());
            }
            input = connection.getInputStream();
            output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                output.write(buffer, 0, n);
            }
        } catch (Throwable e) {
            IoUtils.closeQuietly(output);
            output = null;
            file.delete();
            throw e;
        } finally {
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(output);
            connection.disconnect();
        }
    }
}
