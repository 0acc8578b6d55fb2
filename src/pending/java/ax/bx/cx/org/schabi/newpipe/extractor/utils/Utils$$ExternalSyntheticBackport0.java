/*
 * Empty abstract class; it declares a type but holds no members.
 */
package ax.bx.cx.org.schabi.newpipe.extractor.utils;

public abstract class Utils$$ExternalSyntheticBackport0 {
}
