package theme;

/**
 * Colours of the selectable choice buttons, as ARGB values.
 */
public final class AppColors {
    /**
     * Same value as unselectedContent, so a selected fill matches unselected text.
     */
    public static final long selectedContainer = 0xFF5E35B1L;
    public static final long unselectedContainer = 0xFFEDE7F6L;
    public static final long selectedContent = 0xFFFFFFFFL;
    public static final long unselectedContent = 0xFF5E35B1L;
}
