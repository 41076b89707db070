// Stand-in for the pricing server (a game's server, not rebuilt): it speaks the SDK's protocol
// (a JSON array of {"type", "message"} posted to /messages, answered the same way), prints one
// line per message received, keeps balances per user and currency, and answers a session start
// with the payment wall packages that its data file holds for the session's UI locale. It has no
// store to validate purchases with: it records validation requests and answers none.
package pricingserver;

import com.dormevo.api.PaymentWallPackage;
import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.DecreaseCurrencyCommand;
import com.dormevo.messages.command.IncreaseCurrencyCommand;
import com.dormevo.messages.command.QueryBalanceCommand;
import com.dormevo.messages.command.SessionStartCommand;
import com.dormevo.messages.command.SetCurrencyBalanceCommand;
import com.dormevo.messages.command.builder.InstallNewPaymentWallsBuilder;
import com.dormevo.messages.command.builder.SetCurrencyBalanceCommandBuilder;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.LongAmount;
import com.dormevo.messages.payload.MessageId;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Codec;

public class PricingServer implements MessageHandler {

    /** Every message received, in order. */
    public final List<SRMessage<?>> received = new CopyOnWriteArrayList<>();

    private final Map<String, HashMap<String, PaymentWallPackage>> packagesByLocale;
    private final Map<String, Long> balances = new HashMap<>();
    private final List<SRMessage<?>> answers = new ArrayList<>();
    private SRMessage<?> current;
    private HttpServer http;

    public PricingServer(Map<String, HashMap<String, PaymentWallPackage>> packagesByLocale) {
        this.packagesByLocale = packagesByLocale;
    }

    public static Map<String, HashMap<String, PaymentWallPackage>> readData(String json) {
        return Codec.GSON.fromJson(json, new TypeToken<Map<String, HashMap<String, PaymentWallPackage>>>() { }.getType());
    }

    /** Arguments: port, data file. */
    public static void main(String[] args) throws IOException {
        String data = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        PricingServer server = new PricingServer(readData(data));
        int port = server.start(Integer.parseInt(args[0]));
        System.out.println("pricing server stand-in on http://127.0.0.1:" + port + "/messages");
    }

    /** Listens on the loopback address; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/messages", this::exchange);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void exchange(HttpExchange exchange) throws IOException {
        answers.clear();
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (SRMessage<?> message : Codec.decode(body)) {
                System.out.println("received " + message.getClass().getSimpleName() + " " + message.getPayload());
                received.add(message);
                current = message;
                if (message instanceof SRCommand) {
                    ((SRCommand) message).accept(this);
                }
            }
        } catch (Exception e) {
            System.out.println("bad request: " + e);
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        byte[] answer = Codec.encode(answers).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private <P extends Serializable, M extends SRMessage<P>> void answer(SRMessageBuilder<P, M> builder, P payload) {
        answers.add(builder.withPayload(payload).withId(new MessageId(UUID.randomUUID().toString()))
                .withHeader(current.getHeader()).build());
    }

    private String balanceKey(String currency) {
        return current.getHeader().getUserId().getValue() + "@" + current.getHeader().getInstallationId().getValue()
                + "/" + currency;
    }

    private void changeBalance(LongAmount amount, long delta) {
        String key = balanceKey(amount.getReferenceCode().getValue());
        Long balance = balances.get(key);
        balances.put(key, (balance == null ? 0 : balance) + delta);
    }

    @Override
    public void handle(SessionStartCommand command) {
        HashMap<String, PaymentWallPackage> packages = packagesByLocale.get(String.valueOf(command.getPayload().getUiLocale()));
        answer(new InstallNewPaymentWallsBuilder(), packages != null ? packages : new HashMap<>());
    }

    @Override
    public void handle(SetCurrencyBalanceCommand command) {
        balances.put(balanceKey(command.getPayload().getReferenceCode().getValue()), command.getPayload().getValue());
    }

    @Override
    public void handle(IncreaseCurrencyCommand command) {
        changeBalance(command.getPayload(), command.getPayload().getValue());
    }

    @Override
    public void handle(DecreaseCurrencyCommand command) {
        changeBalance(command.getPayload(), -command.getPayload().getValue());
    }

    @Override
    public void handle(QueryBalanceCommand command) {
        String currency = command.getPayload().getReferenceCode().getValue();
        Long balance = balances.get(balanceKey(currency));
        answer(new SetCurrencyBalanceCommandBuilder(),
                new LongAmount(balance == null ? 0 : balance, command.getPayload().getReferenceCode()));
    }
}
