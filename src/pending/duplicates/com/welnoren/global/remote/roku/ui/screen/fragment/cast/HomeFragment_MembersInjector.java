/*
 * Static helper that writes a HomeFragment's tvDao field directly, with no null check, so the
 * data-access object can be supplied after construction.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast;

import com.welnoren.global.remote.roku.data.db.model.TVDao;

public abstract class HomeFragment_MembersInjector {
  public static void injectTvDao(HomeFragment instance, TVDao tvDao) {
    instance.tvDao = tvDao;
  }
}
