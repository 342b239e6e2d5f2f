package org.telegram.messenger;

/** One blocking own-ad request, run by a SearchSession on the request executor. */
public interface RequestTask {
    Object execute(SearchSession session) throws Exception;
}
