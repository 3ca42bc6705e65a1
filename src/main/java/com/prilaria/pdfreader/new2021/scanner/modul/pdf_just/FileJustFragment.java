/*
 * Shows the recent-PDF list from PDFRepository in a RecyclerView and lets the user switch it
 * between one column and three. onCreateView binds the views and gives a FileAdapter the same
 * GridLayoutManager that lays out the list. onViewCreated then subscribes to getRecentPDF(1), and
 * each emission reaches initData on the main thread. That subscription lasts from onViewCreated
 * until onDestroyView. Deletes and avatar updates arrive through the adapter and loader callbacks
 * and change the adapter in place.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.pdf_just;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilaria.pdfreader.new2021.R;
import com.prilaria.pdfreader.new2021.dao.PDFEntity;
import com.prilaria.pdfreader.new2021.dao.PDFRepository;
import com.prilaria.pdfreader.new2021.scanner.modul.favorite.FileAdapter;
import com.prilaria.pdfreader.new2021.xcute.AvatarAsyncLoad;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FileJustFragment extends Fragment implements FileAdapter.OnDeleteClick, AvatarAsyncLoad.AvatartListener {
    @BindView(R.id.tv_not_files)
    TextView tv_no_files;
    @BindView(R.id.rcv_pdfs)
    RecyclerView rcv_file_just;
    private PDFRepository repository;
    private FileAdapter fileAdapter;
    /**
     * One instance both lays out the RecyclerView and goes to the adapter. Its span count, 1 or 3,
     * is the only layout state that changeLayout and changeIcon read.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Holds the recent-list subscription from onViewCreated until onDestroyView disposes it.
     */
    private Disposable disposable;

    public FileJustFragment() {
    }

    public static FileJustFragment newInstance() {
        return new FileJustFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_just, container, false);
        // This must run before the RecyclerView is used below, because the @BindView fields stay
        // null until it does.
        ButterKnife.bind(this, view);
        repository = PDFRepository.getInstance(requireActivity().getApplicationContext());
        // Starts with one column, which changeLayout and changeIcon treat as list mode.
        gridLayoutManager = new GridLayoutManager(requireActivity(), 1);
        fileAdapter = new FileAdapter(getActivity(), new ArrayList<>(), this, gridLayoutManager);
        rcv_file_just.setAdapter(fileAdapter);
        rcv_file_just.setLayoutManager(gridLayoutManager);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The query runs on the computation scheduler and results are delivered on the main
        // thread, since initData changes views. An error is only logged, so the screen keeps
        // whatever it showed before.
        disposable = repository.getRecentPDF(1)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::initData, throwable -> {
                            Log.e("TAG", "Error retrieving the task", throwable);
                        }
                );
    }

    @Override
    public void onDestroyView() {
        // The list delivers again on every change, so it stops with the view that it fills;
        // onViewCreated subscribes again for the next view.
        disposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initData(List<PDFEntity> listItems) {
        // An empty result hides the list and shows the not-found text. The adapter is still
        // cleared below, so no old rows remain behind it.
        if (listItems.size() == 0) {
            tv_no_files.setVisibility(View.VISIBLE);
            rcv_file_just.setVisibility(View.GONE);
            tv_no_files.setText(R.string.text_not_found);
        } else {
            tv_no_files.setVisibility(View.GONE);
            rcv_file_just.setVisibility(View.VISIBLE);
        }
        // Each emission replaces the adapter contents rather than appending to the previous one.
        fileAdapter.clear();
        fileAdapter.addAll(listItems);
    }

    public void changeLayout() {
        // Toggles between 1 and 3 columns: 1 becomes 3, and 3 (or any other count) becomes 1.
        if (gridLayoutManager.getSpanCount() == 1) {
            gridLayoutManager.setSpanCount(3);
        } else {
            gridLayoutManager.setSpanCount(1);
        }
        // Marks every row as changed so each one is rebound after the span change. With zero items
        // the range is empty.
        fileAdapter.notifyItemRangeChanged(0, fileAdapter.getItemCount());
    }

    public void changeIcon(MenuItem item) {
        // Picks the icon from the current span count: one column shows ic_grid, and any other
        // count shows ic_list.
        if (gridLayoutManager.getSpanCount() == 1) {
            item.setIcon(getResources().getDrawable(R.drawable.ic_grid));
        } else {
            item.setIcon(getResources().getDrawable(R.drawable.ic_list));
        }
    }

    @Override
    public void onDeleteFile(PDFEntity pdfEntity, int index) {
        // The delete is keyed by the file path and runs on the computation scheduler. Its outcome
        // is only logged.
        PDFRepository.getInstance(getActivity()).deleteById(pdfEntity.getPath())
                .subscribeOn(Schedulers.computation())
                .subscribe(() -> Log.d("TAG", "Delete success"), error -> Log.e("TAG", "Error retrieving the task", error));
        // The row leaves the adapter at once, without waiting for the delete to finish or succeed.
        fileAdapter.removeItem(index);
    }

    @Override
    public void updateAvatar(PDFEntity pdfEntity) {
        fileAdapter.updateItem(pdfEntity);
    }
}
