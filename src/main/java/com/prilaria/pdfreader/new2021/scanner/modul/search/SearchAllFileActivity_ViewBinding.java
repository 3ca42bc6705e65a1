/*
 * Assigns the activity's list, toolbar and search views from its layout and clears them on unbind.
 * The one-argument constructor searches the window's decor view, so setContentView must have run
 * first. The two-argument form searches whatever root it is given. A missing id or a view of the
 * wrong type throws while binding, and a second unbind throws because the target was already
 * cleared.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilaria.pdfreader.new2021.R;

public class SearchAllFileActivity_ViewBinding implements Unbinder {
  private SearchAllFileActivity target;

  @UiThread
  public SearchAllFileActivity_ViewBinding(SearchAllFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAllFileActivity_ViewBinding(SearchAllFileActivity target, View source) {
    this.target = target;

    target.rcv_file = Utils.findRequiredViewAsType(source, R.id.rcv_pdfs, "field 'rcv_file'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_file = null;
    target.toolbar = null;
    target.searchView = null;
  }
}
