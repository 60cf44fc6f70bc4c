package com.fenleno.car.mp3carplayer.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;
import androidx.lifecycle.ViewModelProvider;

import com.fenleno.car.mp3carplayer.R;

import app.playback2.LoggingPermissionCallback;

import d.c_2;

import app.player.ui.LauncherStateObserver;

import tasks.ViewModelRunnable;

import app.playback4.AppContainer;

/**
 * Start fragment; observes the launcher state and registers an activity result launcher.
 */
public class LauncherFragment extends Fragment {

    public l_2 launcher;
    public AppContainer viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_launcher, container, false);
    }

    @Override
    public final void onDestroy() {
        super.W();
    }

    @Override
    public final void onResume() {
        super.c0();
        // Starts a new thread on every call. viewModel is only assigned in g0, so it is null here
        // if g0 has not run yet.
        new Thread(new ViewModelRunnable(1, viewModel)).start();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Keyed to the activity from requireActivity(), so anything else asking that activity for AppContainer
        // gets this same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(AppContainer.class);
        viewModel.launcherState.observe(getViewLifecycleOwner(), new LauncherStateObserver(this, view));
        launcher = (l_2) k0(new LoggingPermissionCallback(this), new c_2());
    }
}
