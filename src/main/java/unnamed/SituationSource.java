package unnamed;

/**
 * Where a situation came from.
 */
public enum SituationSource {
    DEFAULT
}
