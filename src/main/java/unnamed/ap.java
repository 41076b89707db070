package unnamed;

/**
 * The API's log tag.
 */
public class ap {

    public static final String a = "DormeVo";
}
