package org.norsarix;

import unnamed.Animation;
import unnamed.az;
import unnamed.bc;
import unnamed.Image;

/**
 * <p>Komponenta za prikaz okretnih strelica za ucitavanje
 */
public final class LoadingSpinner extends bc {
    private Image[] frames;
    private int frameIndex;
    
    LoadingSpinner(Image first, Image second) {
        // Eight frames: the two images, then their a(90), a(180) and a(270) variants, alternating
        // first and second.
        frames = new Image[] { first, second, first.a(90), second.a(90), first.a(180), second.a(180), first.a(270), second.a(270) };
        az coord = getStyle();
        coord.a(0, false);
        setIcon(first);
        c(4);
    }
    /**
     * Registruje animaciju okretnih strelica na formi
     */
    public final void g_3() {
        a_8().a((Animation) this);
    }
    
    /**
     * Prikazuje sledecu sliku animacije
     */
    public final boolean d() {
        // Math.abs keeps the index in range after frameIndex wraps negative; e.g. -9 % 8 is -1,
        // giving frame 1.
        frameIndex++;
        setIcon(frames[Math.abs(frameIndex % frames.length)]);
        return true;
    }
}
