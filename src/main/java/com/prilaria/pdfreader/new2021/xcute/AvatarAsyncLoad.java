/*
 * Loads a preview image for each PDFEntity on a background thread through AppUtils.getAvatarPDF
 * and stores it on the entity in place. Each entity is handed to the listener on the main thread
 * as soon as it is done, so the UI can refresh item by item.
 */
package com.prilaria.pdfreader.new2021.xcute;

import android.content.Context;
import android.os.AsyncTask;

import com.prilaria.pdfreader.new2021.contant.AppUtils;
import com.prilaria.pdfreader.new2021.dao.PDFEntity;

import java.util.List;

public class AvatarAsyncLoad extends AsyncTask<List<PDFEntity>, PDFEntity, PDFEntity> {
    private Context mContext;
    private AvatartListener mListener;

    public AvatarAsyncLoad(Context context, AvatartListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected PDFEntity doInBackground(List<PDFEntity>... lists) {
        // Only the first list passed to execute is processed.
        List<PDFEntity> data = lists[0];
        for (PDFEntity pdf : data) {
            pdf.setAvatar(AppUtils.getAvatarPDF(mContext, pdf.getPath()));
            publishProgress(pdf);
        }
        // The result is unused, because the results are delivered through publishProgress.
        return null;
    }

    @Override
    protected void onProgressUpdate(PDFEntity... values) {
        super.onProgressUpdate(values);
        if (values != null) {
            mListener.updateAvatar(values[0]);
        }
    }

    public interface AvatartListener {
        void updateAvatar(PDFEntity pdf);
    }
}
