/*
 * Owns one f1.b_2 client and drives purchase handling through it. connectAndRun wraps a purchase
 * in a PurchaseAcknowledgeTask and either runs it at once or starts a bind to the Play Store
 * billing service, handing the task over inside a TaskHolder. b passes each purchase whose
 * purchaseState isn't 4 to purchaseListener, then calls connectAndRun for those explicitly
 * unacknowledged. Reads of purchaseListener happen under lock.
 */
package app.billing;

import app.crypto.StringTable;
import strings.StringDecoder;
import app.license.PurchaseStore;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.r1_2;
import com.google.android.gms.internal.play_billing.s_2;
import com.google.android.gms.internal.play_billing.u1_2;

import f1.g;
import f1.h_2;
import f1.i_2;
import f1.j_2;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BillingManager implements f1.c_2 {

   static {
      // Runs once when the class loads, before any method here decodes from
      // StringTable.encodedTable.
      StringTable.applyKey(-167967774277269L);
   }

   public static final Logger logger = LoggerFactory.getLogger(BillingManager.class);
   public final f1.b_2 billingClient;
   public final Object lock = new Object();

   public PurchaseListener purchaseListener;

   public BillingManager(Context context) {
      if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
      billingClient = new f1.b_2(context, this);
   }

   /**
    * Every branch except a successful bind runs the task on the calling thread before returning.
    */
   public final void connectAndRun(Purchase purchase, BillingCallback callback) {
      PurchaseAcknowledgeTask task = new PurchaseAcknowledgeTask(this, purchase, callback);

      f1.b_2 client = billingClient;
      TaskHolder holder = new TaskHolder(task);

      boolean started = false;

      // Same readiness test as PurchaseAcknowledgeTask.run: a must be 2 with g and h both set.
      if (client.a == 2 && client.g != null && client.h != null) {
         started = true;
      }

      if (started) {
         s_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
         i_2 listener = client.f;
         u1_2 report = h_2.c(6);
         ((j_2) listener).b(report);
         a_2 okResult = b_2.a;
         holder.task.run();
      } else if (client.a == 1) {
         s_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
         i_2 listener = client.f;
         r1_2 report = h_2.b(37, 6, b_2.d);
         ((j_2) listener).a(report);
         holder.task.run();
      } else if (client.a == 3) {
         s_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
         i_2 listener = client.f;
         r1_2 report = h_2.b(38, 6, b_2.h);
         ((j_2) listener).a(report);
         holder.task.run();
      } else {
         // Set to 1 before binding, so a repeated call lands in the already-connecting branch
         // instead of binding twice.
         client.a = 1;

         s_2.d("BillingClient", "Starting in-app billing setup.");

         Runnable task1 = holder.task;
         // g is built with the holder and stored in h, which the readiness check requires; task1
         // keeps the task for the failure paths below.
         client.h = new g(client, holder);

         Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
         serviceIntent.setPackage("com.android.vending");

         // Only the first resolved service is used, and only if it belongs to com.android.vending
         // with a non-null class name; the explicit Intent also carries client.b under the version
         // extra.
         List<ResolveInfo> resolveInfos = client.e.getPackageManager().queryIntentServices(serviceIntent, 0);
         if (resolveInfos != null && !resolveInfos.isEmpty()) {
            ServiceInfo serviceInfo = resolveInfos.get(0).serviceInfo;
            if (serviceInfo != null) {
               String packageName = serviceInfo.packageName;
               String className = serviceInfo.name;
               if ("com.android.vending".equals(packageName) && className != null) {
                  ComponentName component = new ComponentName(packageName, className);
                  Intent explicitServiceIntent = new Intent(serviceIntent);
                  explicitServiceIntent.setComponent(component);
                  explicitServiceIntent.putExtra("playBillingLibraryVersion", client.b);

                  int rc;
                  // After a successful bind the method returns without running the task; rc can
                  // only be 39 past this point.
                  if (client.e.bindService(explicitServiceIntent, client.h, Context.BIND_AUTO_CREATE)) {
                     s_2.d("BillingClient", "Service was bonded successfully.");
                     return;
                  } else {
                     s_2.e("BillingClient", "Connection to Billing service is blocked.");
                     rc = 39;
                  }

                  // Every failure path resets a to 0, so the next call takes the setup branch
                  // again; each reports its own number and runs the task, which then logs its
                  // failure.
                  client.a = 0;
                  s_2.d("BillingClient", "Billing service unavailable on device.");
                  i_2 listener = client.f;
                  r1_2 report = h_2.b(rc, 6, b_2.c);
                  ((j_2) listener).a(report);
                  task1.run();
               } else {
                  s_2.e("BillingClient", "The device doesn't have valid Play Store.");
                  client.a = 0;
                  s_2.d("BillingClient", "Billing service unavailable on device.");
                  i_2 listener = client.f;
                  r1_2 report = h_2.b(40, 6, b_2.c);
                  ((j_2) listener).a(report);
                  task1.run();
               }
            } else {
               client.a = 0;
               s_2.d("BillingClient", "Billing service unavailable on device.");
               i_2 listener = client.f;
               r1_2 report = h_2.b(1, 6, b_2.c);
               ((j_2) listener).a(report);
               task1.run();
            }
         } else {
            client.a = 0;
            s_2.d("BillingClient", "Billing service unavailable on device.");
            i_2 listener = client.f;
            r1_2 report = h_2.b(41, 6, b_2.c);
            ((j_2) listener).a(report);
            task1.run();
         }

      }
   }


   /**
    * Only a result whose a is 0 reaches the purchases; any other value is wrapped in BillingError
    * and warned through PurchaseStore.LOG, and only when a listener is set.
    */
   public final void b(a_2 result, List<Purchase> purchases) {

      if (result.a == 0) {
         if (purchases == null) {

            synchronized (lock) {

               PurchaseListener listener = purchaseListener;

               if (listener != null) {
                  listener.savePurchase(null);

                  throw null;
               }

            }
         } else {
            for (Purchase purchase : purchases) {

               // A missing purchaseState defaults to 1, so such a purchase counts as available;
               // only an explicit 4 skips it.
               int pState = purchase.c.optInt("purchaseState", 1);
               boolean available = pState != 4;

               if (available) {
                  synchronized (lock) {

                     PurchaseListener listener = this.purchaseListener;
                     if (listener != null) {
                        listener.savePurchase(purchase);
                     }

                     // A missing acknowledged field defaults to true, so only a purchase marked
                     // false starts an acknowledgement; this runs with lock held, and in the ready
                     // case the task finishes before the lock is released.
                     if (!purchase.c.optBoolean("acknowledged", true)) {
                        BillingCallback cleanupListener = new BillingCallback();
                        connectAndRun(purchase, cleanupListener);
                     }
                  }
               }
            }
         }
      } else {
         synchronized (lock) {
            if (purchaseListener != null) {
               BillingError error = new BillingError(result.a, result.b);
               String tag = StringDecoder.decode(-168886897278613L, StringTable.encodedTable);
               PurchaseStore.LOG.warn(tag, error);
            }
         }
      }
   }


}
