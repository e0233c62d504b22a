package org.norsarix;

import unnamed.as;
import unnamed.az;
import unnamed.bc;
import unnamed.bh;

/**
 * <p>Komponenta za prikaz okretnih strelica za ucitavanje
 */
public final class LoadingSpinner extends bc {
    private bh[] frames;
    private int frameIndex;
    
    LoadingSpinner(bh first, bh second) {
        // Eight frames: the two images, then their a(90), a(180) and a(270) variants, alternating
        // first and second.
        frames = new bh[] { first, second, first.a(90), second.a(90), first.a(180), second.a(180), first.a(270), second.a(270) };
        az coord = a_10();
        coord.a(0, false);
        a(first);
        c(4);
    }
    /**
     * Registruje animaciju okretnih strelica na formi
     */
    public final void g_3() {
        a_8().a((as) this);
    }
    
    /**
     * Prikazuje sledecu sliku animacije
     */
    public final boolean d() {
        // Math.abs keeps the index in range after frameIndex wraps negative; e.g. -9 % 8 is -1,
        // giving frame 1.
        frameIndex++;
        a(frames[Math.abs(frameIndex % frames.length)]);
        return true;
    }
}
