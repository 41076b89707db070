package unnamed;

/**
 * The logger that LoggerFactory hands out: Log's methods under another name.
 */
public class Logger extends Log {
}
