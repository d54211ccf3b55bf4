// Stand-in for the Play-services get-credential controller: c() is the app's callback.
package h0;

import a0.d_2;

public final class c_2 {
    private final d_2 callback;

    public c_2(d_2 callback) {
        this.callback = callback;
    }

    public d_2 c() {
        return callback;
    }
}
