package io.flutter.plugin.editing;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import channeldata.EditingState;

/** Stand-in for the Flutter embedding's ListenableEditingState: the editable text and its listeners. */
public class g_2 {
    public final View view;
    public final List<k_2> listeners = new ArrayList<>();
    public EditingState state;

    public g_2(EditingState initial, View view) {
        this.view = view;
        this.state = initial;
    }

    public void a(k_2 listener) {
        listeners.add(listener);
    }

    public void e(k_2 listener) {
        listeners.remove(listener);
    }

    public void f(EditingState newState) {
        state = newState;
    }
}
