/*
 * Closes a resource while keeping an earlier failure as the primary error.
 */
package ax.bx.cx.kotlin.jdk7;

import ax.bx.cx.kotlin.ExceptionsKt__ExceptionsKt;

public abstract class AutoCloseableKt {
    /**
     * Skips null; with no cause, close failures propagate; otherwise they are added to cause as
     * suppressed and are not thrown.
     */
    public static final void closeFinally(AutoCloseable closeAutoCloseable, Throwable cause) {
        try {
            if (closeAutoCloseable == null) {
                return;
            }
            if (cause == null) {
                closeAutoCloseable.close();
            } else {
                try {
                    closeAutoCloseable.close();
                } catch (Throwable closeException) {
                    ax.bx.cx.kotlin.ExceptionsKt__ExceptionsKt.addSuppressed(cause, closeException);
                }
            }
        } catch (Throwable undeclared) {
            // Lets checked close() failures escape without a throws clause.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
