package com.raldero;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
