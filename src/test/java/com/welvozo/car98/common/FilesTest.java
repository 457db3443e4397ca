/*
 * Tests FileUploader against the server: a single upload with a progress listener, a multi upload
 * with a result listener, and downloads saved under DownloadFile on external storage. Every
 * callback appends one line to the shared events list, so each step waits for the list to grow by
 * one and then reads the newest entry. A second, local HTTP server checks a download whose answer
 * carries no length.
 */
package com.welvozo.car98.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.welvozo.car98.AppTest;
import com.welvozo.car98.bean.resp.UploadFileResp;
import com.welvozo.car98.net.progress.ProgressListener;
import com.welvozo.car98.upload.FileUploader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Uploading files to the file server and downloading them into the download folder. */
public class FilesTest extends AppTest {

    /**
     * Both kinds of listener fill this list in call order, and each step waits on its size, so
     * every upload must produce exactly one entry.
     */
    private final List<String> events = new ArrayList<>();

    private static File file(String name, String content) throws IOException {
        // A fresh temporary folder for each file keeps same-named files from colliding and lets
        // the name be set exactly, since the returned URL ends with it.
        File file = new File(Files.createTempDirectory("up").toFile(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private ProgressListener<UploadFileResp> recorder(long[] written) {
        return new ProgressListener<UploadFileResp>() {
            @Override
            public void onProgress(long bytes, long total) {
                // Keeps only the latest count reported, which is compared with the file size once
                // the upload ends.
                written[0] = bytes;
            }

            @Override
            public void onNext(UploadFileResp resp) {
                // A reply with code 200 yields the file URL; any other code is recorded with the
                // server's message, so a refusal reads differently from a transport error.
                events.add(resp.getCode() == 200 ? resp.getData().getFile_url() : "refused " + resp.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                events.add("error");
            }
        };
    }

    private FileUploader.UploadListener uploads() {
        return new FileUploader.UploadListener() {
            @Override
            public void onSuccess(UploadFileResp resp) {
                // The multi upload reports once for the whole batch, and its URL field holds the
                // comma-separated URLs checked below.
                events.add(resp.getData().getFile_url());
            }

            @Override
            public void onError(String message) {
                events.add("error " + message);
            }
        };
    }

    private String download(String url) {
        // A single slot holds either the saved path or the error message, and whichever arrives
        // ends the wait; progress is ignored.
        String[] result = new String[1];
        FileUploader.downloadFile(url, new FileUploader.DownloadListener() {
            @Override
            public void onSuccess(String filePath) {
                result[0] = filePath;
            }

            @Override
            public void onError(String message) {
                result[0] = message;
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        idleUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void uploadOneFileWithProgressAndSeveralAtOnce() throws Exception {
        File one = file("a.txt", "第一个文件");
        long[] written = new long[1];
        FileUploader.uploadFile(one, recorder(written));
        idleUntil(() -> events.size() == 1);
        assertTrue(events.get(0).startsWith(server().baseUrl() + "files/"));
        assertTrue(events.get(0).endsWith("/a.txt"));
        // After the upload, the last progress count must cover at least the whole file.
        assertTrue(written[0] >= one.length());

        new FileUploader().uploadMultiFile(Arrays.asList(file("b.txt", "b"), file("c.txt", "c")), uploads());
        idleUntil(() -> events.size() == 2);
        String[] urls = events.get(1).split(",");
        assertEquals(2, urls.length);
        // The URLs come back in the order the files were given.
        assertTrue(urls[0].endsWith("/b.txt") && urls[1].endsWith("/c.txt"));

        File empty = file("empty.txt", "");
        FileUploader.uploadFile(empty, recorder(written));
        idleUntil(() -> events.size() == 3);
        // An empty file sent alone gets a refusal reply from the server; in a batch, the same
        // message arrives through onError instead.
        assertEquals("refused 文件为空", events.get(2));
        new FileUploader().uploadMultiFile(Arrays.asList(file("d.txt", "d"), empty), uploads());
        idleUntil(() -> events.size() == 4);
        assertEquals("error 文件为空", events.get(3));
    }

    @Test
    public void downloadIntoTheDownloadFolder() throws Exception {
        long[] written = new long[1];
        FileUploader.uploadFile(file("manual.txt", "保养手册"), recorder(written));
        idleUntil(() -> events.size() == 1);
        String url = events.get(0);
        File folder = new File(Environment.getExternalStorageDirectory(), "DownloadFile");

        String byPath = download(url);
        // With no key, the saved name is the URL's last segment, manual.txt; canonical paths are
        // compared because the returned path may be written differently.
        assertEquals(new File(folder, "manual.txt").getCanonicalPath(), new File(byPath).getCanonicalPath());
        assertEquals("保养手册", new String(Files.readAllBytes(new File(byPath).toPath()), StandardCharsets.UTF_8));

        // The key query parameter replaces the name under which the file is saved.
        String byKey = download(url + "?key=guide.txt");
        assertEquals(new File(folder, "guide.txt").getPath(), byKey);
        assertEquals("保养手册", new String(Files.readAllBytes(new File(byKey).toPath()), StandardCharsets.UTF_8));

        // A key that climbs out of the folder is refused, and an error message comes back instead
        // of a path.
        assertEquals("文件名错误！", download(url + "?key=../escape.txt"));

        // a server that gives no length (a chunked answer): the download still finishes
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chunked.createContext("/", ex -> {
            // A length of 0 makes the JDK HttpServer send the body chunked, with no Content-Length
            // header.
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                out.write("保养手册".getBytes(StandardCharsets.UTF_8));
            }
        });
        chunked.start();
        try {
            String byChunks = download("http://127.0.0.1:" + chunked.getAddress().getPort() + "/files/chunked.txt");
            assertEquals("保养手册", new String(Files.readAllBytes(new File(byChunks).toPath()), StandardCharsets.UTF_8));
        } finally {
            chunked.stop(0);
        }
    }
}
