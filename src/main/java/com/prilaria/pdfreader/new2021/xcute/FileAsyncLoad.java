/*
 * Runs ArrFile.getPDFFiles off the main thread and passes the resulting list to the listener on
 * the main thread in onPostExecute.
 */
package com.prilaria.pdfreader.new2021.xcute;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.prilaria.pdfreader.new2021.dao.PDFEntity;

import java.util.List;

public class FileAsyncLoad extends AsyncTask<Void, Void, List<PDFEntity>> {

    private Context mContext;
    private FileListener mListener;

    public FileAsyncLoad(Context context, FileListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected List<PDFEntity> doInBackground(Void... voids) {
        return ArrFile.getPDFFiles(mContext);
    }


    @Override
    protected void onPostExecute(List<PDFEntity> data) {
        super.onPostExecute(data);
        // data is not null here, because getPDFFiles returns an empty list even for a null
        // context.
        Log.d("devlog", "Data: " + data.size());
        mListener.loadSuccess(data);
    }


    public interface FileListener {
        void loadSuccess(List<PDFEntity> data);
    }
}
