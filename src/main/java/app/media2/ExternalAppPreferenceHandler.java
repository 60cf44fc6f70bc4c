package app.media2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.preference.Preference;

import app.crypto.StringTable;
import app.functions.SimpleFunction;
import app.fusion.StreamConvertible;
import app.helpers.FunctionHelpers;
import app.helpers.NullChecks;
import app.mediastore.DataSourceFactory;
import app.model.TrackMetadata;
import app.reactive.EventStream;
import app.reactive.SingleResult;
import app.results.ResultToStream;
import app.results.ResumingResult;
import app.streams.ErrorFallbackStream;
import app.streams.JustStream;
import app.streams.MappedStream;
import strings.StringDecoder;
import app.support.ItemRegistry;
import app.webcover.CacheManager;

import com.fenleno.car.mp3carplayer.network.CoverNotFoundException;
import com.fenleno.car.mp3carplayer.ui.preferences.ExternalAppsFragment;
import com.fenleno.car.mp3carplayer.ui.preferences.view.AppDialogPreference;

import org.slf4j.Logger;

/**
 * Serves two roles: a summary provider when fragment is an ExternalAppsFragment, and a cover
 * lookup when it is a CoverRepository.
 */
public final class ExternalAppPreferenceHandler implements SimpleFunction, Preference.SummaryProvider {
    public final Object fragment;

    public ExternalAppPreferenceHandler(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence provideSummary(Preference pref) {
        AppDialogPreference pref2 = (AppDialogPreference) pref;
        ExternalAppsFragment frag = (ExternalAppsFragment) fragment;
        String summary;
        // An empty value from pref2.k(null) uses one fixed string resource. Otherwise the app
        // label is formatted into a second resource.
        if (TextUtils.isEmpty(pref2.k(null))) {
            summary = frag.J(2132017589);
        } else {
            Context context = frag.m0();
            String str1 = pref2.k(null);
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
            summary = frag.I()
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
            NullChecks.requireNonNull(item, "item is null");
            return new JustStream<>(item);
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
        SingleResult mediaStoreFanart;
        // A disabled source is an error carrying CoverNotFoundException, so it yields no cover.
        if (println) {
            mediaStoreFanart = mediaStore.findCover(artist, album, null);
        } else {
            mediaStoreFanart = SingleResult.error(new CoverNotFoundException());
        }
        final CacheManager webCache = repo.webCoverSource;
        flag2 = prefs.useWeb;
        SingleResult webCover;
        if (flag2) {
            webCover = webCache.findCover(artist, album, null);
        } else {
            webCover = SingleResult.error(new CoverNotFoundException());
        }
        FunctionHelpers.Constant webCacheOp2 = new FunctionHelpers.Constant<>(webCover);
        // Chaining order sets priority: media store by artist and album first, then the web by
        // artist and album.
        ResumingResult g4 = new ResumingResult<>(mediaStoreFanart, webCacheOp2);
        SingleResult mediaStoreTitleCover;
        if (println) {
            mediaStoreTitleCover = mediaStore.findCover(artist, null, title);
        } else {
            mediaStoreTitleCover = SingleResult.error(new CoverNotFoundException());
        }
        FunctionHelpers.Constant mediaStoreOp2 = new FunctionHelpers.Constant<>(mediaStoreTitleCover);
        // Next comes the media store by artist and title.
        ResumingResult g5 = new ResumingResult<>(g4, mediaStoreOp2);
        SingleResult webTitleCover;
        if (flag2) {
            webTitleCover = webCache.findCover(artist, null, title);
        } else {
            webTitleCover = SingleResult.error(new CoverNotFoundException());
        }
        FunctionHelpers.Constant webCacheOp4 = new FunctionHelpers.Constant<>(webTitleCover);
        // Last comes the web by artist and title.
        ResumingResult g6 = new ResumingResult<>(g5, webCacheOp4);
        EventStream stream;
        if ((Object) g6 instanceof StreamConvertible) {
            stream = ((StreamConvertible) (Object) g6).toStream();
        } else {
            stream = new ResultToStream<>(g6);
        }
        // A found entry is merged into the same item instance.
        TracedMetadataMerger merger = new TracedMetadataMerger(repo, item);
        MappedStream r7 = new MappedStream<>(stream, merger);
        ItemFallback itemFallback = new ItemFallback(item);
        // Any error, including every lookup failing, yields the item as it was.
        return new ErrorFallbackStream<>(r7, itemFallback);
    }
}
