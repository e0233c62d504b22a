package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Screen.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * A check box on a form, as a program that builds its screens with the toolkit puts it.
 */
public class CheckBoxItemTest {

    private Boolean heard;

    @Test
    public void fireTicksTheBoxBeforeTheListenersHearIt() throws Exception {
        start();
        CheckBoxItem box = new CheckBoxItem();
        box.setText("Podseti me");
        box.addActionListener(evt -> heard = ((CheckBoxItem) evt.getSource()).isSelected());
        Form form = new Form("Podešavanja");
        Container body = new Container(new BoxLayout(2));
        body.addComponent(box);
        form.addComponent("Center", body);
        Display.getInstance().callSerially(form::show);
        awaitForm("Podešavanja");
        assertEquals(Graphics.FONT.getHeight() + 4, box.getHeight());
        // a point of the tick's first stroke, inside the box
        int side = Graphics.FONT.getHeight() - 4;
        int x = box.getStyle().getPadding(1) + 3;
        int y = (box.getHeight() - side) / 2 + side / 2 + 1;
        // the theme's CheckBox.selBg and the default focused text colour
        assertEquals("not ticked", 0x2d6a4f, pixelAt(box, x, y));

        press(Canvas.FIRE);
        await("the listener", () -> heard != null);
        assertTrue(heard);
        assertTrue(box.isSelected());
        assertEquals("ticked", 0xffffff, pixelAt(box, x, y));

        press(Canvas.FIRE);
        await("the listener", () -> !heard);
        assertFalse(box.isSelected());
    }

}
