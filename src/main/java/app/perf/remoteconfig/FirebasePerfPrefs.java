/*
 * Keeps one process-wide SharedPreferences store for performance settings and loads it lazily on a
 * single-thread executor. getInstance creates the shared object. Each put method first calls
 * initSharedPreferences with the Firebase application context, which queues a SwitchTask that
 * later assigns the volatile sharedPreferences field. The load is asynchronous, so a put made
 * before it finishes finds the field still null and returns without storing its value. Doubles are
 * stored as the raw long bits of the value.
 */
package app.perf.remoteconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FirebasePerfPrefs {
   public static FirebasePerfPrefs instance;
   public final ExecutorService executor;
   /**
    * Assigned by SwitchTask on the executor thread and read by callers on other threads; volatile
    * makes that assignment visible to them.
    */
   public volatile SharedPreferences sharedPreferences;

   public FirebasePerfPrefs(ExecutorService executor) {
      this.executor = executor;
   }

   /**
    * Returns null instead of throwing when getInstance() raises IllegalStateException; the first call is
    * only a probe.
    */
   public static Context getAppContext() {
      try {
         FirebaseApp.getInstance();
      } catch (IllegalStateException e) {
         return null;
      }

      FirebaseApp app = FirebaseApp.getInstance();
      app.checkNotDeleted();
      return app.applicationContext;
   }

   @SuppressLint
           ({"ThreadPoolCreation"})
   public static synchronized FirebasePerfPrefs getInstance() {
      // Synchronized, so concurrent first calls create only one instance and one executor.
      if (instance == null) {
         instance = new FirebasePerfPrefs(Executors.newSingleThreadExecutor());
      }

      return instance;
   }

   public final synchronized void initSharedPreferences(Context context) {
      // Several calls before the load completes can each queue a task, but SwitchTask rechecks the
      // field, so only the first task to run assigns it.
      if (this.sharedPreferences == null && context != null) {
         this.executor.execute(new SwitchTask(this, 0, context));
      }
   }

   public final void putBoolean(String key, boolean value) {
      if (this.sharedPreferences == null) {
         this.initSharedPreferences(getAppContext());
         if (this.sharedPreferences == null) {
            return;
         }
      }

      this.sharedPreferences.edit().putBoolean(key, value).apply();
   }

   public final void putDouble(String key, double value) {
      if (this.sharedPreferences == null) {
         this.initSharedPreferences(getAppContext());
         if (this.sharedPreferences == null) {
            return;
         }
      }

      // SharedPreferences has no double type, and Double.longBitsToDouble on the stored long gives
      // back the exact value; for example, 1.0 is stored as 4607182418800017408.
      this.sharedPreferences.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
   }

   public final void putLong(String key, long value) {
      if (this.sharedPreferences == null) {
         this.initSharedPreferences(getAppContext());
         if (this.sharedPreferences == null) {
            return;
         }
      }

      this.sharedPreferences.edit().putLong(key, value).apply();
   }

   public final void putString(String key, String value) {
      if (this.sharedPreferences == null) {
         this.initSharedPreferences(getAppContext());
         if (this.sharedPreferences == null) {
            return;
         }
      }

      // A null value removes the key instead of storing anything.
      if (value == null) {
         this.sharedPreferences.edit().remove(key).apply();
      } else {
         this.sharedPreferences.edit().putString(key, value).apply();
      }
   }
}
