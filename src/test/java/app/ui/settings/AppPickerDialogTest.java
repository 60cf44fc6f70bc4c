/*
 * Runs the app picker end to end by installing a fake launchable package in Robolectric's package
 * manager and hosting an AppDialogPreference keyed slot_1 in a PlaylistPreferenceFragment.
 * AppPickerDialogFragment is shown targeting that screen, with the key in its arguments. The test
 * finds the dialog's list by walking the decor view depth-first, lays the list out so rows bind,
 * taps the row for the package and presses OK. It then reads the result from the default shared
 * preferences.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleno.car.mp3carplayer.ui.preferences.PlaylistPreferenceFragment;
import com.fenleno.car.mp3carplayer.ui.preferences.view.AppDialogPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A shortcut slot's app picker: the tapped launchable app is stored under the slot's key once OK is pressed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPickerDialogTest {

    /**
     * A RecyclerView is returned before its children are searched, and children are tried in index
     * order; null means the subtree holds none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tappedAppIsStoredForTheSlotOnOk() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.navigator";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = info.packageName;
        launcher.activityInfo.name = "org.example.navigator.Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        // The resolve info answers only a MAIN/LAUNCHER intent limited to this package, which is
        // what makes it a launchable app.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(info.packageName), launcher);

        PlaylistPreferenceFragment screen = new PlaylistPreferenceFragment();
        // commitNow attaches the fragment synchronously, so its preference screen is available on
        // the next lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        AppDialogPreference slot = new AppDialogPreference(activity);
        // This key must match the "key" argument below, because the stored choice is read back
        // under it.
        slot.setKey("slot_1");
        screen.getPreferenceScreen().addPreference(slot);

        AppPickerDialogFragment picker = new AppPickerDialogFragment();
        Bundle args = new Bundle();
        args.putString("key", "slot_1");
        picker.setArguments(args);
        picker.setTargetFragment(screen, 0);
        picker.showNow(activity.getSupportFragmentManager(), "picker");
        // Runs the work the dialog posted to the main looper before its list is searched.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) picker.getDialog();
        RecyclerView list = findList(dialog.getWindow().getDecorView());
        // Until measure and layout run, findViewHolderForAdapterPosition has no holders to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        AppListAdapter adapter = (AppListAdapter) list.getAdapter();
        // The adapter position is one more than the index in items, so the package at index 0 is
        // tapped at row 1.
        int row = 1 + adapter.items.indexOf(adapter.items.stream()
                .filter(item -> info.packageName.equals(item.packageName)).findFirst().get());
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The tap only selects a row; nothing is stored until OK is pressed and the looper is
        // idled again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With a null default, a key that was never stored fails the comparison.
        assertEquals(info.packageName,
                PreferenceManager.getDefaultSharedPreferences(activity).getString("slot_1", null));
    }
}
