package com.dalsaria.haqu.thirdparty.update.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaria.haqu.thirdparty.R;
import com.dalsaria.haqu.thirdparty.update.receiver.PackageInstallReceiver;
import com.dalsaria.haqu.thirdparty.update.util.UpdatePaths;
import com.dalsaria.haqu.thirdparty.update.bean.ApkMessage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class UpdateDialog extends Activity implements View.OnClickListener {
    private RelativeLayout mainLayout;
    private RelativeLayout updateLayout;
    private UpdateDialog dialog;
    private TextView titleText;
    private TextView contentText;
    private TextView versionText;
    private TextView sizeText;
    private Button laterButton;
    private Button confirmButton;
    private Button cancelButton;
    private ProgressBar progressBar;
    private String fileName;

    private Boolean retrying = false;
    private Thread downloadThread;
    private int downloadProgress;
    boolean cancelled;

    private static Boolean forceUpdate;
    public static String detailUrl;
    private PackageInstallReceiver packageReceiver = new PackageInstallReceiver();
    private String downloadTitle;

    private ApkMessage apkMessage = new ApkMessage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        dialog = this;
        apkMessage = (ApkMessage) getIntent().getSerializableExtra("apkMessage");
        detailUrl = apkMessage.getDetail_url();
        if (apkMessage.getUpdateMdl().equals("0")){
            forceUpdate = false;
        } else if (apkMessage.getUpdateMdl().equals("1")){
            forceUpdate = true;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        dialog.registerReceiver(packageReceiver, intentFilter);
        initViews();
    }


    private void bindContent() {
        contentText.setText(apkMessage.getUpdateLog());
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
        updateLayout = (RelativeLayout) findViewById(R.id.rl_update);
        titleText = (TextView) findViewById(R.id.tv_title);
        contentText = (TextView) findViewById(R.id.tv_content);
        versionText = (TextView) findViewById(R.id.tv_version);
        sizeText = (TextView) findViewById(R.id.tv_size);
        laterButton = (Button) findViewById(R.id.btn_gone);
        confirmButton = (Button) findViewById(R.id.btn_left);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        progressBar = (ProgressBar) findViewById(R.id.update_progress_bar);

        contentText.setText(apkMessage.getUpdateLog());
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        versionText.setText(String.format("版本：%s", apkMessage.getNewVersion()));
        sizeText.setText(String.format("大小：%s", apkMessage.getSize()));
        if (forceUpdate) {
            laterButton.setBackgroundResource(R.drawable.shape_update_btn_later_grey);
            laterButton.setTextColor(Color.parseColor("#999999"));
            laterButton.setClickable(false);
        } else {
            laterButton.setOnClickListener(this);
        }
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.btn_left) {

            retrying = false;
            startDownload(apkMessage.getApkUrl());

        } else if (viewId == R.id.btn_gone) {

                SharedPreferences preferences = getSharedPreferences("isSkip", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                String skip = preferences.getString("skip", "");
                editor.putString("skip", skip + "," + String.valueOf(apkMessage.getCode()));
                editor.commit();
                finish();
        } else if (viewId == R.id.btn_cancel) {
            if (downloadThread != null) {
                downloadThread.interrupt();
            }
            cancelled = true;
            finish();
        }
    }


    /**
     * 判断app是否已安装
     */
    private boolean isAppInstalled(Context context, String pkgName) {
        boolean result = false;
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPkgs = packageManager.getInstalledPackages(0); // 所有已经安装的包
        int providesLen = installedPkgs.size(); // 所有已安装的包数目
        for (int i = 0; i < providesLen; i++) {
            if (installedPkgs.get(i).packageName.equalsIgnoreCase(pkgName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 新线程下载安装包
     */
    protected void startDownload(final String url) {

        mainLayout.setVisibility(View.GONE);
        updateLayout.setVisibility(View.VISIBLE);
        if (downloadThread == null) {
            downloadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL connUrl = new URL(url);
                        URLConnection connection = connUrl.openConnection();
                        ((HttpURLConnection) connection).setReadTimeout(3000);
                        ((HttpURLConnection) connection).connect();
                        int code = ((HttpURLConnection) connection).getResponseCode();
                        if (code != HttpURLConnection.HTTP_OK) {
                            dialog.finish();
                            Looper.prepare();
                            Toast.makeText(dialog, "更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            Looper.loop();
                        } else {
                            Message msg = new Message();
                            msg.what = 555;
                            handler.sendMessage(msg);
                        }
                        InputStream is = connection.getInputStream();
                        int total = connection.getContentLength();
                        if (is != null) {
                            int p = 0;
                            int i = 0;
                            final String name = url.substring(url.lastIndexOf('/') + 1);
                            File apk = new File(UpdatePaths.dir + name);
                            if (apk.exists()) {
                                apk.delete();
                            }
                            File dir = new File(UpdatePaths.dir);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            RandomAccessFile raf = new RandomAccessFile(UpdatePaths.dir + name, "rw");

                            final byte[] buf = new byte[1024];
                            // 非外置存储时放开文件权限，以便安装程序读取
                            if (!UpdatePaths.mounted || !UpdatePaths.external) {
                                try {
                                    String command = "chmod 644 " + UpdatePaths.dir + name;
                                    Runtime runtime = Runtime.getRuntime();
                                    Process proc = runtime.exec(command);
                                    proc.waitFor();
                                    proc.destroy();
                                } catch (IOException | InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            while (true) {
                                int len = is.read(buf);
                                if (len == -1) {
                                    break;
                                } else {
                                    if (cancelled) {
                                        finish();
                                        return;
                                    }
                                    raf.write(buf, 0, len);
                                    p += len;
                                    downloadProgress = (int) (p * 100L / total);
                                    Message msg = new Message();
                                    msg.what = 5;
                                    handler.sendMessage(msg);
                                    i++;
                                }
                            }
                            try {
                                is.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                raf.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.finish();

                            if (!cancelled) {
                                installApk(apk);
                            } else {
                                return;
                            }
                        }
                    } catch (IOException e) {
                        Message msg = new Message();
                        msg.what = 55;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    downloadThread = null;
                }
            });
            downloadThread.start();
        }
    }

    public String forceStopApp(String pkgName) {
        try {
            Runtime runtime = Runtime.getRuntime();
            String configty = "setprop persist.service.adb.enable 1";
            Process process = runtime.exec(configty);
            process.waitFor();
            //connect to local adb
            String connetty = "adb connect 127.0.0.1";
            runtime.exec(connetty).waitFor();
            //kill application
            String command = "adb -s 127.0.0.1:5555 shell am force-stop " + pkgName;
            Runtime.getRuntime().exec(command).waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkgName;
    }

    /**
     * 安装应用
     */
    private void installApk(File apkfile) {
            if (!retrying) {
                Message message = new Message();
                message.what = 55555;
                handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 5555;
                handler.sendMessage(message);
            }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(dialog, getPackageName() + ".fileprovider", apkfile);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        dialog.startActivity(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (downloadThread != null) {
                try {
                    downloadThread.interrupt();
                    downloadThread.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        dialog.unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 555:
                    progressBar.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.GONE);
                    break;
                case 55:
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    if (retrying) {
                        Toast.makeText(dialog, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        confirmButton.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(dialog, "更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        confirmButton.setVisibility(View.VISIBLE);
                        confirmButton.setText("重试");
                        confirmButton.requestFocus();
                    }

                    break;
                case 5:
                    progressBar.setProgress(downloadProgress);
                    break;
                case 55555:
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    break;
                case 5555:
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    confirmButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

}
