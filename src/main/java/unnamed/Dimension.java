/*
 * A mutable width and height. Setters change this instance in place, so a shared preferred size
 * changes for everyone holding it.
 */
package unnamed;

/**
 * A width and a height.
 */
public final class Dimension {

    private int width;
    private int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
