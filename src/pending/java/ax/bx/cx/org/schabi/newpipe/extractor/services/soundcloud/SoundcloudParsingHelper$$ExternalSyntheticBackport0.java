/*
 * Puts two values, in argument order, into a new array and returns the List that
 * TVType$$ExternalSyntheticBackport0.m makes from it.
 */
package ax.bx.cx.org.schabi.newpipe.extractor.services.soundcloud;

import com.welnoren.global.remote.roku.utils.TVType$$ExternalSyntheticBackport0;

import java.util.List;

public abstract class SoundcloudParsingHelper$$ExternalSyntheticBackport0 {
  public static List listOf(Object obj1, Object obj2) {
    return TVType$$ExternalSyntheticBackport0.m(new Object[]{obj1, obj2});
  }
}
