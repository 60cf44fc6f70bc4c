package app.player.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.fenleno.car.mp3carplayer.PlayerApplication;

import app.player2.PlayerSettings;

public abstract class BaseFragment extends Fragment {
    public Toast toast;

    /**
     * True only in multi-window mode with a width/height ratio under 1.3, e.g. 1000x900 px gives
     * 1.11; any portrait window is below 1.
     */
    public final boolean isNarrowMultiWindow() {
        FragmentActivity activity = l0();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return ((float) metrics.widthPixels / (float) metrics.heightPixels) < 1.3f && activity.isInMultiWindowMode();
    }

    /**
     * Cancelling the previous toast first makes quick repeated calls replace the message instead
     * of queueing behind it.
     */
    public final void showToast(int resId) {
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(m0(), resId, Toast.LENGTH_SHORT);
        toast.show();
    }

    public final PlayerSettings getSettings() {
        return ((PlayerApplication) l0().getApplication()).appComponent.playerSettings();
    }

    // The screens override these short names, and the real Fragment callbacks below hand on to
    // them: V/g0/c0/W/X/U are onCreateView/onViewCreated/onResume/onDestroy/onDestroyView/onCreate.
    // The field X is the flag their bodies set, as Fragment's own callbacks set mCalled.
    public boolean X;

    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void g0(View view, Bundle savedInstanceState) {
    }

    public void c0() {
    }

    public void W() {
    }

    public void X() {
    }

    public void U(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return V(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        g0(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        c0();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        W();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        X();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        U(savedInstanceState);
    }

    public final FragmentActivity l0() {
        return requireActivity();
    }

    public final Context m0() {
        return requireContext();
    }

    public final View n0() {
        return requireView();
    }

    public final Context F() {
        return getContext();
    }

    public final Resources I() {
        return getResources();
    }

    public final LifecycleOwner L() {
        return getViewLifecycleOwner();
    }

    public final FragmentManager E() {
        return getChildFragmentManager();
    }

    public final ViewModelStore x() {
        return getViewModelStore();
    }

    public final ViewModelProvider.Factory t() {
        return getDefaultViewModelProviderFactory();
    }

    public final void s0(Intent intent) {
        startActivity(intent);
    }
}
