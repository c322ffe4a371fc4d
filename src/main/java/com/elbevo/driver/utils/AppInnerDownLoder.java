/*
 * Enqueues an APK download with the system DownloadManager into the app's external Downloads
 * folder, named title + ".apk", and shows a toast at once. A receiver registered on the
 * application context then waits for the download-complete broadcast carrying this download's id.
 * It unregisters itself, then either launches the package installer on the downloaded file's URI
 * or toasts a failure when the manager returns no file.
 */
package com.elbevo.driver.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

/**
 * Downloads the update APK through the system DownloadManager and opens the installer when it is done.
 */
public class AppInnerDownLoder {

    /**
     * url must be a URI that DownloadManager accepts; title is both the notification title and the
     * file name.
     */
    public static void downLoadApk(final Context context, String url, String title) {
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription("正在下载新版本");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, title + ".apk");
        final long id = manager.enqueue(request);
        Toast.makeText(context, "正在后台下载，完成后提示安装", Toast.LENGTH_SHORT).show();
        // Registering on the application context lets the receiver outlive the screen that called
        // this method.
        final Context app = context.getApplicationContext();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Completions of other downloads also arrive here; an intent without the id extra
                // falls back to -1 and is ignored.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregistering comes first, so the receiver acts once whether or not the install
                // can start.
                app.unregisterReceiver(this);
                // A null result means no downloaded file is available for this id.
                Uri apk = manager.getUriForDownloadedFile(id);
                if (apk == null) {
                    Toast.makeText(app, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // NEW_TASK is needed because the start comes from an application context; the read
                // grant lets the installer open the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                app.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
