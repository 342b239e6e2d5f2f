package org.telegram.messenger;

/** A dispatch queue that runs posted tasks in order; a task may carry the tag of what it was posted for. */
public class TaskQueue extends DispatchQueue {

    public TaskQueue(String name) {
        super(name);
    }

    public TaskQueue() {
        this("TaskQueue");
    }

    public void post(Runnable task) {
        postRunnable(task);
    }

    /** tag: what the task was posted for (the request's receiver); order is kept whatever the tag. */
    public void post(Runnable task, Object tag) {
        postRunnable(task);
    }
}
