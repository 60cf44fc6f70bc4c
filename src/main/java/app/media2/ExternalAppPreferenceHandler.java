package app.media2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.preference.Preference;

import app.crypto.StringTable;
import app.mediastore.DataSourceFactory;
import app.model.TrackMetadata;
import strings.StringDecoder;
import app.support.ItemRegistry;
import app.webcover.CacheManager;

import com.fenleno.car.mp3carplayer.network.CoverNotFoundException;
import com.fenleno.car.mp3carplayer.ui.preferences.ExternalAppsFragment;
import com.fenleno.car.mp3carplayer.ui.preferences.view.AppDialogPreference;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.Objects;

import org.slf4j.Logger;

/**
 * Serves two roles: a summary provider when fragment is an ExternalAppsFragment, and a cover
 * lookup when it is a CoverRepository.
 */
public final class ExternalAppPreferenceHandler implements Function, Preference.SummaryProvider {
    public final Object fragment;

    public ExternalAppPreferenceHandler(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence provideSummary(Preference pref) {
        AppDialogPreference pref2 = (AppDialogPreference) pref;
        ExternalAppsFragment frag = (ExternalAppsFragment) fragment;
        String summary;
        // An empty stored package name uses one fixed string resource. Otherwise the app
        // label is formatted into a second resource.
        if (TextUtils.isEmpty(pref2.getSharedPreferences().getString(pref2.getKey(), null))) {
            summary = frag.getString(2132017589);
        } else {
            Context context = frag.requireContext();
            String str1 = pref2.getSharedPreferences().getString(pref2.getKey(), null);
            Logger logger = ItemRegistry.LOG;
            PackageManager pm = context.getPackageManager();
            PackageManager pm2 = pm;
            // When the package is not installed, the failure is logged and the package name itself
            // is shown.
            if (pm != null) {
                try {
                    ApplicationInfo appInfo = pm2.getApplicationInfo(str1, 0);
                    str1 = appInfo.loadLabel(pm2).toString();
                } catch (PackageManager.NameNotFoundException ex) {
                    logger.debug(StringTable.decode(-102220221590190L, StringDecoder.TABLE), str1);
                }
            }
            Object[] values = new Object[] {
                    str1,
            };
            summary = frag.getResources()
                    .getString(
                            2132017590,
                            values);
        }
        return summary;
    }

    @Override
    public Object apply(Object arg) {
        TrackMetadata item = (TrackMetadata) arg;
        boolean println;
        CoverRepository repo = (CoverRepository) fragment;
        CoverSettings prefs = repo.settings;
        // A lookup happens only if at least one source is enabled and the item has no cover or
        // replaceExisting is set.
        println = (prefs.useMediaStore || prefs.useWeb)
                && (prefs.replaceExisting || item.cover == null);
        println = !println;
        // Otherwise the unchanged item is emitted as a single-item stream.
        if (println) {
            Objects.requireNonNull(item, "item is null");
            return Maybe.just(item);
        }

        String artist = item.artist;
        String album = item.album;
        String title = item.title;
        // Only the title is rewritten, and only for the title-based lookups. Artist and album are
        // passed unchanged.
        if (title != null) {
            title = title.replaceAll(StringTable.decode(-58579058895534L, StringDecoder.TABLE),
                    StringTable.decode(-58639188437678L, StringDecoder.TABLE));
        }

        println = prefs.useMediaStore;
        final DataSourceFactory mediaStore = repo.mediaStore;
        boolean flag2;
        Single mediaStoreFanart;
        // A disabled source is an error carrying CoverNotFoundException, so it yields no cover.
        if (println) {
            mediaStoreFanart = mediaStore.findCover(artist, album, null);
        } else {
            mediaStoreFanart = Single.error(new CoverNotFoundException());
        }
        final CacheManager webCache = repo.webCoverSource;
        flag2 = prefs.useWeb;
        Single webCover;
        if (flag2) {
            webCover = webCache.findCover(artist, album, null);
        } else {
            webCover = Single.error(new CoverNotFoundException());
        }
        Function webCacheOp2 = Functions.justFunction(webCover);
        // Chaining order sets priority: media store by artist and album first, then the web by
        // artist and album.
        Single g4 = mediaStoreFanart.onErrorResumeNext(webCacheOp2);
        Single mediaStoreTitleCover;
        if (println) {
            mediaStoreTitleCover = mediaStore.findCover(artist, null, title);
        } else {
            mediaStoreTitleCover = Single.error(new CoverNotFoundException());
        }
        Function mediaStoreOp2 = Functions.justFunction(mediaStoreTitleCover);
        // Next comes the media store by artist and title.
        Single g5 = g4.onErrorResumeNext(mediaStoreOp2);
        Single webTitleCover;
        if (flag2) {
            webTitleCover = webCache.findCover(artist, null, title);
        } else {
            webTitleCover = Single.error(new CoverNotFoundException());
        }
        Function webCacheOp4 = Functions.justFunction(webTitleCover);
        // Last comes the web by artist and title.
        Single g6 = g5.onErrorResumeNext(webCacheOp4);
        Maybe stream = g6.toMaybe();
        // A found entry is merged into the same item instance.
        TracedMetadataMerger merger = new TracedMetadataMerger(repo, item);
        Maybe r7 = stream.map(merger);
        ItemFallback itemFallback = new ItemFallback(item);
        // Any error, including every lookup failing, yields the item as it was.
        return r7.onErrorReturn(itemFallback);
    }
}
