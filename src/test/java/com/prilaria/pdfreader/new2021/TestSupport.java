package com.prilaria.pdfreader.new2021;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.pdfreader.new2021.contant.AppUtils;
import com.prilaria.pdfreader.new2021.dao.PDFRepository;
import com.prilaria.pdfreader.new2021.scanner.modul.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.MediaStoreProvider;

/**
 * The host's part, shared by the tests and the launcher: the device's MediaStore, its files, the
 * user's answer to the storage request, and the main looper.
 */
public final class TestSupport {

    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private TestSupport() {
    }

    /**
     * Registers the stand-in MediaStore and drops what a former test left in static fields.
     */
    public static void setUpHost() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ReflectionHelpers.setStaticField(PDFRepository.class, "instance", null);
        MainActivity.countGrid = 1;
    }

    public static File addPdf(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        }
        return file;
    }

    /**
     * Starts MainActivity as the launcher icon does and answers its storage request with "Allow".
     */
    public static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        answerStorageRequest(controller.get(), PackageManager.PERMISSION_GRANTED);
        return controller;
    }

    public static void answerStorageRequest(MainActivity activity, int answer) {
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        activity.onRequestPermissionsResult(AppUtils.ID_PERMISSIONS_REQUEST, STORAGE, new int[]{answer, answer});
    }

    /**
     * Runs the main looper until done holds; the app's loads and queries run on other threads.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static RecyclerView list(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.rcv_pdfs);
    }

    /**
     * The text of one view in each shown row, in order.
     */
    public static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
