/*
 * Builds the purchase state once, while the view model is being constructed, and posts it to
 * purchaseState. If the PurchaseStore holds a purchase, that purchase is turned into a
 * PurchaseInfo. Only when no purchase is stored does LicenseManager.loadLicense supply the value,
 * and that value may itself be null.
 */
package app.playback4;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.fenleno.car.mp3carplayer.PlayerApplication;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import app.crypto.StringTable;
import app.license.LicenseManager;
import app.license.PurchaseInfo;
import app.license.PurchaseStore;
import strings.StringDecoder;

public final class BillingViewModel extends AndroidViewModel {
    /**
     * Filled by postValue in the constructor, so observers get the value later on the main thread,
     * not during construction.
     */
    public final MutableLiveData<PurchaseInfo> purchaseState = new MutableLiveData<PurchaseInfo>();

    public BillingViewModel(Application application) {
        super(application);
        PlayerApplication app = (PlayerApplication) application;
        // The lazy wrapper means the LicenseManager is fetched only on the fallback path, when the
        // store holds no purchase.
        Lazy<LicenseManager> licenseManager = DoubleCheck.lazy(app.appComponent.licenseManagerProvider);
        Lazy<PurchaseStore> purchaseStoreProvider = DoubleCheck.lazy(app.appComponent.purchaseStoreProvider);
        PurchaseStore store = (PurchaseStore) purchaseStoreProvider.get();
        Purchase purchase = store.readPurchase();
        PurchaseInfo info = null;
        if (purchase != null) {
            String orderId = purchase.getOrderId();
            // An absent orderId and a blank one both become null.
            if (TextUtils.isEmpty(orderId)) {
                orderId = null;
            }
            info = new PurchaseInfo(null,
                    StringDecoder.decode(-168358616301205L, StringTable.encodedTable),
                    orderId, purchase.getPurchaseTime());
        }
        if (info == null) {
            info = ((LicenseManager) licenseManager.get()).loadLicense();
        }
        this.purchaseState.postValue(info);
    }
}
