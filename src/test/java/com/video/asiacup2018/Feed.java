package com.video.asiacup2018;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import feed.FeedServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the feed replacement for a test and points the app's HTTP at it, as the start
 * command does, waits on the main looper for what the background requests deliver, and reads the
 * screen.
 */
public class Feed {

    public static final File DATA = new File("stubs/feed-data");

    /** Paths that the feed has been asked for, in order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** Serves dataFolder on a free port and sends the app's requests to it. */
    public static HttpServer serve(File dataFolder) throws IOException {
        HttpServer server = FeedServer.start(0, dataFolder);
        final FeedServer feed = new FeedServer(dataFolder);
        server.removeContext("/");
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            feed.handle(exchange);
        });
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Points the app at a port where nothing listens, as with no network. */
    public static void unreachable() throws IOException {
        serve(DATA).stop(0);
    }

    /** Points the app at a port that takes requests and answers none; closing it fails them. */
    public static ServerSocket stalled() throws IOException {
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        return socket;
    }

    /** Runs one refresh period and counts the requests for paths ending in pathEnd that it makes. */
    public static long polls(final String pathEnd) throws Exception {
        requests.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.REFRESH_RATE));
        Callable<Long> count = () -> new ArrayList<>(requests).stream().filter(path -> path.endsWith(pathEnd)).count();
        waitFor(() -> count.call() > 0);
        Thread.sleep(300);
        return count.call();
    }

    /** A copy of the shipped data that a test may change. */
    public static File copy() throws IOException {
        Path target = Files.createTempDirectory("feed");
        Path source = DATA.toPath();
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = target.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return target.toFile();
    }

    /** Runs the main looper until condition holds, for up to ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the screen");
    }

    /** The texts of the shown TextViews under view, in order, separated by spaces. */
    public static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    text.append(text.length() > 0 ? " " : "").append(child);
                }
            }
        }
        return text.toString();
    }

    /** Row position of list, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The view of the activity's fragment of the given class. */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> fragmentClass) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(fragmentClass.getSimpleName() + " is not shown");
    }
}
