/*
 * Gives one target object three callback roles: an RxJava Function that turns a Retrofit NetAlbum
 * response into a Single of FoundCover or a CoverNotFoundException, a Consumer that queues a
 * StateRefreshTask on a view model's executor, and a preference click listener that starts
 * optimization. Each callback casts the shared target, so an instance works only in the role
 * matching the object it was built with.
 */
package app.covers;

import androidx.preference.Preference;

import app.network.interceptor.FoundCover;

import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.Album;
import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.Image;
import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.NetAlbum;
import com.fenleno.car.mp3carplayer.network.CoverNotFoundException;
import com.fenleno.car.mp3carplayer.ui.preferences.OptimizationPreferenceFragment;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import app.playback4.DiskBrowserViewModel;
import app.playback4.StateRefreshTask;

import retrofit2.Response;

/**
 * One class serving three callbacks; target must be the type the called method casts it to
 * (CoverService, DiskBrowserViewModel or OptimizationPreferenceFragment), or a ClassCastException is
 * thrown.
 */
public final class AlbumCoverHandler implements Function, Preference.OnPreferenceClickListener, Consumer {

    public final Object target;

    public AlbumCoverHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object apply(Object result) throws Throwable {
        Response response = (Response) result;
        CoverService coverService = (CoverService) this.target;
        Single single;
        // A failed response passes the HTTP code into the exception; a successful one with no body
        // or album reports not-found with no argument.
        if (response.isSuccessful()) {
            NetAlbum netAlbum = (NetAlbum) response.body();
            if (netAlbum != null) {
                Album album = netAlbum.album;
                if (album != null) {
                    List<Image> images = album.images;
                    // Tries extralarge first and falls back to large; pickImageUrl returns null
                    // when no image of that size has a usable URL, so a null from both sizes ends
                    // in not-found.
                    String imageUrl = CoverService.pickImageUrl("extralarge", images);
                    if (imageUrl == null) {
                        imageUrl = CoverService.pickImageUrl("large", images);
                    }
                    if (imageUrl != null) {
                        // Picasso's get() downloads and decodes the image synchronously on the
                        // calling thread, so this apply must run off the main thread; a failed
                        // download throws and surfaces as the Function's error.
                        return Single.just(new FoundCover(netAlbum.album.artist, netAlbum.album.name, netAlbum.album.releaseDate, coverService.picasso.load(imageUrl).get()));
                    }
                    // Unlike a failed HTTP call, a present album with no usable image carries no
                    // status code.
                    return Single.error(new CoverNotFoundException());
                }
            }
            single = Single.error(new CoverNotFoundException());
        } else {
            single = Single.error(new CoverNotFoundException(response.code()));
        }
        return single;
    }

    @Override
    public void accept(Object item) {
        // The emitted item is ignored; any emission only schedules a refresh of the owner's state.
        final DiskBrowserViewModel owner = (DiskBrowserViewModel) this.target;

        StateRefreshTask stateRefreshTask = new StateRefreshTask(owner);
        owner.executor.execute(stateRefreshTask);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        OptimizationPreferenceFragment optimizationPreferenceFragment = (OptimizationPreferenceFragment) this.target;
        optimizationPreferenceFragment.runOptimization();
        // Returning true marks the click as handled.
        return true;
    }
}
