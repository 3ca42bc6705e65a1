/*
 * ButterKnife binding for InfoFileDialog. It finds the four text views and the OK button in the
 * dialog's window, assigns them to the dialog's fields and wires OK to onClick. unbind clears
 * those references and may run only once.
 */
package com.prilaria.pdfreader.new2021.scanner.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilaria.pdfreader.new2021.R;

public class InfoFileDialog_ViewBinding implements Unbinder {
  private InfoFileDialog target;

  private View btnOk;

  @UiThread
  public InfoFileDialog_ViewBinding(InfoFileDialog target) {
    // Searches the whole window decor view, so the content must be set before binding, as the
    // dialog's constructor does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoFileDialog_ViewBinding(InfoFileDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or holds a view
    // of another type.
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'tvFileName'", TextView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.path, "field 'tvPath'", TextView.class);
    target.tvLastModified = Utils.findRequiredViewAsType(source, R.id.modified, "field 'tvLastModified'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'tvSize'", TextView.class);
    btnOk = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    // Debouncing drops a second click that arrives before the first one has been handled.
    btnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFileDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileName = null;
    target.tvPath = null;
    target.tvLastModified = null;
    target.tvSize = null;

    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
