/*
 * Holds in-app update state shared with UpdateStateListener and UpdateResultListener. A listener
 * fills updateInfo and activityRef and schedules retryRunnable. That runnable starts the update
 * flow at most once, guarded by updateFlags.updateStarted, or posts updateCompleteData when
 * AppUtils.isValid fails. installListener turns install status changes into LiveData events,
 * reports failures and unregisters itself on failure, unknown status, installation or
 * cancellation. onCleared removes any retry still pending.
 */
package app.playback4;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.domain.exception.UpdateFailedException;

import java.lang.ref.WeakReference;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;

import app.crash.CrashReporter;
import app.crypto.StringTable;
import library.UpdateFlags;
import strings.StringDecoder;
import utils.AppUtils;

public final class UpdateViewModel extends AndroidViewModel {

    /**
     * Assigned by UpdateStateListener just before retryRunnable is posted; the runnable reads it
     * without a null check.
     */
    public AppUpdateInfo updateInfo;
    /**
     * Starts empty, so retryRunnable exits until a listener stores an activity.
     */
    public WeakReference<Activity> activityRef;
    public final AppUpdateManager updateManager;
    /**
     * updateStarted is shared with both listeners. It is set when a flow starts, on cancellation
     * and on download, and while it is set no new flow starts.
     */
    public final UpdateFlags updateFlags;
    /**
     * Carries true once an update has downloaded, posted by installListener or by
     * UpdateResultListener.
     */
    public final MutableLiveData<SingleEvent<Boolean>> updateStateData;
    /**
     * Fires when an install fails or reports unknown status.
     */
    public final MutableLiveData<SingleEvent<Void>> updateResultData;
    /**
     * Fires when AppUtils.isValid returns false, in place of starting a flow.
     */
    public final MutableLiveData<SingleEvent<Void>> updateCompleteData;
    public final Runnable retryRunnable;
    /** Posts the retry, so that onCleared can remove it: a handler removes only what it posted. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final InstallStateUpdatedListener installListener;

    public UpdateViewModel(Application application) {
        super(application);

        activityRef = new WeakReference<Activity>(null);
        updateStateData = new MutableLiveData<SingleEvent<Boolean>>();
        updateResultData = new MutableLiveData<SingleEvent<Void>>();
        updateCompleteData = new MutableLiveData<SingleEvent<Void>>();
        Context context = application.getApplicationContext();
        // Falls back to the Application itself if getApplicationContext returns null.
        if (context == null) {
            context = application;
        }
        this.updateManager = AppUpdateManagerFactory.create(context);
        PlayerApplication app = (PlayerApplication) application;
        this.updateFlags = app.appComponent.updateFlags();
        this.retryRunnable = new Runnable() {
            @Override
            public final void run() {
                // Also exits when no listener has stored an activity yet, since activityRef starts
                // empty.
                if (activityRef.get() != null) {
                    UpdateFlags flags = updateFlags;
                    if (!flags.updateStarted) {
                        try {
                            // Set before the isValid check and the flow start, so a second run, or
                            // a later callback that reads the flag, does nothing even when the
                            // start throws.
                            flags.updateStarted = true;
                            Application application2 = getApplication();
                            // When isValid is false, updateCompleteData fires instead and
                            // the flag stays set.
                            if (AppUtils.isValid(application2)) {
                                AppUpdateManager manager = updateManager;
                                AppUpdateInfo info = updateInfo;
                                AppUpdateOptions options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE);
                                boolean flexible = info.isUpdateTypeAllowed(options);
                                Activity registeredActivity = activityRef.get();
                                // Uses a flexible update when the info allows it, otherwise an
                                // immediate one; the request code is 0.
                                manager.startUpdateFlowForResult(info, flexible ? AppUpdateType.FLEXIBLE : AppUpdateType.IMMEDIATE, registeredActivity, 0);
                            } else {
                                updateCompleteData.postValue(new SingleEvent<Void>(null));
                            }
                        } catch (IntentSender.SendIntentException e) {
                            CrashReporter.getInstance().report(e);
                        }
                    }
                }
            }
        };
        this.installListener = new InstallStateUpdatedListener() {
            @Override
            public final void onStateUpdate(InstallState installState) {
                int status = installState.installStatus();
                switch (status) {
                    case InstallStatus.UNKNOWN:
                    case InstallStatus.FAILED:
                        // The message is a decoded prefix followed by the numeric
                        // installErrorCode.
                        UpdateFailedException e = new UpdateFailedException(
                                StringDecoder.decode(-94927367121582L, StringTable.values) + installState.installErrorCode());
                        CrashReporter.getInstance().report(e);
                        // UNKNOWN and FAILED share this path: report, post updateResultData, then
                        // unregister.
                        updateResultData.postValue(new SingleEvent<Void>(null));
                        AppUpdateManager manager = updateManager;
                        if (manager != null) {
                            manager.unregisterListener(installListener);
                        }
                        break;
                    // Installation only unregisters the listener; no event is posted.
                    case InstallStatus.INSTALLED:
                        manager = updateManager;
                        if (manager == null) {
                            return;
                        }
                        manager.unregisterListener(installListener);
                        break;
                    case InstallStatus.CANCELED:
                        // Marks the update as started, so retryRunnable will not start another
                        // flow after a cancellation.
                        updateFlags.updateStarted = true;
                        manager = updateManager;
                        if (manager == null) {
                            return;
                        }
                        manager.unregisterListener(installListener);
                        break;
                    case InstallStatus.DOWNLOADED:
                        // Leaves the listener registered and posts the same true event
                        // UpdateResultListener posts for an already downloaded update.
                        updateFlags.updateStarted = true;
                        updateStateData.postValue(new SingleEvent<Boolean>(true));
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public final void onCleared() {
        // Keeps a pending retry from running after the view model is cleared.
        this.handler.removeCallbacks(this.retryRunnable);
    }
}
