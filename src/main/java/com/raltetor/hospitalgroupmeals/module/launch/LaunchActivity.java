/*
 * Shows the launch screen, asks for storage and location permission, and then checks the server
 * for a newer app version before sending the user on. Once write-storage permission is granted,
 * onResume or the permission result posts CHECK_VERSION to mHandler, which calls checkVersion. If
 * the server version is newer, a blocking upgrade dialog opens. Otherwise onErrorForUpdate logs in
 * with the saved credentials and opens TempTaskActivity or LoginActivity. The upgrade button
 * downloads the APK on a worker thread, which reports byte counts and completion back through
 * mHandler. installApk then passes the file to the system installer only when its package name and
 * signatures match the running app.
 */
package com.raltetor.hospitalgroupmeals.module.launch;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.common.util.MD5Util;
import com.raltetor.hospitalgroupmeals.data.update.UpdateBean;
import com.raltetor.hospitalgroupmeals.data.update.UpdateDataSource;
import com.raltetor.hospitalgroupmeals.data.update.UpdateDataSourceImpl;
import com.raltetor.hospitalgroupmeals.data.user.User;
import com.raltetor.hospitalgroupmeals.data.user.source.UserLoginDataSource;
import com.raltetor.hospitalgroupmeals.data.user.source.impl.UserLoginDataSourceImpl;
import com.raltetor.hospitalgroupmeals.module.login.LoginActivity;
import com.raltetor.hospitalgroupmeals.module.task.TempTaskActivity;
import com.raltetor.hospitalgroupmeals.view.CustomDialog;
import com.raltetor.hospitalgroupmeals.view.DownProgressDialog;
import com.raltetor.hospitalgroupmeals.view.TaskDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 闪屏页面
 */
public class LaunchActivity extends Activity {

    private static final String TAG = "LaunchActivity";
    /**
     * Message codes for mHandler: INSTALL when a download ends, whether it worked or not;
     * IN_PROGRESS after each chunk is read; CHECK_VERSION to start the update check.
     */
    private static final int INSTALL = 200;
    private static final int IN_PROGRESS = 201;
    private static final int CHECK_VERSION = 202;
    /**
     * Request code passed to requestPermissions in onCreate and matched in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSIONS_REQUEST = 1000;
    /**
     * Permission-denied dialog. It is built on the first denial and reused. onResume shows it
     * again while write permission is still missing.
     */
    private TaskDialog.Builder mBuilder;
    private CustomDialog mDialog;

    /**
     * Upgrade dialog. It is built the first time a newer version is found and reused afterwards,
     * so only one instance exists per activity.
     */
    private TaskDialog.Builder mBuilderWithUp;
    private CustomDialog mBuilderWithUpDialog;
    /**
     * A new progress dialog is created for each download. handleMessage reads it on IN_PROGRESS
     * messages.
     */
    private DownProgressDialog mDownProgressDialog;
    /**
     * Written by the download thread and read on the main thread when INSTALL arrives. It is null
     * when the download failed or storage was not mounted.
     */
    private File file = null;

    /**
     * Runs on the main thread. INSTALL installs the file the download thread stored in the field
     * before sending the message, or offers the upgrade again when there is none; IN_PROGRESS
     * carries the running byte total in arg1; CHECK_VERSION runs the update check.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INSTALL:
                    if (file != null) {
                        installApk(file);
                    } else {
                        // This is reached only after a download, and a download can only start
                        // from this dialog's button, so the field is already set here.
                        mBuilderWithUpDialog.show();
                    }
                    break;
                case IN_PROGRESS:
                    // The bar's maximum is the content length that getFileFromServer set before
                    // the first chunk was read.
                    mDownProgressDialog.setProgresBar(msg.arg1);
                    break;
                case CHECK_VERSION:
                    checkVersion();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Only write permission decides whether to prompt, although three permissions are
        // requested. If it is already granted, no prompt appears and onResume starts the update
        // check on its own.
        if (ContextCompat.checkSelfPermission(LaunchActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(LaunchActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // The update check starts 500 ms after the screen resumes. A check still waiting, as
            // after a granted prompt, is replaced, so the check runs once.
            mHandler.removeMessages(CHECK_VERSION);
            mHandler.sendEmptyMessageDelayed(CHECK_VERSION, 500);
        } else {
            // mDialog exists only after a denied prompt. The dialog comes back when the user
            // returns from the settings page without granting. If they did grant it there, the
            // first branch schedules the check instead.
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST) {
            // Index 0 is WRITE_EXTERNAL_STORAGE, the first permission requested, so the read and
            // location results do not affect the outcome. An empty result array, as from an
            // interrupted prompt, counts as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mHandler.removeMessages(CHECK_VERSION);
                mHandler.sendEmptyMessageDelayed(CHECK_VERSION, 500);
            } else {
                // The dialog is built once, and later denials only show it again.
                if (mBuilder == null || mDialog == null) {
                    mBuilder = new TaskDialog.Builder(this);
                    mBuilder.setTitle("权限未开启");
                    List<String> contents = new ArrayList<>();
                    contents.add("请前往权限页面,开启存储空间权限和位置权限，以确保应用能正常使用.");
                    mBuilder.setContent(contents);
                    mBuilder.setPositiveButton(getString(R.string.to_open), new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The hard-coded package URI opens the system app-details
                                    // page, where the user can grant the permissions.
                                    Uri packageURI = Uri.parse("package:com.raltetor.hospitalgroupmeals");
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                }
                            });
                    mDialog = mBuilder.create();
                    // The dialog cannot be cancelled, so going to settings is the only way out.
                    // The launch flow does not continue until permission is granted.
                    mDialog.setCancelable(false);
                    mDialog.setCanceledOnTouchOutside(false);
                }
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        }
    }

    /**
     * 检查更新
     */
    private void checkVersion() {
        Log.d(TAG, "checkVersion: ");
        UpdateDataSourceImpl updateDataSource = new UpdateDataSourceImpl();
        updateDataSource.update(new UpdateDataSource.UpdateCallback() {
            @Override
            public void onUpdate(final UpdateBean bean) {
                // A null bean is treated as "no update", and the flow goes on to login.
                if (bean == null) {
                    onErrorForUpdate();
                    return;
                }

                Integer versionCode = getVersionCode();
                // Dots are removed before comparing with the installed versionCode. For example,
                // "1.2.3" becomes 123, so an installed versionCode of 122 triggers the upgrade
                // dialog, while 123 or more goes on to login.
                String versionText = bean.getVersion().replace(".", "");
                Log.d(TAG, "onUpdate: " + versionCode + "::::::" + versionText);
                if (versionCode < Integer.parseInt(versionText)) {
                    // A later check reuses the existing dialog and only shows it again if it is
                    // hidden.
                    if (mBuilderWithUpDialog != null) {
                        if (!mBuilderWithUpDialog.isShowing()) {
                            mBuilderWithUpDialog.show();
                        }
                        return;
                    }
                    mBuilderWithUp = new TaskDialog.Builder(LaunchActivity.this);
                    mBuilderWithUp.setTitle("检测到新版本");
                    List<String> contents = new ArrayList<>();
                    contents.add("请升级至最新版本(v" + bean.getVersion() + ")，以便正常使用.");
                    mBuilderWithUp.setContent(contents);

                    mBuilderWithUp.setPositiveButton("升级", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The dialog is dismissed before the download starts.
                                    // handleMessage shows it again if the download produces no
                                    // file.
                                    mBuilderWithUpDialog.dismiss();
                                    downLoadApk(bean.getUrl());
                                }
                            });
                    mBuilderWithUpDialog = mBuilderWithUp.create();
                    // The upgrade dialog cannot be cancelled, so the user must upgrade to get past
                    // the launch screen.
                    mBuilderWithUpDialog.setCancelable(false);
                    mBuilderWithUpDialog.setCanceledOnTouchOutside(false);
                    mBuilderWithUpDialog.show();
                } else {
                    onErrorForUpdate();
                }
            }

            @Override
            public void onErrorForUpdate() {
                final String userAccount = AbSharedUtil.getString(LaunchActivity.this, "userAccount");
                final String userPassword = AbSharedUtil.getString(LaunchActivity.this, "loginPassword");
                UserLoginDataSourceImpl dataSource = new UserLoginDataSourceImpl();
                // If either the saved account or the saved password is missing, the user goes
                // straight to the login screen without a network call.
                if (userAccount == null || userPassword == null) {
                    Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
                    startActivity(intent);
                    LaunchActivity.this.overridePendingTransition(R.anim.stand, R.anim.splash);
                    finish();
                } else {
                    Log.d(TAG, "onErrorForUpdate: :::" + userAccount);
                    // The saved password is hashed with MD5Util before login. The user data is
                    // written to shared preferences only after a successful login.
                    dataSource.login(userAccount, MD5Util.getMd5(userPassword), new UserLoginDataSource.UserLoginCallback() {
                        @Override
                        public void onLoginSucceed(User data) {
                            // When the login returns no user data, the previously stored values
                            // stay in place and TempTaskActivity still opens.
                            if (data != null) {
                                AbSharedUtil.putString(GroupMealsApp.getInstance(), "sourceId", data.getSourceId());
                                AbSharedUtil.putString(GroupMealsApp.getInstance(), "email", data.getEmail());
                                AbSharedUtil.putString(GroupMealsApp.getInstance(), "id", data.getId());
                                AbSharedUtil.putString(GroupMealsApp.getInstance(), "job", data.getJob());
                                AbSharedUtil.putString(GroupMealsApp.getInstance(), "name", data.getName());
                                AbSharedUtil.putString(GroupMealsApp.getInstance(), "userNo", data.getUserNo());
                                AbSharedUtil.putString(GroupMealsApp.getInstance(), "supplierName", data.getSupplierName());
                                AbSharedUtil.putString(GroupMealsApp.getInstance(), "token", data.getToken());
                            }
                            // The extra defaults to 1 when absent, so setJPush runs only for an
                            // explicit 0. The value is passed on to the next screen.
                            int jpush = getIntent().getIntExtra("jpush", 1);
                            //从极光推送进入
                            if (jpush == 0) {
                                if (getApplicationContext() instanceof GroupMealsApp) {
                                    ((GroupMealsApp) getApplicationContext()).setJPush();
                                }
                            }
                            Intent intent = new Intent(LaunchActivity.this, TempTaskActivity.class);
                            intent.putExtra("jpush", jpush);
                            startActivity(intent);
                            LaunchActivity.this.overridePendingTransition(R.anim.stand, R.anim.splash);
                            LaunchActivity.this.finish();
                        }

                        @Override
                        public void onLoginFailed(String errorMsg) {
                            // A failed login handles jpush the same way but opens the login screen
                            // instead.
                            int jpush = getIntent().getIntExtra("jpush", 1);
                            //从极光推送进入
                            if (jpush == 0) {
                                if (getApplicationContext() instanceof GroupMealsApp) {
                                    ((GroupMealsApp) getApplicationContext()).setJPush();
                                }
                            }
                            Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
                            intent.putExtra("jpush", jpush);
                            startActivity(intent);
                            LaunchActivity.this.overridePendingTransition(R.anim.stand, R.anim.splash);
                            LaunchActivity.this.finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取当前App版本
     */
    private Integer getVersionCode() {
        // Reads the installed versionCode of this app's own package. checkVersion compares it with
        // the server version.
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the versionCode is used; the package info is read with no extra flags.
        return packageInfo.versionCode;
    }

    /**
     * 下载并安装apk
     */
    private void downLoadApk(final String url) {
        // 创建下载进度dialog
        mDownProgressDialog = new DownProgressDialog(this);
        // The progress dialog cannot be cancelled, so the user waits until the worker thread
        // dismisses it.
        mDownProgressDialog.setCancelable(false);
        mDownProgressDialog.setCanceledOnTouchOutside(false);
        mDownProgressDialog.show();
        // 子线程一直下载
        new Thread() {
            @Override
            public void run() {
                // The download runs off the main thread. The field is set before INSTALL is sent,
                // so the handler reads the finished file; a failed download leaves it null.
                file = null;
                try {
                    // 返回一个文件
                    file = getFileFromServer(url, mDownProgressDialog);
                    // 销毁下载dialog
                    mDownProgressDialog.dismiss();
                    // 告知主线程，可以安装apk了
                    mHandler.sendEmptyMessage(INSTALL);
                } catch (Exception e) {
                    e.printStackTrace();
                    mDownProgressDialog.dismiss();
                    mHandler.sendEmptyMessage(INSTALL);
                }
            }
        }.start();
    }

    /**
     * Streams the file at url into a fixed file name in the external storage root, replacing any
     * earlier download. It reports the running total through mHandler after every chunk. It
     * returns null without connecting when external storage is not mounted, and in that case
     * handleMessage shows the upgrade dialog again.
     */
    public File getFileFromServer(String url, DownProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url2 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url2.openConnection();
            // The 5000 ms limit applies only to opening the connection, not to reading the body.
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            //创建一个文件保存路径
            File file = new File(Environment.getExternalStorageDirectory(), "sunshinelunch.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            // Each read gets at most 1024 bytes. For example, a 3000-byte file sends progress
            // values 1024, 2048 and 3000.
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                //获取当前下载量
                Message message = new Message();
                message.what = IN_PROGRESS;
                message.arg1 = total;
                mHandler.sendMessage(message);
            }
            // The streams are closed only after the whole body has been read. The file is returned
            // only after that.
            fos.close();
            bis.close();
            is.close();
            return file;
        }
        return null;
    }

    /*
     * 安装apk文件
     */
    protected void installApk(File file) {
        // A file whose package or signatures do not match is deleted. The method returns without
        // reopening the upgrade dialog, so the user stays on the launch screen.
        if (!hasSameSignature(file)) {
            file.delete();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile needs a provider registered under this authority whose configured
            // paths cover the file; otherwise it throws.
            Uri uri = FileProvider.getUriForFile(this,
                    ".fileProvider",
                    file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
        } else {
            // Older versions accept the plain file URI, because the installer can read the
            // external storage path directly.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // 执行的数据类型
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /*
     * 校验apk的包名和签名与当前应用一致
     */
    private boolean hasSameSignature(File apk) {
        PackageManager pm = getPackageManager();
        // The downloaded archive must parse, carry at least one signature, and declare the running
        // app's package name before any signatures are compared.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // The two signature lists are compared as sets, so order and duplicates do not matter,
            // but both sets must contain exactly the same signatures.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the running package cannot be looked up, there are no installed signatures to
            // compare, so the check fails.
            return false;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent.onResume call in onResume.
        MobclickAgent.onPause(this);
    }
}
