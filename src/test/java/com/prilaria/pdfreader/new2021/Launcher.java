package com.prilaria.pdfreader.new2021;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prilaria.pdfreader.new2021.scanner.modul.MainActivity;
import com.prilaria.pdfreader.new2021.scanner.modul.pdf_ebook.EbookFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The start, not a test (the default test run leaves it out): runs the app under Robolectric, the
 * host here. It copies the PDFs of the folder named by -Dpdfs into the device's external storage,
 * registers the stand-in MediaStore, starts MainActivity as the launcher icon does, answers the
 * storage request with "Allow", and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        File[] pdfs = new File(System.getProperty("pdfs", ".")).listFiles((dir, name) -> name.endsWith(".pdf"));
        for (File pdf : pdfs == null ? new File[0] : pdfs) {
            Files.copy(pdf.toPath(), new File(Environment.getExternalStorageDirectory(), pdf.getName()).toPath());
        }
        TestSupport.setUpHost();
        MainActivity main = TestSupport.startMain().get();
        EbookFragment all = TestSupport.fragment(main, EbookFragment.class);
        TextView notFound = all.requireView().findViewById(R.id.tv_not_files);
        RecyclerView rows = TestSupport.list(all);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0 || notFound.getVisibility() == View.VISIBLE);

        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        StringBuilder screen = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            screen.append(" [").append(tabs.getTabAt(i).getText()).append(']');
        }
        screen.append("\nAll:\n");
        if (notFound.getVisibility() == View.VISIBLE) {
            screen.append("  ").append(notFound.getText()).append('\n');
        }
        List<String> names = TestSupport.column(rows, R.id.name_file);
        List<String> dates = TestSupport.column(rows, R.id.date_file);
        List<String> sizes = TestSupport.column(rows, R.id.size_file);
        for (int i = 0; i < names.size(); i++) {
            screen.append("  ").append(names.get(i)).append(" | ").append(dates.get(i)).append(" | ")
                    .append(sizes.get(i)).append('\n');
        }
        System.out.println(screen);
    }
}
