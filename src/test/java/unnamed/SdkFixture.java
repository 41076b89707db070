package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dormevo.messages.SRMessage;
import com.dormevo.messages.payload.KeyValuePairPayload;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import pricingserver.PricingServer;

/**
 * Starts the pricing-server stand-in with its shipped data on a free loopback port, points the
 * manifest setting at it, and clears the SDK's singletons, so each test starts as a fresh app.
 */
public class SdkFixture {
    public final Application app = RuntimeEnvironment.getApplication();
    public final PricingServer server;

    public SdkFixture() throws Exception {
        server = new PricingServer(PricingServer.readData(
                new String(Files.readAllBytes(Paths.get("stubs/server/paymentwalls.json")), "UTF-8")));
        int port = server.start(0);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString(SdkConfiguration.SERVER_URL, "http://127.0.0.1:" + port + "/messages");
        clear(PricingSingleton.class, "instance");
        clear(com.dormevo.api.DormeVo.class, "instance");
    }

    public static void clear(Class<?> owner, String field) throws Exception {
        Field singleton = owner.getDeclaredField(field);
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Runs the main looper until the condition holds, at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The messages of a type the server received so far. */
    @SuppressWarnings("unchecked")
    public <M> List<M> received(Class<M> type) {
        List<M> found = new ArrayList<>();
        for (SRMessage<?> message : server.received) {
            if (type.isInstance(message)) found.add((M) message);
        }
        return found;
    }

    /** The values of the events of one type, as the server decoded them. */
    public List<Object> events(String type) {
        List<Object> values = new ArrayList<>();
        for (SRMessage<?> message : server.received) {
            if (message.getPayload() instanceof KeyValuePairPayload
                    && type.equals(((KeyValuePairPayload) message.getPayload()).getKey())) {
                values.add(((KeyValuePairPayload) message.getPayload()).getValue());
            }
        }
        return values;
    }

    public void stop() {
        server.stop();
    }
}
