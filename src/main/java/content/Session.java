/*
 * A session's view state is fixed at construction, while its title stays mutable.
 */
package content;

/** A screen session: its title and view state. */
public final class Session {
    public final ViewState viewState;
    public String title;

    public Session(ViewState viewState) {
        this.viewState = viewState;
    }
}
