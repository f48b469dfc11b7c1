/*
 * Connects MainActivity to its layout: the constructor looks up six views into the activity's
 * fields, then gives five tappable entries a debounced click listener that calls onViewClicked
 * with the tapped view. unbind() can run only once, because it clears target first and a second
 * call throws.
 */
package com.telbenix.wifidemo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbenix.wifidemo.R;

/**
 * Fills the main screen's view fields, sends the taps of its entries to onViewClicked, and clears
 * both again in unbind().
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null here is how a repeated unbind() is
   * detected.
   */
  private MainActivity target;

  /**
   * Held only so unbind() can remove the listener it attached.
   */
  private View viewTvWifi;
  private View viewRlSet;
  private View viewRlDlna;
  private View viewRlScan;
  private View viewRlShare;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Throws, quoting the description, if the id is missing or the view is not of the given class,
    // so a layout mismatch fails here during construction.
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.wifi_sate = Utils.findRequiredViewAsType(source, R.id.wifi_sate, "field 'wifi_sate'", TextView.class);
    target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.tv_versions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tv_versions'", TextView.class);
    viewTvWifi = bindClick(target, source, R.id.tv_wifi);
    viewRlSet = bindClick(target, source, R.id.rl_set);
    viewRlDlna = bindClick(target, source, R.id.rl_dlna);
    viewRlScan = bindClick(target, source, R.id.rl_scan);
    viewRlShare = bindClick(target, source, R.id.rl_share);
  }

  /**
   * Looks up a required view and routes its taps to onViewClicked; the returned view is the one
   * unbind() later detaches.
   */
  private static View bindClick(final MainActivity target, View source, int id) {
    View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return view;
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_state = null;
    target.wifi_sate = null;
    target.ll_set = null;
    target.ll_scan = null;
    target.ll_share = null;
    target.tv_versions = null;

    for (View view : new View[]{viewTvWifi, viewRlSet, viewRlDlna, viewRlScan, viewRlShare}) {
      view.setOnClickListener(null);
    }
    viewTvWifi = null;
    viewRlSet = null;
    viewRlDlna = null;
    viewRlScan = null;
    viewRlShare = null;
  }
}
