package app.core.util.message.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.download.DownloadReceiver;
import com.yx.qyzbt.mi.R;

import java.io.File;
import java.util.HashMap;

public class NotificationHelper {

    public NotificationManager notificationManager;

    public NotificationCompat.Builder builder;

    public RemoteViews remoteViews;

    public HashMap<String, File> fileMap;

    public HashMap<String, String> idMap;

    public HashMap<String, NotificationCompat.Builder> builderMap;

    public Context context;

    public Notification notification;

    public static NotificationHelper instance;

    public int smallIconRes = R.drawable.whn;

    public NotificationHelper(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(
                Base64DecryptUtils.decrypt(new byte[]{}, 172));
        this.context = context;
        idMap = new HashMap<>();
        fileMap = new HashMap<>();
        builderMap = new HashMap<>();
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    public void showNotification(String title, String body, String url, int id, int type) {
        if (TextUtils.isEmpty(url)) return;
        int notifyId = getNotifyId(url);
        idMap.put(url, String.valueOf(notifyId));
        switch (type) {
            case 2:
                builder = buildRemoteNotification(context, notifyId, title, body, url, smallIconRes, id);
                break;
            case 3:
                break;
            default:
                builder = buildNormalNotification(context, notifyId, title, body, url, smallIconRes, id);
                break;
        }
        if (builder == null) {
            return;
        }
        builderMap.put(url, builder);
        notification = builder.build();
        cancelNotification(notifyId);
        notificationManager.notify(notifyId, notification);
    }

    public final int getNotifyId(String url) {
        return (int) hashBytes(url.getBytes());
    }

    // PJW/ELF-style hash over the raw bytes.
    public long hashBytes(byte[] data) {
        long h = 0;
        for (byte b : data) {
            h = (h << 4) + (b & 0xFF);
            long g = h & ~0xFFFFFFFL;
            if (g != 0) {
                h ^= g >> 24;
                h ^= g;
            }
        }
        return h;
    }

    public void cancelNotification(int notifyId) {
        if (notificationManager != null) {
            notificationManager.cancel(notifyId);
            idMap.remove(String.valueOf(notifyId));
        }
    }

    public File getFile(String url) {
        return fileMap.get(url);
    }

    public void updateProgress(int progress, String url) {
        NotificationCompat.Builder builder = builderMap.get(url);
        if (notificationManager != null && builder != null) {
            RemoteViews remoteViews = builder.getContentView();
            if (remoteViews != null) {
                remoteViews.setViewVisibility(R.id.sr1, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.wb7, View.GONE);
                remoteViews.setProgressBar(R.id.sr1, 100, progress, false);
            } else {
                builder.setContentText(progress + HexDecryptUtils.decrypt(new byte[]{}, 250));
                builder.setProgress(100, progress, false);
                if (progress >= 100) {
                    builder.setContentText(HexDecryptUtils.decrypt(new byte[]{}, 116));
                }
            }
            String idStr = idMap.get(url);
            if (!TextUtils.isEmpty(idStr)) {
                notificationManager.notify(Integer.parseInt(idStr), builder.build());
            }
        }
    }

    public final NotificationCompat.Builder buildNormalNotification(
            Context context,
            int id,
            String title,
            String content,
            String url,
            int icon,
            int obj) {
        Intent intent = new Intent(context, DownloadReceiver.class);
        intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 31));
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 154), obj);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 198), id);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 248), url);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(id), title,
                    NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(content);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }

    public void cancelByKey(String url) {
        if (notificationManager != null) {
            String idStr = idMap.get(url);
            if (!TextUtils.isEmpty(idStr)) {
                notificationManager.cancel(Integer.parseInt(idStr));
                idMap.remove(url);
            }
            fileMap.remove(url);
        }
    }

    public void markComplete(File file, String url) {
        NotificationCompat.Builder builder = builderMap.get(url);
        if (notificationManager != null && builder != null) {
            RemoteViews remoteViews = builder.getContentView();
            if (remoteViews != null) {
                remoteViews.setViewVisibility(R.id.sr1, View.GONE);
                remoteViews.setTextViewText(R.id.nzt, Base64DecryptUtils.decrypt(new byte[]{}, 152));
                remoteViews.setViewVisibility(R.id.wb7, View.VISIBLE);
                remoteViews.setProgressBar(R.id.sr1, 100, 100, false);
            } else {
                builder.setContentText(HexDecryptUtils.decrypt(new byte[]{}, 62));
                builder.setProgress(100, 100, false);
            }
            String id = HexDecryptUtils.decrypt(new byte[]{}, 207);
            if (idMap != null && !TextUtils.isEmpty(url) && idMap.containsKey(url)) {
                id = idMap.get(url);
            }
            if (!TextUtils.isEmpty(id)) {
                notificationManager.notify(Integer.parseInt(id), builder.build());
            }
            fileMap.put(url, file);
        }
    }

    public final NotificationCompat.Builder buildRemoteNotification(
            Context context,
            int id,
            String title,
            String content,
            String url,
            int icon,
            int obj) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.cr0);
        remoteViews.setImageViewResource(R.id.ffb, icon);
        remoteViews.setTextViewText(R.id.nzt, title);
        remoteViews.setTextViewText(R.id.wb7, content);
        Intent intent = new Intent(context, DownloadReceiver.class);
        intent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 179));
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 100), obj);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 104), id);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 135), url);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(id), title,
                    NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(content);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setWhen(System.currentTimeMillis())
                .setChannelId(String.valueOf(id))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCustomContentView(remoteViews)
                .setContent(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setAutoCancel(true);
    }
}
