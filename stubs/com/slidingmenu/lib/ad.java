/*
 * Stand-in for the SlidingMenu library, which no package registry serves (com.slidingmenu.lib, an
 * obfuscated fork): the listener told when the menu has closed, under the fork's obfuscated names
 * (interface `ad`, method h()). Registered with SlidingMenu.setOnClosedListener.
 */
package com.slidingmenu.lib;

public interface ad {

    /** The menu has closed and the above view covers the screen again. */
    void h();
}
