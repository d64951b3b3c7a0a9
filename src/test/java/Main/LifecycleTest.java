package Main;

import static gui.Phone.*;
import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.ui.Message;

/** Exit, the next start, the keep-alive socket and the update screen, with record stores on disk. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LifecycleTest {
    @BeforeClass
    public static void noStoredSettings() throws Exception {
        File home = new File(System.getProperty("user.home"), ".microemulator");
        if (home.exists())
            Files.walk(home.toPath()).sorted(Comparator.reverseOrder()).map(p -> p.toFile()).forEach(File::delete);
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static void updateScreen() {
        waitFor(() -> current() instanceof VersionMonitor);
    }

    @Test
    public void a_exitSavesTheSettingsAndClosesTheKeepAlive() throws Exception {
        start("file");
        updateScreen();
        tap(((VersionMonitor) current()).panel_getCells()[1] + 5, 5);
        assertSame(Main_2.interf, current());
        ConstantConnection cc = (ConstantConnection) field(Main_2.main, "cc");
        waitFor(() -> {
            try {
                return field(cc, "sc") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        Main_2.main.set_language("English", Main_2.toList);
        keyCode(Canvas.KEY_NUM0);
        key(Canvas.UP);
        key(Canvas.RIGHT);
        key(Canvas.FIRE);
        waitFor(() -> Main_2.main == null);
        cc.join(5000);
        assertFalse(cc.isAlive());
        assertNull(field(cc, "sc"));

        start("file");
        assertEquals("auto", Main_2.interf.translate_from);
        assertEquals("English", Main_2.interf.translate_to);
        assertEquals(1, Main_2.interf.columns);
    }

    @Test
    public void b_compareTakesOnlyANewerFiveCharacterVersion() {
        VersionMonitor monitor = new VersionMonitor();
        assertTrue(monitor.compare("1.0.0", "1.1.0"));
        assertFalse(monitor.compare("1.0.0", "1.0.0"));
        assertFalse(monitor.compare("1.1.0", "1.0.9"));
        assertFalse(monitor.compare("1.0", "1.1"));
        assertFalse(monitor.compare("1.0.0", "1.x.0"));
    }

    @Test
    public void c_updateIconAsksThePlatformForTheNewBuild() throws Exception {
        Vector<String> said = new Vector<>();
        Message.addListener((level, title, text, throwable) -> said.add(text));
        updateScreen();
        key(Canvas.FIRE);
        waitFor(() -> Main_2.main == null && !said.isEmpty());
        assertTrue(said.get(0).endsWith("http://downloads.example/proj/j2me/GTranslateTool/GTranslateTool.jad"));
    }
}
