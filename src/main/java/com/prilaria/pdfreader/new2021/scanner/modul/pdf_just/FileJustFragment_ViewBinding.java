/*
 * Fills the two view fields of a FileJustFragment from its inflated layout and clears them again.
 * The constructor looks up each id inside the given view and throws if a view is missing or of the
 * wrong type. unbind nulls both fields and throws if it is called a second time.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.pdf_just;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilaria.pdfreader.new2021.R;

public class FileJustFragment_ViewBinding implements Unbinder {
  private FileJustFragment target;

  @UiThread
  public FileJustFragment_ViewBinding(FileJustFragment target, View source) {
    this.target = target;

    target.tv_no_files = Utils.findRequiredViewAsType(source, R.id.tv_not_files, "field 'tv_no_files'", TextView.class);
    target.rcv_file_just = Utils.findRequiredViewAsType(source, R.id.rcv_pdfs, "field 'rcv_file_just'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileJustFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_files = null;
    target.rcv_file_just = null;
  }
}
