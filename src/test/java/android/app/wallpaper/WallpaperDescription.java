package android.app.wallpaper;

/** An SDK 36 class that Robolectric's wallpaper shadow names; empty, so WallpaperManager loads at SDK 35. */
public class WallpaperDescription {
}
