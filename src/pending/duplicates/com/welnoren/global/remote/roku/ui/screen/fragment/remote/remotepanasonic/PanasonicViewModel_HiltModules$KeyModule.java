/*
 * Returns the fully qualified class name of the Panasonic view model as a string key.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic;

public abstract class PanasonicViewModel_HiltModules$KeyModule {
    public static String provide() {
        return "com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic.PanasonicViewModel";
    }
}
