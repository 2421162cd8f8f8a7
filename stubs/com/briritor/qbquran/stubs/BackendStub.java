/*
 * A stand-in for the app's backend (API and content hosts), not the real service: a small HTTP
 * server on 127.0.0.1 that computes its answers from a content folder. Point the app at it with
 * the system property "qbquran.base_url" = url() (see NetworkModule); then every request of the
 * app's OkHttp client comes here.
 *
 * Content folder layout (every part optional):
 *   <code>/NNN.png            page images of a mushaf type (code as in ContentUtils, e.g. id, md_tajwid);
 *                             every folder holding a NNN.png, except *_dark, is a mushaf type
 *   <code>_dark/NNN.png       night images (tajwid types)
 *   <code>_mapping/NNN.json   ayah mappings of each page
 *   <code>/versions.txt,      change log, one line per version: "<version> <page> <page> ...";
 *   <code>_mapping/versions.txt  the current version is the highest (1 without a file)
 *   murotal/<qari>/SSSAAA.mp3 murotal audio; every murotal subfolder is a qari (code = name)
 *   audio/tajwid/<id>.mp3     tajwid example audio (the app asks for /audio/tajwid/<id>.mp3)
 *   tafsir/<code>.txt         translation files, lines "surah|ayah|text"
 *
 * Answers:
 *   GET  /app/content                      [{quran_type, base_url, last_version}] per mushaf type
 *   GET  /app/content/checkupdate?type=T&version=N  {quran_type, base_url, last_version, pages}:
 *                                          pages changed by versions above N in T/versions.txt
 *   GET  /audios                           [{type:"murotal", code, name, base_url, secured:false}]
 *   GET  /contents                         [{code, title, description, url, secured:false, filesize}]
 *   POST /users/me/activities/share_content  recorded (see shares()), answers {status:"success"}
 *   GET  /apikeys/access                   always 404, the refusal MushafPresenter reads as no access
 *   GET  /<any other path>                 the file at that path in the content folder, else 404
 * base_url values point back at this server. Errors have the body {"error":{"code","message"}}.
 */
package com.briritor.qbquran.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStub {

    private final File root;
    private final Gson gson = new Gson();
    private final List<String> shares = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private ExecutorService executor;

    public BackendStub(File contentFolder) {
        this.root = contentFolder;
    }

    /** Starts on a free port of 127.0.0.1. */
    public BackendStub start() throws IOException {
        return start(0);
    }

    public synchronized BackendStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base address, e.g. "http://127.0.0.1:40123" (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Bodies of the share posts received so far, oldest first. */
    public List<String> shares() {
        synchronized (shares) {
            return new ArrayList<>(shares);
        }
    }

    /** Requests received so far as "METHOD /path?query", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            requests.add(method + " " + path + (query != null ? "?" + query : ""));
            Map<String, String> params = params(query);
            if (method.equals("POST") && path.equals("/users/me/activities/share_content")) {
                shares.add(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                json(ex, 200, Collections.singletonMap("status", "success"));
            } else if (!method.equals("GET")) {
                error(ex, 405, "method not allowed");
            } else if (path.equals("/apikeys/access")) {
                error(ex, 404, "api key access is not granted by this stand-in");
            } else if (path.equals("/app/content")) {
                List<Object> list = new ArrayList<>();
                for (File dir : sorted(root.listFiles())) {
                    if (dir.isDirectory() && !dir.getName().endsWith("_dark") && hasPages(dir)) {
                        list.add(mushaf(dir.getName(), -1));
                    }
                }
                json(ex, 200, list);
            } else if (path.equals("/app/content/checkupdate")) {
                String type = params.get("type");
                if (type == null || !new File(root, type).isDirectory()) {
                    error(ex, 404, "unknown type " + type);
                } else {
                    int version = parseInt(params.get("version"), 0);
                    json(ex, 200, mushaf(type, version));
                }
            } else if (path.equals("/audios")) {
                List<Object> list = new ArrayList<>();
                for (File dir : sorted(new File(root, "murotal").listFiles())) {
                    if (dir.isDirectory()) {
                        Map<String, Object> qari = new LinkedHashMap<>();
                        qari.put("type", "murotal");
                        qari.put("code", dir.getName());
                        qari.put("name", dir.getName());
                        qari.put("base_url", url() + "/murotal");
                        qari.put("secured", false);
                        list.add(qari);
                    }
                }
                json(ex, 200, list);
            } else if (path.equals("/contents")) {
                List<Object> list = new ArrayList<>();
                for (File file : sorted(new File(root, "tafsir").listFiles())) {
                    if (file.isFile()) {
                        String name = file.getName();
                        String code = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
                        long ayahs = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8).stream()
                                .filter(line -> line.split("\\|").length == 3).count();
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("code", code);
                        item.put("title", code);
                        item.put("description", ayahs + " ayat");
                        item.put("url", url() + "/tafsir/" + name);
                        item.put("secured", false);
                        item.put("filesize", file.length());
                        list.add(item);
                    }
                }
                json(ex, 200, list);
            } else {
                File file = new File(root, path).getCanonicalFile();
                if (!file.getPath().startsWith(root.getCanonicalPath() + File.separator) || !file.isFile()) {
                    error(ex, 404, "not found: " + path);
                } else {
                    send(ex, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                }
            }
        } catch (RuntimeException | IOException e) {
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /**
     * UpdateMapping of a type folder: its current version and, when the caller has version
     * {@code since} (>= 0), the pages changed after it.
     */
    private Map<String, Object> mushaf(String type, int since) throws IOException {
        int current = 1;
        TreeSet<Integer> pages = new TreeSet<>();
        File log = new File(new File(root, type), "versions.txt");
        if (log.isFile()) {
            for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
                String[] parts = line.trim().split("[\\s,:]+");
                if (parts[0].isEmpty()) continue;
                int version = Integer.parseInt(parts[0]);
                current = Math.max(current, version);
                if (version > since) {
                    for (int i = 1; i < parts.length; i++) pages.add(Integer.parseInt(parts[i]));
                }
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("quran_type", type);
        item.put("base_url", url());
        item.put("last_version", current);
        if (since >= 0) item.put("pages", new ArrayList<>(pages));
        return item;
    }

    private static boolean hasPages(File dir) {
        String[] names = dir.list((d, name) -> name.matches("\\d{3}\\.png"));
        return names != null && names.length > 0;
    }

    private static List<File> sorted(File[] files) {
        List<File> list = new ArrayList<>(files != null ? Arrays.asList(files) : Collections.emptyList());
        Collections.sort(list);
        return list;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private void error(HttpExchange ex, int code, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        json(ex, code, Collections.singletonMap("error", error));
    }

    private void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length > 0 ? body.length : -1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in until killed: BackendStub <content folder> [port]. Prints its url. */
    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(new File(args[0]))
                .start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(stub.url());
    }
}
