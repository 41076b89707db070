package unnamed;

/**
 * The services' name for the SDK's logging.
 */
public class SdkLog extends Log {
}
