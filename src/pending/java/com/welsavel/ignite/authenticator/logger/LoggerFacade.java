/*
 * Static warn and debug calls forward to one ILogger held on a shared instance. Until setLogger
 * supplies a logger, or after null is passed, messages are dropped.
 */
package com.welsavel.ignite.authenticator.logger;

public final class LoggerFacade {


    public static final LoggerFacade instance = new LoggerFacade();

    public ILogger delegate;

    public static void setLogger(ILogger logger) {
        instance.delegate = logger;
    }

    public static void warn(String msg, Object... args) {
        // Reading the field once means a setLogger call between the check and the call cannot
        // cause a null dereference.
        ILogger logger = instance.delegate;
        if (logger != null) {
            logger.w(msg, args);
        }
    }

    public static void debug(String msg, Object... args) {
        ILogger logger = instance.delegate;
        if (logger != null) {
            logger.d(msg, args);
        }
    }

}
