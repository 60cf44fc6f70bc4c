/*
 * Works like AlbumCoverHandler but reads the cover from the album nested in a NetTrack response,
 * turning it into a Single of FoundCover or a CoverNotFoundException. Its preference click
 * listener first empties the config cache and a stored preferences file, then starts optimization.
 * Both callbacks cast the same target, so an instance serves only the role matching its target.
 */
package app.covers;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.Preference;

import config.ConfigStore;
import app.crypto.StringTable;
import app.network.interceptor.FoundCover;
import app.player2.PlayerSettings;
import strings.StringDecoder;

import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.Album;
import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.Image;
import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.NetTrack;
import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.Track;
import com.fenleno.car.mp3carplayer.network.CoverNotFoundException;
import com.fenleno.car.mp3carplayer.ui.preferences.OptimizationPreferenceFragment;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import retrofit2.Response;

/**
 * target must be a CoverService for apply and an OptimizationPreferenceFragment for the preference
 * click.
 */
public final class TrackCoverHandler implements Function, Preference.OnPreferenceClickListener {

    public final Object target;

    public TrackCoverHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object apply(Object result) throws Throwable {
        Response response = (Response) result;
        CoverService coverService = (CoverService) this.target;
        // Any failure, including an empty body or a missing track or album, passes the HTTP code
        // to the exception; only a track with no usable image uses the no-argument form.
        if (response.isSuccessful()) {
            NetTrack netTrack = (NetTrack) response.body();
            if (netTrack != null) {
                Track track = netTrack.track;
                // Both the track and its album must be present, and the FoundCover fields come
                // from the track's album, not from the track itself.
                if (track != null && track.album != null) {
                    Album album = track.album;
                    List<Image> images = album.images;
                    String imageUrl = CoverService.pickImageUrl("extralarge", images);
                    if (imageUrl == null) {
                        imageUrl = CoverService.pickImageUrl("large", images);
                    }
                    if (imageUrl != null) {
                        // The synchronous Picasso get() blocks the calling thread until the image
                        // is loaded and throws if loading fails.
                        return Single.just(new FoundCover(album.artist, album.name, album.releaseDate, coverService.picasso.load(imageUrl).get()));
                    }
                    return Single.error(new CoverNotFoundException());
                }
            }
        }
        // Also reached for a successful response whose body, track or album is missing, so the
        // code passed can be a success code such as 200.
        return Single.error(new CoverNotFoundException(response.code()));
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        OptimizationPreferenceFragment optimizationPreferenceFragment = (OptimizationPreferenceFragment) this.target;
        ConfigStore configStore = optimizationPreferenceFragment.configStore;
        // Empties the in-memory cache entries as well as the persisted values below, so neither
        // copy of the old settings remains.
        configStore.cache.entries.clear();
        PlayerSettings playerSettings = configStore.playerSettings;
        // clear() removes every key in this private preferences file; apply() writes to disk
        // asynchronously, so the file may not be cleared yet when the toast shows.
        SharedPreferences.Editor editor = playerSettings.context.getSharedPreferences(StringDecoder.decode(-74912819522222L, StringTable.key), Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        Toast.makeText(optimizationPreferenceFragment.requireContext(), 2132017647, Toast.LENGTH_SHORT).show();
        // Optimization starts only after both resets have been issued.
        optimizationPreferenceFragment.runOptimization();
        return true;
    }
}
