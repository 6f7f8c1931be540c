package com.bridelor.downloader.core;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.a.DownloadDatabase;
import com.bridelor.downloader.c.DownloadCallback;
import com.bridelor.downloader.c.DownloadCallbackHolder;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.dalsaria.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final byte[] apk = new byte[40000];
    private Application app;
    private DownloadService service;

    @Before
    public void setUp() throws Exception {
        new Random(3).nextBytes(apk);
        File dir = Files.createTempDirectory("downloads").toFile();
        Files.write(new File(dir, "app.apk").toPath(), apk);
        Files.write(new File(dir, "data.json").toPath(), "{}".getBytes());
        StubServer.start(new File(dir, "data.json").getPath());
        app = RuntimeEnvironment.getApplication();
        DownloadManager.instance = null;
        service = Robolectric.buildService(DownloadService.class).create().get();
        DownloadManager.getInstance(app).prepareFile("http://download.example/app.apk");
        ShadowStatFs.registerStats(DownloadConfig.getDownloadPath(), 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        StubServer.stop();
        DownloadCallbackHolder.getInstance().setCallback(null);
    }

    @Test
    public void startDownloadsTheFileAndChecksItsMd5() throws Exception {
        DownloadEntry entry = entry("http://download.example/app.apk?start", md5(apk));
        send(DownloadService.ACTION_START, entry);
        waitFor("the download", () -> DownloadDatabase.getInstance(app).getStatus(entry.id) == DownloadStatus.completed);
        assertArrayEquals(apk, Files.readAllBytes(new File(DownloadDatabase.getInstance(app).getEntryById(entry.id).filePath).toPath()));
    }

    /** The entry paused after its first 15000 bytes, as a stopped download leaves it. */
    private File pausedAt15000(DownloadEntry entry) throws Exception {
        File file = DownloadManager.getInstance(app).prepareFile(entry.url);
        Files.write(file.toPath(), Arrays.copyOf(apk, 15000));
        entry.currentLength = 15000;
        entry.totalLength = apk.length;
        entry.status = DownloadStatus.paused;
        DownloadDatabase.getInstance(app).save(entry);
        return file;
    }

    @Test
    public void resumeAsksForTheRestWithRange() throws Exception {
        DownloadEntry entry = entry("http://download.example/app.apk?resume", md5(apk));
        File file = pausedAt15000(entry);

        send(DownloadService.ACTION_RESUME, entry);
        waitFor("the download", () -> DownloadDatabase.getInstance(app).getStatus(entry.id) == DownloadStatus.completed);
        // only the file's requests: an earlier screen test's poller may still reach this server
        List<StubServer.Request> asked = StubServer.requests().stream().filter(r -> "/app.apk".equals(r.path)).collect(Collectors.toList());
        assertEquals(1, asked.size());
        assertEquals("bytes=15000-", asked.get(0).header("Range"));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aServerThatIgnoresRangeIsReadFromTheStartInOneTryIntoAFileOthersMayReadButNotWrite() throws Exception {
        StubServer.register("download.example", "/whole.apk", r -> StubServer.Response.of(200, "application/vnd.android.package-archive", apk));
        DownloadEntry entry = entry("http://download.example/whole.apk", md5(apk));
        File file = pausedAt15000(entry);

        send(DownloadService.ACTION_RESUME, entry);
        waitFor("the download", () -> DownloadDatabase.getInstance(app).getStatus(entry.id) == DownloadStatus.completed);
        assertEquals(1, StubServer.requests().stream().filter(r -> "/whole.apk".equals(r.path)).count());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Set<PosixFilePermission> mode = Files.getPosixFilePermissions(file.toPath());
        assertTrue(mode.contains(PosixFilePermission.OTHERS_READ));
        assertFalse(mode.contains(PosixFilePermission.OTHERS_WRITE));
    }

    @Test
    public void aRedirectOnEveryTryPausesTheEntryRatherThanSavingTheRedirectAsTheFile() throws Exception {
        StubServer.register("download.example", "/moved.apk", r -> StubServer.Response.of(302, "text/html", "<html>moved</html>".getBytes()));
        DownloadEntry entry = entry("http://download.example/moved.apk", null);
        send(DownloadService.ACTION_START, entry);
        waitFor("the last try", () -> DownloadDatabase.getInstance(app).getStatus(entry.id) == DownloadStatus.paused
                || DownloadDatabase.getInstance(app).getStatus(entry.id) == DownloadStatus.completed);
        assertEquals(DownloadStatus.paused, DownloadDatabase.getInstance(app).getStatus(entry.id));
    }

    @Test
    public void aFileLeftShortOnTheLastTryPausesTheEntryRatherThanCompletingIt() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        StubServer.register("download.example", "/short.apk", r -> tries.incrementAndGet() < 3
                ? StubServer.Response.of(503, "text/plain", new byte[0])
                : StubServer.Response.of(206, "application/vnd.android.package-archive", Arrays.copyOfRange(apk, 15000, 20000)));
        DownloadEntry entry = entry("http://download.example/short.apk", null);
        pausedAt15000(entry);
        send(DownloadService.ACTION_RESUME, entry);
        waitFor("the last try", () -> tries.get() == 3 && (DownloadDatabase.getInstance(app).getStatus(entry.id) == DownloadStatus.paused
                || DownloadDatabase.getInstance(app).getStatus(entry.id) == DownloadStatus.completed));
        assertEquals(DownloadStatus.paused, DownloadDatabase.getInstance(app).getStatus(entry.id));
    }

    @Test
    public void aSecondStartOfARunningEntryWhileEverySlotIsBusyLeavesItRunningAndDownloadsItOnce() throws Exception {
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        StubServer.register("download.example", "/busy.apk", r -> {
            asked.countDown();
            answer.await(30, TimeUnit.SECONDS);
            return StubServer.Response.of(200, "application/vnd.android.package-archive", apk);
        });
        List<DownloadEntry> entries = Arrays.asList(entry("http://download.example/busy.apk", md5(apk)),
                entry("http://download.example/app.apk?slot2", null), entry("http://download.example/app.apk?slot3", null));
        send(DownloadService.ACTION_START, entries.get(0));
        assertTrue(asked.await(30, TimeUnit.SECONDS));
        send(DownloadService.ACTION_START, entries.get(1));
        send(DownloadService.ACTION_START, entries.get(2));
        send(DownloadService.ACTION_START, entries.get(0));
        assertEquals(DownloadStatus.downloading, DownloadDatabase.getInstance(app).getStatus(entries.get(0).id));
        answer.countDown();
        waitFor("the downloads", () -> entries.stream().allMatch(e -> DownloadDatabase.getInstance(app).getStatus(e.id) == DownloadStatus.completed));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, StubServer.requests().stream().filter(r -> "/busy.apk".equals(r.path)).count());
    }

    @Test
    public void wrongMd5IsReportedOnEachOfThreeTriesThenTheEntryPauses() throws Exception {
        List<String> reports = new ArrayList<>();
        DownloadCallbackHolder.getInstance().setCallback(new DownloadCallback() {
            public void onStatusChanged(String tag, DownloadEntry entry, String message, int status, String packName) {
                reports.add(message);
            }
            public void onError(int code, String msg) { }
            public void onFileReady(String packName, File file) { }
            public void onEntryUpdated(DownloadEntry entry) { }
            public void onEntryFailed(DownloadEntry entry, String msg) { }
        });
        DownloadEntry entry = entry("http://download.example/app.apk?md5", "0123456789abcdef0123456789abcdef");
        send(DownloadService.ACTION_START, entry);
        waitFor("the pause", () -> DownloadDatabase.getInstance(app).getStatus(entry.id) == DownloadStatus.paused);
        assertEquals(3, reports.stream().filter(m -> m.contains("md5")).count());
        assertEquals(3, StubServer.requests().stream().filter(r -> "md5".equals(r.query)).count());
    }

    @Test
    public void pauseStoresAnIdleEntryAndCancelDropsItsFile() throws Exception {
        DownloadEntry entry = entry("http://download.example/app.apk?cancel", null);
        File file = DownloadManager.getInstance(app).prepareFile(entry.url);
        Files.write(file.toPath(), Arrays.copyOf(apk, 100));
        send(DownloadService.ACTION_PAUSE, entry);
        assertEquals(DownloadStatus.paused, DownloadDatabase.getInstance(app).getStatus(entry.id));
        send(DownloadService.ACTION_CANCEL, entry);
        assertEquals(DownloadStatus.cancelled, DownloadDatabase.getInstance(app).getStatus(entry.id));
        assertFalse(file.exists());
        assertTrue(StubServer.requests().isEmpty());
    }

    @Test
    public void aRestartWithNoIntentPausesWhatWasLeftDownloading() {
        DownloadEntry entry = entry("http://download.example/app.apk?restart", null);
        entry.status = DownloadStatus.downloading;
        entry.isSupportRange = true;
        DownloadDatabase.getInstance(app).save(entry);
        service.onStartCommand(null, 0, 1);
        assertEquals(DownloadStatus.paused, DownloadDatabase.getInstance(app).getStatus(entry.id));
    }

    private static DownloadEntry entry(String url, String md5) {
        DownloadEntry entry = new DownloadEntry(url);
        entry.packName = "com.example.app";
        entry.md5v = md5;
        return entry;
    }

    private void send(int action, DownloadEntry entry) {
        Intent intent = new Intent(app, DownloadService.class).putExtra("key_download_entry", entry).putExtra("key_download_action", action);
        service.onStartCommand(intent, 0, 1);
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
