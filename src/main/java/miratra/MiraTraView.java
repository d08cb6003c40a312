package miratra;

import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * Main frame. It is the single ActionListener for every menu item and both answer buttons, and
 * actionPerformed dispatches on the action command string.
 */
public class MiraTraView extends JFrame implements ActionListener {

    // If you need to change the system default font size, please change below.
    private static final int SYSTEM_FONT_SIZE = 14;

    // If you need to change the Window that you cut from the whole screen (half screen left), please change below.
    // Constants are min. 400pt. by 200pt. to keep the format. If you want to change, you may.
    private Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    /**
     * Subtracted from half the screen width and from the full height. Also used as the whole frame
     * size on screens whose half width or full height is no larger than these values.
     */
    private static final int FRAME_CUT_SIZE_X = 400;
    private static final int FRAME_CUT_SIZE_Y = 200;

    // Get the screen width and height.
    private int screenWidth = screen.width;
    private int screenHeight = screen.height;

    // Initial the JButton outside all methods.
    private JButton gotchaButton;
    private JButton damnedButton;

    // Initial the GUI, including Look&Feel and elements.
    public MiraTraView() {
        // The look and feel must be set before any component is created. Components built earlier
        // keep the previous look and the default font.
        initLookAndFeel();
        initComponents();
    }

    // Action event handling. Using this management all actions.
    public void actionPerformed(ActionEvent actionEvent) {
        // Items with no explicit action command report their label text, such as "New". Those
        // reach only the final else, which logs them.
        if (actionEvent.getActionCommand().equals("Open About Page")) {
            // Create a new About Box, which uses Frame.
            new MiraTraAboutBox(this);
            System.out.println ("Selected: " + actionEvent.getActionCommand());
        } else if (actionEvent.getActionCommand().equals("Load Word List")) {
            JFileChooser simpleFileChooser = new JFileChooser();
            simpleFileChooser.setMultiSelectionEnabled(true);
            int simpleFileChooserOption = simpleFileChooser.showOpenDialog(this);
            if (simpleFileChooserOption == JFileChooser.APPROVE_OPTION) {
                File[] simpleFileList = simpleFileChooser.getSelectedFiles();
                // The array matches the selection length. Slots for rejected files stay null.
                String[] fileList = new String[simpleFileList.length];
                if (simpleFileList.length > 0) {
                    if (simpleFileList.length == 1) {
                        // Only existing paths ending in lower-case ".txt" are accepted, so
                        // "words.TXT" is rejected.
                        if (simpleFileList[0].exists() && simpleFileList[0].getAbsolutePath().endsWith(".txt")) {
                            fileList[0] = simpleFileList[0].getAbsolutePath();
                            System.out.println ("Loaded file is: \n" + fileList[0]);
                            // This runs on the event dispatch thread, so the window does not
                            // repaint until the conversion returns.
                            new WordsCrackerWordsXMLParse().convertTextToXML(fileList[0]);
                        } else {
                            System.out.println ("The file is invalid");
                        }
                    } else {
                        System.out.println ("Loaded files are: ");
                        for (int i = 0; i < simpleFileList.length; i++) {
                            if (simpleFileList[i].exists() && simpleFileList[i].getAbsolutePath().endsWith(".txt")) {
                                fileList[i] = simpleFileList[i].getAbsolutePath();
                                System.out.print (fileList[i] + " ");
                                new WordsCrackerWordsXMLParse().convertTextToXML(fileList[i]);
                            } else {
                                // Rejected files are skipped one by one, and the valid files in
                                // the same selection are still converted.
                                System.out.println ("Some file is invalid");
                            }
                        }
                        System.out.println (" ");
                    }
                } else {
                    System.out.println ("No file is loaded");
                }
            }
        } else if (actionEvent.getActionCommand().equals("Gotcha")) {
            String buttonText = actionEvent.getActionCommand();
            if (buttonText.equals("Gotcha")) {
                gotchaButton.setText("Correct");
                damnedButton.setText("Wrong");
            } else {
                gotchaButton.setText("Undefined");
                damnedButton.setText("Undefined");
            }
        } else if (actionEvent.getActionCommand().equals("Damned")) {
            String buttonText = actionEvent.getActionCommand();
            if (buttonText.equals("Damned")) {
                gotchaButton.setText("Gotcha");
                damnedButton.setText("Damned");
            } else {
                gotchaButton.setText("Undefined");
                damnedButton.setText("Undefined");
            }
        } else if (actionEvent.getActionCommand().equals("Correct")) {
            String buttonText = actionEvent.getActionCommand();
            if (buttonText.equals("Correct")) {
                gotchaButton.setText("Gotcha");
                damnedButton.setText("Damned");
            } else {
                gotchaButton.setText("Undefined");
                damnedButton.setText("Undefined");
            }
        } else if (actionEvent.getActionCommand().equals("Wrong")) {
            String buttonText = actionEvent.getActionCommand();
            if (buttonText.equals("Wrong")) {
                gotchaButton.setText("Gotcha");
                damnedButton.setText("Damned");
            } else {
                gotchaButton.setText("Undefined");
                damnedButton.setText("Undefined");
            }
        } else if (actionEvent.getActionCommand().equals("Exit")) {
            System.out.println("Selected: " + actionEvent.getActionCommand());
            // This ends the JVM, including the clock thread, whose loop never exits on its own.
            System.exit(0);
        } else {
            System.out.println("Selected: " + actionEvent.getActionCommand());
        }
    }

    // Use this to set up Nimbus Look&Feel with the default font size.
    private static void initLookAndFeel() {
        try {
            // getDefaults is overridden so every Nimbus component picks up the plain 14-point
            // default font.
            UIManager.setLookAndFeel(new NimbusLookAndFeel() {
                public UIDefaults getDefaults() {
                    UIDefaults defaultUISettings = super.getDefaults();
                    defaultUISettings.put("defaultFont",new Font("", Font.PLAIN, SYSTEM_FONT_SIZE));
                    return defaultUISettings;
                }
            });
        } catch (Exception e) {
            System.err.println("Couldn't get specified Nimbus look and feel for some reason.");
            System.err.println("Using the default look and feel.");
            e.printStackTrace();
        }
    }

    // The components of GUI.
    private void initComponents() {

        // Create the menu bar.
        JMenuBar menuBar = new JMenuBar();

        // Build the first menu for File.
        JMenu menuItemFile= new JMenu("File");
        menuBar.add(menuItemFile);

        // Create menu items and add it to the File menu.
        // Menu item New with mnemonic and icon.
        JMenuItem menuItemNew = new JMenuItem("New", KeyEvent.VK_N);
        menuItemNew.addActionListener(this);
        // KeyStroke.getKeyStroke(String) returns null for an unparseable string, which leaves the
        // item with no accelerator.
        KeyStroke keyStrokeCtrlN = KeyStroke.getKeyStroke("control N");
        menuItemNew.setAccelerator(keyStrokeCtrlN);
        // Icon paths are relative to the working directory. A missing file gives an item with no
        // visible icon and no exception.
        Icon iconNew = new ImageIcon("src/res/document_sans_16.png");
        menuItemNew.setIcon(iconNew);
        menuItemFile.add(menuItemNew);
        // Menu item Open with mnemonic and icon.
        JMenuItem menuItemOpen = new JMenuItem("Open", KeyEvent.VK_O);
        menuItemOpen.addActionListener(this);
        KeyStroke keyStrokeCtrlO = KeyStroke.getKeyStroke("control O");
        menuItemOpen.setAccelerator(keyStrokeCtrlO);
        Icon iconOpen = new ImageIcon("src/res/fullscreen_16.png");
        menuItemOpen.setIcon(iconOpen);
        menuItemFile.add(menuItemOpen);
        // Menu item Close with mnemonic and icon.
        JMenuItem menuItemClose= new JMenuItem("Close", KeyEvent.VK_L);
        menuItemClose.addActionListener(this);
        KeyStroke keyStrokeCtrlL = KeyStroke.getKeyStroke("control L");
        menuItemClose.setAccelerator(keyStrokeCtrlL);
        Icon iconClose = new ImageIcon("src/res/fullscreen_cancel_16.png");
        menuItemClose.setIcon(iconClose);
        menuItemFile.add(menuItemClose);
        // Add a horizontal line.
        menuItemFile.addSeparator();
        // Menu item Load with mnemonic and icon.
        JMenuItem menuItemLoad = new JMenuItem("Load ...", KeyEvent.VK_D);
        // The command is set explicitly, so the "Load ..." label can change without breaking the
        // match in actionPerformed.
        menuItemLoad.setActionCommand("Load Word List");
        menuItemLoad.addActionListener(this);
        KeyStroke keyStrokeCtrlD = KeyStroke.getKeyStroke("control D");
        menuItemLoad.setAccelerator(keyStrokeCtrlD);
        Icon iconLoad = new ImageIcon("src/res/book_sans_add_16.png");
        menuItemLoad.setIcon(iconLoad);
        menuItemFile.add(menuItemLoad);
        // Add a horizontal line.
        menuItemFile.addSeparator();
        // Menu item Import with mnemonic and icon.
        JMenuItem menuItemImport= new JMenuItem("Import", KeyEvent.VK_I);
        menuItemImport.addActionListener(this);
        KeyStroke keyStrokeCtrlI = KeyStroke.getKeyStroke("control I");
        menuItemImport.setAccelerator(keyStrokeCtrlI);
        Icon iconImport = new ImageIcon("src/res/transportation_ship_16.png");
        menuItemImport.setIcon(iconImport);
        menuItemFile.add(menuItemImport);
        // Menu item Export with mnemonic and icon.
        JMenuItem menuItemExport= new JMenuItem("Export", KeyEvent.VK_E);
        menuItemExport.addActionListener(this);
        KeyStroke keyStrokeCtrlE = KeyStroke.getKeyStroke("control E");
        menuItemExport.setAccelerator(keyStrokeCtrlE);
        Icon iconExport = new ImageIcon("src/res/transportation_plane_16.png");
        menuItemExport.setIcon(iconExport);
        menuItemFile.add(menuItemExport);
        // Add a horizontal line.
        menuItemFile.addSeparator();
        // Menu item Settings with mnemonic and icon.
        JMenuItem menuItemSettings = new JMenuItem("Settings", KeyEvent.VK_S);
        menuItemSettings .addActionListener(this);
        KeyStroke keyStrokeCtrlS = KeyStroke.getKeyStroke("control S");
        menuItemSettings.setAccelerator(keyStrokeCtrlS);
        Icon iconSettings = new ImageIcon("src/res/settings_16.png");
        menuItemSettings.setIcon(iconSettings);
        menuItemFile.add(menuItemSettings);
        // Menu item Preferences with mnemonic and icon.
        JMenuItem menuItemPreferences= new JMenuItem("Preferences", KeyEvent.VK_P);
        menuItemPreferences.addActionListener(this);
        KeyStroke keyStrokeCtrlP = KeyStroke.getKeyStroke("control P");
        menuItemPreferences.setAccelerator(keyStrokeCtrlP);
        Icon iconPreferences = new ImageIcon("src/res/rdf_16.png");
        menuItemPreferences.setIcon(iconPreferences);
        menuItemFile.add(menuItemPreferences);
        // Add a horizontal line.
        menuItemFile.addSeparator();
        // Menu item Exit with mnemonic and icon.
        JMenuItem menuItemExit= new JMenuItem("Exit", KeyEvent.VK_Q);
        // The command is set explicitly, so the Exit branch still matches if the label is changed.
        menuItemExit.setActionCommand("Exit");
        menuItemExit.addActionListener(this);
        KeyStroke keyStrokeCtrlQ = KeyStroke.getKeyStroke("control Q");
        menuItemExit.setAccelerator(keyStrokeCtrlQ);
        Icon iconExit = new ImageIcon("src/res/transportation_bus_16.png");
        menuItemExit.setIcon(iconExit);
        menuItemFile.add(menuItemExit);

        // Build the second menu for Edit.
        JMenu menuItemEdit= new JMenu("Edit");
        menuBar.add(menuItemEdit);

        // Create menu items and add it to the Edit menu.
        // Menu item Copy with mnemonic and icon.
        JMenuItem menuItemCopy = new JMenuItem("Copy", KeyEvent.VK_C);
        menuItemCopy.addActionListener(this);
        KeyStroke keyStrokeCtrlC = KeyStroke.getKeyStroke("control C");
        menuItemCopy.setAccelerator(keyStrokeCtrlC);
        Icon iconCopy = new ImageIcon("src/res/mailbox_16.png");
        menuItemCopy.setIcon(iconCopy);
        menuItemEdit.add(menuItemCopy);
        // Menu item Cut with mnemonic and icon.
        JMenuItem menuItemCut = new JMenuItem("Cut", KeyEvent.VK_X);
        menuItemCut.addActionListener(this);
        KeyStroke keyStrokeCtrlX = KeyStroke.getKeyStroke("control X");
        menuItemCut.setAccelerator(keyStrokeCtrlX);
        Icon iconCut = new ImageIcon("src/res/mailbox_eject_16.png");
        menuItemCut.setIcon(iconCut);
        menuItemEdit.add(menuItemCut);
        // Menu item Paste with mnemonic and icon.
        JMenuItem menuItemPaste = new JMenuItem("Paste", KeyEvent.VK_V);
        menuItemPaste.addActionListener(this);
        KeyStroke keyStrokeCtrlV = KeyStroke.getKeyStroke("control V");
        menuItemPaste.setAccelerator(keyStrokeCtrlV);
        // A disabled item ignores its accelerator, so Ctrl+V does nothing here until Paste is
        // enabled.
        menuItemPaste.setEnabled(false);
        Icon iconPaste= new ImageIcon("src/res/mailbox_down_16.png");
        menuItemPaste.setIcon(iconPaste);
        menuItemEdit.add(menuItemPaste);

        // Build the third menu for Help.
        JMenu menuItemHelp = new JMenu("Help");
        menuBar.add(menuItemHelp);

        // Create menu items and add it to the Help menu.
        // Menu item About Page with mnemonic and icon.
        JMenuItem menuItemAbout = new JMenuItem("About", KeyEvent.VK_B);
        // This must equal the string tested in actionPerformed, or About falls through to the
        // logging branch.
        menuItemAbout.setActionCommand("Open About Page");
        menuItemAbout.addActionListener(this);
        KeyStroke keyStrokeCtrlB = KeyStroke.getKeyStroke("control B");
        menuItemAbout.setAccelerator(keyStrokeCtrlB);
        Icon iconAbout = new ImageIcon("src/res/information_16.png");
        menuItemAbout.setIcon(iconAbout);
        menuItemHelp.add(menuItemAbout);

        // Set the menu bar and the frame title.
        this.setJMenuBar(menuBar);
        this.setTitle("Words Cracker Ver.1.0.Beta");

        /*
         * It's for the left of the main window, that are word spelling, pronunciation,
         * explanation, look and picture, web.
         * Set something look like word spelling, pronunciation, explanation, look,
         * picture, web.
         */

        JTextField textFieldWord = new JTextField(25);
        JTextField textFieldPronunciation = new JTextField(25);
        textFieldWord.setEditable(false);
        textFieldPronunciation.setEditable(false);

        JTextArea textAreaExplanation = new JTextArea(10, 25);
        textAreaExplanation.setLineWrap(true);
        textAreaExplanation.setWrapStyleWord(true);
        JScrollPane scrollPaneExplanation = new JScrollPane(textAreaExplanation);
        scrollPaneExplanation.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        textAreaExplanation.setEditable(false);

        JButton buttonPronunciation = new JButton("Pronunciation");
        JPanel panelButton = new JPanel(new GridLayout(1, 2));
        // These two are fields because actionPerformed relabels them.
        gotchaButton = new JButton("Gotcha");
        damnedButton = new JButton("Damned");
        gotchaButton.addActionListener(this);
        damnedButton.addActionListener(this);
        panelButton.add(gotchaButton);
        panelButton.add(damnedButton);

        // Rows and columns set only the preferred size. The frame is resized after pack, so the
        // panes shrink to fit.
        JTextArea textAreaExample = new JTextArea(50, 50);
        JTextArea textAreaWeb = new JTextArea(50, 50);
        JTextArea textAreaPicture = new JTextArea(50, 50);
        textAreaExample.setLineWrap(true);
        textAreaExample.setWrapStyleWord(true);
        textAreaWeb.setLineWrap(true);
        textAreaWeb.setWrapStyleWord(true);
        textAreaPicture.setLineWrap(true);
        textAreaPicture.setWrapStyleWord(true);
        textAreaExample.setEditable(false);
        textAreaWeb.setEditable(false);
        textAreaPicture.setEditable(false);
        JScrollPane scrollPaneExample = new JScrollPane(textAreaExample);
        scrollPaneExample.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        JScrollPane scrollPaneWeb = new JScrollPane(textAreaWeb);
        scrollPaneWeb.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        JScrollPane scrollPanePicture = new JScrollPane(textAreaPicture);
        scrollPanePicture.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // Add the timer and study time.
        WordsCrackerTimer timerText = new WordsCrackerTimer();
        // The loop never returns, so this thread lives until System.exit or EXIT_ON_CLOSE ends the
        // JVM. Study time counts from this start.
        Thread timerThread = new Thread(timerText);
        timerThread.start();
        JTextField timeField = timerText.getTimerText();
        JTextField studyTimerField = timerText.getStudyTimeText();
        JPanel timerPanel = new JPanel(new GridLayout(1, 2));
        timerPanel.add(timeField);
        timerPanel.add(studyTimerField);

        /*
         * Set for countdown.
         */
        JTextField countField = new JTextField(50);

        /*
         * Set for the version of software and the editor and editors.
         */
        JTextField versionField = new JTextField("Words Cracker V1.0ϐ by Sam Q. Doe © 2010-2011");

        // Set time and count text fields as non-editable.
        timeField.setEditable(false);
        countField.setEditable(false);
        versionField.setEditable(false);

        /*
         * Use Group Layout for the GUI.
         * Because with windows setting, this group layout is more flexible.
         */
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Automatically create the gaps between components and the gaps between components and the container edges.
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Three columns. Left: word, pronunciation, example and timer. Centre: pronunciation
        // button, answer buttons, web and count. Right: explanation, picture and version.
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                        .addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(textFieldWord)
                                        .addComponent(textFieldPronunciation)
                                        .addComponent(scrollPaneExample)
                                        .addComponent(timerPanel))
                        .addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(buttonPronunciation)
                                        .addComponent(panelButton)
                                        .addComponent(scrollPaneWeb)
                                        .addComponent(countField))
                        .addGroup(
                                layout.createSequentialGroup()
                                        .addGroup(
                                                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(scrollPaneExplanation)
                                                        .addComponent(scrollPanePicture)
                                                        .addComponent(versionField))));
        // Rows. At the top, word and pronunciation sit beside their buttons while the explanation
        // spans both rows. Then come the three scroll panes, then timer, count and version.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                        .addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(
                                                        layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(textFieldWord)
                                                                .addComponent(buttonPronunciation))
                                                .addGroup(
                                                        layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(textFieldPronunciation)
                                                                .addComponent(panelButton)))
                                        .addComponent(scrollPaneExplanation))
                        .addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(scrollPaneExample)
                                        .addComponent(scrollPaneWeb)
                                        .addComponent(scrollPanePicture))
                        .addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(timerPanel)
                                        .addComponent(countField)
                                        .addComponent(versionField)));
        // pack makes the frame displayable and lays it out. Its preferred size is then replaced by
        // setSize below.
        pack();

        // Set the window size to make it cut half as your screen, left.
        int frameSizeX, frameSizeY;
        // Example: a 1920 by 1080 screen gives 1920 / 2 - 400 = 560 wide and 1080 - 200 = 880
        // high.
        if (screenWidth / 2 > FRAME_CUT_SIZE_X && screenHeight > FRAME_CUT_SIZE_Y) {
            frameSizeX = screen.width / 2 - FRAME_CUT_SIZE_X;
            frameSizeY = screen.height - FRAME_CUT_SIZE_Y;
        } else {
            frameSizeX = FRAME_CUT_SIZE_X;
            frameSizeY = FRAME_CUT_SIZE_Y;
        }
        setSize(frameSizeX, frameSizeY);
        // Passing null centres the frame on the screen.
        setLocationRelativeTo(null);
        // Closing the window ends the JVM, which also stops the endless clock thread.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
