/*
 * Stand-in for the Umeng auto-update SDK, which no package registry serves: the description of an
 * available update. The app only passes it on to showUpdateDialog, and this stand-in never reports
 * an update, so the class carries nothing.
 */
package com.umeng.update;

public class UpdateResponse {
}
