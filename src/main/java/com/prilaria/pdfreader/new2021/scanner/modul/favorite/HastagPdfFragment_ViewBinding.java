/*
 * ButterKnife binding for the favorites fragment: it finds the not-found text and the file list
 * inside the fragment's inflated view and stores them in its fields, and unbind sets both back to
 * null.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.favorite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilaria.pdfreader.new2021.R;

public class HastagPdfFragment_ViewBinding implements Unbinder {
  private HastagPdfFragment target;

  @UiThread
  public HastagPdfFragment_ViewBinding(HastagPdfFragment target, View source) {
    this.target = target;

    target.tvNotFiles = Utils.findRequiredViewAsType(source, R.id.tv_not_files, "field 'tvNotFiles'", TextView.class);
    target.rcv_pdfs = Utils.findRequiredViewAsType(source, R.id.rcv_pdfs, "field 'rcv_pdfs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HastagPdfFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotFiles = null;
    target.rcv_pdfs = null;
  }
}
