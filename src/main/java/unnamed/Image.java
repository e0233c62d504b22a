package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * An image that labels and buttons show.
 */
public final class Image {

    final javax.microedition.lcdui.Image image;

    Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    /**
     * Returns a copy turned clockwise by 90, 180 or 270 degrees.
     */
    public Image rotate(int degrees) {
        int transform = degrees == 90 ? Sprite.TRANS_ROT90 : degrees == 180 ? Sprite.TRANS_ROT180 : Sprite.TRANS_ROT270;
        return new Image(javax.microedition.lcdui.Image.createImage(image, 0, 0, getWidth(), getHeight(), transform));
    }

    int getWidth() {
        return image.getWidth();
    }

    int getHeight() {
        return image.getHeight();
    }

}
