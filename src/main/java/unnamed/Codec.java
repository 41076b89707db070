/*
 * Turns lists of protocol messages into a JSON array of envelopes and back. encode tags each
 * message with its simple class name; decode resolves that name against the two message packages
 * in order and deserializes through the shared GSON instance. GSON gives the abstract Merchandise
 * and PaymentWallCondition values a class tag, sends ReferenceCode and TimeZone as strings, and
 * Date as epoch milliseconds.
 */
package unnamed;

import com.dormevo.api.Merchandise;
import com.dormevo.api.PaymentWallCondition;
import com.dormevo.api.ReferenceCode;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.payload.KeyValuePairPayload;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The wire format of the pricing protocol: a JSON array of {"type": simple class name,
 * "message": the message}. Adapters only where gson needs them: the abstract merchandise and
 * condition types carry their class name, codes and time zones travel as strings, dates as millis.
 */
public class Codec {

    /**
     * Searched in this order, so a simple name present in both packages resolves to the command
     * package's class.
     */
    private static final String[] MESSAGE_PACKAGES = {"com.dormevo.messages.command.", "com.dormevo.messages."};

    /**
     * Built once and shared, also by GrantHandler; a Gson instance can be used from several
     * threads once created.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(new Tagged(Merchandise.class))
            .registerTypeAdapterFactory(new Tagged(PaymentWallCondition.class))
            .registerTypeAdapter(ReferenceCode.class, new StringAdapter<ReferenceCode>() {
                ReferenceCode parse(String value) { return new ReferenceCode(value); }
                String format(ReferenceCode value) { return value.getValue(); }
            })
            .registerTypeHierarchyAdapter(TimeZone.class, new StringAdapter<TimeZone>() {
                // TimeZone.getTimeZone returns GMT for an ID it does not know rather than
                // throwing, so such a string decodes as GMT.
                TimeZone parse(String value) { return TimeZone.getTimeZone(value); }
                String format(TimeZone value) { return value.getID(); }
            })
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override
                public void write(JsonWriter out, Date value) throws IOException {
                    // Writes getTime(), milliseconds since the epoch, as a JSON number,
                    // independent of any time zone.
                    if (value == null) out.nullValue(); else out.value(value.getTime());
                }

                @Override
                public Date read(JsonReader in) throws IOException {
                    // Reads the value as a tree so a JSON null can be told apart; a number such as
                    // 1000 becomes new Date(1000).
                    JsonElement value = JsonParser.parseReader(in);
                    return value.isJsonNull() ? null : new Date(value.getAsLong());
                }
            })
            .create();

    public static String encode(List<? extends SRMessage<?>> messages) {
        JsonArray array = new JsonArray();
        for (SRMessage<?> message : messages) {
            JsonObject envelope = new JsonObject();
            // Only the simple name goes on the wire; decode must find that class in
            // MESSAGE_PACKAGES to read it back.
            envelope.addProperty("type", message.getClass().getSimpleName());
            envelope.add("message", GSON.toJsonTree(message));
            array.add(envelope);
        }
        return array.toString();
    }

    public static List<SRMessage<?>> decode(String json) throws ClassNotFoundException {
        List<SRMessage<?>> messages = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject envelope = element.getAsJsonObject();
            // An unknown type throws ClassNotFoundException and ends the whole decode, discarding
            // messages already parsed.
            Class<?> type = messageClass(envelope.get("type").getAsString());
            // plain messages carry events: a key and any value
            Type full = type == SRMessage.class ? TypeToken.getParameterized(SRMessage.class, KeyValuePairPayload.class).getType() : type;
            // For other classes gson takes the payload type from the class's own declaration.
            messages.add((SRMessage<?>) GSON.fromJson(envelope.get("message"), full));
        }
        return messages;
    }

    private static Class<?> messageClass(String simpleName) throws ClassNotFoundException {
        for (String prefix : MESSAGE_PACKAGES) {
            try {
                // The first package that has the class wins; a miss just moves on to the next
                // prefix.
                return Class.forName(prefix + simpleName);
            } catch (ClassNotFoundException tryNext) {
                // not in this package
            }
        }
        throw new ClassNotFoundException(simpleName);
    }

    /**
     * Base for values carried as one JSON string; nulls are written and read as JSON null without
     * calling format or parse.
     */
    private abstract static class StringAdapter<T> extends TypeAdapter<T> {
        abstract T parse(String value);

        abstract String format(T value);

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) out.nullValue(); else out.value(format(value));
        }

        @Override
        public T read(JsonReader in) throws IOException {
            JsonElement value = JsonParser.parseReader(in);
            // getAsString also accepts a JSON number or boolean and uses its text.
            return value.isJsonNull() ? null : parse(value.getAsString());
        }
    }

    /**
     * Writes a subclass of an abstract base with its class name in "class", and reads it back.
     */
    private static class Tagged implements TypeAdapterFactory {
        private final Class<?> base;

        Tagged(Class<?> base) {
            this.base = base;
        }

        @Override
        public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
            // Exact raw-type match only: for a concrete subclass this returns null and gson falls
            // back to its reflective adapter, which is what lets write and read below handle the
            // subclass without recursing into this one.
            if (type.getRawType() != base) {
                return null;
            }
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    JsonObject object = gson.toJsonTree(value).getAsJsonObject();
                    // Example: a PaymentWallTimeWindowCondition is written as its fields plus
                    // "class": "PaymentWallTimeWindowCondition".
                    object.addProperty("class", value.getClass().getSimpleName());
                    gson.getAdapter(JsonObject.class).write(out, object);
                }

                @Override
                @SuppressWarnings("unchecked")
                public T read(JsonReader in) throws IOException {
                    JsonElement element = JsonParser.parseReader(in);
                    if (element.isJsonNull()) {
                        return null;
                    }
                    // Rebuilds the full name from base's package, so each subclass must sit in the
                    // same package as base; for the example above that is
                    // com.dormevo.api.PaymentWallTimeWindowCondition. An object lacking a class
                    // member fails here with NullPointerException.
                    String name = base.getPackage().getName() + "." + element.getAsJsonObject().get("class").getAsString();
                    try {
                        return (T) gson.fromJson(element, Class.forName(name));
                    } catch (ClassNotFoundException e) {
                        // The name that was tried goes into the message, with the lookup failure
                        // as cause.
                        throw new IOException("Unknown " + base.getSimpleName() + ": " + name, e);
                    }
                }
            };
        }
    }
}
