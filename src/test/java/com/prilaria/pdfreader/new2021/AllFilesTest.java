/*
 * Robolectric tests that seed files in storage through TestSupport, start MainActivity, wait for
 * the All tab's list to settle and then drive a row's popup menu, checking, as each action needs,
 * the file on disk, the visible rows and the stored record. The helpers find a row by the text in
 * its name column and assume that column lists the rows in the RecyclerView's child order.
 */
package com.prilaria.pdfreader.new2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.pdfreader.new2021.scanner.modul.MainActivity;
import com.prilaria.pdfreader.new2021.scanner.modul.pdf_ebook.EbookFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The All tab: its list and each action of a row's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AllFilesTest {

    private MainActivity main;
    private RecyclerView rows;

    @Before
    public void setUp() {
        TestSupport.setUpHost();
    }

    /**
     * A count of 0 may already hold before the list has loaded, which is why the empty-list test
     * then also waits for its message.
     */
    private void start(int expectedRows) {
        main = TestSupport.startMain().get();
        rows = TestSupport.list(TestSupport.fragment(main, EbookFragment.class));
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == expectedRows);
    }

    /**
     * Sorted copy, so the assertions don't depend on the order the list shows.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>(TestSupport.column(rows, R.id.name_file));
        Collections.sort(names);
        return names;
    }

    /**
     * The index in the name column is used as the child index; for an absent name indexOf gives -1
     * and getChildAt returns null.
     */
    private View row(String name) {
        int i = TestSupport.column(rows, R.id.name_file).indexOf(name);
        return rows.getChildAt(i);
    }

    private void menu(String name, int itemId) {
        row(name).findViewById(R.id.ic_more).performClick();
        TestSupport.clickPopupItem(itemId);
    }

    /**
     * Waits until the avatar holds a bitmap, then reads the pixel in its middle, e.g. (50, 50) for
     * a 100 by 100 bitmap.
     */
    private static int centreColour(View row) {
        TestSupport.waitFor(() -> ((ImageView) row.findViewById(R.id.ic_avatar)).getDrawable() instanceof BitmapDrawable);
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) row.findViewById(R.id.ic_avatar)).getDrawable();
        return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2);
    }

    @Test
    public void listsEveryPdfWithDateSizeAndThumbnail() throws Exception {
        File alpha = TestSupport.addPdf("alpha.pdf");
        Calendar day = Calendar.getInstance();
        day.set(2021, Calendar.MARCH, 4, 12, 0);
        assertTrue(alpha.setLastModified(day.getTimeInMillis()));
        // Overwritten with text so the file keeps a .pdf name but can't be rendered; notes.txt is
        // left out, hence two rows.
        java.nio.file.Files.write(TestSupport.addPdf("docs/broken.pdf").toPath(), "not a pdf".getBytes());
        TestSupport.addPdf("notes.txt");
        start(2);

        // Names appear without the .pdf extension.
        assertEquals(Arrays.asList("alpha", "broken"), names());
        // The row date is day first, while the details dialog uses a month-first format with
        // seconds.
        assertEquals("04/03/2021", ((TextView) row("alpha").findViewById(R.id.date_file)).getText().toString());
        assertEquals("15 bytes", ((TextView) row("alpha").findViewById(R.id.size_file)).getText().toString());
        // A file that can't be rendered keeps the placeholder; the other gets its page.
        Bitmap placeholder = BitmapFactory.decodeResource(main.getResources(), R.drawable.avata_pdf);
        int placeholderCentre = placeholder.getPixel(placeholder.getWidth() / 2, placeholder.getHeight() / 2);
        // Waits until the rendered page replaces the placeholder on alpha; only then is broken
        // checked for the placeholder.
        TestSupport.waitFor(() -> centreColour(row("alpha")) != placeholderCentre);
        assertEquals(placeholderCentre, centreColour(row("broken")));
    }

    @Test
    public void noPdfShowsFileNotFound() {
        start(0);
        TextView notFound = TestSupport.fragment(main, EbookFragment.class).requireView().findViewById(R.id.tv_not_files);
        TestSupport.waitFor(() -> notFound.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.file_not_found), notFound.getText().toString());
        // The list itself is hidden, not just empty.
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void detailsShowNamePathSizeAndTime() throws Exception {
        File alpha = TestSupport.addPdf("alpha.pdf");
        start(1);
        menu("alpha", R.id.menu_detail);

        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("alpha", ((TextView) info.findViewById(R.id.fileName)).getText().toString());
        assertEquals(alpha.getPath(), ((TextView) info.findViewById(R.id.path)).getText().toString());
        assertEquals("15 bytes", ((TextView) info.findViewById(R.id.size)).getText().toString());
        // The same month-first pattern with seconds, formatted in the test's default time zone.
        assertEquals(new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(alpha.lastModified()),
                ((TextView) info.findViewById(R.id.modified)).getText().toString());
        // OK only dismisses the dialog.
        info.findViewById(R.id.btn_ok).performClick();
        assertFalse(info.isShowing());
    }

    /**
     * Fills the rename dialog and confirms it; the new name is given without extension.
     */
    private void rename(String name, String newName) {
        menu(name, R.id.menu_rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtName)).setText(newName);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void renameMovesTheFileAndItsRecord() throws Exception {
        File alpha = TestSupport.addPdf("alpha.pdf");
        TestSupport.addPdf("beta.pdf");
        // A stored record for alpha gives the rename a row to move to the new path.
        TestSupport.store(alpha, 0, 1);
        start(2);

        rename("alpha", "gamma");
        File gamma = new File(alpha.getParent(), "gamma.pdf");
        // gamma.pdf sits in the same folder and alpha.pdf is gone.
        assertTrue(gamma.exists() && !alpha.exists());
        assertEquals(Arrays.asList("beta", "gamma"), names());
        assertEquals("15 bytes", ((TextView) row("gamma").findViewById(R.id.size_file)).getText().toString());
        // The record write is asynchronous, so the new path is polled until it appears; only then
        // is the old path expected to have no record.
        TestSupport.waitFor(() -> TestSupport.stored(gamma) != null);
        assertEquals(null, TestSupport.stored(alpha));
    }

    @Test
    public void renameRefusesAnEmptyOrTakenName() throws Exception {
        File alpha = TestSupport.addPdf("alpha.pdf");
        TestSupport.addPdf("beta.pdf");
        start(2);

        // An empty name gets the please-enter-name toast.
        rename("alpha", "");
        assertEquals(main.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast());
        // beta.pdf already exists, so the rename must answer with the file-exists toast and leave
        // alpha.pdf in place.
        rename("alpha", "beta");
        // Long enough for a record update to answer on the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            TestSupport.idle();
        }
        assertEquals(main.getString(R.string.file_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(alpha.exists());
    }

    /**
     * Opens the delete confirmation, presses the given button, then idles the main looper so the
     * work the click posted runs.
     */
    private void delete(String name, int button) {
        menu(name, R.id.menu_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(button).performClick();
        TestSupport.idle();
    }

    @Test
    public void deleteAsksAndRemovesFileRowAndRecord() throws Exception {
        File alpha = TestSupport.addPdf("alpha.pdf");
        TestSupport.store(alpha, 0, 1);
        start(1);

        // Negative cancels: file and row stay.
        delete("alpha", AlertDialog.BUTTON_NEGATIVE);
        assertTrue(alpha.exists());
        assertEquals(1, rows.getAdapter().getItemCount());
        // Positive removes the file and the row at once; the record goes later, so it is polled.
        delete("alpha", AlertDialog.BUTTON_POSITIVE);
        assertFalse(alpha.exists());
        assertEquals(0, rows.getAdapter().getItemCount());
        TestSupport.waitFor(() -> TestSupport.stored(alpha) == null);
    }

    @Test
    public void deleteThatFailsKeepsTheRow() throws Exception {
        TestSupport.addPdf("beta.pdf");
        start(1);
        // Deletes the file under the listed row beforehand, so the app's own delete fails.
        assertTrue(TestSupport.addPdf("beta.pdf").delete());

        delete("beta", AlertDialog.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.delete_file_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void rowsFollowTheListAfterADelete() throws Exception {
        File folder = TestSupport.addPdf("a.pdf").getParentFile();
        TestSupport.addPdf("b.pdf");
        TestSupport.addPdf("c.pdf");
        // Rows are read in displayed order, whatever that is, and the first two are then deleted
        // by name.
        start(3);
        List<String> shown = TestSupport.column(rows, R.id.name_file);

        delete(shown.get(0), AlertDialog.BUTTON_POSITIVE);
        delete(shown.get(1), AlertDialog.BUTTON_POSITIVE);
        // After two deletes only the third name is left, and its file is still there while the
        // second one's is gone.
        assertEquals(shown.subList(2, 3), TestSupport.column(rows, R.id.name_file));
        assertTrue(new File(folder, shown.get(2) + ".pdf").exists() && !new File(folder, shown.get(1) + ".pdf").exists());
        // The first row's thumbnail comes in after the deletes.
        TestSupport.fragment(main, EbookFragment.class).updateAvatar(TestSupport.entity(new File(folder, shown.get(0) + ".pdf")));
        // A late thumbnail for a removed file must not bring its row back or shift the others.
        assertEquals(shown.subList(2, 3), TestSupport.column(rows, R.id.name_file));
    }

    @Test
    public void shareSendsAContentUriOfThePdf() throws Exception {
        TestSupport.addPdf("alpha.pdf");
        start(1);
        menu("alpha", R.id.menu_share);

        // Sharing goes through a chooser that wraps the ACTION_SEND intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.prilaria.pdfreader.new2021.fileprovider", stream.getScheme() + "://" + stream.getAuthority());
        // A non-null stream shows the provider can open the shared Uri.
        assertNotNull(main.getContentResolver().openInputStream(stream));
    }
}
