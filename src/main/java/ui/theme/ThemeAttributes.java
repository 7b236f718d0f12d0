package ui.theme;

public abstract class ThemeAttributes {
    /**
     * final fixes only the reference; callers can still overwrite individual entries.
     */
    public static final int[] attributeIds = {
            2130968587, 2130968588, 2130968589, 2130968652, 2130969003, 2130969018, 2130969091,
            2130969130, 2130969183, 2130969203, 2130969204, 2130969216, 2130969484, 2130969583, 2130969625, 2130969675,
            2130969676, 2130969677, 2130969678, 2130969830, 2130969987, 2130969988, 2130970026, 2130970027
    };
}
