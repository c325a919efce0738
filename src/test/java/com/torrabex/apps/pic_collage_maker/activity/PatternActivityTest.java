/*
 * Tests PatternActivity against a separate server process that is started once for the class on
 * the port in ApiClient.BASE_URL and serves the files of the patterns folder. Helpers open the
 * activity and poll until the grid fills, tap a pattern by name, and freeze or resume the server
 * with POSIX signals so a download can be caught mid-transfer. The tests cover the five-column
 * grid, download followed by cache reuse, pause and resume, cancel, the offline error and the
 * scroll-to-top button.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torrabex.apps.pic_collage_maker.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import unnamed.*;

/** Runs the stand-in server (stubs/pattern-server) at ApiClient.BASE_URL. */
@RunWith(RobolectricTestRunner.class)
public class PatternActivityTest {
    private static final Path PATTERNS = Paths.get("stubs/pattern-server/patterns");
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the port is taken from BASE_URL; the server is a single-file Java source run by the
        // current JDK's java launcher.
        int port = URI.create(ApiClient.BASE_URL).getPort();
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/pattern-server/PatternServer.java", "" + port).inheritIO().start();
        // Tries a TCP connect every 100 ms for about 30 s until one succeeds, then rethrows the
        // last failure.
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
        // SIGKILL ends the process even if it is still stopped by an earlier SIGSTOP.
        server.destroyForcibly();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds, each advancing the looper by 20 ms of virtual time and sleeping
        // 10 ms of real time, so that background work can post back.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold after polling.
        assertTrue(done.getAsBoolean());
    }

    private static PatternActivity open() throws Exception {
        // Cleared so that assertReturned's width check proves this activity stored the bitmap.
        ActivityResultCache.backgroundBitmap = null;
        PatternActivity activity = Robolectric.setupActivity(PatternActivity.class);
        // Waits for the URL list to arrive and for the grid to lay out at least one item.
        await(() -> activity.adapter != null && activity.recyclerView.getChildCount() > 0);
        return activity;
    }

    private static void tap(PatternActivity activity, String name) {
        // Served file names appear in patternUrls with a patterns/ prefix.
        int position = activity.patternUrls.indexOf("patterns/" + name);
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Pauses by the toggle with the server held, so it can't end first. */
    private static int tapAndPause(PatternActivity activity, String name) throws Exception {
        // SIGSTOP freezes the server, so the transfer cannot complete before the pause.
        signal("-STOP");
        tap(activity, name);
        activity.showDownloadDialog();
        // After the server resumes, waits for progress text ending in MB, then checks that the
        // data sits only in the .part file.
        signal("-CONT");
        await(() -> activity.progressTextView.getText().toString().endsWith("MB"));
        assertTrue(new File(activity.filePath + ".part").exists());
        assertFalse(new File(activity.filePath).exists());
        return activity.downloadId;
    }

    private static void signal(String signal) throws Exception {
        new ProcessBuilder("kill", signal, "" + server.pid()).start().waitFor();
    }

    private static void assertReturned(PatternActivity activity, String name) throws IOException {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(64, ActivityResultCache.backgroundBitmap.getWidth());
        // The saved file must match the served bytes exactly.
        assertArrayEquals(Files.readAllBytes(PATTERNS.resolve(name)), Files.readAllBytes(Paths.get(activity.filePath)));
    }

    @Test
    public void gridShowsServedPatternsInFiveColumns() throws Exception {
        PatternActivity activity = open();
        Set<String> served = new HashSet<>();
        Files.list(PATTERNS).forEach(f -> served.add("patterns/" + f.getFileName()));
        assertEquals(served, new HashSet<>(activity.patternUrls));
        // Every served pattern gets a laid-out child.
        assertEquals(served.size(), activity.recyclerView.getChildCount());
        View first = activity.recyclerView.getChildAt(0);
        assertEquals(first.getTop(), activity.recyclerView.getChildAt(4).getTop());
        // Children 0 and 4 share a row and child 5 starts the next one, which means five columns.
        assertEquals(first.getBottom(), activity.recyclerView.getChildAt(5).getTop());
    }

    @Test
    public void tapDownloadsThenUsesCache() throws Exception {
        PatternActivity activity = open();
        tap(activity, "pattern_1.png");
        assertTrue(activity.downloadDialog.isShowing());
        await(activity::isFinishing);
        assertFalse(activity.downloadDialog.isShowing());
        assertReturned(activity, "pattern_1.png");

        PatternActivity again = open();
        tap(again, "pattern_1.png");
        // A cached file skips the download, so the dialog is never created.
        assertNull(again.downloadDialog);
        assertReturned(again, "pattern_1.png");
    }

    @Test
    public void pauseThenResumeCompletesFile() throws Exception {
        PatternActivity activity = open();
        int id = tapAndPause(activity, "pattern_2.png");
        // A second call toggles the paused download back on.
        activity.showDownloadDialog();
        await(activity::isFinishing);
        assertEquals(DownloadStatus.COMPLETED, DownloadManager.getStatus(id));
        assertReturned(activity, "pattern_2.png");
    }

    @Test
    public void cancelLeavesNoFile() throws Exception {
        PatternActivity activity = open();
        int id = tapAndPause(activity, "pattern_3.png");
        // The negative button cancels the download.
        activity.downloadDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> DownloadManager.getStatus(id) == DownloadStatus.CANCELLED && !activity.downloadDialog.isShowing());
        assertFalse(new File(activity.filePath).exists());
        // Cancelling removes the partial file, and the final file is never written.
        assertFalse(new File(activity.filePath + ".part").exists());
    }

    @Test
    public void offlineShowsTheNetworkError() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PatternActivity activity = Robolectric.setupActivity(PatternActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.network_error_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No adapter is created when there is no network.
        assertNull(activity.adapter);
    }

    @Test
    @Config(qualifiers = "w320dp-h180dp")
    public void fabShowsPastFirstRowAndScrollsToTop() throws Exception {
        PatternActivity activity = open();
        // Scrolls far down; on this small screen the first visible item becomes 5, the start of
        // the second row.
        activity.recyclerView.scrollBy(0, 10000);
        await(() -> activity.floatingButton.getVisibility() == View.VISIBLE);
        assertEquals(5, activity.layoutManager.findFirstVisibleItemPosition());
        // The button scrolls back to item 0 and then hides again.
        activity.floatingButton.performClick();
        await(() -> activity.floatingButton.getVisibility() != View.VISIBLE);
        assertEquals(0, activity.layoutManager.findFirstVisibleItemPosition());
    }
}
