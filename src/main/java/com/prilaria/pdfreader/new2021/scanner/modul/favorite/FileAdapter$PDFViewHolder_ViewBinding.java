/*
 * ButterKnife binding for one file row: it finds the name, date and size texts and the delete and
 * avatar images inside the row view, stores them in the holder, and unbind sets them back to null.
 * Both the list and the grid row layouts need all five ids.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilaria.pdfreader.new2021.R;

public class FileAdapter$PDFViewHolder_ViewBinding implements Unbinder {
  private FileAdapter.PDFViewHolder target;

  @UiThread
  public FileAdapter$PDFViewHolder_ViewBinding(FileAdapter.PDFViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the given row view, not the whole screen.
    target.nameFile = Utils.findRequiredViewAsType(source, R.id.name_file, "field 'nameFile'", TextView.class);
    target.dateFile = Utils.findRequiredViewAsType(source, R.id.date_file, "field 'dateFile'", TextView.class);
    target.sizeFile = Utils.findRequiredViewAsType(source, R.id.size_file, "field 'sizeFile'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ic_delete, "field 'ivDel'", ImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.ic_avatar, "field 'imgAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileAdapter.PDFViewHolder target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameFile = null;
    target.dateFile = null;
    target.sizeFile = null;
    target.ivDel = null;
    target.imgAvatar = null;
  }
}
