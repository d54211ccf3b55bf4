package io.flutter.plugin.editing;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

import app.bridge.ConfigRepository;
import channeldata.EditingState;
import channeldata.InputConfig;

/**
 * Stand-in for the Flutter embedding's TextInputPlugin state: the view, its input method manager,
 * the current client (e), its configuration (f), the editable (h), the restart flag (i), the client
 * rect (m), the last framework state (o) and the input-connection lock (p).
 */
public class k_2 {
    public final View a;
    public final InputMethodManager b;
    public ConfigRepository e;
    public InputConfig f;
    public g_2 h;
    public boolean i;
    public Rect m;
    public EditingState o;
    public boolean p;
    /** Autofill configurations of the current client, by field id. */
    public final Map<String, InputConfig> autofill = new HashMap<>();
    /** Autofill ids the view was reported to have left. */
    public final Map<String, Integer> exited = new HashMap<>();

    public k_2(View view, InputMethodManager imm) {
        this.a = view;
        this.b = imm;
        this.h = new g_2(null, view);
    }

    /** Reports to autofill that the view left the current client's field. */
    public void d() {
        if (f != null && f.autofill != null) {
            exited.merge(f.autofill.uniqueIdentifier, 1, Integer::sum);
        }
    }

    /** Replaces the autofill configurations with those of the new client. */
    public void e(InputConfig config) {
        autofill.clear();
        if (config.autofill != null) {
            autofill.put(config.autofill.uniqueIdentifier, config);
        }
    }
}
