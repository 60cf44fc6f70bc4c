package app.covers;

import android.content.Intent;

import androidx.preference.Preference;

import app.network.interceptor.CacheEntry;

import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.Album;
import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.Image;
import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.NetAlbum;
import com.fenleno.car.mp3carplayer.network.CoverNotFoundException;
import com.fenleno.car.mp3carplayer.ui.preferences.OptimizationPreferenceFragment;

import W6.k_2;

import java.util.List;

import app.playback4.PlayerViewModel;
import app.playback4.StateRefreshTask;

import t8.A_2;

/**
 * One class serving three callbacks; o must be the type the called method casts it to
 * (CoverService, PlayerViewModel or OptimizationPreferenceFragment), or a ClassCastException is
 * thrown.
 */
public final class AlbumCoverHandler implements a7.e_2, Preference.e_2, a7.d_2 {

    public final Object o;

    public AlbumCoverHandler(Object o) {
        this.o = o;
    }

    @Override
    public Object apply(Object result) {
        A_2 response = (A_2) result;
        CoverService coverService = (CoverService) this.o;
        k_2 single;
        // A failed response passes response.a.x into the exception; a successful one with no body
        // or album reports not-found with no argument.
        if (response.a.k()) {
            NetAlbum netAlbum = (NetAlbum) response.b;
            if (netAlbum != null) {
                Album album = netAlbum.album;
                if (album != null) {
                    List<Image> list = album.images;
                    // Prefers the extralarge image and falls back to large; if neither has a
                    // usable URL, the cover is not found.
                    String string = CoverService.pickImageUrl("extralarge", list);
                    if (string == null) {
                        string = CoverService.pickImageUrl("large", list);
                    }
                    if (string != null) {
                        return new i7.d_2<>(new CacheEntry(netAlbum.album.artist, netAlbum.album.name, netAlbum.album.releaseDate, coverService.picasso.d(string).b()));
                    }
                    return k_2.c(new CoverNotFoundException());
                }
            }
            single = k_2.c(new CoverNotFoundException());
        } else {
            single = k_2.c(new CoverNotFoundException(response.a.x));
        }
        return single;
    }

    @Override
    public void accept(Object item) {
        Intent intent = (Intent) item;
        final PlayerViewModel owner = (PlayerViewModel) this.o;

        StateRefreshTask stateRefreshTask = new StateRefreshTask(owner);
        // The refresh runs on the owner's executor, not on the calling thread.
        owner.executor.execute(stateRefreshTask);
    }

    @Override
    public void a(Preference preference) {
        OptimizationPreferenceFragment optimizationPreferenceFragment = (OptimizationPreferenceFragment) this.o;
        optimizationPreferenceFragment.runOptimization();
    }
}
