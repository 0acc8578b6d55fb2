/*
 * Builds a List from exactly five values by packing them, in argument order, into a new array for
 * TVType$$ExternalSyntheticBackport0.m.
 */
package ax.bx.cx.org.schabi.newpipe.extractor;

import com.welnoren.global.remote.roku.utils.TVType$$ExternalSyntheticBackport0;

import java.util.List;

public abstract class ServiceList$$ExternalSyntheticBackport0 {
  public static  List listOf(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5) {
    return TVType$$ExternalSyntheticBackport0.m(new Object[]{obj1, obj2, obj3, obj4, obj5});
  }
}
