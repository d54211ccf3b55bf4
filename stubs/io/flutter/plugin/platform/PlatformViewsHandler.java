package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import channeldata.ViewCreationRequest;
import channeldata.ViewTouchEvent;

/**
 * Stand-in for the Flutter embedding's platform-views channel handler. It keeps the views the
 * framework created, with their direction and focus, and the touches sent to them; a call for an
 * unknown or duplicate view throws IllegalStateException as the engine does.
 */
public class PlatformViewsHandler {
    public Object controller;
    public final Map<Integer, ViewCreationRequest> views = new HashMap<>();
    public final Map<Integer, Integer> directions = new HashMap<>();
    public final Set<Integer> focused = new HashSet<>();
    public final Map<Integer, ViewTouchEvent> lastTouch = new HashMap<>();

    public PlatformViewsHandler(PlatformViewsController controller) {
        this.controller = controller;
    }

    public void createForPlatformViewLayer(ViewCreationRequest request) {
        if (views.containsKey(request.viewId)) {
            throw new IllegalStateException("Trying to create an already created platform view, view id: " + request.viewId);
        }
        views.put(request.viewId, request);
        directions.put(request.viewId, request.direction);
    }

    public void onTouch(ViewTouchEvent event) {
        lastTouch.put(require(event.viewId), event);
    }

    public void setDirection(int id, int direction) {
        directions.put(require(id), direction);
    }

    public void clearFocus(int id) {
        focused.remove(require(id));
    }

    public void dispose(int id) {
        require(id);
        views.remove(id);
        directions.remove(id);
        focused.remove(id);
        lastTouch.remove(id);
    }

    private int require(int id) {
        if (!views.containsKey(id)) {
            throw new IllegalStateException("No platform view with id: " + id);
        }
        return id;
    }
}
