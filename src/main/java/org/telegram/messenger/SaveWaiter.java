package org.telegram.messenger;

import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

import app.multiplex.InferenceCompleteListener;

/** A caller waiting on some files of a batch save (their keys): its latch, and who is told when one fails. */
public class SaveWaiter {
    public CountDownLatch latch;
    public final HashSet<String> keys = new HashSet<>();
    public InferenceCompleteListener listener;
}
