package org.norsarix;

import unnamed.Label;
import unnamed.Style;
import unnamed.Image;

/**
 * <p>Komponenta za prikaz okretnih strelica za ucitavanje
 */
public final class LoadingSpinner extends Label {
    private Image[] frames;
    private int frameIndex;
    
    LoadingSpinner(Image first, Image second) {
        // Eight frames: the two images, then their rotate(90), rotate(180) and rotate(270) variants, alternating
        // first and second.
        frames = new Image[] { first, second, first.rotate(90), second.rotate(90), first.rotate(180), second.rotate(180), first.rotate(270), second.rotate(270) };
        Style style = getStyle();
        style.setBgTransparency(0, false);
        setIcon(first);
        setAlignment(4);
    }
    /**
     * Registruje animaciju okretnih strelica na formi
     */
    public final void formShown() {
        getComponentForm().registerAnimation(this);
    }
    
    /**
     * Prikazuje sledecu sliku animacije
     */
    public final boolean animate() {
        // Math.abs keeps the index in range after frameIndex wraps negative; e.g. -9 % 8 is -1,
        // giving frame 1.
        frameIndex++;
        setIcon(frames[Math.abs(frameIndex % frames.length)]);
        return true;
    }
}
