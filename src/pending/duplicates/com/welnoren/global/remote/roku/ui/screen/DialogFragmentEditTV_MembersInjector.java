/*
 * Writes the supplied TVDao directly into DialogFragmentEditTV's tvDao field, so that field must
 * stay reachable from this package.
 */
package com.welnoren.global.remote.roku.ui.screen;

import com.welnoren.global.remote.roku.data.db.model.TVDao;

public abstract class DialogFragmentEditTV_MembersInjector {
  public static void injectTvDao(DialogFragmentEditTV instance, TVDao tvDao) {
    instance.tvDao = tvDao;
  }
}
