/*
 * Holds two flush thresholds, a message count and a span in milliseconds, with equality and a hash
 * over both.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * Payload of data that holds parameters for message batching settings.
 *
 */
public class MessageBatchingSettings implements Serializable {

    private int messagesBeforeFlush;
    private long millisBeforeFlush;

    /**
     * Both thresholds start at 0.
     */
    public MessageBatchingSettings() {
    }

    public MessageBatchingSettings(int messagesBeforeFlush, long millisBeforeFlush) {
        this.messagesBeforeFlush = messagesBeforeFlush;
        this.millisBeforeFlush = millisBeforeFlush;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MessageBatchingSettings that = (MessageBatchingSettings) o;

        // Both fields are primitives, so plain != suffices and no null handling is needed.
        if (this.messagesBeforeFlush != that.messagesBeforeFlush) return false;
        if (this.millisBeforeFlush != that.millisBeforeFlush) return false;

        return true;
    }

    public int getMessagesBeforeFlush() {
        return messagesBeforeFlush;
    }

    public long getMillisBeforeFlush() {
        return millisBeforeFlush;
    }

    /**
     * The long is folded by XORing its high 32 bits into the low ones. Example: 10 messages and
     * 5000 ms give 31 * 10 + 5000 = 5310, since 5000 has no high bits set.
     */
    @Override
    public int hashCode() {
        return 31 * messagesBeforeFlush +
                (int) (millisBeforeFlush ^ (millisBeforeFlush >>> 32));
    }

    @Override
    public String toString() {
        return "MessageBatchingSettings{" +
                "messagesBeforeFlush=" + messagesBeforeFlush +
                ", millisBeforeFlush=" + millisBeforeFlush +
                '}';
    }
}
