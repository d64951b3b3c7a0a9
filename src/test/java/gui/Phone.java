package gui;

import static org.junit.Assert.assertTrue;

import Main.Main_2;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the MIDlet as the Headless runner does and presses its keys, taps and commands. */
public class Phone {
    public static void start(String rms) {
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "Main.Main_2",
            "--propertiesjad", "src/main/midlet.mf"});
        waitFor(() -> Main_2.main != null && current() != null);
    }

    public static Displayable current() {
        return Display.getDisplay(Main_2.main).getCurrent();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Presses the key of a game action on the current canvas and waits until it is handled. */
    public static void key(int gameAction) {
        keyCode(((Canvas) current()).getKeyCode(gameAction));
    }

    public static void keyCode(int code) {
        display().keyPressed(code);
        display().keyReleased(code);
        settle();
    }

    public static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        settle();
    }

    public static void drag(int x, int fromY, int toY) {
        display().pointerPressed(x, fromY);
        display().pointerDragged(x, toY);
        display().pointerReleased(x, toY);
        settle();
    }

    /** Gives the event thread and the redraw threads that the events start time to finish. */
    public static void settle() {
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The commands of the current screen, as the device shows them. */
    public static Vector<?> commands() throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        return (Vector<?>) m.invoke(current());
    }

    public static void command(int type) throws Exception {
        Displayable screen = current();
        for (Object c : commands()) {
            if (((Command) c).getCommandType() == type) {
                display().commandAction((Command) c, screen);
                settle();
                return;
            }
        }
        throw new AssertionError("no command of type " + type);
    }
}
