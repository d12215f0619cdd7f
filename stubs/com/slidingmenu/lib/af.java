/*
 * Stand-in for the SlidingMenu library, which no package registry serves (com.slidingmenu.lib, an
 * obfuscated fork): the listener told when the menu has opened, under the fork's obfuscated names
 * (interface `af`, method i()). Registered with SlidingMenu.setOnOpenedListener.
 */
package com.slidingmenu.lib;

public interface af {

    /** The menu has opened. */
    void i();
}
