/*
 * Returns a new Logger on each call, whatever class is passed.
 */
package unnamed;

public class LoggerFactory {

    public static Logger getLogger(Class<?> owner) {
        return new Logger();
    }
}
