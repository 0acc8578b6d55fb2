/*
 * Sets DialogFragmentEditTV's tvDao field from a TVDao provider. injectMembers asks the provider
 * for a DAO on each call and hands it to the static injectTvDao, which does the plain field write,
 * so a caller that already holds a DAO can inject it without a provider.
 */
package com.welnoren.global.remote.roku.ui.screen;

import com.welnoren.global.remote.roku.data.db.model.TVDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata({
    
})
@DaggerGenerated
public final class DialogFragmentEditTV_MembersInjector implements MembersInjector<DialogFragmentEditTV> {
  private final Provider<TVDao> tvDaoProvider;

  public DialogFragmentEditTV_MembersInjector(Provider<TVDao> tvDaoProvider) {
    this.tvDaoProvider = tvDaoProvider;
  }

  public static MembersInjector<DialogFragmentEditTV> create(Provider<TVDao> tvDaoProvider) {
    return new DialogFragmentEditTV_MembersInjector(tvDaoProvider);
  }

  @Override
  public void injectMembers(DialogFragmentEditTV instance) {
    // Each injection asks the provider again, so two fragments get whatever the provider returns
    // at each moment.
    injectTvDao(instance, tvDaoProvider.get());
  }

  /**
   * Injects the {@code tvDao} field.
   */
  @InjectedFieldSignature("com.welnoren.global.remote.roku.ui.screen.DialogFragmentEditTV.tvDao")
  public static void injectTvDao(DialogFragmentEditTV instance, TVDao tvDao) {
    // This direct write only compiles because tvDao is not private and this class shares the
    // fragment's package.
    instance.tvDao = tvDao;
  }
}
