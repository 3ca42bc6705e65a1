/*
 * Fills the five view fields of a PDFViewHolder row by resource id when constructed, and sets them
 * back to null when unbind is called.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.pdf_ebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilaria.pdfreader.new2021.R;

public class EbookAdapter$PDFViewHolder_ViewBinding implements Unbinder {
  private EbookAdapter.PDFViewHolder target;

  @UiThread
  public EbookAdapter$PDFViewHolder_ViewBinding(EbookAdapter.PDFViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or has another view
    // type, and names the given field in that error.
    target.nameFile = Utils.findRequiredViewAsType(source, R.id.name_file, "field 'nameFile'", TextView.class);
    target.dateFile = Utils.findRequiredViewAsType(source, R.id.date_file, "field 'dateFile'", TextView.class);
    target.sizeFile = Utils.findRequiredViewAsType(source, R.id.size_file, "field 'sizeFile'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ic_more, "field 'ivMore'", ImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.ic_avatar, "field 'imgAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EbookAdapter.PDFViewHolder target = this.target;
    // unbind works once per binding, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so that the check above catches any later call.
    this.target = null;

    target.nameFile = null;
    target.dateFile = null;
    target.sizeFile = null;
    target.ivMore = null;
    target.imgAvatar = null;
  }
}
