/*
 * Downloads a file named in an "update" start request into the app's external cache directory on a
 * background thread, and reports progress in a custom notification while it runs. The worker
 * thread never touches the UI. It posts numbered messages to MyHandler, which runs on the looper
 * that onStartCommand created it on. Code 3 redraws the progress bar, code 2 opens the package
 * installer and stops the service, and code 4 clears the notifications and shows a failure toast.
 * The percentage lives in the shared field download_precent, which the worker writes and the
 * handler reads, so myHandler must exist before downFile starts.
 */
package com.kotlin.love.shopping.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.NotificationColorUtils;
import com.kotlin.love.shopping.action.MainActivity;
import com.kotlin.love.shopping.control.Marco;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateService extends Service {

    /**
     * Posts and cancels the progress notification under notificationId and the app-icon
     * notification under R.string.app_name.
     */
    private NotificationManager notfm;
    private Notification notification;
    private RemoteViews rmView;
    private MyHandler myHandler;
    private File temFile = null;
    private boolean cancalUpdate = false;
    /**
     * Last whole percent reported. It is written on the download thread and read on the handler's
     * looper, and reset to 0 after a successful install.
     */
    private int download_precent = 0;
    private int notificationId = 1024;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Deprecated
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("xing", "action =" + intent.getAction());
        // Only the "update" action builds notifications and starts a download. Any other action
        // just returns the redelivery mode.
        if (intent.getAction().equals("update")) {
            notfm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            notification = new Notification();
            notification.icon = android.R.drawable.stat_sys_download;
            notification.tickerText = getString(R.string.app_name) + "更新";
            notification.when = System.currentTimeMillis();
            notification.defaults = Notification.DEFAULT_LIGHTS;
            rmView = new RemoteViews(getPackageName(), R.layout.update);
            notification.contentView = rmView;
            // Picks white title text on a dark notification theme and black otherwise, so the
            // title stays readable in the custom layout.
            rmView.setInt(R.id.title, "setTextColor", NotificationColorUtils.isDarkNotificationTheme(this) ? Color.WHITE : Color.BLACK);
            // Builds a second notification with the app icon that opens MainActivity when tapped.
            // It uses id R.string.app_name, and the success and failure paths cancel it by that
            // id.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
            NotificationManager nm = (NotificationManager) this.getApplication().getSystemService(NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_app));
            builder.setSmallIcon(R.mipmap.ic_app);
            builder.setContentIntent(contentIntent);
            Notification notify = builder.getNotification();
            nm.notify(R.string.app_name, notify);

            notfm.notify(notificationId, notification);
            // Binds the handler to the current thread's looper, which is the main thread for
            // onStartCommand, so every notification and toast update runs there.
            myHandler = new MyHandler(Looper.myLooper(), this);
            // Shows the bar at 0% before any bytes arrive. The handler reads download_precent, not
            // the message object.
            Message msg = myHandler.obtainMessage(3, 0);
            myHandler.sendMessage(msg);

            String url = intent.getStringExtra("url");
            String fileName = intent.getStringExtra("fileName");
            downFile(url, fileName);
        }
        return START_REDELIVER_INTENT;   //进程被杀后重启时重新送来原来的下载请求
    }

    /**
     * Runs the whole transfer on a new thread so the network and file I/O stay off the caller's
     * thread. All results come back only as handler messages.
     */
    private void downFile(final String url, final String fileName) {
        new Thread() {
            @Override
            public void run() {
                try {
                    URL myURL = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
                    conn.connect();
                    // HttpURLConnection gives -1 when the server sends no length. The percent line
                    // below then stays at 0.
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    FileOutputStream fos = null;
                    if (is != null) {
                        // Creates the cache directory if needed so createNewFile below has a
                        // parent to write into.
                        File rootFile = new File(getExternalCacheDir().getAbsolutePath() + "/");
                        if (!rootFile.exists() && !rootFile.isDirectory()) {
                            rootFile.mkdirs();
                        }
                        temFile = new File(getExternalCacheDir().getAbsolutePath() + "/" + fileName);
                        // Deletes any earlier download with the same name so the new file starts
                        // empty.
                        if (temFile.exists()) {
                            temFile.delete();
                        }
                        temFile.createNewFile();
                        byte[] b = new byte[1024];
                        int charb = -1;
                        int count = 0;
                        fos = new FileOutputStream(temFile);
                        while ((charb = is.read(b)) != -1) {
                            // Writes only the bytes this read returned, since the last chunk is
                            // usually shorter than the 1024-byte buffer.
                            fos.write(b, 0, charb);
                            count += charb;
                            int precent = length > 0 ? (int) (((double) count / length) * 100) : 0;   //服务器未给出长度时不显示进度
                            //每下载完成1%就通知任务栏进行修改下载进度
                            if (precent - download_precent >= 1) {
                                // Example with length 2,000,000: after 1,030,000 bytes, precent =
                                // (int)51.5 = 51. If 50 was last reported, the gap of 1 updates
                                // the field and posts code 3; smaller gains post nothing.
                                download_precent = precent;
                                Message msg = myHandler.obtainMessage(3, precent);
                                myHandler.sendMessage(msg);
                            }
                        }
                    }
                    fos.flush();
                    if (fos != null)
                        fos.close();
                    is.close();
                    conn.disconnect();
                    // down success
                    if (!cancalUpdate) {
                        // Hands the finished file to the handler, which cancels both notifications
                        // and starts installation.
                        Message message = myHandler.obtainMessage(2, temFile);
                        myHandler.sendMessage(message);
                    } else {
                        // When cancalUpdate is set, the downloaded file is removed instead of
                        // being installed.
                        temFile.delete();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A bad URL and any I/O error both post code 4 with the same failure text, so
                    // the user sees one toast either way.
                    Message message = myHandler.obtainMessage(4, "文件更新失败");
                    myHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = myHandler.obtainMessage(4, "文件更新失败");
                    myHandler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * 安装下载包
     */

    private void InstallPack(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        System.out.println("-------------------------------------->" + file.toString());
        Uri data = Uri.parse("file://" + file.toString());
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Decodes the worker's message codes: 0 shows msg.obj as a toast, 2 means success, 3 means
     * progress and 4 means failure. Other codes are ignored.
     */
    class MyHandler extends android.os.Handler {
        private Context context;

        public MyHandler(Looper loop, Context context) {
            super(loop);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 0:
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        // Clears the shared percent before stopping so a later download begins its
                        // bar at 0.
                        download_precent = 0;
                        notfm.cancel(notificationId);
                        notfm.cancel(R.string.app_name);
                        InstallPack((File) msg.obj, context);
                        Toast.makeText(context, "下载成功！", Toast.LENGTH_SHORT).show();
                        Marco.UP_LOADING = true;
                        stopSelf();
                        break;
                    case 3:
                        // Redraws from the shared field rather than msg.obj. Re-posting under the
                        // same notificationId updates the existing notification instead of adding
                        // a new one.
                        rmView.setTextViewText(R.id.update_textview_percent_id, "已下载" + download_precent + "%");
                        rmView.setProgressBar(R.id.update_progressbar_download_id, 100, download_precent, false);
                        notification.contentView = rmView;
                        notfm.notify(notificationId, notification);
                        break;
                    case 4:
                        // Failure removes both notifications but does not call stopSelf, unlike
                        // the success path.
                        notfm.cancel(notificationId);
                        notfm.cancel(R.string.app_name);
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
