/*
 * An animator listener that sets the given view to GONE when its animation ends; fadeOutView uses
 * it to remove the view after the fade.
 */
package com.fenleno.car.mp3carplayer.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {

  public final View view;

  public HideOnAnimationEndListener(View view) {
    super();
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    view.setVisibility(View.GONE);
  }
}
