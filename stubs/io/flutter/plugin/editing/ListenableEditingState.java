package io.flutter.plugin.editing;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import channeldata.EditingState;

/** Stand-in for the Flutter embedding's ListenableEditingState: the editable text and its listeners. */
public class ListenableEditingState {
    public final View view;
    public final List<TextInputPlugin> listeners = new ArrayList<>();
    public EditingState state;

    public ListenableEditingState(EditingState initial, View view) {
        this.view = view;
        this.state = initial;
    }

    public void addEditingStateListener(TextInputPlugin listener) {
        listeners.add(listener);
    }

    public void removeEditingStateListener(TextInputPlugin listener) {
        listeners.remove(listener);
    }

    public void setEditingState(EditingState newState) {
        // Listeners aren't notified here, unlike in the embedding, where a change reaches them.
        state = newState;
    }
}
