/*
 * Builds a List from exactly six values, packed in argument order into a new array and handed to
 * TVType$$ExternalSyntheticBackport0.m.
 */
package ax.bx.cx.org.schabi.newpipe.extractor.services.youtube.linkHandler;

import com.welnoren.global.remote.roku.utils.TVType$$ExternalSyntheticBackport0;

import java.util.List;

public abstract class YoutubeStreamLinkHandlerFactory$$ExternalSyntheticBackport0 {
  public static List listOf(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
    return TVType$$ExternalSyntheticBackport0.m(new Object[]{obj1, obj2, obj3, obj4, obj5, obj6});
  }
}
