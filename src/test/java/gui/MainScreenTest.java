package gui;

import static gui.Phone.*;
import static org.junit.Assert.*;

import Main.Main_2;
import Main.VersionMonitor;
import com.neosoft.gui.VirtualText;
import java.lang.reflect.Field;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The jobs of the main screen, in one MIDlet run under the Headless runner and the stand-in server. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainScreenTest {
    @BeforeClass
    public static void startWithUpdateScreen() {
        start("memory");
        // The stand-in publishes a newer version: the update screen shows; its other icon returns.
        waitFor(() -> current() instanceof VersionMonitor);
        key(Canvas.RIGHT);
        key(Canvas.FIRE);
        assertSame(Main_2.interf, current());
    }

    static Interface interf() {
        return Main_2.interf;
    }

    static TextWindows texts() throws Exception {
        Field f = Interface.class.getDeclaredField("text_windows");
        f.setAccessible(true);
        return (TextWindows) f.get(interf());
    }

    static void tapLang(int cell) {
        int[] pos = interf().lang_windows.getPositions();
        tap((pos[cell] + pos[cell + 1]) / 2, interf().panel_getHeight() + 5);
    }

    static void tapIcon(int icon) {
        tap(((gui.Panel) current()).panel_getCells()[icon] + 5, 5);
    }

    /** Waits for the answer's message, checks it stands in the Translation window, and closes it. */
    static void answer(String translation) throws Exception {
        waitFor(() -> current() instanceof VirtualText && "GTranslateTool".equals(current().getTitle()));
        assertEquals(translation, texts().tw2.getText());
        key(Canvas.FIRE);
        assertSame(interf(), current());
    }

    @Test
    public void a_startShowsTheMainScreen() throws Exception {
        assertEquals(2, interf().panel_getCells().length);
        assertEquals("auto", interf().lang_windows.lw1.getText());
        assertEquals("Russian", interf().lang_windows.lw2.getText());
        assertEquals(2, interf().columns);
        assertEquals("", texts().tw1.getText());
        assertNotNull(texts().tw2);
    }

    @Test
    public void b_translateTypedText() throws Exception {
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        key(Canvas.FIRE);
        TextBox box = (TextBox) current();
        assertEquals("Text:", box.getTitle());
        box.setString("hello");
        command(Command.SCREEN);
        assertEquals("", box.getString());
        command(Command.OK);
        Thread.sleep(500);
        assertSame("empty text sends nothing", interf(), current());

        key(Canvas.FIRE);
        command(Command.BACK);
        assertSame(interf(), current());
        key(Canvas.FIRE);
        ((TextBox) current()).setString("Hello world");
        command(Command.OK);
        answer("привет мир");
        assertEquals("Hello world", texts().tw1.getText());
    }

    @Test
    public void c_swapTurnsAutoIntoRussianAndTranslatesTheAnswer() throws Exception {
        tapLang(1);
        assertEquals("Russian", interf().translate_from);
        assertEquals("Russian", interf().translate_to);
        assertEquals("привет мир", texts().tw1.getText());
        answer("привет мир");
    }

    @Test
    public void d_chooseTarget() throws Exception {
        tapLang(2);
        assertSame(Main_2.toList, current());
        key(Canvas.DOWN);
        key(Canvas.FIRE);
        assertEquals("Serbian", interf().lang_windows.lw2.getText());
        answer("привет мир");
    }

    @Test
    public void e_searchTarget() throws Exception {
        tapLang(2);
        tapIcon(0);
        Form form = (Form) current();
        TextField field = (TextField) form.get(0);
        field.setString("  ");
        command(Command.OK);
        assertSame("blank input does nothing", form, current());
        command(Command.BACK);
        assertSame(Main_2.toList, current());
        tapIcon(0);
        ((TextField) ((Form) current()).get(0)).setString("ngl");
        command(Command.OK);
        assertEquals("Search: ngl", current().getTitle());
        key(Canvas.FIRE);
        assertEquals("English", interf().translate_to);
        answer("hello world");
    }

    @Test
    public void f_chooseSourceFromTheCurrentOne() throws Exception {
        tapLang(0);
        assertSame(Main_2.fromList, current());
        key(Canvas.DOWN);
        key(Canvas.FIRE);
        assertEquals("Serbian", interf().lang_windows.lw1.getText());
        answer("привет мир");
    }

    @Test
    public void g_key0SwitchesColumnsAndKeepsTheText() throws Exception {
        keyCode(Canvas.KEY_NUM0);
        assertEquals(1, interf().columns);
        assertNull(texts().tw2);
        assertEquals("привет мир", texts().tw1.getText());
        keyCode(Canvas.KEY_NUM0);
        assertEquals(2, interf().columns);
    }

    @Test
    public void h_translationOpensReadOnly() throws Exception {
        texts().tw2.setText("one\ntwo");
        key(Canvas.DOWN);
        key(Canvas.RIGHT);
        key(Canvas.FIRE);
        TextBox box = (TextBox) current();
        assertEquals("one\ntwo", box.getString());
        assertEquals(1, commands().size());
        command(Command.BACK);
        assertSame(interf(), current());
        key(Canvas.LEFT);
    }

    @Test
    public void i_scrollByKeysRepeatsAndDrags() throws Exception {
        key(Canvas.FIRE);
        ((TextBox) current()).setString("1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12\n13\n14\n15");
        command(Command.OK);
        answer("1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12\n13\n14\n15");
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        assertFalse(texts().Released());
        display().keyRepeated(((Canvas) current()).getKeyCode(Canvas.UP));
        display().keyRepeated(((Canvas) current()).getKeyCode(Canvas.UP));
        settle();
        assertTrue(texts().Released());
        int x = texts().getPositions()[0] + 5, y = interf().sh - 20;
        drag(x, y, y - 3 * interf().fh);
        assertFalse(texts().tw1.Released());
        drag(x, y, y + 2 * interf().fh);
        assertTrue(texts().tw1.Released());
        assertSame("a drag opens no editor", interf(), current());
    }

    @Test
    public void j_aboutMessageReturns() {
        tapIcon(0);
        assertEquals("About", current().getTitle());
        key(Canvas.DOWN);
        key(Canvas.FIRE);
        assertSame(interf(), current());
    }

    @Test
    public void k_redrawErrorIsShown() {
        LangWindows langs = interf().lang_windows;
        interf().lang_windows = null;
        interf().reflush();
        waitFor(() -> "Error".equals(current().getTitle()));
        interf().lang_windows = langs;
        tapIcon(0);
        assertSame(interf(), current());
    }
}
