/*
 * Incoming messages wait in a list guarded by the instance lock and leave as one encoded batch
 * when the configured count is reached, when the timer started by the first waiting message fires,
 * or when a hold is released. Posting runs on one background thread, decoding of the answer too,
 * and only the command answers are replayed on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.handler.MessageHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a session's messages to the pricing server off the main thread, held back until the
 * batching settings call for a flush, and hands each command of the answers to the session's
 * handler on the main thread.
 */
class Transport {

    private final String serverUrl;
    private final MessageHandler handler;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<SRMessage<?>> pending = new ArrayList<>();
    private final Runnable timedFlush = this::flush;
    /**
     * The default of one sends each message at once; a delay of zero never starts the timer.
     */
    private int messagesBeforeFlush = 1;
    private long millisBeforeFlush;
    private boolean held;

    Transport(String serverUrl, MessageHandler handler) {
        this.serverUrl = serverUrl;
        this.handler = handler;
    }

    void configureBatching(int messagesBeforeFlush, long millisBeforeFlush) {
        // Counts below one are raised to one, so a zero or negative count means a flush on every
        // message unless held.
        this.messagesBeforeFlush = Math.max(1, messagesBeforeFlush);
        this.millisBeforeFlush = millisBeforeFlush;
    }

    /**
     * While held, messages are kept until the hold ends.
     */
    synchronized void hold(boolean held) {
        this.held = held;
        if (!held) {
            flush();
        }
    }

    synchronized void send(SRMessage<?> message) {
        pending.add(message);
        if (held) {
            return;
        }
        if (pending.size() >= messagesBeforeFlush) {
            flush();
        } else if (pending.size() == 1 && millisBeforeFlush > 0) {
            // Only the first message of an empty queue starts the timer, so the delay counts from
            // the oldest waiting message; with settings of 5 and 2000 ms the first send starts a 2
            // s timer and the fifth send flushes at once.
            mainThread.postDelayed(timedFlush, millisBeforeFlush);
        }
    }

    synchronized void flush() {
        // Cancelling the timer keeps a later timed flush from firing for a batch already sent by
        // count or by release of the hold.
        mainThread.removeCallbacks(timedFlush);
        if (pending.isEmpty()) {
            return;
        }
        final String body = Codec.encode(pending);
        pending.clear();
        // The body is built and the queue cleared under the lock; the single-thread executor sends
        // batches one at a time in flush order.
        sender.execute(() -> {
            try {
                final List<SRMessage<?>> answers = Codec.decode(post(body));
                mainThread.post(() -> {
                    for (SRMessage<?> answer : answers) {
                        if (answer instanceof SRCommand) {
                            ((SRCommand) answer).accept(handler);
                        }
                    }
                });
            } catch (Exception e) {
                // A failed batch is logged and not queued again.
                Log.error(PricingSingleton.TAG, "sending to " + serverUrl + " failed: " + e);
            }
        });
    }

    private String post(String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, read);
            }
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
