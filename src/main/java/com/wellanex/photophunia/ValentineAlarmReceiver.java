/*
 * Posts a notification when a broadcast arrives: it picks one of the promotional messages at
 * random, shows it under the app name with the default notification sound, and opens
 * EffectsLaunchActivity when tapped.
 */
package com.wellanex.photophunia;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class ValentineAlarmReceiver extends BroadcastReceiver {
    
	/**
	 * Eleven entries; nextInt over the array length picks any index from 0 to 10 with equal
	 * chance.
	 */
	public final String[] messages = { "Share with your love ones new mesmerising love emoji"
                ,"Enjoy this season of love by getting free bunch of cutest romantic stickers"
				,"Give your chat more romance "
				,"Let's share these beautiful love stickers"
				,"Make your chat more loving by sending these emoji, Let's start now"
				,"Do romance on social chat with love stickers, It's so easy now"
				,"Bored with the traditional emoticons now it's time to get the new trendy emoticons"
				,"Time for Most exciting and cutest love Stickers for your chat"
				,"Make chat a heart felting and melodies experience by sharing these Romantic stickers, and have a great time"
				,"Get here the Latest collection of Love Emoticons ever"
				,"Share New Love Stickers over social media"
		};
	

	@Override
    public void onReceive(Context context, Intent intent) {
		
        Intent launchIntent = new Intent(context, EffectsLaunchActivity.class);
        // Request code 0 and flags 0, so each broadcast gets the same matching pending intent for
        // the launch screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,0, launchIntent,0);
        
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Random r = new Random();
        String   message = messages[r.nextInt(messages.length)];
        
        // BigTextStyle lets the full message show when the notification is expanded, and
        // auto-cancel removes it after a tap.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(message)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
        .setSound(soundUri)
        .setSmallIcon(R.drawable.icon)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true);
        
                // The fixed id 0 makes a new notification replace any earlier one from this
                // receiver instead of stacking.
                NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Builds the notification and issues it.
                notificationManager.notify(0, builder.build());
        
        
    }
}
