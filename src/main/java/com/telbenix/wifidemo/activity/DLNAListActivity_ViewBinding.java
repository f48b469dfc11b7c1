/*
 * Copies three views from a layout into DLNAListActivity's toolbar, tv and iv fields by id, and
 * clears them again. The one-argument constructor searches the activity window's decor view.
 * unbind nulls the fields and may be called only once.
 */
package com.telbenix.wifidemo.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenix.wifidemo.R;

public class DLNAListActivity_ViewBinding implements Unbinder {
  private DLNAListActivity target;

  public DLNAListActivity_ViewBinding(DLNAListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DLNAListActivity_ViewBinding(DLNAListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, so the layout
    // must contain all three views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DLNAListActivity target = this.target;
    // target is nulled just below, so any second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv = null;
    target.iv = null;
  }
}
