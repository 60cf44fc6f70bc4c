/*
 * Serves two roles around owner. As a LazyList.PoolListener it returns owner as the item list, and
 * QueueHandler uses this role with the option list as owner. As an activity-result callback it
 * reloads the logback configuration when a permission, named by a string-table entry, is now
 * granted. That role needs owner to be a LauncherFragment for its context.
 */
package app.playback2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;

import app.crypto.StringTable;
import strings.StringDecoder;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.ContextInitializer;
import ch.qos.logback.core.joran.spi.JoranException;

import com.fenleno.car.mp3carplayer.ui.fragments.LauncherFragment;

import java.util.List;
import java.util.Map;

import org.slf4j.ILoggerFactory;
import org.slf4j.LoggerFactory;

public final class LoggingPermissionCallback implements LazyList.PoolListener,
	ActivityResultCallback {

	public final Object owner;

	public LoggingPermissionCallback(Object owner) {
		this.owner = owner;
	}

	@Override
	public List getItems() {
		return (List) owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(Object obj) {
		Map<String, Boolean> map = (Map<String, Boolean>) obj;
		String perm = StringDecoder.decode(-85912230767278L, StringTable.strings);
		Context ctx = ((LauncherFragment) owner).requireContext();
		// Whether the permission is granted is read from the context, not from the result map.
		if (ctx.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) {
			// reload the logging configuration once the permission is granted
			ILoggerFactory factory = LoggerFactory.getILoggerFactory();
			if (factory instanceof LoggerContext) {
				LoggerContext loggerContext = (LoggerContext) factory;
				loggerContext.reset();
				ContextInitializer initializer = new ContextInitializer(loggerContext);
				try {
					// If autoConfig throws, the context stays in its reset state and the stack
					// trace goes to standard error.
					initializer.autoConfig();
				} catch (JoranException e) {
					//noinspection CallToPrintStackTrace
					e.printStackTrace();
				}
			}
		}
	}
}
