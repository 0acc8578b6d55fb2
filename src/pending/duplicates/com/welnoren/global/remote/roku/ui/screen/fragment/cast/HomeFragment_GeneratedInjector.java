package com.welnoren.global.remote.roku.ui.screen.fragment.cast;

/**
 * Injection hook that takes a HomeFragment so its dependencies can be supplied from outside.
 */
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
