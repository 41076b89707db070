package unnamed;

/**
 * A Log bound to the tag of one class.
 */
public class Logger extends Log {

    final String tag;

    Logger(String tag) {
        this.tag = tag;
    }
}
