/*
 * Logging sink with warn, debug and info levels taking format arguments.
 */
package com.welsavel.ignite.authenticator.logger;

public interface ILogger {

    void w(String msg, Object... args);

    void d(String msg, Object... args);

    void i(String msg, Object... args);

}
