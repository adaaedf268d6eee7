package made.by.china.image;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
