/*
 * Tests how opening files in the viewer and marking them as favourites fill the main screen's
 * FileJustFragment and HastagPdfFragment tabs. Every helper reads tabs from the main field, which
 * each test sets through startMain or restart. openFromAllTab clicks a row of the EbookFragment
 * list and builds the viewer from the intent that click started. waitForRows and assertNotFound
 * poll a tab until it shows the expected rows or its "not found" text. deleteTheOlderOfTwoRows
 * stores two records before main starts. restart starts main again to show what the database kept.
 * The last test checks ad setup and the banner falling back when both ad networks answer "no
 * fill".
 */
package com.prilaria.pdfreader.new2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.pdfreader.new2021.contant.ads.MoneyPro;
import com.prilaria.pdfreader.new2021.scanner.modul.MainActivity;
import com.prilaria.pdfreader.new2021.scanner.modul.favorite.HastagPdfFragment;
import com.prilaria.pdfreader.new2021.scanner.modul.pdf_ebook.EbookFragment;
import com.prilaria.pdfreader.new2021.scanner.modul.pdf_just.FileJustFragment;
import com.prilaria.pdfreader.new2021.scanner.pdf_scanner.PdfScanerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The viewer and the two tabs that its records fill: Recent and Favorite.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * Must be set before any helper runs.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.setUpHost();
    }

    /**
     * Waits until the name shows in the list, then clicks the row at that name's index.
     */
    private PdfScanerActivity openFromAllTab(String name) {
        RecyclerView all = TestSupport.list(TestSupport.fragment(main, EbookFragment.class));
        TestSupport.waitFor(() -> TestSupport.column(all, R.id.name_file).contains(name));
        all.getChildAt(TestSupport.column(all, R.id.name_file).indexOf(name)).performClick();
        // The viewer is built from the intent that main started on the click, so it gets the same
        // data and extras as it would in the app.
        return Robolectric.buildActivity(PdfScanerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Polls for list equality, so both count and order must match: Arrays.asList("beta", "alpha")
     * needs beta shown first.
     */
    private void waitForRows(Class<? extends Fragment> tab, List<String> names) {
        RecyclerView rows = TestSupport.list(TestSupport.fragment(main, tab));
        TestSupport.waitFor(() -> TestSupport.column(rows, R.id.name_file).equals(names));
    }

    /**
     * The empty-state text shows only after the tab's query answers, so it is polled and not
     * checked once.
     */
    private void assertNotFound(Class<? extends Fragment> tab) {
        TextView notFound = TestSupport.fragment(main, tab).requireView().findViewById(R.id.tv_not_files);
        TestSupport.waitFor(() -> notFound.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.text_not_found), notFound.getText().toString());
    }

    @Test
    public void openingAFileRecordsItAsRecent() throws Exception {
        File alpha = TestSupport.addPdf("alpha.pdf");
        File beta = TestSupport.addPdf("beta.pdf");
        main = TestSupport.startMain().get();
        assertNotFound(FileJustFragment.class);

        // Taken in seconds, so the stored updateAt that it is compared with below must be in
        // seconds too.
        long before = System.currentTimeMillis() / 1000;
        openFromAllTab("alpha");
        waitForRows(FileJustFragment.class, Collections.singletonList("alpha"));
        assertTrue(TestSupport.stored(alpha).getUpdateAt() >= before);

        // A file that comes without its entry opens too, and is not recorded.
        Intent plain = new Intent(main, PdfScanerActivity.class).setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(beta));
        // Built from a plain ACTION_VIEW intent, with only the file's Uri as data.
        PdfScanerActivity viewer = Robolectric.buildActivity(PdfScanerActivity.class, plain).setup().get();
        ReflectionHelpers.<ImageButton>getField(viewer, "mFavoriteButton").performClick();
        TestSupport.idle();
        // Even after the favourite tap, no record exists for beta.
        assertNull(TestSupport.stored(beta));
    }

    @Test
    public void theFavouriteButtonMarksAndThenUnmarks() throws Exception {
        TestSupport.addPdf("alpha.pdf");
        TestSupport.addPdf("beta.pdf");
        main = TestSupport.startMain().get();
        ImageButton favourite = ReflectionHelpers.getField(openFromAllTab("alpha"), "mFavoriteButton");

        // The tap must change the toast, the button's image and the Favorite tab together.
        favourite.performClick();
        assertEquals("PDF Was added to favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        waitForRows(HastagPdfFragment.class, Collections.singletonList("alpha"));

        // Opened again from its tab, the viewer shows the stored mark, and a tap takes it off.
        TestSupport.list(TestSupport.fragment(main, HastagPdfFragment.class)).getChildAt(0).performClick();
        ImageButton again = ReflectionHelpers.getField(Robolectric.buildActivity(PdfScanerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get(), "mFavoriteButton");
        // The stored mark loads after the viewer starts, so the image is polled until it shows
        // ic_favorite.
        TestSupport.waitFor(() -> shadowOf(again.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite);
        again.performClick();
        assertEquals("PDF Was remove to favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_none, shadowOf(again.getDrawable()).getCreatedFromResId());
        // Unmarking the only favourite leaves the tab empty.
        assertNotFound(HastagPdfFragment.class);
    }

    /**
     * Two stored records in the tab, the older one's row deleted there.
     */
    private File deleteTheOlderOfTwoRows(Class<? extends Fragment> tab, int favorite) throws Exception {
        File alpha = TestSupport.addPdf("alpha.pdf");
        // The updateAt values 100 and 200 order the tab newest first, beta above alpha, so row 1
        // is alpha.
        TestSupport.store(alpha, favorite, 100);
        TestSupport.store(TestSupport.addPdf("beta.pdf"), favorite, 200);
        main = TestSupport.startMain().get();
        waitForRows(tab, Arrays.asList("beta", "alpha"));

        RecyclerView rows = TestSupport.list(TestSupport.fragment(main, tab));
        rows.getChildAt(1).findViewById(R.id.ic_delete).performClick();
        waitForRows(tab, Collections.singletonList("beta"));
        return alpha;
    }

    /**
     * setUpHost drops the PDFRepository instance and the FileProvider cache, so the new main reads
     * the stored records afresh.
     */
    private void restart() {
        TestSupport.setUpHost();
        main = TestSupport.startMain().get();
    }

    @Test
    public void deletingARecentRowRemovesItsRecord() throws Exception {
        File alpha = deleteTheOlderOfTwoRows(FileJustFragment.class, 0);
        // A delete in FileJustFragment removes the whole record, so the lookup gives null.
        TestSupport.waitFor(() -> TestSupport.stored(alpha) == null);
        restart();
        waitForRows(FileJustFragment.class, Collections.singletonList("beta"));
    }

    @Test
    public void deletingAFavoriteRowUnmarksIt() throws Exception {
        File alpha = deleteTheOlderOfTwoRows(HastagPdfFragment.class, 1);
        // A delete in HastagPdfFragment keeps the record and only sets favorite to 0.
        TestSupport.waitFor(() -> TestSupport.stored(alpha).getFavorite() == 0);
        restart();
        waitForRows(HastagPdfFragment.class, Collections.singletonList("beta"));
        // The unmarked record still counts as recent, so both rows stay in FileJustFragment with
        // beta first.
        waitForRows(FileJustFragment.class, Arrays.asList("beta", "alpha"));
    }

    @Test
    public void adsAreSetUpAtStartAndTheBannerFallsBackToTheSecondNetwork() throws Exception {
        // Both fields are cleared first, so the non-null checks below prove that the application's
        // onCreate set them.
        ReflectionHelpers.setStaticField(MoneyPro.class, "pubInterstitialAdmob", null);
        ReflectionHelpers.setStaticField(MoneyPro.class, "interstitialAdFacebook", null);
        RuntimeEnvironment.getApplication().onCreate();
        assertNotNull(ReflectionHelpers.getStaticField(MoneyPro.class, "pubInterstitialAdmob"));
        assertNotNull(ReflectionHelpers.getStaticField(MoneyPro.class, "interstitialAdFacebook"));

        TestSupport.addPdf("alpha.pdf");
        main = TestSupport.startMain().get();
        PdfScanerActivity viewer = openFromAllTab("alpha");
        TestSupport.idle();
        // The first network answers "no fill", so the second is asked; it has none either.
        assertNotNull(ReflectionHelpers.getField(viewer, "bottomViewFacebook"));
        // No network filled the banner, so the container stays GONE.
        ViewGroup banner = ReflectionHelpers.getField(viewer, "mBannerbotomView");
        assertEquals(View.GONE, banner.getVisibility());
        // No interstitial was shown, so the last-show time keeps its default of 0.
        assertEquals(0, main.getSharedPreferences("PDF_ENTITY", Context.MODE_PRIVATE).getLong("TIME_LAST_SHOW_INTERSTITIAL", 0));
    }
}
