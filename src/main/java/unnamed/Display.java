package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The one canvas that every form is drawn on, and the event thread that runs the keys, the
 * commands, the runnables handed to it and the animations of the current form.
 */
public final class Display extends Canvas implements CommandListener, Runnable {

    private static final int FRAME = 100;
    private static Display instance;

    private final Vector queue = new Vector();
    // the device's commands on the canvas, to the form's commands they stand for
    private final Hashtable commands = new Hashtable();
    private Thread thread;
    private Form current;
    ComponentPair transition;

    public static Display getInstance() {
        if (instance == null) {
            instance = new Display();
        }
        return instance;
    }

    /**
     * Starts the display for the MIDlet: its canvas becomes current and the event thread runs.
     * The event thread of an earlier MIDlet ends.
     */
    public static void init(Object midlet) {
        if (instance != null && instance.thread != null) {
            instance.stop();
            instance = null;
        }
        Display display = getInstance();
        display.setCommandListener(display);
        javax.microedition.lcdui.Display.getDisplay((MIDlet) midlet).setCurrent(display);
        display.thread = new Thread(display);
        display.thread.start();
    }

    private synchronized void stop() {
        thread = null;
        notifyAll();
    }

    /**
     * Returns the display width.
     */
    public int getDisplayWidth() {
        return getWidth();
    }

    public Form getCurrent() {
        return current;
    }

    /**
     * Makes the form current, through the transition if one is given and a form was shown.
     */
    synchronized void setCurrent(Form form, ComponentPair transition) {
        this.transition = current == null ? null : transition;
        if (this.transition != null) {
            this.transition.setPair(current, form);
            this.transition.init();
        }
        current = form;
        form.doLayout();
        form.shown();
        commandsChanged(form);
        repaint();
        notifyAll();
    }

    /**
     * Puts the form's commands on the soft keys, if it is the current form.
     */
    synchronized void commandsChanged(Form form) {
        if (form != current) {
            return;
        }
        for (java.util.Enumeration e = commands.keys(); e.hasMoreElements();) {
            removeCommand((javax.microedition.lcdui.Command) e.nextElement());
        }
        commands.clear();
        for (int n = 0; n < form.commands.size(); n++) {
            Command cmd = (Command) form.commands.elementAt(n);
            javax.microedition.lcdui.Command deviceCmd = new javax.microedition.lcdui.Command(cmd.getName(),
                    cmd == form.back ? javax.microedition.lcdui.Command.BACK : javax.microedition.lcdui.Command.SCREEN, n);
            commands.put(deviceCmd, cmd);
            addCommand(deviceCmd);
        }
    }

    public void keyPressed(int keyCode) {
        post(new Integer(keyCode));
    }

    public void commandAction(javax.microedition.lcdui.Command cmd, Displayable d) {
        post(cmd);
    }

    /**
     * Runs the runnable on the event thread.
     */
    public void callSerially(Runnable runnable) {
        post(runnable);
    }

    private synchronized void post(Object event) {
        queue.addElement(event);
        notifyAll();
    }

    public void run() {
        while (thread == Thread.currentThread()) {
            step();
        }
    }

    /**
     * Runs the next event, waiting for one while nothing moves, then steps the animations.
     */
    private synchronized void step() {
        if (queue.isEmpty()) {
            try {
                wait(transition != null || current != null && current.hasAnimations() ? FRAME : 0);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (!queue.isEmpty()) {
            Object event = queue.elementAt(0);
            queue.removeElementAt(0);
            if (event instanceof Runnable) {
                ((Runnable) event).run();
            } else if (event instanceof Integer) {
                current.keyEvent(getGameAction(((Integer) event).intValue()));
            } else if (commands.containsKey(event)) {
                current.command((Command) commands.get(event));
            }
        }
        if (transition != null && !transition.animate()) {
            transition.cleanup();
            transition = null;
            repaint();
        }
        if (transition != null || current != null && current.stepAnimations()) {
            repaint();
        }
        notifyAll();
    }

    /**
     * Returns once the dialog is closed: on the event thread the events go on meanwhile, another
     * thread waits.
     */
    synchronized void waitFor(Dialog dialog) {
        while (dialog.chosen == null) {
            if (Thread.currentThread() == thread) {
                step();
            } else {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    protected synchronized void paint(javax.microedition.lcdui.Graphics g) {
        Graphics graphics = new Graphics(g);
        if (transition != null) {
            transition.paint(graphics);
        } else if (current != null) {
            current.paintComponent(graphics);
        }
    }

}
