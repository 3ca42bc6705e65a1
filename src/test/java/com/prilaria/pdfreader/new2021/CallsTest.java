/*
 * Robolectric tests for static helpers in ArrFile and AppUtils: finding a PDF in storage by bare
 * name, naming a content Uri, formatting byte counts, and formatting a file time as a day.
 */
package com.prilaria.pdfreader.new2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.core.content.FileProvider;

import com.prilaria.pdfreader.new2021.contant.AppUtils;
import com.prilaria.pdfreader.new2021.xcute.ArrFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    @Before
    public void setUp() {
        TestSupport.setUpHost();
    }

    @Test
    public void getPDFByNameFindsAFileByItsNameWithoutExtension() throws Exception {
        File alpha = TestSupport.addPdf("alpha.pdf");
        TestSupport.addPdf("docs/beta.pdf");
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(alpha.getPath(), ArrFile.getPDFByName(context, "alpha").getPath());
        // The lookup matches the name without its extension, so the full file name finds nothing.
        assertNull(ArrFile.getPDFByName(context, "alpha.pdf"));
        assertNull(ArrFile.getPDFByName(context, "gamma"));
    }

    @Test
    public void getNameFileGivesTheNameOfAContentUriWithoutExtension() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File alpha = TestSupport.addPdf("alpha.pdf");
        // The Uri is a content Uri from the app's FileProvider, not a file path, and the extension
        // is still stripped.
        assertEquals("alpha", ArrFile.getNameFile(context,
                FileProvider.getUriForFile(context, "com.prilaria.pdfreader.new2021.fileprovider", alpha)));
    }

    @Test
    public void sizeStringsStepThroughTheUnits() {
        assertEquals("1023 bytes", AppUtils.getSizeString(1023));
        // Each step divides by 1024: 1536 / 1024 = 1.5 gives 1.50 KB, and 1572864 / 1024 / 1024 =
        // 1.5 gives 1.50 MB, with two decimals.
        assertEquals("1.50 KB", AppUtils.getSizeString(1536));
        assertEquals("1.50 MB", AppUtils.getSizeString(1572864));
        // GB is the top unit, so 2048 GB is not turned into a larger one, and the unit reads GBs.
        assertEquals("2048.00 GBs", AppUtils.getSizeString(2048L * 1024 * 1024 * 1024));
    }

    @Test
    public void dateFormatShowsTheDayOfAFileTime() {
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 17, 23, 59);
        // A time just before midnight still gives its own day, in day/month/year order.
        assertEquals("17/12/2026", AppUtils.dateFormat(day.getTimeInMillis()));
    }
}
