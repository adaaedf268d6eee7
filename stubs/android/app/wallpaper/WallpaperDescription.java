// Stand-in for an Android host class: Robolectric 4.18.1's WallpaperManager names
// android.app.wallpaper.WallpaperDescription, which exists only from SDK 36; the tests run at 35.
package android.app.wallpaper;

public final class WallpaperDescription {
    public android.util.SparseArray<android.graphics.Rect> getCropHints() {
        return null;
    }
}
