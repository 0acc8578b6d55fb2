/*
 * Wraps its single argument in a one-element array and returns the List that
 * TVType$$ExternalSyntheticBackport0.m builds from it.
 */
package ax.bx.cx.org.schabi.newpipe.extractor.services.soundcloud;

import com.welnoren.global.remote.roku.utils.TVType$$ExternalSyntheticBackport0;

import java.util.List;

public abstract class SoundcloudParsingHelper$$ExternalSyntheticBackport1 {
  public static List listOf(Object obj1) {
    return TVType$$ExternalSyntheticBackport0.m(new Object[]{obj1});
  }
}
