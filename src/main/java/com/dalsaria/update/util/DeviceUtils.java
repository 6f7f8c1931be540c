/*
 * Static helpers for the update flow: launching the system installer for a downloaded APK, reading
 * the version code, version name, label and channel meta-data from the package manager, checking
 * permissions, and building device identifiers by hashing IMEI, IMSI, model, brand and MAC through
 * Hasher. installApk reports its outcome through the Update singleton's install callbacks. Several
 * readers catch lookup failures and return an empty string or -1 instead of throwing.
 */
package com.dalsaria.update.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dalsaria.update.Update;

import java.io.File;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceUtils {

    /**
     * 安装APK
     *
     * @param apk     APK文件
     * @param context 上下文对象
     */
    @SuppressLint("InlinedApi")
    public static void installApk(Context context, File apk) {
        // A null or missing file returns at once, firing neither install callback and skipping the
        // final log.
        if (apk == null || !apk.exists()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            // Both the device and the app's target must be 24 or higher to use a FileProvider
            // content URI with authority package name plus ".fileprovider" and a read grant; e.g.
            // device 28 with target 23 still uses a file URI.
            if (Build.VERSION.SDK_INT >= 24 && context.getApplicationInfo().targetSdkVersion >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Logger.log("7.0安装");
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // resolveActivity checks that some Activity handles the intent before starting it;
            // success is reported as soon as the installer is launched.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                Update.getInstance().installSucess();
            } else {
                // Fallback with ACTION_INSTALL_PACKAGE and the same URI; if this also finds no
                // handler, installFail is reported.
                Intent intent2 = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= 24 && context.getApplicationInfo().targetSdkVersion >= 24) {
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Logger.log("7.0安装 2");
                }
                intent2.setDataAndType(uri, "application/vnd.android.package-archive");
                if (intent2.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent2);
                    Update.getInstance().installSucess();
                } else {
                    Logger.log("安装失败！");
                    Update.getInstance().installFail();
                }
            }
        } catch (Exception e) {
            // Any exception, such as getUriForFile rejecting a file outside the provider's
            // configured paths, is reported as installFail.
            e.printStackTrace();
            Update.getInstance().installFail();
        }
        // Logged on every path past the file check, after success or failure.
        Logger.log("安装：" + apk.getPath());
    }

    /**
     * 获取应用程序名称
     *
     * @param context 上下文数据
     */
    static String getAppName(Context context) {
        //获取包管理
        PackageManager pm = null;
        ApplicationInfo applicationInfo = null;
        try {
            pm = context.getPackageManager();
            //获取包信息
            applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(applicationInfo);
    }

    /**
     * 获取版本号
     *
     * @param context     上下文对象
     * @param packageName 包名
     * @return 版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        // Stays -1 when the package is not found or the lookup throws.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取应用程序版本名称
     *
     * @param context 上下文数据
     */
    static String getVersionName(Context context) {
        // Stays "" when the package lookup fails.
        String version = "";
        try {
            //获取包管理器
            PackageManager pm = context.getPackageManager();
            //获取包信息
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取设备mac地址
     *
     * @param context 上下文对象
     * @return mac地址
     */
    @SuppressLint("HardwareIds")
    static String getMacAddress(Context context) {
        String mac_s;
        // Returns "" when there is no connection info or the address is null or empty.
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null) {
            mac_s = info.getMacAddress();
            if (mac_s == null || mac_s.length() <= 0) {
                mac_s = "";
            }
        } else {
            mac_s = "";
        }
        return mac_s;
    }

    /**
     * 获取渠道号
     *
     * @param context 上下文对象
     * @return 渠道号
     */
    public static String getChannel(Context context) {
        // Manifest meta-data key read for the channel; a missing meta-data bundle throws and is
        // caught to give "", while a bundle without this key gives null.
        String appKey = "UMENG_CHANNEL";
        String res;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            res = applicationInfo.metaData.getString(appKey);
        } catch (Exception e) {
            e.printStackTrace();
            res = "";
        }
        return res;
    }

    /**
     * 获取IP
     */
    static String getLocalIp() {
        String ipaddress = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            // The labelled break leaves both loops at the first match.
            outer:
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!(ip instanceof Inet6Address)
                            && !"127.0.0.1".equals(ip.getHostAddress())) {
                        ipaddress = ip.getHostAddress();
                        break outer;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ipaddress;
    }

    /**
     * 获取Imei
     *
     * @param context 上下文数据
     */
    @SuppressLint("HardwareIds")
    private static String getImei(Context context) {
        // Spaces are stripped from the IMEI; any exception, such as a missing phone permission,
        // leaves "".
        String str = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (imei != null && imei.length() > 0) {
                str = imei.replace(" ", "");
            } else {
                str = "";
            }
        } catch (Exception e) {
        }

        return str;
    }

    /**
     * 获取Imsi
     *
     * @param context 上下文数据
     */
    @SuppressLint("HardwareIds")
    private static String getImsi(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi;
        // A SecurityException, a null or an empty IMSI all fall through to the hashed getDeviceId2
        // value.
        try {
            imsi = tm.getSubscriberId();
        } catch (SecurityException e) {
            imsi = null;
        }
        if (imsi != null && imsi.length() > 0) {
            imsi.replace(" ", "");
            if (TextUtils.isEmpty(imsi)) {
                imsi = DeviceUtils.getDeviceId2(context);
            }
        } else {
            imsi = DeviceUtils.getDeviceId2(context);
        }

        return imsi;
    }

    /**
     * 获取设备型号
     */
    private static String getDeviceModel() {
        String str;
        String model = Build.MODEL;
        if (model != null && model.length() > 0) {
            str = model;
        } else {
            str = "";
        }
        return str;
    }

    /**
     * 获取设备品牌
     */
    private static String getDeviceBrand() {
        String str;
        String brand = Build.BRAND;
        if (brand != null && brand.length() > 0) {
            str = brand;
        } else {
            str = "";
        }
        return str;
    }

    /**
     * 由Imei、型号、品牌和mac地址生成的设备标识
     *
     * @param context 上下文数据
     */
    private static String getDeviceId2(Context context) {
        // Hashes the plain concatenation imei + model + brand + mac; empty parts drop out, so
        // without IMEI and MAC only model + brand is hashed.
        return Hasher.hash(getImei(context) + getDeviceModel() + getDeviceBrand() + getMacAddress(context));
    }

    /**
     * 获取设备指纹
     *
     * @param context 上下文数据
     */
    static String getDeviceFingerprint(Context context) {
        // Differs from getDeviceId2 by including the IMSI, or the getDeviceId2 hash that replaces
        // it when the IMSI is unavailable.
        return Hasher.hash(getImei(context) + getImsi(context) + getDeviceModel() + getDeviceBrand() + getMacAddress(context));
    }


    /**
     * 检查权限
     *
     * @param context Context
     */
    public static void checkPermissions(Context context) {
        PackageManager pm = context.getPackageManager();
        // checkPermission returns PackageManager.PERMISSION_GRANTED, which is 0, when the
        // permission is held.
        boolean permissionNet = (pm.checkPermission(
                Manifest.permission.INTERNET,
                context.getPackageName()) == 0);
        boolean permissionWifi = (pm.checkPermission(
                Manifest.permission.ACCESS_WIFI_STATE,
                context.getPackageName()) == 0);
        Log.e("dbUpdate", "permissionNet:" + permissionNet + "  permissionSto:  permissionWifi:" + permissionWifi);
        // Only warns with a Toast; the caller startUpdate continues with the request either way.
        if (!permissionNet || !permissionWifi) {
            Toast.makeText(context, "Missing necessary permissions！", Toast.LENGTH_LONG).show();
        }
    }
}
