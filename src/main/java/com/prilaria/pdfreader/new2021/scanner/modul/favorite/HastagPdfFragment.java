/*
 * Favorites tab: it shows the PDFs that the repository returns from getFavoritePDF(1), using
 * FileAdapter rows. The query runs on a computation thread and its results arrive on the main
 * thread. Each delivery replaces all rows and switches between the list and a not-found text. The
 * delete icon clears the file's favorite mark with updateById(path, 0) and drops the row at once,
 * and changeLayout flips the shared grid between one and three columns.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.favorite;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HastagPdfFragment extends Fragment implements FileAdapter.OnDeleteClick {

    @BindView(R.id.tv_not_files)
    TextView tvNotFiles;
    @BindView(R.id.rcv_pdfs)
    RecyclerView rcv_pdfs;

    private FileAdapter fileAdapter;
    private PDFRepository repository;
    private GridLayoutManager gridLayoutManager;
    private Disposable disposable;

    public static HastagPdfFragment newInstance() {
        return new HastagPdfFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hastag_pdf, container, false);
        ButterKnife.bind(this, view);
        repository = PDFRepository.getInstance(requireActivity().getApplicationContext());

        // Rows start as list rows because the grid starts with one column; the adapter gets this
        // same manager so it can pick its row type.
        gridLayoutManager = new GridLayoutManager(requireActivity(), 1);
        fileAdapter = new FileAdapter(getActivity(), new ArrayList<>(), this,gridLayoutManager);
        rcv_pdfs.setAdapter(fileAdapter);
        rcv_pdfs.setLayoutManager(gridLayoutManager);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribed after the view is bound, because initData touches tvNotFiles and the adapter.
        disposable = repository.getFavoritePDF(1)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((list) -> initData(list),
                        (throwable) -> Log.e("TAG", "Error retrieving the task", throwable));
    }

    @Override
    public void onDestroyView() {
        // The list delivers again on every change, so it stops with the view that it fills;
        // onViewCreated subscribes again for the next view.
        disposable.dispose();
        super.onDestroyView();
    }

    private void initData(List<PDFEntity> list) {
        if (list.size() == 0) {
            tvNotFiles.setVisibility(View.VISIBLE);
            rcv_pdfs.setVisibility(View.GONE);
            tvNotFiles.setText(R.string.text_not_found);
        } else {
            tvNotFiles.setVisibility(View.GONE);
            rcv_pdfs.setVisibility(View.VISIBLE);
        }
        // Clearing and then adding replaces the rows with the new delivery instead of appending to
        // them.
        fileAdapter.clear();
        fileAdapter.addAll(list);

    }

    public void changeLayout() {
        // Flips between 1 and 3 columns, so 1 becomes 3 and 3 becomes 1. The range notice rebinds
        // every row so that getItemViewType hands out the other layout.
        if(gridLayoutManager.getSpanCount() == 1){
            gridLayoutManager.setSpanCount(3);
        } else {
            gridLayoutManager.setSpanCount(1);
        }
        fileAdapter.notifyItemRangeChanged(0,fileAdapter.getItemCount());
    }

    @Override
    public void onDeleteFile(PDFEntity entity, int position) {
        // Sets the favorite value for this path to 0 on a computation thread. The result is only
        // logged, and the row is removed without waiting for it.
        PDFRepository.getInstance(getActivity()).updateById(entity.getPath(), 0)
                .subscribeOn(Schedulers.computation())
                .subscribe(() -> Log.d("TAG", "Update success"), error -> Log.e("TAG", "Error retrieving the task", error));
        fileAdapter.removeItem(position);
    }
}
