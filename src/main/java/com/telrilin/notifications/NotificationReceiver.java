package com.telrilin.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

/**
 * <h2 align=center > class NotificationReceiver </h2>
 * <p align=justify >
 *     Класс обработки уведомлений.
 * </p>
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("NNO notification: ", "Receive");

        // The activity class is looked up by name, so its package and class name must stay as
        // written here.
        Class<?> NNOActivity = null;
        try {
            NNOActivity = Class.forName("com.telrilin.internal.NNOActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent startActivityIntent = new Intent(context, NNOActivity);

        // Request code 0 is shared, so every notification opens the activity with the same content
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                startActivityIntent,
                PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            notification = OldApi(context, intent, pendingIntent);
		else
			notification = NewApi(context, intent, pendingIntent, notificationManager);
        // The id extra from SetNotification is the notification id. A later notification with the
        // same id replaces the shown one, and a missing id gives 0.
        notificationManager.notify(intent.getIntExtra("id", 0), notification);
    }

    /**
     * <p align=justify >
     *     Постройка уведомления для версий 8 и выше. В новом API появились важность
     *     и канал уведомлений.
     * </p>
     * @param context Контекст из методы onReceive
     * @param intent Намерение с данными уведомления из методы onReceive
     * @param pendingIntent Контейнер намерения из методы onReceive
     * @param notificationManager Менеджер уведомлений из методы onReceive
     * @return Возвращает собранное с параметрами уведомление
     */
    private Notification NewApi(Context context, Intent intent, PendingIntent pendingIntent, NotificationManager notificationManager) {
        Notification notification;
        NotificationCompat.Builder notificationBuilder;
        // Creating a channel whose ID already exists does not reset it. Settings changed here
        // reach only fresh installs, or devices where the channel was deleted.
        String CHANNEL_ID = "NNO_channel_01";
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                "NNO",
                NotificationManager.IMPORTANCE_DEFAULT);

        channel.setDescription("Notification");
        channel.enableLights(true);
        channel.setLightColor(Color.GREEN);
        channel.enableVibration(true);
        // Waits 1000 ms, then vibrates for 1000 ms.
        channel.setVibrationPattern(new long[]{1000, 1000});
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        notificationManager.createNotificationChannel(channel);

        notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        notificationBuilder.setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"));
        // A missing color extra gives 0.
        notificationBuilder.setColor(intent.getIntExtra("color", 0));
        Resources res = context.getResources();
        // Icons are looked up by resource name in the app package, so drawables named small_icon
        // and app_icon must exist.
        notificationBuilder.setSmallIcon(res.getIdentifier("small_icon", "drawable", context.getPackageName()));
        Bitmap icon1 = BitmapFactory.decodeResource(res, res.getIdentifier("app_icon", "drawable", context.getPackageName()));
        notificationBuilder.setLargeIcon(icon1);

        notification = notificationBuilder.build();
        return notification;
    }

    /**
     * <p align=justify >
     *     Постройка уведомления для версий младше 8. В новом API появились важность
     *     и канал уведомлений.
     * </p>
     * @param context Контекст из методы onReceive
     * @param intent Намерение с данными уведомления из методы onReceive
     * @param pendingIntent Контейнер намерения из методы onReceive
     * @return Возвращает собранное с параметрами уведомление
     */
    private Notification OldApi(Context context, Intent intent, PendingIntent pendingIntent) {
        Notification notification;
        Notification.Builder builder = new Notification.Builder(context);

        builder.setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"));
        builder.setColor(intent.getIntExtra("color", 0));
        Resources res = context.getResources();
        builder.setSmallIcon(res.getIdentifier("small_icon", "drawable", context.getPackageName()));
        Bitmap icon1 = BitmapFactory.decodeResource(res, res.getIdentifier("app_icon", "drawable", context.getPackageName()));
        builder.setLargeIcon(icon1);
        // Before channels existed, vibration and lights were set on each notification. The lights
        // here are green, 3000 ms on and 3000 ms off.
        builder.setVibrate(new long[] { 1000, 1000 });
        builder.setLights(Color.GREEN, 3000, 3000);
        notification = builder.build();
        return notification;
    }
}
