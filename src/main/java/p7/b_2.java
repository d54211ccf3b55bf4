package p7;

/** Log tag building under its shrunk name (SecureStoreHelper). */
public final class b_2 {
    private b_2() {
    }

    public static String m(purchasescore.LogPriority priority, StringBuilder prefix) {
        return logging.LogFormatter.format(priority, prefix);
    }

    /** The three parts joined; a null middle part reads "null". */
    public static String i(String first, String second, String third) {
        return first + second + third;
    }
}
