package miratra;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * About dialog showing the splash image at the splash window's size. It shows itself from the
 * constructor, and any mouse press on it closes it.
 */
public class MiraTraAboutBox extends JDialog {

    // The 2 constants are the about page's default size. If you need other size, please change below.
    private static final int ABOUT_PAGE_SIZE_X = 558;
    private static final int ABOUT_PAGE_SIZE_Y = 361;

    // This is a JDialog for the about page.
    public MiraTraAboutBox(Frame parent) {
        super(parent);
        initComponents();
    }

    // Using this to initial the about page.
    private void initComponents () {
        JPanel content = (JPanel)getContentPane();
        content.setBackground(Color.white);
        setSize(ABOUT_PAGE_SIZE_X, ABOUT_PAGE_SIZE_Y);
        setLocationRelativeTo(null);
        // The path is relative to the working directory. If the file is missing, ImageIcon leaves
        // the label blank instead of throwing.
        JLabel label = new JLabel(new ImageIcon("src/res/SplashScreenSmall.png"));
        content.add(label, BorderLayout.CENTER);
        addMouseListener(
                new MouseAdapter() {
                    public void mousePressed(MouseEvent e) {
                        setVisible(false);
                        // Each About selection builds a new dialog, so dispose releases this one's
                        // window resources once it is closed.
                        dispose();
                    }
                }
        );
        setVisible(true);
    }
}
