package android.app.wallpaper;

/**
 * Test-only stand-in: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which
 * the SDK 35 framework lacks; without it WallpaperManager fails with NoClassDefFoundError.
 */
public final class WallpaperDescription {
}
