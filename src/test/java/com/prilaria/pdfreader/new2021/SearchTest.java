/*
 * Drives the search screen with Robolectric. The first test puts two PDFs on external storage,
 * starts the main screen and opens search from its toolbar. It then filters the list by a
 * two-letter prefix of the second shown name, opens the one remaining row in the viewer and backs
 * out through the closing reveal. The second test checks that the search list stays empty until
 * the storage request is answered with "granted". TestSupport.setUpHost resets shared static state
 * before each test, and TestSupport.waitFor runs the main looper while loads finish on other
 * threads.
 */
package com.prilaria.pdfreader.new2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.pdfreader.new2021.scanner.modul.MainActivity;
import com.prilaria.pdfreader.new2021.scanner.modul.search.SearchAllFileActivity;
import com.prilaria.pdfreader.new2021.scanner.pdf_scanner.PdfScanerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.setUpHost();
    }

    @Test
    public void searchRevealsFiltersOpensAndCloses() throws Exception {
        File alpha = TestSupport.addPdf("alpha.pdf");
        TestSupport.addPdf("beta.pdf");
        MainActivity main = TestSupport.startMain().get();
        TestSupport.idle();
        // The search item is handed straight to onOptionsItemSelected, so the intent it starts is
        // caught by the shadow and can be read below.
        main.onOptionsItemSelected(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The default of -1 can't equal a laid-out width, so a missing reveal extra fails the
        // check.
        assertEquals(main.findViewById(R.id.main_layout).getWidth(), intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", -1));

        SearchAllFileActivity search = Robolectric.buildActivity(SearchAllFileActivity.class, intent).setup().get();
        View root = search.findViewById(R.id.main_layout);
        RecyclerView rows = search.findViewById(R.id.rcv_pdfs);
        // The adapter fills off the main thread; waitFor idles the looper every 10 ms and gives up
        // after 30 seconds.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, root.getVisibility());
        // The shown order is read from the list rather than assumed, so indexes 0 and 1 below mean
        // the first and second shown rows.
        List<String> loaded = TestSupport.column(rows, R.id.name_file);

        ((SearchView) search.findViewById(R.id.search)).setQuery(loaded.get(1).substring(0, 2).toUpperCase(), false);
        // For example, if the second name is "beta" the query is "BE", and only that row must
        // stay. The upper-case query matching a lower-case name shows that the filter ignores
        // case.
        TestSupport.waitFor(() -> TestSupport.column(rows, R.id.name_file).equals(loaded.subList(1, 2)));
        // The first file's thumbnail comes in while the filter leaves it out.
        search.updateAvatar(TestSupport.entity(new File(alpha.getParent(), loaded.get(0) + ".pdf")));
        // The hidden file's update must not bring its row back into the filtered list.
        assertEquals(loaded.subList(1, 2), TestSupport.column(rows, R.id.name_file));
        // The only shown child is the filtered file, so the viewer must open that file and not the
        // first file of the full list.
        rows.getChildAt(0).performClick();
        Intent viewer = shadowOf(search).getNextStartedActivity();
        assertEquals(PdfScanerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new File(alpha.getParent(), loaded.get(1) + ".pdf").getPath(), viewer.getData().getPath());

        // Back doesn't finish at once. The activity finishes only once the main looper has run the
        // closing reveal, idled here for one second, and the root is then INVISIBLE.
        search.onBackPressed();
        assertFalse(search.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(search.isFinishing());
        assertEquals(View.INVISIBLE, root.getVisibility());
    }

    @Test
    public void searchLoadsOnceStorageIsAllowed() throws Exception {
        TestSupport.addPdf("alpha.pdf");
        // Built with no intent and with no permission granted, so nothing may load yet.
        SearchAllFileActivity search = Robolectric.buildActivity(SearchAllFileActivity.class).setup().get();
        RecyclerView rows = search.findViewById(R.id.rcv_pdfs);
        TestSupport.idle();
        assertEquals(0, rows.getAdapter().getItemCount());

        // Grants both storage permissions and delivers the result under the app's request ID,
        // which starts the load.
        TestSupport.answerStorageRequest(search, PackageManager.PERMISSION_GRANTED);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }
}
