package com.prilaria.pdfreader.new2021;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.pdfreader.new2021.contant.AppUtils;
import com.prilaria.pdfreader.new2021.dao.PDFEntity;
import com.prilaria.pdfreader.new2021.dao.PDFRepository;
import com.prilaria.pdfreader.new2021.scanner.modul.MainActivity;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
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
        // FileProvider keeps the storage folders of the test that first used it.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // ButterKnife re-enables clicks through the main looper, which a former test may have left.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * After a night mode test: AppCompat keeps its screens and its mode in static fields, and the
     * next test's start would recreate those screens.
     */
    public static void leaveDayMode() {
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Stores the record that opening the file in the viewer would store.
     */
    public static void store(File file, int favorite, long updateAt) {
        PDFEntity entity = entity(file);
        entity.setRecent(1);
        entity.setFavorite(favorite);
        entity.setUpdateAt(updateAt);
        repository().insert(entity).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /**
     * The entry that the file list makes of the file.
     */
    public static PDFEntity entity(File file) {
        PDFEntity entity = new PDFEntity();
        entity.setPath(file.getPath());
        entity.setName(file.getName().replace(".pdf", ""));
        return entity;
    }

    public static PDFEntity stored(File file) {
        return repository().getPdfFileById(file.getPath()).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static PDFRepository repository() {
        return PDFRepository.getInstance(RuntimeEnvironment.getApplication());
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
        if (shadowOf(controller.get()).getLastRequestedPermission() != null) {
            answerStorageRequest(controller.get(), PackageManager.PERMISSION_GRANTED);
        }
        return controller;
    }

    public static void answerStorageRequest(Activity activity, int answer) {
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        activity.onRequestPermissionsResult(AppUtils.ID_PERMISSIONS_REQUEST, STORAGE, new int[]{answer, answer});
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until done holds; the app's loads and queries run on other threads.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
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
        // Lets the list's item animations end, so that each row is shown once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Taps the item of the popup menu that is open.
     */
    public static void clickPopupItem(int itemId) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            ListView menu = findList(windows.getRootView(name));
            if (menu != null) {
                ListAdapter items = menu.getAdapter();
                for (int i = 0; i < items.getCount(); i++) {
                    if (((MenuItem) items.getItem(i)).getItemId() == itemId) {
                        menu.performItemClick(items.getView(i, null, menu), i, items.getItemId(i));
                        idle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no popup menu item " + itemId);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
