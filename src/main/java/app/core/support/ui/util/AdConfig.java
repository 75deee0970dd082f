package app.core.support.ui.util;

/**
 * The banner's width in dp and the widest it may be.
 */
public class AdConfig {
    private final int width;
    private final int maxWidth;

    public AdConfig(int width, int maxWidth) {
        this.width = width;
        this.maxWidth = maxWidth;
    }

    public int getWidth() {
        return width;
    }

    public int getMaxWidth() {
        return maxWidth;
    }
}
