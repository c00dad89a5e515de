package unnamed;

public final class WindowSettings {

    public static final int defaultMode = 0;
}
