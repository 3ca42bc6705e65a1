/*
 * Robolectric tests that start MainActivity, mostly through TestSupport, and drive it as a user
 * would: answering the storage request, the drawer's dark-theme switch, the toolbar's list/grid
 * item, the rate-app entry, the back-button rating dialog, and a launch carrying a file. State
 * that outlives one screen lives in the "PDF_ENTITY" shared preferences, AppCompat's default night
 * mode and the static MainActivity.countGrid.
 */
package com.prilaria.pdfreader.new2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.prilaria.pdfreader.new2021.dao.PDFEntity;
import com.prilaria.pdfreader.new2021.scanner.modul.MainActivity;
import com.prilaria.pdfreader.new2021.scanner.modul.favorite.HastagPdfFragment;
import com.prilaria.pdfreader.new2021.scanner.modul.pdf_ebook.EbookFragment;
import com.prilaria.pdfreader.new2021.scanner.modul.pdf_just.FileJustFragment;
import com.prilaria.pdfreader.new2021.scanner.modul.search.SearchAllFileActivity;
import com.prilaria.pdfreader.new2021.scanner.pdf_scanner.PdfScanerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The main screen: start, permission, drawer, toolbar and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        TestSupport.setUpHost();
    }

    /**
     * Runs after every test, even a failing one.
     */
    @After
    public void tearDown() {
        TestSupport.leaveDayMode();
    }

    /**
     * The switch isn't a menu item itself but sits in the action view of the drawer's dark_theme
     * item.
     */
    private static SwitchCompat darkSwitch(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.avigationView);
        return drawer.getMenu().findItem(R.id.dark_theme).getActionView().findViewById(R.id.switch_dark_mode);
    }

    @Test
    public void startShowsThreeTabsAndAGrantLoadsTheAllTab() throws Exception {
        TestSupport.addPdf("alpha.pdf");
        // setup() drives the activity to resumed and visible, before any permission answer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        String[] titles = {"All", "Recent", "Favorite"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon());
        // Starting asks for storage with request code 1000.
        assertEquals(1000, shadowOf(main).getLastRequestedPermission().requestCode);

        // Only after the grant is the All tab expected to load the one PDF.
        TestSupport.answerStorageRequest(main, PackageManager.PERMISSION_GRANTED);
        TestSupport.waitFor(() -> TestSupport.list(TestSupport.fragment(main, EbookFragment.class)).getAdapter().getItemCount() == 1);
        // A grant keeps the screen open, unlike a denial.
        assertFalse(main.isFinishing());
    }

    @Test
    public void aDenialClosesTheScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.answerStorageRequest(main, PackageManager.PERMISSION_DENIED);
        assertTrue(main.isFinishing());
    }

    /**
     * Turns the drawer switch on; AppCompat recreates the screen in night mode.
     */
    private static MainActivity switchOnDarkTheme(ActivityController<MainActivity> controller) {
        // Idling lets the recreation posted by the night mode change run before the controller is
        // read again.
        darkSwitch(controller.get()).setChecked(true);
        TestSupport.idle();
        return controller.get();
    }

    @Test
    public void darkThemeIsAppliedSavedAndRestoredAtTheNextStart() {
        ActivityController<MainActivity> controller = TestSupport.startMain();
        MainActivity night = switchOnDarkTheme(controller);
        // The new configuration carries night mode, and the choice is saved as DARK_MODE in the
        // PDF_ENTITY preferences.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(night.getSharedPreferences("PDF_ENTITY", Context.MODE_PRIVATE).getBoolean("DARK_MODE", false));

        // The next start: a new process begins with the default mode.
        controller.pause().stop().destroy();
        // Reset to day so that only the saved preference can bring night mode back when the
        // application's onCreate runs again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The switch on the next screen reflects the restored mode.
        assertTrue(darkSwitch(TestSupport.startMain().get()).isChecked());
    }

    /**
     * Column count of a fragment's grid; 1 means the list layout.
     */
    private static int span(Fragment fragment) {
        return ((GridLayoutManager) TestSupport.list(fragment).getLayoutManager()).getSpanCount();
    }

    private static void assertSpans(MainActivity main, int columns) {
        assertEquals(columns, span(TestSupport.fragment(main, EbookFragment.class)));
        assertEquals(columns, span(TestSupport.fragment(main, FileJustFragment.class)));
        // All three tabs must share one column count.
        assertEquals(columns, span(TestSupport.fragment(main, HastagPdfFragment.class)));
    }

    @Test
    public void viewItemSwitchesAllTabsBetweenListAndGrid() throws Exception {
        TestSupport.addPdf("alpha.pdf");
        MainActivity main = TestSupport.startMain().get();
        TestSupport.idle();
        MenuItem view = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.view);

        main.onOptionsItemSelected(view);
        assertSpans(main, 3);
        // The count is a static field, so screens opened later read the same value, as the search
        // screen below does.
        assertEquals(3, MainActivity.countGrid);
        assertEquals(R.drawable.ic_list, shadowOf(view.getIcon()).getCreatedFromResId());
        // In grid mode the adapter reports view type 2 for the first row.
        assertEquals(2, TestSupport.list(TestSupport.fragment(main, EbookFragment.class)).getAdapter().getItemViewType(0));
        SearchAllFileActivity search = Robolectric.buildActivity(SearchAllFileActivity.class).setup().get();
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) search.findViewById(R.id.rcv_pdfs)).getLayoutManager()).getSpanCount());
        // A second press goes back to one column and the grid icon.
        main.onOptionsItemSelected(view);
        assertSpans(main, 1);
        assertEquals(R.drawable.ic_grid, shadowOf(view.getIcon()).getCreatedFromResId());
    }

    @Test
    public void viewItemStillSwitchesAfterTheThemeRecreatesTheScreen() {
        MainActivity main = switchOnDarkTheme(TestSupport.startMain());

        // The menu item of the recreated instance must still reach all three fragments.
        main.onOptionsItemSelected(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.view));
        assertSpans(main, 3);
    }

    @Test
    public void rateAppOpensTheStorePageOrElseTheWebPage() {
        MainActivity main = TestSupport.startMain().get();
        NavigationView drawer = main.findViewById(R.id.avigationView);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.rate_app));
        // The first attempt targets the store app's market scheme.
        assertEquals("market://details?id=com.prilaria.pdfreader.new2021",
                shadowOf(main).getNextStartedActivity().getData().toString());

        // Without a store app, only a browser can take it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.prilaria.pdfreader.new2021"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // With checkActivities on, a start that nothing resolves fails, so the market intent fails
        // and the fallback web intent reaches this browser.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.rate_app));
        // Only the data is compared, since the started intent is built by the activity.
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    private static Dialog back(MainActivity main) {
        // Returns whatever dialog was last shown, the rating dialog on a first back.
        main.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backAsksForARatingUntilAnswered() {
        MainActivity main = TestSupport.startMain().get();
        Dialog rating = back(main);
        rating.findViewById(R.id.iv_dialog_close).performClick();
        // Closing with the X hides the dialog and keeps the screen open.
        assertFalse(rating.isShowing());
        assertFalse(main.isFinishing());
        // Once answered, back leaves.
        ShadowDialog.reset();
        main.onBackPressed();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }

    @Test
    public void fewStarsThankAndCloseFiveStarsOpenTheStore() {
        MainActivity main = TestSupport.startMain().get();
        // Four stars: a thank-you toast and the screen closes.
        back(main).findViewById(R.id.dialog_start_4).performClick();
        assertEquals("Thanks you!", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());

        TestSupport.setUpHost();
        // Clearing the preferences forgets the earlier answer so the next back shows the dialog
        // again.
        main.getSharedPreferences("PDF_ENTITY", Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity again = TestSupport.startMain().get();
        back(again).findViewById(R.id.dialog_start_5).performClick();
        // Five stars open the store instead and keep the screen.
        assertEquals("market", shadowOf(again).getNextStartedActivity().getData().getScheme());
        assertFalse(again.isFinishing());
    }

    @Test
    public void aLaunchWithAFileGoesStraightToTheViewer() throws Exception {
        File alpha = TestSupport.addPdf("alpha.pdf");
        // Only the path is set; the launch carries the entity as the PDF_ENTITY extra.
        PDFEntity entity = new PDFEntity();
        entity.setPath(alpha.getPath());
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("PDF_ENTITY", entity);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // The viewer is started straight from setup, with a file Uri of the same path and the
        // entity passed on.
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(PdfScanerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Uri.fromFile(alpha), viewer.getData());
        assertEquals(alpha.getPath(), ((PDFEntity) viewer.getSerializableExtra("PDF_ENTITY")).getPath());
    }
}
