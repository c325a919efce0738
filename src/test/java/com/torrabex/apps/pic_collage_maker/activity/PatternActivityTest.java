package com.torrabex.apps.pic_collage_maker.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torrabex.apps.pic_collage_maker.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.ActivityResultCache;
import unnamed.DownloadManager;
import unnamed.DownloadStatus;

/** Runs against the stand-in pattern server (stubs/pattern-server), started here on a free port. */
@RunWith(RobolectricTestRunner.class)
public class PatternActivityTest {
    private static final Path PATTERNS = Paths.get("stubs/pattern-server/patterns");
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("pattern.server", "http://localhost:" + port + "/");
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/pattern-server/PatternServer.java", "" + port).inheritIO().start();
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("localhost", port)) {
                break;
            } catch (IOException e) {
                if (i > 300) throw e;
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static PatternActivity open() throws InterruptedException {
        ActivityResultCache.backgroundBitmap = null;
        PatternActivity activity = Robolectric.buildActivity(PatternActivity.class).setup().get();
        await(() -> activity.adapter != null);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void tap(PatternActivity activity, String name) {
        int position = activity.patternUrls.indexOf("patterns/" + name);
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void assertReturned(PatternActivity activity, String name) throws IOException {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(64, ActivityResultCache.backgroundBitmap.getWidth());
        assertArrayEquals(Files.readAllBytes(PATTERNS.resolve(name)), Files.readAllBytes(Paths.get(activity.filePath)));
    }

    @Test
    public void gridShowsEveryServedPatternInFiveColumns() throws Exception {
        PatternActivity activity = open();
        List<String> served = new ArrayList<>();
        Files.list(PATTERNS).forEach(f -> served.add("patterns/" + f.getFileName()));
        assertEquals(new HashSet<>(served), new HashSet<>(activity.patternUrls));
        assertEquals(served.size(), activity.recyclerView.getChildCount());
        assertEquals(5, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        View first = activity.recyclerView.getChildAt(0);
        assertEquals(first.getTop(), activity.recyclerView.getChildAt(4).getTop());
        assertEquals(first.getBottom(), activity.recyclerView.getChildAt(5).getTop());
    }

    @Test
    public void tapDownloadsThePatternThenUsesTheCachedFile() throws Exception {
        PatternActivity activity = open();
        tap(activity, "pattern_1.png");
        assertSame(activity.downloadDialog, ShadowDialog.getLatestDialog());
        assertTrue(activity.downloadDialog.isShowing());
        await(activity::isFinishing);
        assertFalse(activity.downloadDialog.isShowing());
        assertReturned(activity, "pattern_1.png");

        PatternActivity again = open();
        tap(again, "pattern_1.png");
        assertNull(again.downloadDialog);
        assertEquals(0, again.downloadId);
        assertReturned(again, "pattern_1.png");
    }

    @Test
    public void pauseThenResumeCompletesTheSameFile() throws Exception {
        PatternActivity activity = open();
        tap(activity, "pattern_2.png");
        int id = activity.downloadId;
        activity.showDownloadDialog();
        assertEquals(DownloadStatus.PAUSED, DownloadManager.getStatus(id));
        await(() -> activity.progressTextView.getText().toString().endsWith("MB"));
        assertFalse(activity.isFinishing());
        activity.showDownloadDialog();
        await(activity::isFinishing);
        assertEquals(DownloadStatus.COMPLETED, DownloadManager.getStatus(id));
        assertReturned(activity, "pattern_2.png");
    }

    @Test
    public void cancelLeavesNoFile() throws Exception {
        PatternActivity activity = open();
        tap(activity, "pattern_3.png");
        int id = activity.downloadId;
        activity.showDownloadDialog();
        activity.downloadDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Thread.sleep(300);
        await(() -> DownloadManager.getStatus(id) == DownloadStatus.CANCELLED && !activity.downloadDialog.isShowing());
        assertFalse(new File(activity.filePath).exists());
        assertFalse(new File(activity.filePath + ".part").exists());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineShowsTheNetworkError() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PatternActivity activity = Robolectric.buildActivity(PatternActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.network_error_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(activity.adapter);
    }

    @Test
    @Config(qualifiers = "w320dp-h100dp")
    public void fabShowsPastTheFirstRowAndScrollsBackToTop() throws Exception {
        PatternActivity activity = open();
        assertNotEquals(View.VISIBLE, activity.floatingButton.getVisibility());
        activity.recyclerView.scrollBy(0, 10000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(5, activity.layoutManager.findFirstVisibleItemPosition());
        assertEquals(View.VISIBLE, activity.floatingButton.getVisibility());
        activity.floatingButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, activity.layoutManager.findFirstVisibleItemPosition());
        assertNotEquals(View.VISIBLE, activity.floatingButton.getVisibility());
    }
}
