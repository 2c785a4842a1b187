package taldalix.bestsmsringtones;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
