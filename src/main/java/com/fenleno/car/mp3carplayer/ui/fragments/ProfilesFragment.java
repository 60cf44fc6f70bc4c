/*
 * Lists profiles from a fragment-scoped ProfilesViewModel and lets the user add a new one. The
 * profiles LiveData feeds ProfileAdapter through PlaylistObserver. canAddProfile toggles the add
 * button, and AddProfileClickListener reads the name from the text input when tapped. The toolbar
 * becomes the support action bar only when the host is an AppCompatActivity. Its navigation click
 * always goes to ProfilesBackClickListener.
 */
package com.fenleno.car.mp3carplayer.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleno.car.mp3carplayer.R;

import profiles.ProfileAdapter;
import profiles.ProfileCallback;

import app.player.ui.PlaylistObserver;
import app.player.ui.AddProfileClickListener;
import app.player.ui.ProfilesBackClickListener;
import app.player.ui.BaseFragment;

import app.playback4.ProfilesViewModel;

/**
 * Shows the view model's profiles through ProfileAdapter and wires the add button to the
 * name input.
 */
public class ProfilesFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profiles, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        RecyclerView recyclerView = view.findViewById(R.id.profiles_list);
        Button addButton = view.findViewById(R.id.profiles_add_button);
        EditText profileInput = view.findViewById(R.id.profiles_name_input);

        ViewModelStore viewModelStoreOwner = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // The ViewModel is scoped to this fragment's own store rather than the activity's, so its
        // state lives as long as this fragment and is not shared with other screens.
        ProfilesViewModel viewModel = new ViewModelProvider(viewModelStoreOwner, factory)
                .get(ProfilesViewModel.class);

        ProfileCallback tapCallback = new ProfileCallback() {};
        ProfileAdapter adapter = new ProfileAdapter(tapCallback);
        recyclerView.setAdapter(adapter);
        // The layout manager is set right after the adapter, before any observer can push data, so
        // the first emission already has a layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        PlaylistObserver playlistObserver = new PlaylistObserver(adapter);
        // Observers are tied to the view lifecycle, so updates stop when the view is destroyed,
        // even if the fragment itself remains.
        viewModel.profiles.observe(getViewLifecycleOwner(), playlistObserver);
        // The add button's enabled state follows canAddProfile directly: it is enabled exactly when
        // canAddProfile emits true.
        viewModel.canAddProfile.observe(getViewLifecycleOwner(), addButton::setEnabled);

        // The listener receives the fragment, the input field and the ViewModel, so it can read
        // the typed name at click time rather than at setup.
        addButton.setOnClickListener(new AddProfileClickListener(this, profileInput, viewModel));

        Toolbar toolbar = view.findViewById(R.id.toolbar_main);
        ProfilesBackClickListener backClickListener = new ProfilesBackClickListener(this);

        FragmentActivity activity = requireActivity();
        // The title and up button are only configured when the host can hold a support action bar;
        // with any other host the toolbar keeps its layout defaults.
        if (activity instanceof AppCompatActivity) {
            toolbar.setTitle(R.string.profiles);
            AppCompatActivity host = (AppCompatActivity) activity;
            host.setSupportActionBar(toolbar);
            if (host.getSupportActionBar() != null) {
                host.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                host.getSupportActionBar().setHomeButtonEnabled(true);
            }
        }
        // Set after setSupportActionBar, because that call installs its own navigation handler on
        // the toolbar; set earlier, this listener would be replaced.
        toolbar.setNavigationOnClickListener(backClickListener);
    }
}
