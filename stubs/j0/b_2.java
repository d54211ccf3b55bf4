// Stand-in for the Play-services credential controller of sign-in requests: d() is the app's callback.
package j0;

import a0.d_2;

public final class b_2 {
    private final d_2 callback;

    public b_2(d_2 callback) {
        this.callback = callback;
    }

    public d_2 d() {
        return callback;
    }
}
