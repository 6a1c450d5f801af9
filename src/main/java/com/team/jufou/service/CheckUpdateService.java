/*
 * Asks the server for the latest Android build and compares its version code with the installed
 * one, posting the outcome on EventBus. When an update exists, the service keeps running with it
 * until a StartUpdateEvent arrives. It then downloads the package into a cache directory, posts
 * percentage progress and opens the installer. Request errors, no update, download success and
 * download failure all end in stopSelf.
 */
package com.team.jufou.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UpdateEntity;
import com.team.jufou.event.CheckUpdateEvent;
import com.team.jufou.event.StartUpdateEvent;
import com.team.jufou.event.UpdateProgressEvent;
import com.team.jufou.http.HttpProxy;
import com.team.jufou.model.CheckUpdateModel;
import com.team.jufou.utils.Utils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 检查更新：服务器版本号大于本应用的版本号时发出 CheckUpdateEvent(status 1)，否则 status 0；
 * 收到 StartUpdateEvent 后下载安装包，进度以 UpdateProgressEvent 发出
 */
public class CheckUpdateService extends Service {

    private UpdateEntity updateEntity;
    /**
     * Only ever set to true here; it keeps a repeated start command from checking again and a
     * second StartUpdateEvent from starting another download.
     */
    private boolean isDownloading = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isDownloading) {
            checkUpdate();
        }
        // If the process is killed, the system does not restart this service by itself.
        return START_NOT_STICKY;
    }

    private void checkUpdate() {
        HttpProxy.getInstance().getRetrofit().create(CheckUpdateModel.class)
                .doCheckUpdate("android", Utils.getAppVersionCode(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataEntity<UpdateEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        stopSelf();
                    }

                    @Override
                    public void onNext(HttpDataEntity<UpdateEntity> data) {
                        // A null body or a nonzero status counts as no update and is still posted
                        // with status 0, possibly with a null entity.
                        UpdateEntity entity = data == null || data.status != 0 ? null : data.data;
                        // Example: server "12" against installed "11" gives 12 > 11, so the update
                        // is kept, status 1 is posted and the service waits.
                        if (entity != null && isNewer(entity.versionCode)) {
                            updateEntity = entity;
                            EventBus.getDefault().post(new CheckUpdateEvent(entity, 1));
                        } else {
                            EventBus.getDefault().post(new CheckUpdateEvent(entity, 0));
                            stopSelf();
                        }
                    }
                });
    }

    private boolean isNewer(String versionCode) {
        try {
            // Only the server value is trimmed; a null or non-numeric code on either side, such as
            // "1.2", throws and the catch returns false.
            return Integer.parseInt(versionCode.trim()) > Integer.parseInt(Utils.getAppVersionCode(this));
        } catch (Exception e) {
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StartUpdateEvent(StartUpdateEvent event) {
        if (updateEntity == null || TextUtils.isEmpty(updateEntity.downloadUrl) || isDownloading) {
            return;
        }
        isDownloading = true;
        // Falls back to the internal cache when external storage gives no directory.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File apk = new File(dir, "jufou_" + updateEntity.versionCode + ".apk");
        FileDownloader.getImpl().create(updateEntity.downloadUrl)
                .setPath(apk.getAbsolutePath())
                .setForceReDownload(true)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // An unknown total size posts nothing. The product is taken as long
                        // because bytes times 100 overflows int past about 21 MB; 5,000,000 of
                        // 20,000,000 bytes gives 25.
                        if (totalBytes > 0) {
                            EventBus.getDefault().post(new UpdateProgressEvent((int) (soFarBytes * 100L / totalBytes)));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Posts 100 on completion so listeners see the end value whatever the last
                        // progress report was.
                        EventBus.getDefault().post(new UpdateProgressEvent(100));
                        install(new File(task.getTargetFilePath()));
                        stopSelf();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Toast.makeText(CheckUpdateService.this, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        stopSelf();
                    }
                }).start();
    }

    private void install(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // Needed because the activity is started from a Service context, which has no task of
            // its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // A failure to start the installer is only printed; the caller still stops the service
            // afterwards.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
