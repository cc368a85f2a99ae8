/*
 * Finds the required superVodPlayerView in the activity's layout and stores it in
 * mSuperPlayerView; unbind() clears that field and may run only once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.play.SuperPlayerView;
import com.dravadex.yunduoketang.R;

public class TencetVideoPlayActivity_ViewBinding implements Unbinder {
  private TencetVideoPlayActivity target;

  @UiThread
  public TencetVideoPlayActivity_ViewBinding(TencetVideoPlayActivity target) {
    // Searches from the window's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TencetVideoPlayActivity_ViewBinding(TencetVideoPlayActivity target, View source) {
    this.target = target;

    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TencetVideoPlayActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuperPlayerView = null;
  }
}
