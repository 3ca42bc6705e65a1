/*
 * Full-screen dialog that shows a PDF's current name and an edit box for a new one. init stores
 * the entity and an OnChangeName callback and shows the name. On OK the callback runs, and the
 * caller can read the entered text through getNewName. Both OK and Cancel dismiss the dialog.
 */
package com.prilaria.pdfreader.new2021.scanner.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilaria.pdfreader.new2021.R;
import com.prilaria.pdfreader.new2021.dao.PDFEntity;

public class RenameDialog extends Dialog {

    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.edtName)
    EditText edtNewName;

    private PDFEntity pdfEntity;

    private OnChangeName onChangeName;

    public RenameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_rename);
        ButterKnife.bind(this);
        // The window is stretched to fill the screen and set to resize for the keyboard, so the
        // layout shrinks instead of sitting under the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Must run before OK is tapped, because onChangeName is set only here.
     */
    public void init(PDFEntity pdfEntity, Context context, OnChangeName onChangeName) {
        this.pdfEntity = pdfEntity;
        this.onChangeName = onChangeName;
        initData();
    }

    public String getNewName() {
        // Returns the text exactly as typed, and an empty box gives an empty string.
        return edtNewName.getText().toString();
    }

    public void initData() {
        if (pdfEntity != null) {
            tvName.setText(pdfEntity.getName());
        }
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    void onclick(View view) {
        // Only OK triggers the rename, before the dialog closes. Cancel falls through to dismiss
        // alone.
        switch (view.getId()) {
            case R.id.btn_ok:
                onChangeName.rename();
                break;
        }
        dismiss();
    }

    public interface OnChangeName {
        void rename();
    }
}
