/*
 * Runs the main player screen. It inflates one of three layouts and fills its child containers
 * with player and control fragments chosen from preferences. It then shows either a cover pager or
 * a visualizer card. Touch listeners and callbacks send playback commands through the
 * activity-scoped MainViewModel, or for track skips straight to the bound service's player.
 * LiveData observers bound to the view lifecycle keep the pager, titles and player state current.
 * A main-thread handler hides the controls five seconds after resume or after the last
 * showControls call. The visualizer's shown flag and effect page live in default shared
 * preferences.
 */
package com.fenleno.car.mp3carplayer.ui.fragments.main;

import app.player.PlaybackController;

import app.di2.VisualizerControls;

import androidx.transition.TransitionManager;
import androidx.transition.Fade;

import app.library.DocumentImporter;

import strings.StringDecoder;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.viewpager2.widget.ViewPager2;

import app.player2.PlayerSettings;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.fenleno.car.mp3carplayer.ui.MainActivity;
import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;
import com.fenleno.car.mp3carplayer.ui.visualization.render.VisualizerRenderer;

import tasks.HideControlsTask;

import images.ScreenImages;

import adapters.CoverPagerAdapter;

import gestures.ViewTouchListener;

import listeners.SeekMarkObserver;
import listeners.PlaylistObserver;
import listeners.PlayerObserver;
import listeners.DialogCancelListener;
import listeners.ButtonClickListener;
import listeners.PlayerHolder;

import app.visualizer.VisualizerEffect;

import app.visualizer.FftAudioProcessor;

import app.playback4.SingleEvent;

import events.PlaybackEvent;

import app.support.DisplayUtils;

import app.crypto.StringTable;

import scaling.ViewScaler;

import java.util.ArrayList;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.player.ui.BaseFragment;
import app.player.ui.PlaybackCallbacks;
import app.player.ui.ScreenInfo;
import app.player.ui.PlayerFragment;
import app.player.ui.PlaylistPanelFragment;
import app.player.ui.ControlsBarFragment;
import app.player.ui.PlayerDetailsFragment;
import app.player.ui.PlayerControlsFragment;

public class AudioPlayerFragment extends BaseFragment
    implements PlaybackCallbacks, ScreenInfo {
  public static final Logger LOG =
      LoggerFactory.getLogger(AudioPlayerFragment.class);

  public MainViewModel viewModel;
  public ViewPager2 pager;

  public VisualizerControls visualizerControls;
  public CardView cardContainer;
  public VisualizerRenderer visualizer;
  public boolean visualizerShown = false;
  public AlertDialog alertDialog;
  public PlayerSettings settings;
  public final ArrayList<VisualizerEffect> visualizerEffects
      = new ArrayList<>();
  public FrameLayout controlsContainer;
  public String lastPath;
  public int pendingPage;
  /**
   * Bound to the main looper, so hideControlsTask runs on the UI thread; onPause, onResume and
   * showControls each clear its whole queue before re-posting.
   */
  public final Handler uiHandler = new Handler(Looper.getMainLooper());
  public final HideControlsTask hideControlsTask =
      new HideControlsTask(1, this);
  /**
   * Cached by updateVisualizerVisibility and cleared of its holder in onDestroyView, so the
   * service-side processor keeps no reference to a destroyed view.
   */
  public FftAudioProcessor fftProcessor;
  {
    lastPath = null;
    // -1 is the starting value of pendingPage.
    pendingPage = -1;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Must be created here, before any other lifecycle method, because every preference read below
    // goes through settings.context.
    settings = new PlayerSettings(requireContext());

    int resId = R.layout.fragment_audio_player;
    // Narrow multi-window takes priority over the wide-layout preference, so a wide setting is
    // ignored while the window is narrow.
    if (isNarrowMultiWindow()) {
      resId = R.layout.fragment_audio_player_narrow;
    } else {
      if (settings.isWideLayout()) {
        resId = R.layout.fragment_audio_player_wide;
      }
    }

    // Inflates the chosen layout with the horizontal and vertical scale factors stored in the
    // settings.
    return ViewScaler.inflateScaled(this, inflater, container, resId,
        settings.getHorizontalScale(), settings.getVerticalScale());
  }

  @Override
  public void onDestroyView() {
    ComponentActivity activity = requireActivity();
    // The renderer observes the activity lifecycle, which outlives this view, so it must be
    // removed here or the activity would keep the old renderer.
    activity.getLifecycle().removeObserver(visualizer);
    visualizer = null;
    // Drops the holder that updateVisualizerVisibility may have attached.
    if (fftProcessor != null) {
      fftProcessor.playerHolder = null;
    }
    super.onDestroyView();
  }

  @Override
  public int getScreenWidth() {
    return requireActivity().getResources().getDisplayMetrics().widthPixels;
  }

  @Override
  public void nextVisualizerEffect() {
    // Steps forward and wraps, e.g. page 2 of 3 modes becomes 0. An empty visualizerEffects list throws
    // here on modulo by zero.
    int next = (settings.getCurrentPage() + 1) % visualizerEffects.size();
    androidx.preference.PreferenceManager.getDefaultSharedPreferences(settings.context).edit()
        .putInt(StringDecoder.decode(-70974334511790L, StringTable.table), next)
        .apply();
    final VisualizerEffect effect =
        visualizerEffects.get(settings.getCurrentPage() % visualizerEffects.size());
    // Restart the selected effect from its beginning.
    effect.frame = 0;
    effect.startTime = SystemClock.elapsedRealtime();
    visualizerControls.effect = effect;
  }

  @Override
  public int getScreenX() {
    // Gives the content view's left edge on screen, which is nonzero when the window does not
    // start at the display's left side, as in split screen.
    View contentView = requireActivity().findViewById(android.R.id.content);
    int[] location = new int[2];
    contentView.getLocationOnScreen(location);
    return location[0];
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops a pending hideControlsTask from running while the fragment is paused; onResume
    // schedules it again.
    uiHandler.removeCallbacksAndMessages(null);
    if (alertDialog != null && alertDialog.isShowing()) {
      alertDialog.dismiss();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    uiHandler.removeCallbacksAndMessages(null);
    // Starts the five-second auto-hide countdown for the controls on every resume.
    uiHandler.postDelayed(hideControlsTask, 5000);
    viewModel.repeatModeLiveData.postValue(viewModel.serviceController.getRepeatMode());
    boolean shouldShowDialog = false;

    // The source check below runs only for stored mode 4 and only for content URIs; in every other
    // case no dialog is shown.
    final int mode = viewModel.playerStateRepository.loadState().mode;
    if (mode == 4) {
      final String uri = viewModel.playerStateRepository.getCurrentFile();
      if (uri != null && DocumentImporter.isContentUri(uri)) {
        // The stored document is lost when it can no longer be queried.
        final ContentResolver resolver =
            viewModel.getApplication().getContentResolver();
        final Uri treeUri = Uri.parse(uri);
        final Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(
            treeUri, DocumentsContract.getDocumentId(treeUri));
        boolean exists = false;
        try {
          final Cursor cursor = resolver.query(documentUri,
              DocumentImporter.projection, null, null, null);
          // A null cursor counts as missing, and so does any exception thrown by the query,
          // because exists stays false.
          if (cursor != null) {
            cursor.close();
            exists = true;
          }
        } catch (Exception e) {
        }
        shouldShowDialog = !exists;
      }
    }

    if (shouldShowDialog) {
      final Context context = requireContext();
      final AlertDialog.Builder builder =
          new AlertDialog.Builder(context,
              R.style.ContentDialogTheme);
      builder.setMessage(R.string.playback_state_source_lost);
      builder.setOnCancelListener(new DialogCancelListener(this));
      // Kept in the field so onPause can dismiss it rather than leave it open over a paused
      // screen.
      alertDialog = builder.show();

      final View dialogMsg = alertDialog.findViewById(
          android.R.id.message);
      if (dialogMsg != null) {
        // Clicks on the message text are handled as well as cancelling the dialog.
        dialogMsg.setOnClickListener(new ButtonClickListener(this));
      }
    }
  }

  @Override
  public void seekForward() {
    // The FORWARD event is posted only when seekBy returns true, so observers such as
    // SeekMarkObserver react only to a seek that happened.
    if (viewModel.serviceController.seekBy(10_000)) {
      viewModel.eventLiveData.postValue(new SingleEvent<>(PlaybackEvent.FORWARD));
    }
  }

  @Override
  public void seekBackward() {
    if (viewModel.serviceController.seekBy(-10_000)) {
      viewModel.eventLiveData.postValue(new SingleEvent<>(PlaybackEvent.BACKWARD));
    }
  }

  @Override
  public void toggleVisualizer() {
    visualizerShown = !visualizerShown;
    // Stored under the same key that onViewCreated reads, so the choice survives recreation of the
    // view.
    androidx.preference.PreferenceManager.getDefaultSharedPreferences(settings.context).edit()
        .putBoolean(StringDecoder.decode(-70699456604846L, StringTable.table), visualizerShown)
        .apply();
    updateVisualizerVisibility();
  }

  @Override
  public void togglePlayPause() {
    viewModel.togglePlayPause();
  }

  @Override
  public void previousVisualizerEffect() {
    int prev = settings.getCurrentPage() - 1;
    if (prev < 0) {
      // Wraps backward. Example: page 0 with 3 effects becomes 2.
      prev = visualizerEffects.size() - 1;
    }
    androidx.preference.PreferenceManager.getDefaultSharedPreferences(settings.context).edit()
        .putInt(StringDecoder.decode(-70974334511790L, StringTable.table), prev)
        .apply();

    final VisualizerEffect effect =
        visualizerEffects.get(settings.getCurrentPage() % visualizerEffects.size());
    // Resets the effect the same way nextVisualizerEffect does, so it restarts from its first
    // frame.
    effect.frame = 0;
    effect.startTime = SystemClock.elapsedRealtime();
    visualizerControls.effect = effect;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void onViewCreated(View view, Bundle savedInstanceState) {
    LOG.debug(StringDecoder.decode(-87479893830318L, StringTable.table));

    if (!requireActivity().isFinishing()) {
      // In narrow multi-window only the compact controls fragment is placed, and no controls bar
      // is added.
      if (isNarrowMultiWindow()) {
        LOG.debug(StringDecoder.decode(-87630217685678L, StringTable.table));
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction =
            fragmentManager.beginTransaction();
        transaction.replace(R.id.playerFragmentContainer,
            new PlayerControlsFragment(), null);
        // Allows the commit even after state has been saved, so a late onViewCreated does not
        // throw; the transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
      } else {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction =
            fragmentManager.beginTransaction();
        final String playerStyle = androidx.preference.PreferenceManager.getDefaultSharedPreferences(settings.context)
            .getString(StringDecoder.decode(-72215580060334L, StringTable.table),
                StringDecoder.decode(-72305774373550L, StringTable.table));
        // The player-style preference picks one of three fragments, and any value not matched
        // falls back to PlayerDetailsFragment.
        transaction.replace(R.id.playerFragmentContainer,
            playerStyle.equals(StringDecoder.decode(-87780541541038L, StringTable.table))
                ? new PlayerFragment()
                : playerStyle.equals(StringDecoder.decode(-87789131475630L, StringTable.table))
                    ? new PlaylistPanelFragment()
                    : new PlayerDetailsFragment(),
            null);
        // The tag gives the controls bar a lookup name in the child fragment manager.
        transaction.replace(R.id.controlsContainer,
            new ControlsBarFragment(),
            StringDecoder.decode(-87741886835374L, StringTable.table));
        transaction.commitAllowingStateLoss();

        // For one particular style value the player container is collapsed to zero height, after
        // the fragment has already been placed in it.
        if (androidx.preference.PreferenceManager.getDefaultSharedPreferences(settings.context)
            .getString(StringDecoder.decode(-72215580060334L, StringTable.table),
                StringDecoder.decode(-72305774373550L, StringTable.table))
            .equals(StringDecoder.decode(-87797721410222L, StringTable.table))) {
          requireView().findViewById(R.id.playerFragmentContainer)
              .getLayoutParams().height = 0;
        }
      }
    }

    // Activity-scoped, so this fragment and its children share one MainViewModel instance.
    this.viewModel = new ViewModelProvider(requireActivity())
        .get(MainViewModel.class);

    {
      visualizer = new VisualizerRenderer(requireContext()
          .getApplicationContext());
    }

    ComponentActivity activity = requireActivity();
    activity.getLifecycle().addObserver(visualizer);

    this.controlsContainer =
        view.findViewById(R.id.controlsContainer);

    final Bitmap bitmap =
        ScreenImages.loadBackdrop(viewModel.getApplication());
    final CoverPagerAdapter adapter = new CoverPagerAdapter(bitmap, settings);
    pager = view.findViewById(R.id.coverPager);
    pager.setAdapter(adapter);

    // Puts a 32 dp gap between pages; turning off clipping lets neighbouring pages draw outside
    // the pager's padding.
    pager.setPageTransformer(new androidx.viewpager2.widget.MarginPageTransformer(
        (int) DisplayUtils.dpToPx(requireContext(), 32)));
    pager.setClipToPadding(false);
    pager.setClipChildren(false);

    final View title = view.findViewById(R.id.title);
    final View artist = view.findViewById(R.id.artist);
    final ImageView cover = view.findViewById(R.id.cover);
    cover.setImageDrawable(ScreenImages.loadCover(viewModel.getApplication()));
    this.cardContainer = view.findViewById(R.id.cardContainer);
    final TextureView surfaceView = view.findViewById(R.id.surfaceView);
    final ImageView seasonalView = view.findViewById(R.id.seasonalView);

    viewModel.eventLiveData.observe(
        this.getViewLifecycleOwner(), new SeekMarkObserver(this, title, artist));

    viewModel.playlistLiveData.observe(
        this.getViewLifecycleOwner(), new PlaylistObserver(this, adapter, cover));

    // Only page changes made by the user's drag move the queue.
    pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      boolean dragging;

      @Override
      public void onPageScrollStateChanged(int state) {
        // Settling keeps the flag, so a fling's final page still
        // counts, while programmatic page changes never call back into the queue.
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) dragging = true;
        if (state == ViewPager2.SCROLL_STATE_IDLE) dragging = false;
      }

      @Override
      public void onPageScrolled(int position, float offset, int offsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        if (dragging) {
          LOG.info(StringDecoder.decode(-87428354222766L, StringTable.table), position);
          viewModel.seekToQueueIndex(position);
        }
      }
    });

    // ViewPager2's first child is its internal RecyclerView, which receives the pager's touches,
    // so the gesture listener is attached there.
    pager.getChildAt(0).setOnTouchListener(
        new ViewTouchListener(requireContext(), this,
            this, ViewTouchListener.PAGER));

    for (int i = 0; i < pager.getChildCount(); i++) {
      View child = pager.getChildAt(i);
      if (child instanceof ViewGroup) {
        LayoutTransition transition = ((ViewGroup) child).getLayoutTransition();
        if (transition != null) {
          // Keeps a layout change inside a page from animating the whole parent hierarchy.
          transition.setAnimateParentHierarchy(false);
        }
      }
    }

    viewModel.playerLiveData.observe(
        this.getViewLifecycleOwner(), new PlayerObserver(this));

    // Read before updateVisualizerVisibility below, so the pager and card start in the persisted
    // state, which defaults to hidden.
    visualizerShown = androidx.preference.PreferenceManager.getDefaultSharedPreferences(settings.context)
        .getBoolean(StringDecoder.decode(-70699456604846L, StringTable.table), false);

    {
      final VisualizerRenderer renderer = visualizer;
      // If the texture already exists, the renderer is given its current size directly, because
      // the listener is attached only afterwards.
      if (surfaceView.getSurfaceTexture() != null) {
        renderer.onSurfaceTextureSizeChanged(
            surfaceView.getSurfaceTexture(),
            surfaceView.getWidth(),
            surfaceView.getHeight());
      }

      surfaceView.setSurfaceTextureListener(renderer);
      // nextVisualizerEffect and previousVisualizerEffect assign effects through this object, so it
      // must be set before they run.
      visualizerControls = new VisualizerControls(this);
      renderer.controls = visualizerControls;
    }

    {
      updateVisualizerVisibility();
    }

    // Gesture handling covers the root view and the visualizer card as well as the pager.
    view.setOnTouchListener(
        new ViewTouchListener(requireContext(),
            this, this));

    cardContainer.setOnTouchListener(
        new ViewTouchListener(requireContext(), this, this));

    // Seasonal decoration from December 25 to January 7.
    final Calendar now = Calendar.getInstance();
    final int month = now.get(Calendar.MONTH);
    final int dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
    // Calendar constants are used rather than raw month numbers, so the zero-based month is
    // compared correctly. Example: January 7 shows the view and January 8 hides it.
    if ((month == Calendar.DECEMBER && dayOfMonth >= 25)
        || (month == Calendar.JANUARY && dayOfMonth <= 7)) {
      seasonalView.setVisibility(View.VISIBLE);
    } else {
      seasonalView.setVisibility(View.GONE);
    }
  }

  @Override
  public void openMainWindow() {
    // Opening the main window only happens in narrow multi-window; it starts MainActivity as a new
    // task.
    if (isNarrowMultiWindow()) {
      final Intent mainIntent =
          new Intent(requireContext(), MainActivity.class);
      mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.startActivity(mainIntent);
    }
  }

  @Override
  public void skipToPreviousItem() {
    final PlayerService.LocalBinder binder =
        viewModel.serviceController.connector
            .binder;
    // The binder is null while the service is not connected, and in that case all four skip and
    // seek methods do nothing.
    if (binder != null) {
      final PlaybackController controller = binder.service.playbackController;
      controller.player.seekToPreviousMediaItem();
    }
  }

  @Override
  public void seekToPrevious() {
    final PlayerService.LocalBinder binder =
        viewModel.serviceController.connector
            .binder;
    if (binder != null) {
      final PlaybackController controller = binder.service.playbackController;
      controller.player.seekToPrevious();
    }
  }

  @Override
  public void seekToNext() {
    final PlayerService.LocalBinder binder =
        viewModel.serviceController.connector.binder;
    if (binder != null) {
      final PlaybackController controller = binder.service.playbackController;
      controller.player.seekToNext();
    }
  }

  @Override
  public void skipToNextItem() {
    final PlayerService.LocalBinder binder =
        viewModel.serviceController.connector.binder;
    if (binder != null) {
      final PlaybackController controller = binder.service.playbackController;
      controller.player.seekToNextMediaItem();
    }
  }

  @Override
  public void showControls() {
    // controlsContainer is null until onViewCreated has run, so early calls are ignored.
    if (controlsContainer != null) {
      // Lets the pager and card animate the layout shift that follows when the controls become
      // visible.
      TransitionManager.beginDelayedTransition(pager, null);
      TransitionManager.beginDelayedTransition(cardContainer, null);

      TransitionManager.beginDelayedTransition(controlsContainer, new Fade(Fade.IN));
      controlsContainer.setVisibility(View.VISIBLE);

      uiHandler.removeCallbacksAndMessages(null);
      // Each call pushes the auto-hide back by a full five seconds.
      uiHandler.postDelayed(hideControlsTask, 5000);
    }
  }

  @Override
  public boolean isSeekEnabled() {
    // Seeking requires the stored flag, which defaults to false, and is always off in narrow
    // multi-window.
    return androidx.preference.PreferenceManager.getDefaultSharedPreferences(settings.context)
        .getBoolean(StringDecoder.decode(-73826192796334L, StringTable.table), false)
        && !isNarrowMultiWindow();
  }

  public void fadeOutView(View view) {
    view.setVisibility(View.VISIBLE);
    final float widthRatio = 0.15f;
    // Sizes the view to 15% of the screen width. Example: 1080 px gives 162 px.
    view.getLayoutParams().width =
        (int) (getScreenWidth() * widthRatio);
    view.setAlpha(1f);
    view
        .animate()
        .alpha(0f)
        .setDuration(500)
        .setInterpolator(new AccelerateDecelerateInterpolator())
        .setListener(new HideOnAnimationEndListener(view))
        .start();
  }

  public void updateVisualizerVisibility() {
    // INVISIBLE keeps the pager's layout space while the visualizer is shown, whereas the card is
    // removed from layout with GONE.
    pager.setVisibility(
        visualizerShown
            ? View.INVISIBLE
            : View.VISIBLE
    );
    cardContainer.setVisibility(
        visualizerShown
            ? View.VISIBLE
            : View.GONE
    );

    // The service's FFT tap; null until the service has built its player (PlayerObserver calls
    // this again when the player arrives).
    fftProcessor = viewModel.playerController.fftProcessor;
    // A holder is attached only while the visualizer is shown, and cleared otherwise.
    if (fftProcessor != null) {
      if (visualizerShown) {
        fftProcessor.playerHolder =
            new PlayerHolder(this);
      } else {
        fftProcessor.playerHolder = null;
      }
    }
  }
}
