package android.app.wallpaper;

/**
 * An API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its methods; without it
 * WallpaperManager cannot load on SDK 35.
 */
public final class WallpaperDescription {
}
