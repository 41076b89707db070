/*
 * Pairs a String key with a value of any type and wraps them in a KeyValuePairPayload; unset parts
 * stay null.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.messages.payload.KeyValuePairPayload;

public class KeyValuePairPayloadBuilder {

    private String key;
    private Object value;

    public KeyValuePairPayloadBuilder setKey(String key) {
        this.key = key;
        return this;
    }

    public KeyValuePairPayloadBuilder setValue(Object value) {
        this.value = value;
        return this;
    }

    public KeyValuePairPayload build() {
        return new KeyValuePairPayload(key, value);
    }
}
