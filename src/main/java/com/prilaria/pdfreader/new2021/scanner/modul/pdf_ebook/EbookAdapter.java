/*
 * Shows a list of PDFEntity rows in a RecyclerView, using either a list or a grid item layout
 * chosen from the shared GridLayoutManager's span count. Each row shows name, formatted date, size
 * and a Glide-loaded avatar. Tapping a row opens PdfScanerActivity on the file. The more icon
 * opens a popup menu whose items call back into OnClickMenuItem with the entity and the row
 * position captured at bind time. The owner changes rows through updateItem (match by path),
 * updatePos, removeItem, clear and addAll, each of which edits the passed-in list directly and
 * notifies the view.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.pdf_ebook;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

class EbookAdapter extends RecyclerView.Adapter<EbookAdapter.PDFViewHolder>{

    /**
     * The caller's list is used as is, so every change made here also changes the caller's list.
     */
    private List<PDFEntity> listItems;
    private Context mContext;
    /**
     * This must be the manager the RecyclerView lays out with, because item view types are read
     * from its span count.
     */
    private GridLayoutManager mLayoutManager ;
    private OnClickMenuItem listener;

    public EbookAdapter(Context mContext, List<PDFEntity> listItems, GridLayoutManager layoutManager, OnClickMenuItem listener) {
        this.listItems = listItems;
        this.mContext = mContext;
        this.mLayoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // A span count of 1 gives the list layout, and any other count, such as 3, gives the grid
        // layout.
        if(mLayoutManager.getSpanCount()==1){
            viewType = Constants.VIEW_TYPE_LIST;
        }else {
            viewType = Constants.VIEW_TYPE_GRID;
        }
        return viewType;
    }

    @NonNull
    @Override
    public PDFViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if(viewType==Constants.VIEW_TYPE_GRID){
            itemView =LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pdf_grid, parent, false);
        }else {
            itemView =LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pdf_list, parent, false);
        }
        return new PDFViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PDFViewHolder holder, int position) {
        // The adapter position is captured here and stays in the click listeners until the row is
        // bound again.
        holder.setData(listItems.get(position),holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public class PDFViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.name_file)
        TextView nameFile;
        @BindView(R.id.date_file)
        TextView dateFile;
        @BindView(R.id.size_file)
        TextView sizeFile;
        @BindView(R.id.ic_more)
        ImageView ivMore;
        @BindView(R.id.ic_avatar)
        ImageView imgAvatar;

        public PDFViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        void setData(PDFEntity pdfEntity,int pos){
            nameFile.setText(pdfEntity.getName());
            dateFile.setText(AppUtils.dateFormat(pdfEntity.getDate()));
            sizeFile.setText(AppUtils.getSizeString(pdfEntity.getSize()));
            // If the avatar fails to load, Glide shows the avatar_pdf drawable instead.
            Glide.with(imgAvatar).load(pdfEntity.getAvatar())
                    .error(R.drawable.avata_pdf).into(imgAvatar);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PdfScanerActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.fromFile(pdfEntity.getFile()));
                    intent.putExtra("PDF_ENTITY",pdfEntity);
                    mContext.startActivity(intent);
                }
            });

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOption(mContext, v, pdfEntity,pos);
                }
            });
        }
    }


    /**
     * The popup menu's actions do not edit the list here. They go to the listener, which decides
     * how to change rows.
     */
    public void showOption(Context context, View anchorView, final PDFEntity pdfEntity, final int position) {
        PopupMenu popup = new PopupMenu(context, anchorView);
        try {
            // Reflection apis to enforce show icon
            Field[] fields = popup.getClass().getDeclaredFields();
            // The search looks for the popup's private "mPopup" field and calls
            // setForceShowIcon(true) on the object it holds, so the menu items show their icons.
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popup.getMenuInflater().inflate(R.menu.menu_popup, popup.getMenu());


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_detail:
                        listener.infoFile(pdfEntity,position);
                        return true;
                    case R.id.menu_rename:
                        listener.renameFile(pdfEntity,position);
                        return true;
                    case R.id.menu_delete:
                        listener.deleteFile(pdfEntity,position);
                        return true;
                    case R.id.menu_share:
                        listener.shareFile(pdfEntity,position);
                        return true;
                    default:
                        // Unknown item ids are also reported as handled.
                        return true;
                }
            }
        });
        popup.show();
    }


    /**
     * Finds the row by path in the shown list. An entity whose path is not there changes nothing.
     */
    public void updateItem(PDFEntity pdfEntity){
        int index = getIndex(pdfEntity);
        // getIndex returns -1 when no row matches, and in that case the list and the view are left
        // as they are.
        if(index!=-1 && index <listItems.size()){
            listItems.set(index,pdfEntity);
            notifyItemChanged(index);
        }
    }

    /**
     * Returns the first position whose path equals the entity's path, or -1.
     * Objects.equals lets a null path match a null entry.
     */
    private int getIndex(PDFEntity pdfEntity){
        for (int index = 0; index < listItems.size(); index++) {
            if(Objects.equals(listItems.get(index).getPath(), pdfEntity.getPath())){
                return index;
            }
        }
        return -1;
    }

    /**
     * Replaces the entity at pos.
     */
    public void updatePos(int pos,PDFEntity pdfEntity){
        // pos must be in the range 0 to size-1, or List.set throws. Only the row at pos is
        // redrawn.
        listItems.set(pos,pdfEntity);
        notifyItemChanged(pos);
    }

    public void removeItem(int position){
        if(position >=0 && position < listItems.size()){
            listItems.remove(position);
            // The whole set is notified because the rows after the removed one shift down, and
            // rebinding them refreshes the positions their listeners captured.
            notifyDataSetChanged();
        }
    }

    public void clear(){
        listItems.clear();
        notifyDataSetChanged();
    }


    public void addAll(List<PDFEntity> listItem){
        listItems.addAll(listItem);
        notifyDataSetChanged();
    }

    /**
     * The fragment implements these callbacks. Each one receives the entity and the row position
     * that was captured at bind time.
     */
    public interface OnClickMenuItem{
        void renameFile(PDFEntity pdfEntity,int pos);
        void deleteFile(PDFEntity pdfEntity,int pos);
        void infoFile(PDFEntity pdfEntity,int pos);
        void shareFile(PDFEntity pdfEntity,int pos);
    }

}
