package unnamed;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each intent it handles, or that a handler dispatches through it, to every listener.
 */
public class Dispatcher implements IntentHandler {

    private final CopyOnWriteArrayList<IntentHandler> listeners = new CopyOnWriteArrayList<>();

    public void addListener(IntentHandler listener) {
        listeners.add(listener);
    }

    @Override
    public void handleIntent(Intent intent) {
        for (IntentHandler listener : listeners) {
            listener.handleIntent(intent);
        }
    }
}
