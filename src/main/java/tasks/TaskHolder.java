/*
 * Holds the TaskConfig through which a renderer's events reach the player.
 */
package tasks;

import taskstate.TaskConfig;

/** A renderer's event dispatcher: events go to the player through config. */
public final class TaskHolder {
    public final TaskConfig config;

    public TaskHolder(TaskConfig config) {
        this.config = config;
    }
}
