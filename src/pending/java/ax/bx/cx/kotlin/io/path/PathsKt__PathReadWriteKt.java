/*
 * Empty abstract base class; PathsKt__PathRecursiveFunctionsKt extends it.
 */
package ax.bx.cx.kotlin.io.path;

public abstract class PathsKt__PathReadWriteKt {
}
