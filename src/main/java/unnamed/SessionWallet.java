/*
 * Keeps an in-memory balance per currency code. Each change is applied locally first, then the
 * matching increase, decrease or set-balance command is sent through the session and listeners are
 * called. A listener passed to increase, decrease or setBalance stays registered for every later
 * operation of that kind until removed. Wallet listeners hear increases, decreases, failed
 * decreases and server balances, but not setBalance. Map access is synchronized on the wallet,
 * while sends and callbacks run outside the lock. The session calls onBalance and grant when
 * server commands arrive.
 */
package unnamed;

import com.dormevo.api.Grant;
import com.dormevo.api.ReferenceCode;
import com.dormevo.api.VirtualCurrencyMerchandise;
import com.dormevo.api.Wallet;
import com.dormevo.api.WalletDecreaseListener;
import com.dormevo.api.WalletDecreaseReason;
import com.dormevo.api.WalletDecreaseReceipt;
import com.dormevo.api.WalletIncreaseListener;
import com.dormevo.api.WalletIncreaseReason;
import com.dormevo.api.WalletIncreaseReceipt;
import com.dormevo.api.WalletListener;
import com.dormevo.messages.command.builder.DecreaseCurrencyCommandBuilder;
import com.dormevo.messages.command.builder.IncreaseCurrencyCommandBuilder;
import com.dormevo.messages.command.builder.QueryBalanceCommandBuilder;
import com.dormevo.messages.command.builder.SetCurrencyBalanceCommandBuilder;
import com.dormevo.messages.payload.LongAmount;
import com.dormevo.messages.payload.QueryBalancePayload;
import com.dormevo.messages.payload.builder.LongAmountBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Balances per currency, kept here and reported to the server. A listener given with an operation
 * keeps hearing that kind of receipt until it is removed.
 */
class SessionWallet implements Wallet {

    private final Session session;
    /**
     * A currency with no entry reads as a balance of 0.
     */
    private final Map<ReferenceCode, Long> balances = new HashMap<>();
    /**
     * Copy-on-write sets let callbacks add or remove listeners while a loop runs. A listener added
     * twice is held once.
     */
    private final Set<WalletListener> walletListeners = new CopyOnWriteArraySet<>();
    private final Set<WalletListener> setBalanceListeners = new CopyOnWriteArraySet<>();
    private final Set<WalletIncreaseListener> increaseListeners = new CopyOnWriteArraySet<>();
    private final Set<WalletDecreaseListener> decreaseListeners = new CopyOnWriteArraySet<>();

    SessionWallet(Session session) {
        this.session = session;
    }

    private LongAmount amount(ReferenceCode code, long value) {
        return new LongAmountBuilder().setReferenceCode(code).setLongAmount(value).build();
    }

    private synchronized long balance(ReferenceCode code) {
        Long balance = balances.get(code);
        return balance == null ? 0 : balance;
    }

    @Override
    public void increase(ReferenceCode code, long amount, WalletIncreaseReason earnedBy, WalletIncreaseListener responseListener) {
        // The listener stays registered after this call and also hears increases started without a
        // listener.
        if (responseListener != null) {
            increaseListeners.add(responseListener);
        }
        increase(code, amount, earnedBy);
    }

    @Override
    public void increase(ReferenceCode code, long amount, WalletIncreaseReason earnedBy) {
        long balance;
        // The read and the write happen under one lock so concurrent changes are not lost. For
        // example, a balance of 40 increased by 25 becomes 65.
        synchronized (this) {
            balance = balance(code) + amount;
            balances.put(code, balance);
        }
        // The command carries the change itself, while the receipt carries the new balance.
        session.send(new IncreaseCurrencyCommandBuilder().withReason(earnedBy), amount(code, amount));
        WalletIncreaseReceipt receipt = new WalletIncreaseReceipt(code, amount, earnedBy, balance);
        for (WalletIncreaseListener listener : increaseListeners) {
            listener.onSuccess(code, amount, receipt);
        }
        for (WalletListener listener : walletListeners) {
            listener.onIncreased(code, amount, receipt);
        }
    }

    @Override
    public void decrease(ReferenceCode code, long amount, WalletDecreaseReason neededFor, String receipt, WalletDecreaseListener listener) {
        if (listener != null) {
            decreaseListeners.add(listener);
        }
        decrease(code, amount, neededFor, receipt);
    }

    /**
     * A decrease beyond the balance changes nothing and goes to the failure callbacks, with the
     * funds that were available in its receipt.
     */
    @Override
    public void decrease(ReferenceCode code, long amount, WalletDecreaseReason neededFor, String receipt) {
        long available;
        boolean done;
        synchronized (this) {
            available = balance(code);
            // For example, with a balance of 30, decreasing by 50 leaves 30 and fails, while
            // decreasing by 30 leaves 0.
            done = amount <= available;
            if (done) {
                balances.put(code, available - amount);
            }
        }
        // The receipt records the balance before the decrease.
        WalletDecreaseReceipt decreaseReceipt = new WalletDecreaseReceipt(code, amount, neededFor, receipt, available);
        if (done) {
            // Only successful decreases are sent. A failure stays local and only reaches
            // listeners.
            session.send(new DecreaseCurrencyCommandBuilder().withReason(neededFor).withItemName(receipt), amount(code, amount));
        }
        for (WalletDecreaseListener listener : decreaseListeners) {
            if (done) listener.onSuccess(code, amount, decreaseReceipt); else listener.onFailure(code, amount, decreaseReceipt);
        }
        for (WalletListener listener : walletListeners) {
            if (done) listener.onDecreased(code, amount, decreaseReceipt); else listener.onDecreaseFailed(code, amount, decreaseReceipt);
        }
    }

    @Override
    public void purchase(ReferenceCode code, long amount, String receipt, WalletDecreaseListener responseListener) {
        // A purchase is a decrease with reason PURCHASE, with the receipt sent as the item name.
        decrease(code, amount, WalletDecreaseReason.PURCHASE, receipt, responseListener);
    }

    @Override
    public void purchase(ReferenceCode code, long amount, String receipt) {
        decrease(code, amount, WalletDecreaseReason.PURCHASE, receipt);
    }

    @Override
    public void setBalance(ReferenceCode code, long amount, WalletListener responseListener) {
        if (responseListener != null) {
            setBalanceListeners.add(responseListener);
        }
        setBalance(code, amount);
    }

    @Override
    public void setBalance(ReferenceCode code, long amount) {
        synchronized (this) {
            // The value replaces the current one whatever it was.
            balances.put(code, amount);
        }
        session.send(new SetCurrencyBalanceCommandBuilder(), amount(code, amount));
        // Only listeners given to setBalance are called here, not wallet listeners.
        for (WalletListener listener : setBalanceListeners) {
            listener.onBalance(code, amount);
        }
    }

    @Override
    public void requestBalance(ReferenceCode code) {
        // Nothing changes locally here. The answer arrives through onBalance.
        session.send(new QueryBalanceCommandBuilder(), new QueryBalancePayload(code));
    }

    /**
     * The server's answer to requestBalance.
     */
    void onBalance(LongAmount amount) {
        synchronized (this) {
            // The server's value overwrites the local balance for that code.
            balances.put(amount.getReferenceCode(), amount.getValue());
        }
        for (WalletListener listener : walletListeners) {
            listener.onBalance(amount.getReferenceCode(), amount.getValue());
        }
    }

    void grant(Grant grant) {
        // A grant without currency changes nothing. Each currency otherwise becomes an increase
        // with reason GRANT, which is sent to the server and reaches all increase and wallet
        // listeners.
        if (grant.getVirtualCurrencyMerchandise() != null) {
            for (VirtualCurrencyMerchandise currency : grant.getVirtualCurrencyMerchandise()) {
                increase(currency.getReferenceCode(), currency.getAmount().longValue(), WalletIncreaseReason.GRANT);
            }
        }
    }

    @Override
    public void requestWalletUpdates(WalletListener listener) {
        walletListeners.add(listener);
    }

    @Override
    public void removeWalletUpdates(WalletListener listener) {
        walletListeners.remove(listener);
    }

    @Override
    public void removeIncreaseReceiptUpdates(WalletIncreaseListener listener) {
        increaseListeners.remove(listener);
    }

    @Override
    public void removeDecreaseReceiptUpdates(WalletDecreaseListener listener) {
        decreaseListeners.remove(listener);
    }

    @Override
    public void removeSetBalanceReceiptUpdates(WalletListener listener) {
        setBalanceListeners.remove(listener);
    }
}
