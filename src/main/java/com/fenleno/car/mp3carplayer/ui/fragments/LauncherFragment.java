package com.fenleno.car.mp3carplayer.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import app.player.ui.BaseFragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.fenleno.car.mp3carplayer.R;

import app.playback2.LoggingPermissionCallback;


import app.player.ui.LauncherStateObserver;

import tasks.ViewModelRunnable;

import app.playback4.AppContainer;

/**
 * Start fragment; observes the launcher state and registers an activity result launcher.
 */
public class LauncherFragment extends BaseFragment {

    public ActivityResultLauncher<String[]> launcher;
    public AppContainer viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_launcher, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Starts a new thread on every call. viewModel is assigned in onViewCreated, which runs
        // before the first onResume.
        new Thread(new ViewModelRunnable(1, viewModel)).start();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Keyed to the activity, so anything else asking that activity for AppContainer
        // gets this same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(AppContainer.class);
        viewModel.launcherState.observe(getViewLifecycleOwner(), new LauncherStateObserver(this, view));
        launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new LoggingPermissionCallback(this));
    }
}
