package app.rating;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.StarRating;
import com.google.firebase.datatransport.TransportRegistrar;

import inject.Container;
import inject.Factory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class ServiceLoaderHelper implements Factory, Bundleable.Creator<StarRating> {

    /**
     * Returns the whole builder contents, including anything sb already held before the append.
     */
    public static String concat(StringBuilder sb, String prefix, String suffix) {
        sb.append(prefix);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Always yields the single Android main-dispatcher factory. Any failure while building it is rethrown as
     * ServiceConfigurationError with the same message and cause.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    @Override
    public Object create(Container source) {
        return TransportRegistrar.b(source);
    }

    @Override
    public StarRating fromBundle(Bundle bundle) {
        // Only bundles tagged with type 2 pass this check.
        // A missing maximum defaults to 5. With no stored value, the result is new StarRating(5) with no
        // rating value.
        return StarRating.CREATOR.fromBundle(bundle);
    }
}
