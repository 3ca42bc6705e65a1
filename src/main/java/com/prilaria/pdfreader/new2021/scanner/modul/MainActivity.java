/*
 * Main screen of the reader: a toolbar, a navigation drawer and a three-page tab pager holding the
 * all-files, recent and favorite fragments. onCreate builds those fragments first, because the
 * pager and the menu handlers use the same instances, and then wires the toolbar, pager, tabs and
 * drawer. A launch intent carrying a PDF_ENTITY extra is passed on to PdfScanerActivity. Otherwise
 * storage permission is requested, and a refusal closes the screen. The drawer's dark mode switch
 * and the back-press rating check both read one private preferences file.
 */
package com.prilaria.pdfreader.new2021.scanner.modul;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilaria.pdfreader.new2021.MyApplication;
import com.prilaria.pdfreader.new2021.R;
import com.prilaria.pdfreader.new2021.contant.AppUtils;
import com.prilaria.pdfreader.new2021.contant.Constants;
import com.prilaria.pdfreader.new2021.contant.ads.MoneyPro;
import com.prilaria.pdfreader.new2021.dao.PDFEntity;
import com.prilaria.pdfreader.new2021.scanner.modul.favorite.HastagPdfFragment;
import com.prilaria.pdfreader.new2021.scanner.modul.pdf_ebook.EbookFragment;
import com.prilaria.pdfreader.new2021.scanner.modul.pdf_just.FileJustFragment;
import com.prilaria.pdfreader.new2021.scanner.modul.search.SearchAllFileActivity;
import com.prilaria.pdfreader.new2021.scanner.pdf_scanner.PdfScanerActivity;
import com.prilaria.pdfreader.new2021.scanner.widget.DialogDanhgia;
import com.prilaria.pdfreader.new2021.scanner.widget.ExitAppWhenRate;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ExitAppWhenRate {

    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.avigationView)
    NavigationView mNavigationView;


    @BindView(R.id.viewPager)
    ViewPager mViewPager;


    /**
     * Created in setupDrawerLayout. onPostCreate and onOptionsItemSelected both use it, so they
     * rely on onCreate having run setupDrawerLayout first.
     */
    private ActionBarDrawerToggle mActionBarDrawerToggle;


    @BindView(R.id.tab_layout_main)
    TabLayout mTabLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    public static int countGrid = 1;
    SwitchCompat drawerSwitch;

    private EbookFragment ebookFragment;
    private HastagPdfFragment fragmentFavorite;
    private FileJustFragment fragmentRecent;
    /**
     * Preferences file named by Constants.PDF_ENTITY and opened in onCreate; it supplies the dark
     * mode flag and the rated flag that is read on back press.
     */
    SharedPreferences mPref;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragments are restored, so the pager shows the fragments that createFrament puts
        // into the fields, also when a theme switch recreates the activity.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);
        mPref = getSharedPreferences(Constants.PDF_ENTITY, MODE_PRIVATE);

        // Order matters: setupViewPager adds the fragment fields, so they must exist before
        // setView, and setupDrawerLayout hangs the toggle on the toolbar that setView has
        // installed.
        createFrament();
        setView();
        setupData();
        setupDrawerLayout();
        MoneyPro.makeStart(this);
    }

    private void createFrament() {
        fragmentFavorite = HastagPdfFragment.newInstance();
        fragmentRecent = FileJustFragment.newInstance();
        ebookFragment = EbookFragment.newInstance();
    }

    private void setView() {
        setupToolbar();
        setupViewPager();
        setupTabLayout();
    }

    /**
     * A PDF_ENTITY extra means the screen was opened for one file, which is passed to
     * PdfScanerActivity as a file Uri together with the entity itself; the permission check is
     * skipped on that path. Without the extra, permission is requested only when AppUtils reports
     * it missing.
     */
    private void setupData() {
        Intent intent = getIntent();
        PDFEntity entity = (PDFEntity) intent.getSerializableExtra("PDF_ENTITY");
        if (entity != null) {
            Intent pdfIntent = new Intent(this, PdfScanerActivity.class);
            pdfIntent.setAction(Intent.ACTION_VIEW);
            pdfIntent.setData(Uri.fromFile(entity.getFile()));
            pdfIntent.putExtra("PDF_ENTITY", entity);
            startActivity(pdfIntent);
        } else {
            if (!AppUtils.checkPermission(this)) {
                AppUtils.requestPermission(this);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result goes to the all-files fragment first, whatever its request code; the
        // activity itself acts only on its own code below.
        ebookFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppUtils.ID_PERMISSIONS_REQUEST) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A refused or cancelled storage permission ends the main screen.
                finish();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setupDrawerLayout() {
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.open, R.string.close);

        mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
        mNavigationView.setNavigationItemSelectedListener(this);

        drawerSwitch = mNavigationView.getMenu().findItem(R.id.dark_theme)
                .getActionView().findViewById(R.id.switch_dark_mode);

        drawerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MyApplication.getInstance().setIsNightModeEnabled(isChecked);
            }
        });

        // This is set after the listener is attached, so a change of checked state here also
        // reaches setIsNightModeEnabled. The stored flag only counts from Lollipop on; below that
        // the switch is set unchecked.
        drawerSwitch.setChecked(mPref.getBoolean(Constants.DARK_MODE, false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toggle gets the first chance at the item, so a tap on the toolbar's drawer icon
        // opens the drawer instead of reaching the switch below.
        if (mActionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.search:
                View view = findViewById(R.id.main_layout);
                startRevealActivity(view);
                return true;
            case R.id.view:
                // The grid/list toggle goes to all three fragments so their rows switch together;
                // only the all-files fragment updates the menu icon.
                ebookFragment.changeLayout();
                ebookFragment.changeIcon(item);
                fragmentFavorite.changeLayout();
                fragmentRecent.changeLayout();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.rate_app:
                rateApp();
                break;
        }
        // Every item is reported as handled; only rate_app does anything.
        return true;
    }

    public void rateApp() {
        // The store app's market scheme is tried first. If no activity handles it, the web store
        // page is opened, and if that also fails a toast is shown.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (Exception ex) {
                Toast.makeText(this, "unable to find market app", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the drawer icon in line with the drawer's restored open or closed state; the
        // toggle exists because onCreate ran setupDrawerLayout.
        mActionBarDrawerToggle.syncState();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    private void setupViewPager() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(ebookFragment, getString(R.string.all));
        viewPagerAdapter.addFragment(fragmentRecent, getString(R.string.recent));
        viewPagerAdapter.addFragment(fragmentFavorite, getString(R.string.favorite));

        mViewPager.setAdapter(viewPagerAdapter);
        // With three pages, a limit of two keeps all of them alive from any position, so the
        // layout toggle in onOptionsItemSelected reaches fragments that have their views.
        mViewPager.setOffscreenPageLimit(2);

    }

    private void setupTabLayout() {
        mTabLayout.setupWithViewPager(mViewPager);
        // Tab indexes follow the order of the addFragment calls: all, recent, favorite.
        mTabLayout.getTabAt(0).setIcon(R.drawable.tab_all_file);
        mTabLayout.getTabAt(1).setIcon(R.drawable.tab_last_open);
        mTabLayout.getTabAt(2).setIcon(R.drawable.tab_like);

    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    private void startRevealActivity(View view) {
        // The reveal origin is the top of the main layout's right edge; for example, a layout 1080
        // pixels wide sends X 1080 and Y 0.
        int x = view.getWidth();
        Intent intent = new Intent(this, SearchAllFileActivity.class);
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", x);
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", 0);
        intent.putExtra("GRID_ITEM_COUNT", 0);
        ActivityCompat.startActivity(this, intent, null);
        overridePendingTransition(0, 0);

    }
    @Override
    public void onBackPressed() {
        // Until the rated flag is stored as true, back shows the rating dialog instead of leaving.
        // The dialog gets this activity as its ExitAppWhenRate, and exitApp finishes the screen.
        boolean isDanhgia = mPref.getBoolean(Constants.IS_DANH_GIA,false);
        if(!isDanhgia){
            DialogDanhgia dialogDanhgia = new DialogDanhgia(this,this);
            dialogDanhgia.show();
        }else{
            super.onBackPressed();
        }

    }

    @Override
    public void exitApp() {
        finish();
    }
}
