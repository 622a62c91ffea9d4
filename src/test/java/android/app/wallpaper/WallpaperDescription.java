package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its methods, so it
 * cannot load on SDK 35 without it. The shadow's methods that take it are never called there.
 */
public final class WallpaperDescription {
}
