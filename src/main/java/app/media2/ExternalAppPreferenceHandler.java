/*
 * In its summary role, it turns a stored package name into the app's display label. In its lookup
 * role, it turns a TrackMetadata into a Maybe that tries up to four web cover lookups in order and
 * merges the first hit into the item. The lookup Maybe always ends with an item. A hit is merged
 * by TracedMetadataMerger, and any error falls back to the unchanged item through ItemFallback.
 */
package app.media2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.preference.Preference;

import app.crypto.StringTable;
import app.mediastore.LastFmCoverSource;
import app.model.TrackMetadata;
import strings.StringDecoder;
import app.support.ItemRegistry;
import app.webcover.DiscogsCoverSource;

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
 * Serves two roles: a summary provider when target is an ExternalAppsFragment, and a cover
 * lookup when it is a CoverRepository.
 */
public final class ExternalAppPreferenceHandler implements Function, Preference.SummaryProvider {
    public final Object target;

    public ExternalAppPreferenceHandler(Object target) {
        this.target = target;
    }

    @Override
    public CharSequence provideSummary(Preference pref) {
        // These casts throw unless the preference is an AppDialogPreference and the target is an
        // ExternalAppsFragment.
        AppDialogPreference appPreference = (AppDialogPreference) pref;
        ExternalAppsFragment fragment = (ExternalAppsFragment) target;
        String summary;
        // An empty stored package name uses one fixed string resource. Otherwise the app
        // label is formatted into a second resource.
        if (TextUtils.isEmpty(appPreference.getSharedPreferences().getString(appPreference.getKey(), null))) {
            summary = fragment.getString(2132017589);
        } else {
            Context context = fragment.requireContext();
            String packageName = appPreference.getSharedPreferences().getString(appPreference.getKey(), null);
            Logger logger = ItemRegistry.LOG;
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    // The label replaces the package name. If the package is not installed, or
                    // there is no package manager, the raw package name is shown.
                    ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                    packageName = appInfo.loadLabel(pm).toString();
                } catch (PackageManager.NameNotFoundException ex) {
                    logger.debug(StringTable.decode(-102220221590190L, StringDecoder.TABLE), packageName);
                }
            }
            // The name or label fills the one format argument of the second resource.
            Object[] values = new Object[] {
                    packageName,
            };
            summary = fragment.getResources()
                    .getString(
                            2132017590,
                            values);
        }
        return summary;
    }

    @Override
    public Object apply(Object arg) {
        TrackMetadata item = (TrackMetadata) arg;
        boolean skipLookup;
        CoverRepository repo = (CoverRepository) target;
        CoverSettings prefs = repo.settings;
        // A lookup runs when at least one source is enabled and either replacing is allowed or the
        // item has no cover. For example, with useLastFm on, replaceExisting off and a cover
        // already present, skipLookup ends up true and the item is returned untouched.
        skipLookup = (prefs.useLastFm || prefs.useDiscogs)
                && (prefs.replaceExisting || item.cover == null);
        skipLookup = !skipLookup;
        if (skipLookup) {
            // Maybe.just needs a non-null item; this check fails first, with a named message.
            Objects.requireNonNull(item, "item is null");
            return Maybe.just(item);
        }

        String artist = item.artist;
        String album = item.album;
        String title = item.title;
        // The title is cleaned with a pattern before the title-based lookups. A null title is
        // passed on as it is.
        if (title != null) {
            title = title.replaceAll(StringTable.decode(-58579058895534L, StringDecoder.TABLE),
                    StringTable.decode(-58639188437678L, StringDecoder.TABLE));
        }

        boolean useLastFm = prefs.useLastFm;
        final LastFmCoverSource lastFm = repo.lastFm;
        Single lastFmAlbumCover;
        // A disabled source becomes an immediate CoverNotFoundException, so the chain goes
        // straight on to the next lookup.
        if (useLastFm) {
            lastFmAlbumCover = lastFm.findCover(artist, album, null);
        } else {
            lastFmAlbumCover = Single.error(new CoverNotFoundException());
        }
        final DiscogsCoverSource discogs = repo.discogs;
        boolean useDiscogs = prefs.useDiscogs;
        Single discogsAlbumCover;
        if (useDiscogs) {
            discogsAlbumCover = discogs.findCover(artist, album, null);
        } else {
            discogsAlbumCover = Single.error(new CoverNotFoundException());
        }
        // justFunction ignores the error and resumes with the prepared Single, which
        // onErrorResumeNext subscribes to only after the previous one fails.
        Function toDiscogsAlbumCover = Functions.justFunction(discogsAlbumCover);
        // Chaining order sets priority: Last.fm by artist and album first, then Discogs by
        // artist and album.
        Single albumLookups = lastFmAlbumCover.onErrorResumeNext(toDiscogsAlbumCover);
        Single lastFmTitleCover;
        if (useLastFm) {
            lastFmTitleCover = lastFm.findCover(artist, null, title);
        } else {
            lastFmTitleCover = Single.error(new CoverNotFoundException());
        }
        Function toLastFmTitleCover = Functions.justFunction(lastFmTitleCover);
        // Next comes Last.fm by artist and title.
        Single withLastFmTitle = albumLookups.onErrorResumeNext(toLastFmTitleCover);
        Single discogsTitleCover;
        if (useDiscogs) {
            discogsTitleCover = discogs.findCover(artist, null, title);
        } else {
            discogsTitleCover = Single.error(new CoverNotFoundException());
        }
        Function toDiscogsTitleCover = Functions.justFunction(discogsTitleCover);
        // Last comes Discogs by artist and title.
        Single allLookups = withLastFmTitle.onErrorResumeNext(toDiscogsTitleCover);
        // toMaybe keeps a success as the value. When all four lookups fail, the last error skips
        // map and reaches onErrorReturn.
        Maybe stream = allLookups.toMaybe();
        // The merger changes and returns the same item. An error thrown by the merger is also
        // caught by onErrorReturn.
        TracedMetadataMerger merger = new TracedMetadataMerger(repo, item);
        Maybe merged = stream.map(merger);
        ItemFallback itemFallback = new ItemFallback(item);
        return merged.onErrorReturn(itemFallback);
    }
}
