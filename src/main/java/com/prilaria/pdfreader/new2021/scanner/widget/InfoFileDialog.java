/*
 * Dialog that lists a PDF entity's name, path, size and the file's modified time. newInstance
 * attaches the entity, and initData, which the caller must invoke, fills the views. The OK button
 * only dismisses.
 */
package com.prilaria.pdfreader.new2021.scanner.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilaria.pdfreader.new2021.R;
import com.prilaria.pdfreader.new2021.contant.AppUtils;
import com.prilaria.pdfreader.new2021.dao.PDFEntity;

import java.io.File;
import java.text.SimpleDateFormat;

public class InfoFileDialog extends Dialog{

    @BindView(R.id.fileName)
    TextView tvFileName;
    @BindView(R.id.path)
    TextView tvPath;
    @BindView(R.id.modified)
    TextView tvLastModified;
    @BindView(R.id.size)
    TextView tvSize;

    private PDFEntity pdfEntity;

    /**
     * Binding comes right after setContentView, because ButterKnife looks up the views in the
     * content just set.
     */
    public InfoFileDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_detail_info);
        ButterKnife.bind(this);
    }

    public static InfoFileDialog newInstance(PDFEntity pdfEntity, Context context) {
        InfoFileDialog dialog = new InfoFileDialog(context, R.style.DialogTheme);
        dialog.pdfEntity = pdfEntity;
        return dialog;
    }

    public void initData() {
        // Without an entity the views keep their layout text.
        if (pdfEntity == null) return;

        tvFileName.setText(pdfEntity.getName());
        tvPath.setText(pdfEntity.getPath());
        tvSize.setText(AppUtils.getSizeString(pdfEntity.getSize()));
        File file = pdfEntity.getFile();
        // Month/day/year with 24-hour time. File.lastModified returns 0 for a missing file, which
        // shows as the epoch start in the device's time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        tvLastModified.setText(sdf.format(file.lastModified()));
    }

    @OnClick(R.id.btn_ok)
    void onClick() {
        dismiss();
    }
}
