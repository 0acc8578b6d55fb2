package com.welnoren.global.remote.roku.ui.screen.dialog.tutorial;

/**
 * Tutorial kinds that DialogTutorial takes in its constructor and keeps in a field.
 */
public enum TypeTutorial {
    CONNECT,
    SCREEN_MIRROR,
    REMOTE,
    YOUTUBE,
    WEB_BROWSER,
    PHOTO_OFFLINE,
    VIDEO_OFFLINE
}
