/*
 * Drives the M2 window through its fields ex, list, nu and btn, and checks what Go! does. Go!
 * copies a bundled PDF from the pdfs resources into m2.path, under a name built from chapter,
 * exercise and question, and hands that path to the viewer; the test sees this by polling
 * opened.txt. Each test starts a fresh window and disposes of it afterwards. Field changes run on
 * the event thread through invokeAndWait, so they are in place before the next step. The close
 * test runs this class's main in a child JVM, because closing the window is expected to end the
 * process.
 */
package m2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs under a display with XDG_DATA_HOME at stubs/, whose stand-in viewer and browser write
 * what they are handed to opened.txt there.
 */
class M2Test {

    static final Path OPENED = Path.of(System.getenv("XDG_DATA_HOME"), "opened.txt");
    M2 m2;

    @BeforeEach
    void start() throws Exception {
        // Clearing the file first means waitForStandIn can only match what this test hands over.
        Files.deleteIfExists(OPENED);
        m2 = startM2();
    }

    @AfterEach
    void stop() throws Exception {
        SwingUtilities.invokeAndWait(m2::dispose);
    }

    /**
     * This relies on main having shown the window by the time it returns.
     */
    static M2 startM2() throws Exception {
        M2.main(new String[0]);
        M2 started = null;
        // Frames disposed by earlier tests stay in getFrames but are no longer displayable, so
        // only the live window is picked. The result is null if none is found.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof M2 && frame.isDisplayable()) {
                started = (M2) frame;
            }
        }
        return started;
    }

    static void choose(M2 m2, int chapter, String exercise, String question) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            m2.ex.setText(exercise);
            // The index is zero-based, so index 1 is "Chapter 2" and gives names starting d1_2_,
            // and index 7 is "Review Exercise 1", which gives d1_rev1_.
            m2.list.setSelectedIndex(chapter);
            m2.nu.setText(question);
        });
    }

    static void waitForStandIn(String handed) throws Exception {
        // 150 tries of 100 ms allow about 15 seconds.
        for (int i = 0; i < 150; i++) {
            // contains is used, so a full path and a bare file name both match.
            if (Files.exists(OPENED) && Files.readString(OPENED).contains(handed)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(handed + " was not handed to the stand-in");
    }

    static void press(Component component, int key) throws Exception {
        // The event is dispatched straight to the component, so it needs no keyboard focus.
        SwingUtilities.invokeAndWait(() -> component.dispatchEvent(
                new KeyEvent(component, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED)));
    }

    @Test
    void startShowsTitleAndChapters() {
        assertTrue(m2.isShowing());
        assertTrue(m2.getTitle().startsWith("D1 Solution Bank  - Sam Sample v3.14159"));
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < m2.list.getModel().getSize(); i++) {
            shown.add(m2.list.getModel().getElementAt(i));
        }
        assertEquals(List.of("Chapter 1", "Chapter 2", "Chapter 3", "Chapter 4", "Chapter 5", "Chapter 6",
                "Chapter 7", "Review Exercise 1", "Review Exercise 2"), shown);
    }

    @Test
    void questionNumberKeepsDigitsOnly() throws Exception {
        // This goes through the filter's replace, so "1x0" becomes "10".
        SwingUtilities.invokeAndWait(() -> m2.nu.replaceSelection("1x0"));
        assertEquals("10", m2.nu.getText());
        // insertString at offset 0 keeps only the "2" of "a2 ", which gives "210".
        m2.nu.getDocument().insertString(0, "a2 ", null);
        assertEquals("210", m2.nu.getText());
    }

    @Test
    void goCopiesTheSolutionAndHandsItToTheViewer() throws Exception {
        choose(m2, 1, "B", "10");
        SwingUtilities.invokeAndWait(m2.btn::doClick);
        // The name is appended directly to path, so path has to end with a separator.
        File copied = new File(m2.path + "d1_2_b_10.pdf");
        assertArrayEquals(M2.class.getResourceAsStream("pdfs/d1_2_b_10.pdf").readAllBytes(), Files.readAllBytes(copied.toPath()));
        waitForStandIn(copied.getPath());
    }

    @Test
    void enterOnTheListOrSpaceInAFieldActsAsGo() throws Exception {
        choose(m2, 2, "C", "4");
        press(m2.list, KeyEvent.VK_ENTER);
        waitForStandIn("d1_3_c_4.pdf");
        choose(m2, 3, "B", "2");
        press(m2.nu, KeyEvent.VK_SPACE);
        waitForStandIn("d1_4_b_2.pdf");
    }

    @Test
    void reviewExerciseHidesTheExNameAndOpens() throws Exception {
        choose(m2, 7, "C", "31");
        assertFalse(m2.ex.isVisible());
        // In a review exercise the exercise is reset to "A", so the file name uses _a_ whatever
        // was typed.
        assertEquals("A", m2.ex.getText());
        SwingUtilities.invokeAndWait(m2.btn::doClick);
        waitForStandIn("d1_rev1_a_31.pdf");
    }

    /** Presses Go!, then closes the dialog that it shows and gives its message. */
    static String goShowsMessage(M2 m2) throws Exception {
        // invokeLater is used because the modal dialog would hold an invokeAndWait call until the
        // dialog closed.
        SwingUtilities.invokeLater(m2.btn::doClick);
        JDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    dialog = (JDialog) window;
                }
            }
        }
        JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        SwingUtilities.invokeAndWait(dialog::dispose);
        return pane.getMessage().toString();
    }

    @Test
    void unknownNameShowsTheMessageAndWritesNothing() throws Exception {
        choose(m2, 0, "A", "99");
        assertTrue(goShowsMessage(m2).startsWith("doesn't exist"));
        // A name with no bundled PDF must leave nothing behind in path.
        assertFalse(new File(m2.path + "d1_1_a_99.pdf").exists());
    }

    @Test
    void failedCopyShowsTheError() throws Exception {
        File inTheWay = new File(m2.path + "d1_1_a_1.pdf");
        // A directory with the target's name makes the copy fail, and the finally block removes it
        // so later tests are unaffected.
        assertTrue(inTheWay.mkdir());
        try {
            choose(m2, 0, "A", "1");
            assertTrue(goShowsMessage(m2).startsWith("couldn't open\n" + inTheWay.getPath()));
        } finally {
            inTheWay.delete();
        }
    }

    @Test
    void updatesLinkHandsItsUrlToTheBrowser() throws Exception {
        for (Component c : m2.getContentPane().getComponents()) {
            if (c instanceof JLabel && ((JLabel) c).getText().contains("Updates")) {
                // A single click at (5, 5) reaches the label's mouse listeners as MOUSE_CLICKED.
                SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
                        new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
            }
        }
        waitForStandIn("http://links.example/updates");
    }

    @Test
    void closingDeletesTheCopiedSolutionsAndExits() throws Exception {
        // The child runs this class's main with the same java binary and class path.
        Process child = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), M2Test.class.getName()).inheritIO().start();
        // waitFor returns false if the child has not ended within 60 seconds.
        assertTrue(child.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, child.exitValue());
        waitForStandIn("d1_5_a_1.pdf");
        waitForStandIn("d1_6_c_9.pdf");
        // Both files were opened before the window closed. Their absence afterwards shows that
        // closing removed them.
        assertFalse(new File(m2.path + "d1_5_a_1.pdf").exists());
        assertFalse(new File(m2.path + "d1_6_c_9.pdf").exists());
    }

    /** The child JVM of closingDeletesTheCopiedSolutionsAndExits: opens two solutions, then closes the window. */
    public static void main(String[] args) throws Exception {
        M2 m2 = startM2();
        choose(m2, 4, "A", "1");
        SwingUtilities.invokeAndWait(m2.btn::doClick);
        choose(m2, 5, "C", "9");
        SwingUtilities.invokeAndWait(m2.btn::doClick);
        // The closing event is dispatched directly, as pressing the window's close button would
        // send it.
        SwingUtilities.invokeAndWait(() -> m2.dispatchEvent(new WindowEvent(m2, WindowEvent.WINDOW_CLOSING)));
    }
}
