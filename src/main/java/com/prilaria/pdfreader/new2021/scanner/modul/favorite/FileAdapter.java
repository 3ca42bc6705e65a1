/*
 * RecyclerView adapter for PDF file rows over a list that the caller hands in and the adapter then
 * changes in place. The row layout comes from the span count of the GridLayoutManager it shares
 * with its owner: one column gives list rows, and more columns give grid rows. A row tap opens the
 * file in PdfScanerActivity, and the delete icon reports the entity and its position to the
 * OnDeleteClick listener. Every mutator edits the list and then notifies the view.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.favorite;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prilaria.pdfreader.new2021.R;
import com.prilaria.pdfreader.new2021.contant.AppUtils;
import com.prilaria.pdfreader.new2021.contant.Constants;
import com.prilaria.pdfreader.new2021.dao.PDFEntity;
import com.prilaria.pdfreader.new2021.scanner.pdf_scanner.PdfScanerActivity;

import java.util.List;
import java.util.Objects;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.PDFViewHolder> {

    private List<PDFEntity> listItems;
    private Context mContext;
    private OnDeleteClick listener;
    /**
     * The same manager the RecyclerView uses; reading its span count is how rows learn the current
     * layout.
     */
    private GridLayoutManager mGridLayoutManager;

    public interface OnDeleteClick {
        public void onDeleteFile(PDFEntity entity, int position);
    }

    public FileAdapter(Context context, List<PDFEntity> lists, OnDeleteClick listener, GridLayoutManager gridLayoutManager) {
        this.listItems = lists;
        this.mContext = context;
        this.mGridLayoutManager = gridLayoutManager;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type. After a span change and a rebind, the other type makes
        // RecyclerView inflate the other layout; for example, span 3 gives VIEW_TYPE_GRID.
        if(mGridLayoutManager.getSpanCount() == 1) {
            return Constants.VIEW_TYPE_LIST;
        } else {
            return Constants.VIEW_TYPE_GRID;
        }
    }

    @NonNull
    @Override
    public PDFViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if(viewType==Constants.VIEW_TYPE_LIST){
            view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_just, parent, false);
		} else {
			view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_file_just, parent, false);
		}

        return new PDFViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PDFViewHolder holder, int position) {
            PDFEntity entity = listItems.get(position);
            // The position is read at bind time and kept by the delete listener. The full refresh
            // in removeItem rebinds rows, so these stored positions follow the list.
            holder.bindData(entity,holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public void updateItem(PDFEntity entity) {
        int i = getIndex(entity);
        // -1 means no row's path equals the entity's path. The bound check stops indexes past
        // the current list.
        if (i != -1 && i < listItems.size()) {
            listItems.set(i, entity);
            notifyItemChanged(i);
        }
    }

    private int getIndex(PDFEntity pdfEntity) {
        for (int index = 0; index < listItems.size(); index++) {
            // Rows are matched by path, not by object. Objects.equals lets two null paths match,
            // and the first match wins.
            if (Objects.equals(listItems.get(index).getPath(), pdfEntity.getPath())) {
                return index;
            }
        }
        return -1;
    }

    public void addItem(PDFEntity pdfEntity) {
        listItems.add(pdfEntity);
        // The new row is last, so its index is the size minus one.
        notifyItemInserted(listItems.size() - 1);
    }

    public void add(int position, PDFEntity pdfEntity) {
        // position must be between 0 and the list size, or List.add throws.
        listItems.add(position, pdfEntity);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // position must name an existing row. The full refresh that follows rebinds the rows, so
        // their stored delete positions shift down.
        listItems.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        listItems.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<PDFEntity> list) {
        listItems.addAll(list);
        notifyDataSetChanged();
    }

    public class PDFViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_file)
        TextView nameFile;
        @BindView(R.id.date_file)
        TextView dateFile;
        @BindView(R.id.size_file)
        TextView sizeFile;
        @BindView(R.id.ic_delete)
        ImageView ivDel;
        @BindView(R.id.ic_avatar)
        ImageView imgAvatar;

        public PDFViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(PDFEntity entity, int adapterPosition) {
            nameFile.setText(entity.getName());
            dateFile.setText(AppUtils.dateFormat(entity.getDate()));
            sizeFile.setText(AppUtils.getSizeString(entity.getSize()));
			// Glide loads the avatar that AppUtils.getAvatarPDF gives for the path, and shows the
			// default PDF picture if that load fails.
			Glide.with(imgAvatar).load(AppUtils.getAvatarPDF(mContext, entity.getPath())).error(R.drawable.avata_pdf).into(imgAvatar);
            // Listeners are set on each bind so that a recycled row never opens or deletes the
            // entity it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent pdfIntent = new Intent(mContext, PdfScanerActivity.class);
                    pdfIntent.setAction(Intent.ACTION_VIEW);
                    pdfIntent.setData(Uri.fromFile(entity.getFile()));
                    pdfIntent.putExtra("PDF_ENTITY", entity);
                    mContext.startActivity(pdfIntent);
                }
            });


            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteFile(entity, adapterPosition);
                }

            });
        }
    }

}
