package app.rating;

import android.os.Bundle;

import checks.Preconditions;

import com.google.android.exoplayer2.C_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.z_2;
import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentSource;
import components.InstanceFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import loader.LoadedService;

import providers.DefaultLoadedService;

public final class ServiceLoaderHelper implements InstanceFactory, f_2.a_2 {

    /**
     * Returns the whole builder contents, including anything sb already held before the append.
     */
    public static String concat(StringBuilder sb, String prefix, String suffix) {
        sb.append(prefix);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Always yields the single DefaultLoadedService. Any failure while building it is rethrown as
     * ServiceConfigurationError with the same message and cause.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new LoadedService[]{new DefaultLoadedService()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    @Override
    public Object create(ComponentSource source) {
        return TransportRegistrar.b(source);
    }

    @Override
    public f_2 d(Bundle bundle) {
        // Only bundles tagged with type 2 pass this check.
        Preconditions.checkArgument(bundle.getInt(z_2.e, -1) == 2);
        // A missing maximum defaults to 5. With no stored value, the result is new C_2(5) with no
        // rating value.
        int maxValue = bundle.getInt(C_2.y, 5);
        float value = bundle.getFloat(C_2.z, -1.0F);
        // -1 means no value was stored
        return value == -1.0F ? new C_2(maxValue) : new C_2(maxValue, value);
    }
}
