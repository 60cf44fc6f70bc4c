package app.playback4;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.fenleno.car.mp3carplayer.PlayerApplication;

import org.json.JSONObject;

import app.crypto.StringTable;
import inject.LazyProvider;
import app.license.LicenseManager;
import app.license.PurchaseInfo;
import app.license.PurchaseStore;
import providers.ProviderFactory;
import strings.StringDecoder;

/**
 * Exposes the purchase state. A stored purchase wins; if none is stored, the license from
 * LicenseManager is used.
 */
public final class BillingViewModel extends AndroidViewModel {
    public final MutableLiveData<PurchaseInfo> purchaseState = new MutableLiveData<PurchaseInfo>();

    public BillingViewModel(Application application) {
        super(application);
        PlayerApplication app = (PlayerApplication) application;
        LazyProvider<LicenseManager> licenseManager = ProviderFactory.lazy(app.appComponent.licenseManagerProvider);
        LazyProvider<PurchaseStore> purchaseStoreProvider = ProviderFactory.lazy(app.appComponent.purchaseStoreProvider);
        // The store is read straight away. The license manager is only obtained when no purchase
        // is stored.
        PurchaseStore store = (PurchaseStore) purchaseStoreProvider.get();
        Purchase purchase = store.readPurchase();
        PurchaseInfo info = null;
        if (purchase != null) {
            JSONObject json = purchase.c;
            String orderId = json.optString("orderId");
            // optString returns an empty string when the key is missing, so an absent orderId and
            // a blank one both become null.
            if (TextUtils.isEmpty(orderId)) {
                orderId = null;
            }
            info = new PurchaseInfo(null,
                    StringDecoder.decode(-168358616301205L, StringTable.encodedTable),
                    orderId, json.optLong("purchaseTime"));
        }
        if (info == null) {
            info = ((LicenseManager) licenseManager.get()).loadLicense();
        }
        this.purchaseState.j(info);
    }
}
