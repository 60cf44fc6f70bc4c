/*
 * Acts as two callbacks for one owner. As a preference click listener it opens LicenseActivity
 * from the owning Fragment. As an RxJava consumer of track changes it refreshes PlayerService's
 * widgets and notification, then may show the song-change overlay. The overlay appears only when a
 * stored preference enables it, the service settings are not in foreground mode, and overlay
 * permission is granted. It is then filled with cover art and text, and a hide is scheduled after
 * the configured delay.
 */
package app.player.internal;

import app.crypto.StringTable;
import strings.StringDecoder;
import images.ScreenImages;
import media.TrackInfo;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.fenleno.car.mp3carplayer.ui.LicenseActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class SongNotifier implements Consumer<Object>, Preference.OnPreferenceClickListener {
  /**
   * Must be a Fragment for clicks and a PlayerService for track events; the wrong type fails with
   * ClassCastException.
   */
  public final ComponentCallbacks owner;

  public SongNotifier(ComponentCallbacks owner) {
    this.owner = owner;
  }
  @Override
  public boolean onPreferenceClick(Preference preference) {
    Fragment fragment = (Fragment) owner;
    Intent intent = new Intent(fragment.requireContext(), LicenseActivity.class);
    fragment.requireContext().startActivity(intent);
    // Returning true marks the click as handled.
    return true;
  }


  @Override
  public void accept(Object object) {
    TrackInfo track = (TrackInfo) object;
    String[] table = StringTable.table;
    PlayerService.LOG.debug(StringDecoder.decode(-64957085330094L, table));
    PlayerService service = (PlayerService) this.owner;
    // Widgets and the notification update for every track, before any overlay checks can return
    // early.
    service.updateWidgets(track, service.playbackController.player.isPlaying());
    service.notificationManager.notify(PlayerService.NOTIFICATION_ID, service.buildNotification(service.playbackController.player.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED));
    // The overlay preference counts as off when it has never been stored.
    boolean enabled = PreferenceManager.getDefaultSharedPreferences(service.settings.context).getBoolean(StringDecoder.decode(-71146133203630L, table), false);
    if (!enabled) {
      return;
    }
    // No overlay is shown while settings.foreground is true.
    if (service.settings.foreground) {
      return;
    }
    PlayerService.LOG.debug(StringDecoder.decode(-65077344414382L, table));
    OverlayWindow overlayWindow = service.overlayWindow;
    Bitmap bitmap = track.artwork;
    String title = PlayerService.trimOrDefault(track.title);
    String artist = PlayerService.trimOrDefault(track.artist);
    // Display time in milliseconds, 3000 by default; it becomes the hide delay below.
    int duration = PreferenceManager.getDefaultSharedPreferences(service.settings.context).getInt(StringDecoder.decode(-71266392287918L, table), 3000);
    boolean withCover = PreferenceManager.getDefaultSharedPreferences(service.settings.context).getBoolean(StringDecoder.decode(-71386651372206L, table), true);
    Context context = overlayWindow.context;
    boolean canDrawOverlays = Settings.canDrawOverlays(context);

    // Without overlay permission, nothing is shown and no hide is scheduled.
    if (canDrawOverlays) {
      View view = overlayWindow.view;
      ImageView imageView = view.findViewById(R.id.view_notify_song_change_album_art);
      TextView textView = view.findViewById(R.id.view_notify_song_change_song_info);
      // When the cover preference is off, the cover card is hidden, but the image below is still
      // set.
      view.findViewById(R.id.view_notify_song_change_album_art_card_view).setVisibility(withCover ? View.VISIBLE : View.GONE);
      if (bitmap != null) {
        imageView.setImageBitmap(bitmap);
      } else {
        // Falls back to the backdrop image when the track has no artwork.
        imageView.setImageBitmap(ScreenImages.loadBackdrop(context));
      }
      textView.setText(String.format(StringDecoder.decode(-61087319796398L, table), title, artist));
      Handler handler = overlayWindow.handler;
      DispatchTask runnable = overlayWindow.hideTask;
      // Removing the pending hide first restarts the countdown, so after a quick track change the
      // overlay stays up for a full duration after the latest song.
      handler.removeCallbacks(runnable);
      handler.postDelayed(runnable, duration);
      // addView runs only on the first display; later calls just make the attached view visible
      // again.
      if (!overlayWindow.shown) {
        WindowManager.LayoutParams layoutParams = overlayWindow.layoutParams;
        overlayWindow.windowManager.addView(view, layoutParams);
        overlayWindow.shown = true;
      }
      view.setVisibility(View.VISIBLE);
    }
  }
}
