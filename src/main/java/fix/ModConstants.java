package fix;

/** Shared mod constants. */
public final class ModConstants {
    private ModConstants() {}
    /**
     * NoFriendlyFire repeats this literal instead of referencing it, so change both together.
     */
    public static final String MODID = "telreria";
}
