/*
 * Injects HomeFragment's tvDao field. injectMembers pulls one DAO from the provider per call and
 * hands it to the static injectTvDao, which writes the field; the static method also serves
 * callers that supply a DAO themselves.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast;

import com.welnoren.global.remote.roku.data.db.model.TVDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata({
    
})
@DaggerGenerated
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<TVDao> tvDaoProvider;

  public HomeFragment_MembersInjector(Provider<TVDao> tvDaoProvider) {
    this.tvDaoProvider = tvDaoProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<TVDao> tvDaoProvider) {
    return new HomeFragment_MembersInjector(tvDaoProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // No DAO is stored here; each call goes back to the provider.
    injectTvDao(instance, tvDaoProvider.get());
  }

  /**
   * Injects the {@code tvDao} field.
   */
  @InjectedFieldSignature("com.welnoren.global.remote.roku.ui.screen.fragment.cast.HomeFragment.tvDao")
  public static void injectTvDao(HomeFragment instance, TVDao tvDao) {
    // The field write needs tvDao to be visible from this package, so it cannot be private.
    instance.tvDao = tvDao;
  }
}
