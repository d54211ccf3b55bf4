package pa;

/** Handler of a named command with arguments. */
public interface CommandHandler {
}
