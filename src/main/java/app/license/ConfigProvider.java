package app.license;

import app.crypto.StringTable;
import app.playback4.LicenseRefreshListener;
import app.playback4.LicenseViewModel;
import strings.StringDecoder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Each constructor gives source and value different roles. getMap() fits the no-argument form,
 * and resetState() the other.
 */
public final class ConfigProvider {
    public final Object source;
    public Object value;

    public ConfigProvider() {
        this.source = new HashMap<>();
    }

    public ConfigProvider(LicenseManager licenseManager, LicenseRefreshListener refreshListener) {
        this.value = licenseManager;
        this.source = refreshListener;
    }

    /**
     * Builds an unmodifiable copy of source once. Later changes to the source map are not
     * reflected.
     */
    public synchronized Map getMap() {
        if ((Map) this.value == null) {
            this.value = Collections.unmodifiableMap(new HashMap<>((HashMap<?, ?>) this.source));
        }
        return (Map) this.value;
    }

    public void resetState() {
        LicenseManager licenseManager = (LicenseManager) this.value;
        FirebaseAnalytics.getInstance(licenseManager.context).a(StringDecoder.decode(-170433085505173L, StringTable.encodedTable), null);
        LicenseViewModel viewModel = ((LicenseRefreshListener) this.source).owner;
        // Clears the busy flag and returns the view model to READY.
        viewModel.loadingLiveData.postValue(Boolean.FALSE);
        viewModel.stateLiveData.postValue(LicenseViewModel.LicenseState.READY);
    }
}
