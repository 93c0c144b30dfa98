/*
 * Executor type with no added methods; JobExecutor implements it with a thread pool.
 */
package com.elsavia.film.http.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {

}
