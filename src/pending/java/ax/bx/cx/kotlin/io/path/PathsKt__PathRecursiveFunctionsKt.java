/*
 * Empty abstract class extending PathsKt__PathReadWriteKt without adding members.
 */
package ax.bx.cx.kotlin.io.path;

public abstract class PathsKt__PathRecursiveFunctionsKt extends PathsKt__PathReadWriteKt {
}
