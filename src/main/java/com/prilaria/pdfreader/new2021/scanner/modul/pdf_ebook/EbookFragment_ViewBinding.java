/*
 * Assigns the fragment's RecyclerView, empty-list text and progress bar from the inflated root by
 * resource id, and sets them back to null when unbind is called.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.pdf_ebook;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilaria.pdfreader.new2021.R;

public class EbookFragment_ViewBinding implements Unbinder {
  private EbookFragment target;

  @UiThread
  public EbookFragment_ViewBinding(EbookFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the given field, if the id is missing from the layout
    // or has another view type.
    target.rcv_all_pdf = Utils.findRequiredViewAsType(source, R.id.rcv_pdfs, "field 'rcv_all_pdf'", RecyclerView.class);
    target.tv_no_files = Utils.findRequiredViewAsType(source, R.id.tv_not_files, "field 'tv_no_files'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.prog_loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EbookFragment target = this.target;
    // unbind works once per binding, because target is nulled just below and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_all_pdf = null;
    target.tv_no_files = null;
    target.loading = null;
  }
}
