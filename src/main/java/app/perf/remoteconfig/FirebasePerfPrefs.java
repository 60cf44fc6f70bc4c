package app.perf.remoteconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lazily loads one private preferences file on a background executor and writes typed values into
 * it.
 */
public final class FirebasePerfPrefs {
   public static FirebasePerfPrefs instance;
   public final ExecutorService executor;
   /**
    * Written on the executor thread and read on caller threads, hence volatile.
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

      FirebaseApp e = FirebaseApp.getInstance();
      e.checkNotDeleted();
      return e.applicationContext;
   }

   @SuppressLint
           ({"ThreadPoolCreation"})
   public static synchronized FirebasePerfPrefs getInstance() {
      if (instance == null) {
         instance = new FirebasePerfPrefs(Executors.newSingleThreadExecutor());
      }

      return instance;
   }

   /**
    * Asynchronous: the field is usually still null when this returns. A null context queues
    * nothing.
    */
   public final synchronized void initSharedPreferences(Context context) {
      if (this.sharedPreferences == null && context != null) {
         this.executor.execute(new SwitchTask(this, 0, context));
      }
   }

   /**
    * If the preferences are not loaded yet, this starts the load and drops the write instead of
    * queueing it.
    */
   public final void putBoolean2(String str, boolean z) {
      SharedPreferences current = this.sharedPreferences;
      if (current == null) {
         this.initSharedPreferences(getAppContext());
         if (this.sharedPreferences == null) {
            return;
         }
      }

      this.sharedPreferences.edit().putBoolean(str, z).apply();
   }

   public final void putDouble(String str, double d) {
      SharedPreferences current = this.sharedPreferences;
      if (current == null) {
         this.initSharedPreferences(getAppContext());
         if (this.sharedPreferences == null) {
            return;
         }
      }

      // Stored as raw IEEE 754 bits in a long, so it must be read back with
      // Double.longBitsToDouble. For example, 1.0 is stored as 0x3FF0000000000000.
      this.sharedPreferences.edit().putLong(str, Double.doubleToRawLongBits(d)).apply();
   }

   public final void putLong2(String str, long j) {
      SharedPreferences current = this.sharedPreferences;
      if (current == null) {
         this.initSharedPreferences(getAppContext());
         if (this.sharedPreferences == null) {
            return;
         }
      }

      this.sharedPreferences.edit().putLong(str, j).apply();
   }

   public final void putString2(String str, String str2) {
      SharedPreferences current = this.sharedPreferences;
      if (current == null) {
         this.initSharedPreferences(getAppContext());
         if (this.sharedPreferences == null) {
            return;
         }
      }

      // A null value removes the key, not stores null.
      if (str2 == null) {
         this.sharedPreferences.edit().remove(str).apply();
      } else {
         this.sharedPreferences.edit().putString(str, str2).apply();
      }
   }
}
