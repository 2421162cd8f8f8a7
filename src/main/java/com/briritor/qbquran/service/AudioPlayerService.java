/*
 * Runs a media session that publishes a player's state and keeps a foreground media notification
 * in step with it. Callers drive it through the session: a custom action carries title and artist
 * metadata or "STOP", play requests audio focus and shows a playing notification, and pause, stop
 * and unplugged headphones show a paused one. Notification buttons send media button intents that
 * come back through onStartCommand into the same session callback. Metadata must be set before any
 * notification can appear, because building one returns nothing without it. Browser connections
 * are accepted only from this app's own package.
 */
package com.briritor.qbquran.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.briritor.qbquran.R;

import java.util.List;

import timber.log.Timber;

public class AudioPlayerService extends MediaBrowserServiceCompat implements AudioManager.OnAudioFocusChangeListener{

    private MediaSessionCompat mMediaSessionCompat;
    /**
     * Last state that set actions: PLAYING, REWINDING or PAUSED. It starts at 0, which matches
     * none of the checks, so skips and the noisy receiver do nothing until play or pause has run.
     */
    private int currentState;

    /**
     * Pauses only while playing; it sets the published state and the notification directly rather
     * than going through onPause.
     */
    private final BroadcastReceiver mNoisyReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Timber.d("AudioPlayer - onReceive Noisy");
                    if (currentState == PlaybackStateCompat.STATE_PLAYING) {
                        setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
                        showPausedNotification();
                    }
                }
            };

    private final MediaSessionCompat.Callback mMediaSessionCallback =
            new MediaSessionCompat.Callback() {

                @Override
                public void onCustomAction(String action, Bundle extras) {
                    Timber.d("AudioPlayer - onCustomAction");
                    super.onCustomAction(action, extras);

                    // Any action other than "STOP" is treated as a metadata update, read from
                    // extras with empty strings as defaults.
                    if (action.equals("STOP")) {
                        stopMe();
                    } else {
                        String title = extras.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, "");
                        String artist = extras.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "");
                        // Only the metadata changes here; the notification picks it up the next
                        // time it is rebuilt on a state change.
                        initMediaSessionMetadata(title, artist);
                    }
                }

                @Override
                public void onPlay() {
                    Timber.d("AudioPlayer - onPlay");
                    super.onPlay();

                    // Without focus the request is dropped: the session state stays as it was and
                    // no notification is shown.
                    if (!successfullyRetrievedAudioFocus()) {
                        return;
                    }
                    // Activating the session lets the system route media button events to it.
                    mMediaSessionCompat.setActive(true);

                    setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);

                    showPlayingNotification();
                }

                @Override
                public void onPause() {
                    Timber.d("AudioPlayer - onPause");
                    super.onPause();

                    setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);

                    showPausedNotification();
                }

                @Override
                public void onSkipToPrevious() {
                    Timber.d("AudioPlayer - onSkipToPrevious");
                    super.onSkipToPrevious();

                    // From PAUSED, previous moves to REWINDING, which setMediaPlaybackState treats
                    // like PLAYING, so a second previous publishes SKIPPING_TO_PREVIOUS. From any
                    // other state nothing happens.
                    if (currentState == PlaybackStateCompat.STATE_PLAYING
                            || currentState == PlaybackStateCompat.STATE_REWINDING) {
                        setMediaPlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS);
                    } else if (currentState == PlaybackStateCompat.STATE_PAUSED) {
                        setMediaPlaybackState(PlaybackStateCompat.STATE_REWINDING);
                    }
                }

                @Override
                public void onSkipToNext() {
                    Timber.d("AudioPlayer - onSkipToNext");
                    super.onSkipToNext();

                    // Next does nothing while paused or before the first play.
                    if (currentState == PlaybackStateCompat.STATE_PLAYING
                            || currentState == PlaybackStateCompat.STATE_REWINDING) {
                        setMediaPlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT);
                    }
                }

                @Override
                public void onStop() {
                    Timber.d("AudioPlayer - onStop");
                    super.onStop();

                    // Stop is published as paused, not stopped, and the notification stays up; the
                    // notification's delete intent also ends here.
                    setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);

                    showPausedNotification();
                }
            };

    @Override
    public void onCreate() {
        super.onCreate();
        initNoisyReceiver();
        initMediaSession();
    }

    @Override
    public void onDestroy() {
        // Focus, receiver, session and notification are all released; 101 is the id that
        // startForeground uses.
        super.onDestroy();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(AudioPlayerService.this);
        unregisterReceiver(mNoisyReceiver);
        mMediaSessionCompat.release();
        NotificationManagerCompat.from(this).cancel(101);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("AudioPlayer - onStartCommand");
        // Turns media button intents, including those from the notification's buttons, into calls
        // on mMediaSessionCallback.
        MediaButtonReceiver.handleIntent(mMediaSessionCompat, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void initNoisyReceiver() {
        //Handles headphones coming unplugged
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Registered in onCreate and unregistered in onDestroy, so it lives as long as the
        // service.
        registerReceiver(mNoisyReceiver, filter);
    }

    private void showPlayingNotification() {
        // Returns early while no metadata is set, so a play before any custom action changes the
        // state without showing a notification.
        NotificationCompat.Builder builder = buildNotification(AudioPlayerService.this, mMediaSessionCompat);
        if (builder == null) {
            return;
        }

        // Add the buttons
        builder.addAction(
                new NotificationCompat.Action(
                        android.R.drawable.ic_media_previous,
                        "Previous",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                                AudioPlayerService.this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)));
        builder.addAction(
                new NotificationCompat.Action(
                        android.R.drawable.ic_media_pause,
                        "Pause",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                                AudioPlayerService.this, PlaybackStateCompat.ACTION_PAUSE)));
        builder.addAction(
                new NotificationCompat.Action(
                        android.R.drawable.ic_media_next,
                        "Next",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                                AudioPlayerService.this, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)));
        // Take advantage of MediaStyle features
        builder.setStyle(
                new androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(1)
                        .setMediaSession(mMediaSessionCompat.getSessionToken()));

        builder.setSmallIcon(R.drawable.ic_notif_staus);

        // Posting with the same id replaces the earlier notification instead of adding a second
        // one.
        startForeground(101, builder.build());
    }

    private void showPausedNotification() {
        NotificationCompat.Builder builder = buildNotification(AudioPlayerService.this, mMediaSessionCompat);
        if (builder == null) {
            return;
        }

        // Add the buttons
        builder.addAction(
                new NotificationCompat.Action(
                        android.R.drawable.ic_media_previous,
                        "Previous",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                                AudioPlayerService.this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)));
        builder.addAction(
                new NotificationCompat.Action(
                        android.R.drawable.ic_media_play,
                        "Play",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                                AudioPlayerService.this, PlaybackStateCompat.ACTION_PLAY)));
        builder.addAction(
                new NotificationCompat.Action(
                        android.R.drawable.ic_media_next,
                        "Next",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                                AudioPlayerService.this, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)));
        // Take advantage of MediaStyle features
        builder.setStyle(
                new androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(1)
                        .setMediaSession(mMediaSessionCompat.getSessionToken()));
        // Set the Notification UI parameters
        builder.setSmallIcon(R.drawable.ic_notif_staus);

        startForeground(101, builder.build());
    }

    private void initMediaSession() {
        //set up media session
        ComponentName mediaButtonReceiver = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);

        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        // Broadcast intent that hands media button events to MediaButtonReceiver; FLAG_IMMUTABLE
        // keeps its holder from altering it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                0, mediaButtonIntent,
                PendingIntent.FLAG_IMMUTABLE);

        mMediaSessionCompat = new MediaSessionCompat(getApplicationContext(), "Tag",
                mediaButtonReceiver, pendingIntent);

        mMediaSessionCompat.setCallback(mMediaSessionCallback);
        // Publishing the token lets connected MediaBrowser clients build controllers for this
        // session.
        setSessionToken(mMediaSessionCompat.getSessionToken());
    }

    private void setMediaPlaybackState(int state) {
        PlaybackStateCompat.Builder playbackstateBuilder = new PlaybackStateCompat.Builder();
        // The SKIPPING states leave currentState unchanged and publish its actions, so the
        // notification's buttons still reach the session after a skip.
        int actionState = state == PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS
                || state == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT ? currentState : state;
        // Example: onSkipToNext while PLAYING passes SKIPPING_TO_NEXT; actionState is PLAYING, so
        // the pause-side actions are published under the state SKIPPING_TO_NEXT. A state that is
        // none of these, such as STOPPED, sets no actions and leaves currentState as it was.
        if (actionState == PlaybackStateCompat.STATE_PLAYING || actionState == PlaybackStateCompat.STATE_REWINDING) {
            currentState = actionState;
            playbackstateBuilder.setActions(
                    PlaybackStateCompat.ACTION_PLAY_PAUSE
                            | PlaybackStateCompat.ACTION_PAUSE
                            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT);
        } else if (state == PlaybackStateCompat.STATE_PAUSED) {
            currentState = state;
            playbackstateBuilder.setActions(
                    PlaybackStateCompat.ACTION_PLAY_PAUSE
                            | PlaybackStateCompat.ACTION_PLAY
                            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT);
        }

        // Position is always unknown and speed 0, so clients cannot show progress from this state.
        playbackstateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);
        mMediaSessionCompat.setPlaybackState(playbackstateBuilder.build());
    }

    private boolean successfullyRetrievedAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Asks for lasting focus on the music stream; any result other than granted counts as
        // failure.
        int result = audioManager.requestAudioFocus(AudioPlayerService.this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Title and artist go to both the display and the plain keys, with the launcher icon as icon
     * and art, so notification and lock screen read the same values.
     */
    private void initMediaSessionMetadata(String title, String artist) {
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        //Notification icon in card
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        //lock screen icon
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, artist);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist);
        mMediaSessionCompat.setMetadata(metadataBuilder.build());
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Only this app's own package gets a root; any other caller receives null and cannot
        // connect.
        if (clientPackageName.equals(getPackageName()))
        {
            return new BrowserRoot(getString(R.string.mod_name), null);
        }
        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result)
    {
        // Browsing not allowed
        result.sendResult(null);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            default:
                break;
        }
    }

    private NotificationCompat.Builder buildNotification(Context context, MediaSessionCompat mediaSession) {
        MediaControllerCompat controller = mediaSession.getController();
        // Reads the session's own metadata back through its controller; this is where the values
        // from initMediaSessionMetadata reach the notification.
        MediaMetadataCompat mediaMetaData = controller.getMetadata();

        if (mediaMetaData == null) {
            return null;
        }
        MediaDescriptionCompat description = mediaMetaData.getDescription();

        String channelId = "qbplayer";
        // On Android O and later a notification needs an existing channel, so the channel is
        // created before the builder is used, on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createNotificationChannel(channelId, "QB Player Notification");
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // Swiping the notification away sends ACTION_STOP along the media button path, which
        // reaches onStop and reposts it as paused.
        builder
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setSubText(description.getDescription())
                .setLargeIcon(description.getIconBitmap())
                .setContentIntent(controller.getSessionActivity())
                .setDeleteIntent(
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSilent(true)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary));

        return builder;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelId, String channelName){
        // Low importance keeps the player notification from making sound.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(channel);
        return channelId;
    }

    private void stopMe(){
        try {
            // On Android N and later the notification is detached so it stays after the service
            // stops; below N the service keeps running and only leaves the foreground, keeping its
            // notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(Service.STOP_FOREGROUND_DETACH);
                stopSelf();
            } else {
                stopForeground(false);
            }
        } catch (Exception ignored){}
    }

}
