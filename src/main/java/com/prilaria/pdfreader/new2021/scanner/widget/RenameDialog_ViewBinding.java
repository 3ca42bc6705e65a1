/*
 * ButterKnife binding for RenameDialog. It finds the name label, the edit box and the two buttons
 * in the window and assigns the views to the dialog's fields. Both buttons go to the one onclick,
 * which tells them apart by view id. unbind undoes all of this, once.
 */
package com.prilaria.pdfreader.new2021.scanner.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilaria.pdfreader.new2021.R;

public class RenameDialog_ViewBinding implements Unbinder {
  private RenameDialog target;

  private View btnCancel;

  private View btnOk;

  @UiThread
  public RenameDialog_ViewBinding(RenameDialog target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenameDialog_ViewBinding(RenameDialog target, View source) {
    this.target = target;

    target.edtNewName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtNewName'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    btnCancel = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onclick'");
    // The clicked view p0 is passed on, so onclick can switch on its id.
    btnCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    btnOk = Utils.findRequiredView(source, R.id.btn_ok, "method 'onclick'");
    btnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenameDialog target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNewName = null;
    target.tvName = null;

    // Listeners are cleared so the buttons no longer hold the callbacks that capture the dialog.
    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
