package com.dalsaria.haqu.thirdparty.update.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsaria.haqu.thirdparty.update.util.UpdatePaths;

import java.io.File;

/**
 * On a package install, deletes the update APKs saved in UpdatePaths.dir: they have served.
 */
public class PackageInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        File[] files = UpdatePaths.dir == null ? null : new File(UpdatePaths.dir).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().endsWith(".apk")) {
                files[i].delete();
            }
        }
    }
}
