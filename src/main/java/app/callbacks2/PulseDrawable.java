package app.callbacks2;

/** A pulsing highlight drawable; a posted task invalidates it for the next pulse frame, as LoopDrawable's does. */
public class PulseDrawable extends LoopDrawable {
}
