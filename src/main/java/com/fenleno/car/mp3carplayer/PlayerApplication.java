package com.fenleno.car.mp3carplayer;

import app.di.ComponentBuilder;
import app.di.FileSearcher;
import app.di.PlayerComponent;

import preferences.LicenseModule;

import strings.StringDecoder;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;

import n4.f_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.crypto.StringTable;

import app.crashreport.B_2;
import app.crashreport.G_2;

import app.predicates.VolumePathFilter;

import app.errors.ErrorConsumer;

import service.ServiceConnector;

import app.tasks.ServiceStartTask;

import app.crash.CrashHandler;

import app.events.EventConsumer;

import app.context.ContextHolder;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.fenleno.car.mp3carplayer.framework.LicenseCheckWorker;

import java.util.concurrent.TimeUnit;

/**
 * Application entry point. onCreate turns on crash collection, installs the crash handler, builds
 * the DI component and subscribes to intents. onTerminate releases the service binding and that
 * subscription.
 */
public class PlayerApplication
	extends Application
	implements Configuration.Provider
{
	public Logger logger;
	static {StringTable.init(-67680094595758L);}

	public PlayerComponent appComponent;
	public LambdaObserver<Intent> subscription;
	/**
	 * Set only while null, so a second onCreate in the same process keeps the first handler
	 * instead of capturing the CrashHandler installed below.
	 */
	public static Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = null;
	/**
	 * Static and process-wide; stays 0 until onCreate copies the display metrics.
	 */
	public static float baseDensity;
	public static float baseScaledDensity;

	@Override
	public final void onCreate()
	{
		// The Application contract requires super.onCreate before any other work.
		super.onCreate();
		{
			String[] strTbl = StringTable.entries;
			var property = StringDecoder.decode(-66975719959214L, strTbl);

			var file = new File(getFilesDir(), StringDecoder.decode(-67022964599470L, strTbl));

			// Set before LoggerFactory is first called below, so logger setup reading this
			// property sees the path under getFilesDir().
			System.setProperty(property, file.getAbsolutePath());
		}
		{
			// Enable crash collection and persist the choice
			B_2 core = f_2.a().a;
			G_2 arbiter = core.b;
			// Locks arbiter while its fields and the stored preference change together. The inner
			// lock on arbiter.c guards d and e: d.trySetResult(null) runs once when a() turns true, and d is
			// replaced with a fresh instance when it turns false.
			synchronized (arbiter)
			{
				arbiter.f = false;
				arbiter.g = Boolean.TRUE;
				SharedPreferences.Editor editor = arbiter.a.edit();
				editor.putBoolean("firebase_crashlytics_collection_enabled", true);
				editor.apply();
				synchronized (arbiter.c)
				{
					if (arbiter.a())
					{
						if (!arbiter.e)
						{
							arbiter.d.trySetResult(null);
							arbiter.e = true;
						}
					}
					else if (arbiter.e)
					{
						arbiter.d = new TaskCompletionSource<>();
						arbiter.e = false;
					}
				}
			}
		}
		RxJavaPlugins.setErrorHandler(new ErrorConsumer());

		{
			if (defaultUncaughtExceptionHandler == null)
			{
				defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
			}
			// Replaces the default only after the previous one has been saved above.
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}

		// Created here, so onLowMemory depends on onCreate having run first.
		logger = LoggerFactory.getLogger(PlayerApplication.class);
		String[] strTbl = StringTable.entries;
		logger.info(StringDecoder.decode(-67044439435950L, strTbl), StringDecoder.decode(-67186173356718L, strTbl));
		ContextHolder.application = this;

		// Get screen density for this device.
		{
			var metrics = this.getResources().getDisplayMetrics();

			PlayerApplication.baseDensity = metrics.density;
			PlayerApplication.baseScaledDensity = metrics.scaledDensity;
		}

		{
			ComponentBuilder builder = new ComponentBuilder();
			builder.application = new FileSearcher(this.getApplicationContext());
			builder.licenseModule = new LicenseModule(StringDecoder.decode(-67224828062382L, strTbl));
			// Built once; onTerminate dereferences appComponent without a null check.
			appComponent = builder.build();
		}
		// The stored licence is re-checked in the background once a day, the first a day after the
		// first start; KEEP leaves a queued check as it is on each later start.
		WorkManager.getInstance(this).enqueueUniquePeriodicWork(LicenseCheckWorker.class.getName(),
				ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(LicenseCheckWorker.class, 1, TimeUnit.DAYS)
						.setInitialDelay(1, TimeUnit.DAYS).build());
		LambdaObserver<Intent> observer = new LambdaObserver<>(new EventConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
		this.appComponent.storageEventsProvider.get().filter(new VolumePathFilter(2, this)).subscribe(observer);
		// Kept so onTerminate can dispose it. It stays null if onCreate fails before this line.
		this.subscription = observer;
		if (this.appComponent.playerSettings().isStartupTaskEnabled())
		{
			// Runs on a plain thread that nothing joins or stops.
			new Thread(new ServiceStartTask(1, this)).start();
		}
	}

	/**
	 * WorkManager's default set-up, for a start in which the manifest's initializer has not run first.
	 */
	@Override
	public Configuration getWorkManagerConfiguration()
	{
		return new Configuration.Builder().build();
	}

	@Override
	public final void onLowMemory()
	{
		super.onLowMemory();
		logger.info(StringDecoder.decode(-67439576427182L, StringTable.entries));
		// The Exception is created and passed to f_2.a().b, never thrown.
		f_2.a()
			.b(new Exception(StringDecoder.decode(-67491116034734L, StringTable.entries)));
	}

	@Override
	public final void onTerminate()
	{
		// Android calls onTerminate only in emulated processes, never on production devices, so
		// this cleanup cannot be relied on.
		super.onTerminate();
		{
			ServiceConnector connector = this.appComponent.playerServiceController().connector;
			// The bound flag stops a second unbindService, which throws IllegalArgumentException
			// for a connection that is no longer bound.
			if (connector.bound)
			{
				connector.context.unbindService(connector.connection);
				connector.bound = false;
			}
		}
		if (this.subscription != null)
		{
			if (!this.subscription.isDisposed())
			{
				this.subscription.dispose();
			}
		}
	}
}
