/*
 * Builds one table when the class loads, indexed by LogLevel ordinal, and exposes it under two
 * names that share the same array.
 */
package purchases;

/**
 * LogLevel ordinal to the log switch's case (1..14): 1, 5, 8, 9 debug; 2, 6, 12, 14 error;
 * 3, 10, 11, 13 warn; 4, 7 info. Every LogLevel name in the tree has the same constant order,
 * so one table serves them all.
 */
public class LogLevelMapping {
    public static final int[] levelSwitchMap = table(LogLevel.values().length);
    public static final int[] $SwitchMap$purchases$LogLevel = levelSwitchMap;

    protected LogLevelMapping() {
    }

    public static int[] table(int size) {
        int[] cases = new int[size];
        for (int i = 0; i < size; i++) {
            // Case numbers start at 1, so ordinal 0 (DEBUG) maps to case 1 and ordinal 13 maps to
            // case 14.
            cases[i] = i + 1;
        }
        return cases;
    }
}
