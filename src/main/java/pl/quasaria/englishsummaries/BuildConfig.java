package pl.quasaria.englishsummaries;

/** This configuration assumes building in release mode */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
