package org.telegram.messenger;

/** A task a message cell hands to its delegate (onTaskDispatched). */
public class DispatchTask {
}
