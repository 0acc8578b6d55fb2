/*
 * Writes the given TVDao into a SaveRemoteActivity's tvDao field by direct assignment, so the
 * field has to stay accessible from this package.
 */
package com.welnoren.global.remote.roku.ui.screen.connect;

import com.welnoren.global.remote.roku.data.db.model.TVDao;
import com.welnoren.global.remote.roku.ui.screen.connect.SaveRemoteActivity;

public abstract class SaveRemoteActivity_MembersInjector {
  public static void injectTvDao(SaveRemoteActivity instance, TVDao tvDao) {
    instance.tvDao = tvDao;
  }
}
