/*
 * Launches MainActivity under Robolectric from the package's launch intent, then exchanges encoded
 * method calls with it through the activity's messenger. call encodes a method call with the
 * standard codec and sends it on a channel. The reply comes back decoded, as a returned
 * FlutterException, or as a fixed string when there was no reply. fromJson turns JSON text into
 * the plain values that codec can encode.
 */
package com.belnolin.wristrehab;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import codecs.FlutterException;
import codecs.StandardMethodCodec;

/**
 * Starts MainActivity from its launcher intent and plays the Dart side: method calls go through
 * the engine stand-in's messenger as encoded messages and their replies are decoded.
 */
public final class AppLauncher {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    public AppLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Running create, start and resume puts the activity in the resumed state before the first
        // call, as after a normal launch.
        controller = Robolectric.buildActivity(MainActivity.class, launch).create().start().resume();
        activity = controller.get();
    }

    /** The decoded result, the FlutterException of an error reply, or "not implemented" for none. */
    public Object call(String channel, String method, Object arguments) {
        ByteBuffer reply = activity.messenger.send(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(method, arguments));
        // A null or empty reply means no handler answered the method.
        if (reply == null || !reply.hasRemaining()) {
            return "not implemented";
        }
        try {
            // An error envelope makes decoding throw FlutterException; it is returned so tests can
            // inspect its code.
            return StandardMethodCodec.INSTANCE.decodeEnvelope(reply);
        } catch (FlutterException e) {
            return e;
        }
    }

    /** A JSON argument as the standard codec carries it: maps, lists, strings, numbers, booleans. */
    public static Object fromJson(String json) throws Exception {
        return plain(new JSONTokener(json).nextValue());
    }

    /**
     * Works recursively: objects become HashMap (key order is lost), arrays become ArrayList, and
     * JSONObject.NULL becomes null. For example, {"a":[1,null]} gives a map from "a" to [1, null].
     */
    private static Object plain(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
