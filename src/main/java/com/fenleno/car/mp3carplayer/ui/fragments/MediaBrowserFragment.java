/*
 * Inflates the browser layout scaled by the settings, then builds the nested navigation graph. On
 * first creation it picks the graph's start screen from the saved playback mode. The navigation
 * bar is bound to the NavController, and its bookmarks entry is shown only when PackageChecker
 * reports the package present. One badge per mode is created, hidden and handed to
 * ModeBadgeObserver, which follows the activity-scoped PlaybackModeViewModel. The ViewModel must
 * exist before its LiveData is observed, and the graph must be configured before setGraph.
 */
package com.fenleno.car.mp3carplayer.ui.fragments;

import strings.StringDecoder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import app.player2.PlayerSettings;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.navigation.NavigationBarView;
import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;

import images.ScreenImages;

import java.lang.ref.WeakReference;

import kotlin.collections.ArrayDeque;

import app.player.ui.BaseFragment;
import app.player.ui.ModeBadgeObserver;
import app.player.ui.NavigationRailPaddingTask;

import scaling.ViewScaler;

import app.playback4.PlaybackModeViewModel;

import app.crypto.StringTable;

import app.library.PackageChecker;

import listeners.NavigationItemListener;

/**
 * Main browser fragment. Picks the start destination of the navigation graph
 * from the playback mode and sets up the navigation bar.
 */
public class MediaBrowserFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final PlayerSettings settings = getSettings();
        // useAltLayout selects the remote variant of the layout; otherwise the standard one is
        // used.
        final int layoutRes = (!settings.useAltLayout()) ? R.layout.fragment_media_browser : R.layout.fragment_media_browser_remote;
        // Both scales are adjusted by the stored preference step (0.8 + 0.1 per step)
        float widthScale = settings.getHorizontalScale() * (PreferenceManager.getDefaultSharedPreferences(settings.context)
                .getInt(StringDecoder.decode(-73461120576174L, StringTable.ENTRIES), 2) * 0.1F + 0.8F);
        // With the default step of 2, each factor is 2 * 0.1 + 0.8 = 1.0, so the settings scales
        // pass through unchanged. A stored step of 4 gives 1.2.
        float heightScale = settings.getVerticalScale() * (PreferenceManager.getDefaultSharedPreferences(settings.context)
                .getInt(StringDecoder.decode(-73461120576174L, StringTable.ENTRIES), 2) * 0.1F + 0.8F);
        // ViewScaler receives the width and height factors separately, so the two axes can scale
        // differently.
        return ViewScaler.inflateScaled(this, inflater, container, layoutRes, widthScale, heightScale);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        PlaybackModeViewModel playbackModeViewModel = new ViewModelProvider(
                requireActivity()).get(PlaybackModeViewModel.class);

        final ImageView backgroundView = view.findViewById(R.id.media_browser_background);
        backgroundView.setImageDrawable(ScreenImages.loadBackground(requireContext()));

        final NavigationBarView navigationBar = view.findViewById(R.id.media_browser_navigation);
        final NavHostFragment navHostFragment = (NavHostFragment) getChildFragmentManager()
                .findFragmentById(R.id.media_browser_content);
        // Without the child nav host there is no controller to build the graph on, so the fragment
        // fails at once instead of continuing half set up.
        if (navHostFragment == null) {
            throw new RuntimeException(StringDecoder.decode(-87806311344814L, StringTable.ENTRIES));
        }
        NavController navController = navHostFragment.getNavController();
        final NavInflater navInflater = navController.getNavInflater();
        // The graph is inflated anew on every view creation, so the start destination below is
        // applied to a fresh copy.
        NavGraph graph = navInflater.inflate(R.xml.media_browser_nav_graph);
        // The start screen is only overridden on first creation. On recreation the graph keeps its
        // XML start, and the NavController is left to restore its own back stack.
        if (savedInstanceState == null) {
            final PlayerApplication app = (PlayerApplication) requireActivity().getApplication();
            final int playbackMode = app.appComponent.playbackState().loadState().mode;
            // Mode 1 maps to repeat-all, 2 to shuffle, 3 to repeat-one and 4 to bookmarks. Any
            // other value, such as 0, leaves the start destination defined in the XML graph.
            switch (playbackMode) {
                case 1:
                    graph.setStartDestination(R.id.media_browser_repeat_all_fragment);
                    break;
                case 2:
                    graph.setStartDestination(R.id.media_browser_shuffle_fragment);
                    break;
                case 3:
                    graph.setStartDestination(R.id.media_browser_repeat_one_fragment);
                    break;
                case 4:
                    // Bookmarks only open when the same package check that hides or shows the
                    // bookmarks menu item passes. Otherwise mode 4 falls back to the repeat-all
                    // screen.
                    if (PackageChecker.isPackageInstalled(requireContext())) {
                        graph.setStartDestination(R.id.media_browser_bookmarks_fragment);
                    } else {
                        graph.setStartDestination(R.id.media_browser_repeat_all_fragment);
                    }
                    break;
            }
        }
        // setGraph navigates to the start destination, so the start override above must happen
        // before this call.
        navController.setGraph(graph, null);

        // Bind the navigation bar to the nav controller and sync it with the current destination
        navigationBar.setOnItemSelectedListener(new s0.a_2(navController));
        WeakReference weakRef = new WeakReference<>(navigationBar);
        s0.b_2 navCallback = new s0.b_2(weakRef, navController);
        navController.addOnDestinationChangedListener(navCallback);
        // The listener only fires on later changes, so the top of the current back stack, when
        // there is one, is passed to the same callback once. This syncs the bar to the screen that
        // is already showing.
        ArrayDeque<NavBackStackEntry> backQueue = new ArrayDeque<>(navController.getCurrentBackStack().getValue());
        if (!backQueue.isEmpty()) {
            NavBackStackEntry entry = backQueue.last();
            NavDestination destination = entry.getDestination();
            navCallback.a(navController, destination);
        }

        navigationBar.setOnItemSelectedListener(new NavigationItemListener(view, navigationBar, navController));

        // Uses the same PackageChecker test as mode 4, so the bookmarks tab is hidden exactly when
        // mode 4 would fall back to repeat-all.
        navigationBar.getMenu().findItem(R.id.media_browser_bookmarks_fragment)
                .setVisible(PackageChecker.isPackageInstalled(requireContext()));

        final BadgeDrawable repeatAllBadge = navigationBar.getOrCreateBadge(
                R.id.media_browser_repeat_all_fragment);
        final BadgeDrawable shuffleBadge = navigationBar.getOrCreateBadge(
                R.id.media_browser_shuffle_fragment);
        final BadgeDrawable repeatOneBadge = navigationBar.getOrCreateBadge(
                R.id.media_browser_repeat_one_fragment);
        final BadgeDrawable bookmarksBadge = navigationBar.getOrCreateBadge(
                R.id.media_browser_bookmarks_fragment);

        // Every badge starts with no number and hidden; ModeBadgeObserver receives all four and
        // reacts to modeLiveData.
        repeatAllBadge.clearNumber();
        shuffleBadge.clearNumber();
        repeatOneBadge.clearNumber();
        bookmarksBadge.clearNumber();
        repeatAllBadge.setVisible(false);
        shuffleBadge.setVisible(false);
        repeatOneBadge.setVisible(false);
        bookmarksBadge.setVisible(false);

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        boolean tallLowDensity = false;
        int heightPixels = displayMetrics.heightPixels;
        // A 1080-pixel-tall screen at 160 dpi gets text badges, but a 1080-pixel screen at 320 dpi
        // or a 720-pixel screen at any density keeps the plain badges.
        if (heightPixels > 1000) {
            int densityDpi = displayMetrics.densityDpi;
            tallLowDensity = densityDpi < 240;
        }
        if (tallLowDensity) {
            repeatAllBadge.setText(StringDecoder.decode(-87896505658030L, StringTable.ENTRIES));
            shuffleBadge.setText(StringDecoder.decode(-87905095592622L, StringTable.ENTRIES));
            repeatOneBadge.setText(StringDecoder.decode(-87913685527214L, StringTable.ENTRIES));
            bookmarksBadge.setText(StringDecoder.decode(-87922275461806L, StringTable.ENTRIES));
        }

        final ModeBadgeObserver toggleObserver = new ModeBadgeObserver(
                repeatAllBadge, shuffleBadge, repeatOneBadge, bookmarksBadge);
        playbackModeViewModel.modeLiveData.observe(getViewLifecycleOwner(), toggleObserver);

        // Posting to the main looper runs the padding task after onViewCreated returns, once the
        // current main-thread work has finished.
        new Handler(Looper.getMainLooper()).post(new NavigationRailPaddingTask(navigationBar));
    }
}
