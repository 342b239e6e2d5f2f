// Stands in for Guava's DirectExecutor under its shrunk name; hands on to MoreExecutors.directExecutor().
package com.google.common.util.concurrent;

import java.util.concurrent.Executor;

public enum f_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        MoreExecutors.directExecutor().execute(command);
    }
}
