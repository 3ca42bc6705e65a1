/*
 * Search screen over the PDF files that FileAsyncLoad returns. Once AppUtils reports the
 * permission as held, it loads the files, hands them to a SearchAdapter, then starts
 * AvatarAsyncLoad and updates each row as its avatar arrives. Every change to the SearchView text
 * runs the adapter's filter. Back navigation, from the toolbar's up arrow or the back key, goes to
 * AvatarAnimation.unRevealActivity instead of the default back behaviour.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.search;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilaria.pdfreader.new2021.R;
import com.prilaria.pdfreader.new2021.contant.AppUtils;
import com.prilaria.pdfreader.new2021.dao.PDFEntity;
import com.prilaria.pdfreader.new2021.scanner.modul.MainActivity;
import com.prilaria.pdfreader.new2021.xcute.AvatarAsyncLoad;
import com.prilaria.pdfreader.new2021.xcute.FileAsyncLoad;

import java.util.ArrayList;
import java.util.List;

public class SearchAllFileActivity extends AppCompatActivity implements FileAsyncLoad.FileListener, AvatarAsyncLoad.AvatartListener {

    /**
     * Built in onCreate from the root layout and the intent that started this activity.
     */
    AvatarAnimation mAvatarAnimation;
    @BindView(R.id.rcv_pdfs)
    RecyclerView rcv_file;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search)
    SearchView searchView;
    private SearchAdapter searchAdapter;
    private GridLayoutManager gridLayoutManager;
    private FileAsyncLoad loadFileAsyncLoad;
    private AvatarAsyncLoad avatarAsyncLoad;

    public SearchAllFileActivity() {
    }

    public static SearchAllFileActivity newInstance() {
        return new SearchAllFileActivity();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_file);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        LinearLayout linearLayout = findViewById(R.id.main_layout);
        mAvatarAnimation = new AvatarAnimation(linearLayout, intent, this);
        setupToolbar();
        // Starts with MainActivity.countGrid columns. A count of 1 gives list rows, and anything
        // else gives grid rows.
        gridLayoutManager = new GridLayoutManager(this, MainActivity.countGrid);
        searchAdapter = new SearchAdapter(this, new ArrayList<>(), gridLayoutManager);
        rcv_file.setAdapter(searchAdapter);
        rcv_file.setLayoutManager(gridLayoutManager);

        // Both loaders report back to this activity through the listener interfaces it implements.
        loadFileAsyncLoad = new FileAsyncLoad(this, this);
        avatarAsyncLoad = new AvatarAsyncLoad(this, this);
        // Without permission this only requests it, and the files load once it is granted.
        if (!AppUtils.checkPermission(this)) {
            AppUtils.requestPermission(this);
        } else {
            loadFileAsyncLoad.execute();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView, because filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke starts a filter pass, and empty text shows the full list again.
                searchAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads only when this request's first result is a grant. A denial, or an empty result
        // from a cancelled request, leaves the list empty.
        if (requestCode == AppUtils.ID_PERMISSIONS_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFileAsyncLoad.execute();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Sends the up arrow through onBackPressed so both paths end in the same animation call.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing the activity is left to AvatarAnimation.
        mAvatarAnimation.unRevealActivity();
    }

    @Override
    public void loadSuccess(List<PDFEntity> listPDF) {
        // Clears before adding so a repeat load replaces the rows. Avatars load only after addAll
        // has added the rows updateItem looks up.
        searchAdapter.clear();
        searchAdapter.addAll(listPDF);
        avatarAsyncLoad.execute(listPDF);
    }

    @Override
    public void updateAvatar(PDFEntity item) {
        // Rows are matched by path in the shown list.
        searchAdapter.updateItem(item);
    }
}
