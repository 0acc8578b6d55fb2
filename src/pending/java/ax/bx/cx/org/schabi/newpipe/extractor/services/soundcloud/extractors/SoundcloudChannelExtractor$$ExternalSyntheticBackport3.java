/*
 * Builds a List from three values by passing them in argument order, as a new array, to
 * TVType$$ExternalSyntheticBackport0.m.
 */
package ax.bx.cx.org.schabi.newpipe.extractor.services.soundcloud.extractors;

import com.welnoren.global.remote.roku.utils.TVType$$ExternalSyntheticBackport0;

import java.util.List;

public abstract class SoundcloudChannelExtractor$$ExternalSyntheticBackport3 {
  public static List listOf(Object obj1, Object obj2, Object obj3) {
    return TVType$$ExternalSyntheticBackport0.m(new Object[]{obj1, obj2, obj3});
  }
}
