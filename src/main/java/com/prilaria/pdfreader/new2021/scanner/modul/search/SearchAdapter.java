/*
 * Lists PDF entities for the search screen and narrows them by name as the user types. The adapter
 * keeps two list references, and the constructor points both at the same list. Each filter pass
 * replaces the shown one, either with that full list again for an empty query or with a new list
 * of matches. Rows are inflated from a list or a grid layout, chosen by the shared
 * GridLayoutManager's span count, and tapping a row opens the PDF in PdfScanerActivity.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * listItems is the list currently shown and mListFilter the full set being searched.
 */
class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.PDFViewHolder> implements Filterable {
    private List<PDFEntity> listItems;
    private List<PDFEntity> mListFilter;
    private Context mContext;
    /**
     * Shared with the RecyclerView. Only its span count is read here, to pick the view type.
     */
    private GridLayoutManager mLayoutManager;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private ValueFilter mFilter;

    public SearchAdapter(Context context, List<PDFEntity> listItems, GridLayoutManager layoutManager) {
        this.listItems = listItems;
        // Both fields refer to one list object until a non-empty query's results are published. An
        // empty query points listItems back at that same object, so clear and addAll act on the
        // same rows again.
        this.mListFilter = listItems;
        mContext = context;
        mLayoutManager = layoutManager;
    }

    @Override
    public int getItemViewType(int position) {
        // A span count of 1 means list rows, and any other count means grid rows.
        if (mLayoutManager.getSpanCount() == 1) {
            return Constants.VIEW_TYPE_LIST;
        } else {
            return Constants.VIEW_TYPE_GRID;
        }
    }

    @NonNull
    @Override
    public PDFViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Anything other than VIEW_TYPE_LIST gets the grid layout.
        if (viewType == Constants.VIEW_TYPE_LIST) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_just, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_file_just, parent, false);
        }
        return new PDFViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull PDFViewHolder holder, int position) {
        holder.bindData(listItems.get(position), holder.getAdapterPosition());

    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so during a search it counts only the matches.
        return listItems.size();
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ValueFilter();
        }

        return mFilter;
    }

    public void updateItem(PDFEntity pdfEntity) {
        int index = getIndex(pdfEntity);
        // The position is looked up in the shown list, so a filtered-out entity changes nothing.
        if (index != -1 && index < listItems.size()) {
            listItems.set(index, pdfEntity);
            notifyItemChanged(index);
        }
    }

    /**
     * Finds the shown position of this entity's path, or -1 if no row matches. The first row wins
     * when two rows share a path.
     */
    private int getIndex(PDFEntity pdfEntity) {
        for (int index = 0; index < listItems.size(); index++) {
            if (Objects.equals(listItems.get(index).getPath(), pdfEntity.getPath())) {
                return index;
            }
        }
        return -1;
    }

    public void addItem(PDFEntity pdfEntity) {
        listItems.add(pdfEntity);
        // The new row goes last, so its position is size minus one; adding to an empty list
        // inserts at position 0.
        notifyItemInserted(listItems.size() - 1);
    }

    public void add(int index, PDFEntity pdfEntity) {
        // The index must be between 0 and the shown list's size, and it counts positions in the
        // shown list, not in the full set.
        listItems.add(index, pdfEntity);
        notifyDataSetChanged();
    }

    public void clear() {
        listItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds to the full set, not to the shown list.
     */
    public void addAll(List<PDFEntity> list) {
        // The new rows appear only while listItems refers to this same object, or after the next
        // filter pass publishes them.
        mListFilter.addAll(list);
        notifyDataSetChanged();
    }

    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            String query = constraint.toString();
            // This runs on a worker thread, so the shown list is only replaced in publishResults.
            if (query.isEmpty()) {
                // An empty query shows the full set itself, not a copy, so listItems and
                // mListFilter become one object again.
                results.values = mListFilter;
            } else {
                List<PDFEntity> filteredList = new ArrayList<>();
                for (PDFEntity row : mListFilter) {
                    // Matching is a case-insensitive substring test on the name, so the query
                    // "rep" matches "Annual Report.pdf". Matches keep the order of the full set.
                    if (row.getName().toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(row);
                    }
                }
                results.values = filteredList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs this on the main thread. It swaps the reference rather than copying the
            // list, then redraws every row.
            listItems = (List<PDFEntity>) results.values;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PDFEntity pdfEntity);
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
            // Fills the five @BindView fields from this row's view before bindData uses them.
            ButterKnife.bind(this, itemView);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void bindData(PDFEntity pdfEntity, int pos) {
            nameFile.setText(pdfEntity.getName());
            dateFile.setText(AppUtils.dateFormat(pdfEntity.getDate()));
            sizeFile.setText(AppUtils.getSizeString(pdfEntity.getSize()));
            // Glide loads the avatar into the row and falls back to avata_pdf if loading fails.
            Glide.with(imgAvatar).load(pdfEntity.getAvatar()).error(R.drawable.avata_pdf).into(imgAvatar);
            // The listener is set again on each bind, so a recycled row opens the entity it shows
            // now, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PdfScanerActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    // The file is sent twice: as a file Uri in the intent data and as the whole
                    // entity in the PDF_ENTITY extra.
                    intent.setData(Uri.fromFile(pdfEntity.getFile()));
                    intent.putExtra("PDF_ENTITY", pdfEntity);
                    mContext.startActivity(intent);
                }
            });

            // Search rows never offer delete, so the icon is hidden in both layouts.
            ivDel.setVisibility(View.GONE);
        }


    }
}
