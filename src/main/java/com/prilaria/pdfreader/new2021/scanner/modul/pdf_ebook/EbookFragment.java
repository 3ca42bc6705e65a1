/*
 * Lists the device's PDF files and handles the actions a user can take on each row. After
 * permission is granted, a FileAsyncLoad delivers the file list to loadSuccess. loadSuccess fills
 * the EbookAdapter and then starts an AvatarAsyncLoad, whose updateAvatar callbacks replace rows
 * by matching path. Rename and delete change the file on disk first, then update the row, then
 * update the PDFRepository record on a background scheduler. Share sends the file through a
 * FileProvider URI. changeLayout switches between 1 and 3 columns and copies the count into
 * MainActivity.countGrid.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.pdf_ebook;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilaria.pdfreader.new2021.R;
import com.prilaria.pdfreader.new2021.contant.AppUtils;
import com.prilaria.pdfreader.new2021.dao.PDFEntity;
import com.prilaria.pdfreader.new2021.dao.PDFRepository;
import com.prilaria.pdfreader.new2021.scanner.modul.MainActivity;
import com.prilaria.pdfreader.new2021.scanner.widget.InfoFileDialog;
import com.prilaria.pdfreader.new2021.scanner.widget.RenameDialog;
import com.prilaria.pdfreader.new2021.xcute.ArrFile;
import com.prilaria.pdfreader.new2021.xcute.AvatarAsyncLoad;
import com.prilaria.pdfreader.new2021.xcute.FileAsyncLoad;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EbookFragment extends Fragment implements FileAsyncLoad.FileListener, AvatarAsyncLoad.AvatartListener , EbookAdapter.OnClickMenuItem {

    @BindView(R.id.rcv_pdfs)
    RecyclerView rcv_all_pdf;
    @BindView(R.id.tv_not_files)
    TextView tv_no_files;
    @BindView(R.id.prog_loading)
    ProgressBar loading;

    /**
     * The adapter and the layout manager are created in onCreateView. Methods that use them must
     * run after that point.
     */
    private EbookAdapter ebookAdapter;
    private GridLayoutManager gridLayoutManager;
    private FileAsyncLoad fileAsyncLoad ;
    private AvatarAsyncLoad avatarAsyncLoad ;
    private PDFRepository repository;

    public static EbookFragment newInstance() {
        return new EbookFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_all_ebook,container,false);
        ButterKnife.bind(this,root);
        // The span count starts at 1, so the list item layout is used. The same manager goes to
        // both the adapter and the RecyclerView so that its span count decides the view type.
        gridLayoutManager =new GridLayoutManager(requireActivity(),1);
        ebookAdapter = new EbookAdapter(getActivity(),new ArrayList<>(),gridLayoutManager, this);
        rcv_all_pdf.setAdapter(ebookAdapter);
        rcv_all_pdf.setLayoutManager(gridLayoutManager);
        ebookAdapter.notifyDataSetChanged();
        repository = PDFRepository.getInstance(requireActivity().getApplicationContext());
        fileAsyncLoad = new FileAsyncLoad(requireActivity(), this);
        avatarAsyncLoad = new AvatarAsyncLoad(requireActivity(), this);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Files load only once permission is held. Otherwise loading waits for
        // onRequestPermissionsResult of the request that MainActivity makes.
        if (AppUtils.checkPermission(getActivity())) {
            loading.setVisibility(View.VISIBLE);
            // This fragment is the loader's listener, so the file list arrives in loadSuccess.
            fileAsyncLoad.execute();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked. An empty result array, as from a cancelled
        // request, starts no load.
        if (requestCode == AppUtils.ID_PERMISSIONS_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fileAsyncLoad.execute();
        }
    }

    @Override
    public void updateAvatar(PDFEntity pdfEntity) {
        // Avatar results are matched to rows by path. An entity whose path is not in the list is
        // ignored.
        ebookAdapter.updateItem(pdfEntity);
    }

    @Override
    public void loadSuccess(List<PDFEntity> listItem) {
        loading.setVisibility(View.GONE);
        // With no files, the list is hidden and the "file not found" text is shown instead.
        if(listItem.size()==0){
            tv_no_files.setVisibility(View.VISIBLE);
            tv_no_files.setText(R.string.file_not_found);
            rcv_all_pdf.setVisibility(View.GONE);
        }else {
            tv_no_files.setVisibility(View.GONE);
            rcv_all_pdf.setVisibility(View.VISIBLE);
        }
        // Clearing first makes a repeated load replace the rows.
        ebookAdapter.clear();
        ebookAdapter.addAll(listItem);
        // The avatar load starts only after the rows are added, because updateItem can only find
        // entities that are already in the list.
        avatarAsyncLoad.execute(listItem);
    }

    @Override
    public void renameFile(PDFEntity pdfEntity, int pos) {
        RenameDialog renameDialog = new RenameDialog(requireActivity(),R.style.DialogTheme);
        renameDialog.init(pdfEntity,requireActivity(), new RenameDialog.OnChangeName() {
            @Override
            public void rename() {
                // An empty name stops the rename and shows a toast.
                if("".equals(renameDialog.getNewName())){
                    Toast.makeText(requireActivity(), requireActivity().getString(R.string.please_enter_name), Toast.LENGTH_LONG).show();
                    return;
                }

                File newFile = ArrFile.renameFile(requireActivity(),pdfEntity.getFile(), renameDialog.getNewName());
                // renameFile hands back the old file when the name is taken or the rename fails,
                // and has said so; the row and the record stay as they are.
                if (newFile.equals(pdfEntity.getFile())) {
                    return;
                }

                // The new entity gets path, name (without ".pdf", as the list shows names), size,
                // date and avatar from the renamed file.
                PDFEntity newEntity = new PDFEntity();
                newEntity.setPath(newFile.getPath());
                // For example, "report.pdf" has length 10, so keeping the first 6 characters gives
                // "report".
                newEntity.setName(newFile.getName().substring(0, newFile.getName().length() - 4));
                newEntity.setSize(newFile.length());
                newEntity.setDate(newFile.lastModified());
                newEntity.setAvatar(AppUtils.getAvatarPDF(requireActivity(),newFile.getPath()));
                // The row is updated right away, before the database write has finished.
                ebookAdapter.updatePos(pos,newEntity);

                // The record is found by the old path. The write runs on the computation
                // scheduler, and the result is observed on the main thread so the toast can show.
                repository.updateByPath(pdfEntity.getPath(),newEntity.getPath(),newEntity.getName())
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(()-> {
                                    Toast.makeText(requireActivity(), requireActivity().getString(R.string.success), Toast.LENGTH_LONG).show();
                                },
                                error -> Log.e("TAG", "Error retrieving the task", error));

            }
        });
        renameDialog.show();
    }

    @Override
    public void deleteFile(PDFEntity pdfEntity,int pos) {
        new AlertDialog.Builder(new ContextThemeWrapper(requireActivity(), R.style.AlertDialogTheme))
                .setTitle(requireActivity().getString(R.string.app_name))
                .setMessage(requireActivity().getString(R.string.ask_delete_file,pdfEntity.getName()))
                .setNegativeButton(requireActivity().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        dialogInterface.dismiss();
                    }}).setPositiveButton(requireActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        // The file is deleted from disk first. If that fails, the row and the
                        // record are both kept and a toast is shown.
                        boolean delete = pdfEntity.getFile().delete();
                        if (!delete){
                            Toast.makeText(requireActivity(), requireActivity().getString(R.string.delete_file_fail), Toast.LENGTH_LONG).show();
                            return;
                        }

                        // The row is removed by its captured position, and the record is removed
                        // by the entity's path.
                        ebookAdapter.removeItem(pos);
                        repository.deleteById(pdfEntity.getPath())
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(()-> Log.e("TAG", "Delete success"),
                                        error -> Log.e("TAG", "Error retrieving the task", error));
                        dialogInterface.dismiss();
                    }
                }).show();
    }


    @Override
    public void infoFile(PDFEntity pdfEntity,int pos) {
        InfoFileDialog infoFileDialog = InfoFileDialog.newInstance(pdfEntity,requireActivity());
        infoFileDialog.initData();
        infoFileDialog.show();
    }

    @Override
    public void shareFile(PDFEntity pdfEntity, int pos) {
        // The authority is the package name plus ".fileprovider". FileProvider throws if no
        // provider is declared with that authority, or if the file lies outside the provider's
        // paths.
        Uri uriForFile = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".fileprovider", pdfEntity.getFile());
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType("application/pdf");
        // The subject is the file name without ".pdf", with "_" and "-" as spaces, so
        // "my_report.pdf" gives "my report".
        intent.putExtra("android.intent.extra.SUBJECT",pdfEntity.getFile().getName().replace(".pdf", "").replace("_", " ").replace("-", " "));
        intent.putExtra("android.intent.extra.TEXT", "mypdf");
        intent.putExtra("android.intent.extra.STREAM", uriForFile);
        // Any failure to start the chooser is only printed, and nothing is shown to the user.
        try {
            requireActivity().startActivity(Intent.createChooser(intent, "Share PDF"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeLayout(){
        // The null check skips the call before onCreateView has run. The count toggles between 1
        // and 3 and is stored in MainActivity.countGrid.
        if(gridLayoutManager !=null){
            if (gridLayoutManager.getSpanCount() == 1) {
                gridLayoutManager.setSpanCount(3);
                MainActivity.countGrid = 3;
            } else {
                MainActivity.countGrid = 1;
                gridLayoutManager.setSpanCount(1);
            }
            // Marking every row as changed makes the RecyclerView ask getItemViewType again, so
            // each row takes the list or grid layout that matches the new span count.
            ebookAdapter.notifyItemRangeChanged(0,ebookAdapter.getItemCount());
        }
    }

    /**
     * This method needs onCreateView to have run, because the layout manager is not null-checked
     * here.
     */
    public void changeIcon(MenuItem item){
        // A span count of 1 sets the ic_grid icon, and any other count sets the ic_list icon.
        if (gridLayoutManager.getSpanCount() == 1) {
            item.setIcon(getResources().getDrawable(R.drawable.ic_grid));
        } else {
            item.setIcon(getResources().getDrawable(R.drawable.ic_list));
        }
    }
}
