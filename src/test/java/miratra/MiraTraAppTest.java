/*
 * Drives the main window, about box and splash screen through their real Swing components and
 * checks what they show, print and write. Each test gets a fresh visible MiraTraView, with
 * standard output captured into a buffer so that menu actions which print can be asserted on.
 * Helpers walk the component tree to find menus, buttons, labels and fields by type and text.
 * Conditions are polled every 50 ms for up to five seconds. The file chooser is driven from the
 * test thread while the menu click that opened it is still running on the event thread.
 */
package miratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.MediaTracker;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Runs each feature of the program through the classes as MiraTraApp joins them; needs an X display of 1920x1080. */
public class MiraTraAppTest {

    /**
     * Gives each test an empty directory that is deleted afterwards; the load test expects the XML
     * files to appear there beside their text sources.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new instance for every test, so this buffer holds only what the current test
     * printed.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Keeps the real stream so tearDown can put it back; otherwise later tests and the runner
     * would keep printing into a stale buffer.
     */
    private PrintStream systemOut;
    private MiraTraView view;

    @Before
    public void setUp() {
        systemOut = System.out;
        // Autoflush makes each println reach the buffer at once, so assertions made right after a
        // click see the text.
        System.setOut(new PrintStream(out, true));
        // Built after the redirect, so anything the view prints while being set up also lands in
        // out.
        view = new MiraTraView();
        view.setVisible(true);
    }

    @After
    public void tearDown() {
        System.setOut(systemOut);
        // Disposing removes the frame, so visible windows from one test are not found by later
        // window scans.
        view.dispose();
    }

    @Test
    public void startShowsTheMainWindowWithItsMenus() {
        assertEquals("Words Cracker Ver.1.0.Beta", view.getTitle());
        assertTrue(UIManager.getLookAndFeel() instanceof NimbusLookAndFeel);
        assertEquals(14, UIManager.getFont("defaultFont").getSize());
        assertEquals(Arrays.asList("New", "Open", "Close", "Load ...", "Import", "Export", "Settings", "Preferences", "Exit"), labels("File"));
        assertEquals(Arrays.asList("Copy", "Cut", "Paste"), labels("Edit"));
        assertEquals(Arrays.asList("About"), labels("Help"));
        assertEquals(KeyStroke.getKeyStroke("control D"), item("File", "Load ...").getAccelerator());
        assertFalse(item("Edit", "Paste").isEnabled());
        assertEquals(new Dimension(560, 880), view.getSize());
        assertEquals(JFrame.EXIT_ON_CLOSE, view.getDefaultCloseOperation());
    }

    @Test
    public void clockAndStudyTimeTick() throws Exception {
        // Polled because the fields change on a timer; the study pattern only matches 0 to 9
        // seconds, which the five-second wait keeps within.
        waitFor("the clock and study time", () -> {
            List<String> texts = new ArrayList<>();
            for (JTextField field : find(view.getContentPane(), JTextField.class)) {
                texts.add(field.getText());
            }
            return texts.stream().anyMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"))
                    && texts.stream().anyMatch(t -> t.matches("Studied: 00:00:0\\d"));
        });
    }

    @Test
    public void loadTurnsChosenWordListsIntoXml() throws Exception {
        File words = folder.newFile("words.txt");
        Files.writeString(words.toPath(), "W: apple\nP: /ap/\nE: a fruit\nX: an apple a day\n-----\n"
                + "W: book\nP: /buk/\nE: pages bound\nX: read a book\n-----\n");
        File more = folder.newFile("more.txt");
        Files.writeString(more.toPath(), "W: cat\nP: /kat/\nE: a pet\nX: the cat sat\n-----\n\n");
        // An empty file with a different extension, which the test expects to be skipped while the
        // valid files are still converted.
        File notes = folder.newFile("notes.csv");

        load(words, more, notes);
        // The "W:", "P:", "E:", "X:" lines of each block become one LIST; "W: apple ... X: an
        // apple a day" flattens to "apple|/ap/|a fruit|an apple a day", and the trailing blank
        // line in more.txt adds no entry.
        assertEquals(Arrays.asList("apple|/ap/|a fruit|an apple a day", "book|/buk/|pages bound|read a book"), entries("words.xml"));
        assertEquals(Arrays.asList("cat|/kat/|a pet|the cat sat"), entries("more.xml"));
        assertFalse(new File(folder.getRoot(), "notes.xml").exists());
        assertTrue(out.toString().contains("Some file is invalid"));

        out.reset();
        // A path that does not exist gets its own message and no XML.
        load(new File(folder.getRoot(), "missing.txt"));
        assertTrue(out.toString().contains("The file is invalid"));
        assertFalse(new File(folder.getRoot(), "missing.xml").exists());

        out.reset();
        // With no files the chooser is cancelled, and nothing at all may be printed.
        load();
        assertEquals("", out.toString());
    }

    @Test
    public void answerButtonsCycle() {
        JButton gotcha = button("Gotcha");
        JButton damned = button("Damned");
        // Damned at the start leaves both labels as they were.
        damned.doClick();
        assertEquals("Gotcha/Damned", gotcha.getText() + "/" + damned.getText());
        // Gotcha then switches both buttons to the answer labels.
        gotcha.doClick();
        assertEquals("Correct/Wrong", gotcha.getText() + "/" + damned.getText());
        // A second Gotcha returns both buttons to their start labels.
        gotcha.doClick();
        assertEquals("Gotcha/Damned", gotcha.getText() + "/" + damned.getText());
        gotcha.doClick();
        // Damned also returns them from the answer labels to the start labels.
        damned.doClick();
        assertEquals("Gotcha/Damned", gotcha.getText() + "/" + damned.getText());
    }

    @Test
    public void otherMenuItemsPrintTheirLabel() {
        // Items without an action of their own are expected to print "Selected: " followed by
        // their label.
        item("File", "Import").doClick();
        assertEquals("Selected: Import", out.toString().trim());
    }

    @Test
    public void aboutShowsTheSplashImageUntilPressed() throws Exception {
        // Run on the event thread and waited for, so the box exists and is shown before the owned
        // windows are scanned; the last visible one found is kept.
        SwingUtilities.invokeAndWait(item("Help", "About")::doClick);
        MiraTraAboutBox about = null;
        for (Window window : view.getOwnedWindows()) {
            if (window instanceof MiraTraAboutBox && window.isVisible()) {
                about = (MiraTraAboutBox) window;
            }
        }
        assertEquals(new Dimension(558, 361), about.getSize());
        assertImageLoaded(about);
        assertEquals("Selected: Open About Page", out.toString().trim());
        press(about);
        assertFalse(about.isVisible());
    }

    @Test
    public void splashShowsItsImageForItsWaitOrUntilPressed() throws Exception {
        // A 500 ms wait lets it hide by itself within waitFor's five seconds; the 60000 ms one
        // below can only be hidden by the press.
        MiraTraSplash splash = new MiraTraSplash(500);
        waitFor("the splash to show", splash::isVisible);
        assertTrue(splash.isAlwaysOnTop());
        assertImageLoaded(splash);
        waitFor("the splash to hide", () -> !splash.isVisible());

        MiraTraSplash pressed = new MiraTraSplash(60000);
        waitFor("the splash to show", pressed::isVisible);
        press(pressed);
        assertFalse(pressed.isVisible());
    }

    /**
     * Takes the first JLabel found depth-first; COMPLETE means the image was found and decoded,
     * while a missing resource would give ERRORED instead.
     */
    private static void assertImageLoaded(Window window) {
        ImageIcon icon = (ImageIcon) find(window, JLabel.class).get(0).getIcon();
        assertEquals(MediaTracker.COMPLETE, icon.getImageLoadStatus());
    }

    /**
     * Sends one synthetic press at (10, 10) through the event thread, so the window's listeners
     * have run before the caller asserts.
     */
    private static void press(Window window) throws Exception {
        SwingUtilities.invokeAndWait(() -> window.dispatchEvent(
                new MouseEvent(window, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 10, 10, 1, false)));
    }

    /**
     * Only JMenuItem children count, so separators drop out; a JMenu is also a JMenuItem, so any
     * submenu would be listed too.
     */
    private List<String> labels(String menu) {
        List<String> labels = new ArrayList<>();
        for (Component component : menu(menu).getMenuComponents()) {
            if (component instanceof JMenuItem) {
                labels.add(((JMenuItem) component).getText());
            }
        }
        return labels;
    }

    /**
     * Returns the first menu with exactly this text; the AssertionError fails the test and names
     * the missing label.
     */
    private JMenu menu(String label) {
        for (int i = 0; i < view.getJMenuBar().getMenuCount(); i++) {
            if (view.getJMenuBar().getMenu(i).getText().equals(label)) {
                return view.getJMenuBar().getMenu(i);
            }
        }
        throw new AssertionError("No menu " + label);
    }

    private JMenuItem item(String menu, String label) {
        for (Component component : menu(menu).getMenuComponents()) {
            if (component instanceof JMenuItem && ((JMenuItem) component).getText().equals(label)) {
                return (JMenuItem) component;
            }
        }
        throw new AssertionError("No item " + label);
    }

    /**
     * Searches the content pane depth-first and returns the first button whose text matches
     * exactly.
     */
    private JButton button(String label) {
        for (JButton button : find(view.getContentPane(), JButton.class)) {
            if (button.getText().equals(label)) {
                return button;
            }
        }
        throw new AssertionError("No button " + label);
    }

    // Clicks File > Load ..., then approves the given files in the chooser it opens, or cancels it when none are given.
    private void load(File... files) throws Exception {
        // The chooser is modal, so doClick blocks until it closes; running it through invokeLater
        // leaves the test thread free to find and answer the chooser, where invokeAndWait would
        // hang.
        FutureTask<Void> click = new FutureTask<>(item("File", "Load ...")::doClick, null);
        SwingUtilities.invokeLater(click);
        // Lets the polling lambda store its find; if several choosers are visible, the last one
        // found wins.
        AtomicReference<JFileChooser> chooser = new AtomicReference<>();
        waitFor("the file chooser", () -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isVisible()) {
                    find(window, JFileChooser.class).forEach(chooser::set);
                }
            }
            return chooser.get() != null;
        });
        // Runs on the event thread, which the modal dialog keeps serving through its own event
        // loop.
        SwingUtilities.invokeAndWait(() -> {
            if (files.length == 0) {
                chooser.get().cancelSelection();
            } else {
                chooser.get().setCurrentDirectory(folder.getRoot());
                chooser.get().setSelectedFiles(files);
                chooser.get().approveSelection();
            }
        });
        // Waits up to ten seconds for the whole click handler, conversion included, and rethrows
        // anything it threw.
        click.get(10, TimeUnit.SECONDS);
    }

    private List<String> entries(String xmlName) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(folder.getRoot(), xmlName)).getDocumentElement();
        assertEquals("WORDSLIST", root.getTagName());
        List<String> entries = new ArrayList<>();
        NodeList lists = root.getElementsByTagName("LIST");
        for (int i = 0; i < lists.getLength(); i++) {
            List<String> fields = new ArrayList<>();
            for (String tag : new String[] {"WORD", "PRONUNCIATION", "EXPLANATION", "EXAMPLE"}) {
                // Takes the first element of each tag inside the LIST; a missing tag makes item(0)
                // null and the test fails with a NullPointerException.
                fields.add(((Element) lists.item(i)).getElementsByTagName(tag).item(0).getTextContent());
            }
            entries.add(String.join("|", fields));
        }
        return entries;
    }

    /**
     * Recurses into every Container, so results come parent before children in depth-first order;
     * Swing components are Containers, so this reaches inside composite ones such as JFileChooser.
     */
    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep, so a condition that is already true returns
        // at once; the deadline is checked only after a false result, so fail comes about five
        // seconds plus at most one poll later.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(50)) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
        }
    }
}
