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
 * the current client (inputTarget), its configuration, the editable, the restart flag, the client
 * rect, the last framework state and the input-connection lock.
 */
public class TextInputPlugin {
    public final View view;
    public final InputMethodManager imm;
    public ConfigRepository inputTarget;
    public InputConfig configuration;
    public ListenableEditingState editable;
    public boolean restartInputPending;
    public Rect lastClientRect;
    public EditingState lastKnownFrameworkTextEditingState;
    public boolean isInputConnectionLocked;
    /** Autofill configurations of the current client, by field id. */
    public final Map<String, InputConfig> autofill = new HashMap<>();
    /** Autofill ids the view was reported to have left. */
    public final Map<String, Integer> exited = new HashMap<>();

    public TextInputPlugin(View view, InputMethodManager imm) {
        this.view = view;
        this.imm = imm;
        this.editable = new ListenableEditingState(null, view);
    }

    /** Reports to autofill that the view left the current client's field. */
    public void notifyViewExited() {
        // Counted here; the embedding tells the Android autofill manager instead.
        if (configuration != null && configuration.autofill != null) {
            exited.merge(configuration.autofill.uniqueIdentifier, 1, Integer::sum);
        }
    }

    /** Replaces the autofill configurations with those of the new client. */
    public void updateAutofillConfigurationIfNeeded(InputConfig config) {
        // Keeps only the client's own entry; the embedding also enters each configuration in the
        // client's fields list.
        autofill.clear();
        if (config.autofill != null) {
            autofill.put(config.autofill.uniqueIdentifier, config);
        }
    }
}
