package app.priority;

/** Delivery priority of a transport event. */
public enum PriorityLevel {
    DEFAULT, VERY_LOW, HIGHEST
}
