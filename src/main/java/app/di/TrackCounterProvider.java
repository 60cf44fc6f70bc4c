/*
 * Serves either as an injection provider that builds a ProfileCreator from the database, or as the
 * failure handler for asynchronous trigger registration. On a failure, it sorts the throwable into
 * retry later, retry with exponential backoff, or drop. It then updates the registrar's pending
 * queue, retry delay and stored dropped URIs to match. Feature flags on the host decide whether
 * any of this handling or classification runs.
 */
package app.di;

import analytics.Flags;
import analytics.LogArg;
import analytics.Logger;
import analytics.RetryTask;
import analytics.ServiceHost;
import analytics.TriggerRegistrar;
import analytics.TriggerUri;

import android.util.SparseArray;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import javax.inject.Provider;
import app.player2.ProfileCreator;

/**
 * Fields hold either module and database provider for get(), or URI and registrar for
 * onRegistrationFailed(). Each method needs its matching constructor.
 */
public final class TrackCounterProvider implements Provider {
    /**
     * Holds the TriggerUri in the failure-handler role and the AppModule otherwise.
     */
    public final Object module;

    /**
     * Holds the TriggerRegistrar in the failure-handler role and the database Provider otherwise.
     */
    public final Object target;

    public TrackCounterProvider(AppModule module, Provider databaseProvider) {
        this.module = module;
        this.target = databaseProvider;
    }

    /**
     * Arguments are stored crosswise: the registrar goes to target and the URI goes to module.
     */
    public TrackCounterProvider(TriggerRegistrar serviceProvider, TriggerUri trackProvider) {
        this.target = serviceProvider;
        this.module = trackProvider;
    }

    @Override
    public Object get() {
        PlayerDatabase database = (PlayerDatabase) ((Provider) target).get();
        return new ProfileCreator(database);
    }

    /**
     * The worker thread check runs first, and registering is cleared before any branch.
     */
    public void onRegistrationFailed(Throwable throwable) {
        TriggerRegistrar registrar = (TriggerRegistrar) target;
        registrar.ensureWorkerThread();
        registrar.registering = false;
        // The host supplies both the flags that choose the branch and the app id used in the log
        // lines.
        ServiceHost host = registrar.host;
        // With error handling off, registration moves on and the failed URI is not requeued.
        if (!host.config.isEnabled(null, Flags.REGISTER_TRIGGER_ERROR_HANDLING)) {
            registrar.registerNext();
            // This path logs an error with the raw throwable, where the warning paths below log
            // its string form.
            registrar.logger().error.logThrowable(throwable, "registerTriggerAsync failed with throwable");
            return;
        }
        // 1 = retriable, 2 = retry with backoff, 3 = drop the URI
        int outcome;
        // Retriable requires a non-null message, so an IllegalStateException with no message falls
        // to backoff.
        if (host.config.isEnabled(null, Flags.REGISTER_TRIGGER_ERROR_CLASSIFICATION)) {
            String message = throwable.getMessage();
            // Reset on every classified failure so an earlier background flag does not persist.
            registrar.backgroundRestricted = false;
            if (message != null) {
                // Example: an IllegalStateException whose message contains "Background" gives
                // outcome 1 and sets backgroundRestricted. Any exception whose message mentions
                // "garbage collected" also gives outcome 1, whatever its type.
                if (throwable instanceof IllegalStateException || message.contains("garbage collected")
                        || throwable.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    // Marks background restriction while still treating the failure as retriable.
                    if (message.contains("Background")) {
                        registrar.backgroundRestricted = true;
                    }
                    outcome = 1;
                } else if (throwable instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    // A SecurityException is dropped unless its message ends with
                    // READ_DEVICE_CONFIG. One that does end with it gets backoff.
                    outcome = 3;
                } else {
                    // Any other exception with a message, for example an IOException, gets
                    // backoff.
                    outcome = 2;
                }
            } else {
                outcome = 2;
            }
        } else {
            // With classification off, every failure gets backoff, and backgroundRestricted keeps
            // whatever value it had before.
            outcome = 2;
        }
        // Index 0 is retriable, 1 is backoff, 2 drops the URI.
        int index = outcome - 1;
        TriggerUri uri = (TriggerUri) module;
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    // Dropping is logged as an error with the app id, unlike the warnings of the
                    // two retry paths.
                    Logger logger = registrar.logger();
                    LogArg appId = Logger.wrap(host.appInfo().appId());
                    logger.error.logPair("registerTriggerAsync failed. Dropping URI. App ID, Throwable", appId, throwable);
                    // Stores the URI timestamp under its source id, replacing any earlier entry,
                    // then persists it. The delay resets before the next URI.
                    SparseArray<Long> array = registrar.storage().droppedUris();
                    array.put(uri.sourceId, uri.timestamp);
                    registrar.storage().saveDroppedUris(array);
                    registrar.retryDelay = 1;
                    // Registration moves on to the next pending URI. The dropped one is not put
                    // back in the queue.
                    registrar.registerNext();
                }
                return;
            }
            // Backoff requeues the URI. Delays run 1, 2, 4, 8, 16, 32 seconds; at 64 the delay
            // resets to 1 and no retry is scheduled.
            registrar.pendingUris().add(uri);
            // The URI is requeued before this check, so even when no retry is scheduled it stays
            // pending for a later registration pass.
            if (registrar.retryDelay > 32) {
                registrar.retryDelay = 1;
                Logger logger = registrar.logger();
                LogArg appId = Logger.wrap(host.appInfo().appId());
                LogArg error = Logger.wrap(throwable.toString());
                logger.warning.logPair("registerTriggerAsync failed. May try later. App ID, throwable", appId, error);
                return;
            }
            Logger logger = registrar.logger();
            LogArg appId = Logger.wrap(host.appInfo().appId());
            LogArg delay = Logger.wrap(String.valueOf(registrar.retryDelay));
            LogArg error = Logger.wrap(throwable.toString());
            logger.warning.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error);
            // This is read before the doubling below, so this attempt waits the current delay and
            // the next one waits twice as long.
            int delaySeconds = registrar.retryDelay;
            // Created once and reused for later retries.
            if (registrar.retryTask == null) {
                registrar.retryTask = new RetryTask(registrar, host);
            }
            // Seconds to milliseconds: a delay of 8 schedules 8000.
            registrar.retryTask.schedule(delaySeconds * 1000);
            registrar.retryDelay <<= 1;
            return;
        }
        Logger logger = registrar.logger();
        LogArg appId = Logger.wrap(host.appInfo().appId());
        LogArg error = Logger.wrap(throwable.toString());
        logger.warning.logPair("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", appId, error);
        // A retriable failure requeues the URI with the delay reset, without scheduling a task.
        registrar.retryDelay = 1;
        // The URI is requeued after the delay reset, so a later backoff for it starts again at 1
        // second.
        registrar.pendingUris().add(uri);
    }
}
