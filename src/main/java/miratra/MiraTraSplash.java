package miratra;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * Borderless splash window that runs on its own thread. The constructor starts that thread, so
 * creating an instance is enough to show it.
 */
public class MiraTraSplash extends JWindow implements Runnable {

    // Constants to set the sizes of the splash.
    // Please set below in this program to the same as the about box.
    private static final int SPLASH_SCREEN_SIZE_X = 558;
    private static final int SPLASH_SCREEN_SIZE_Y = 361;

    // Set the display duration.
    private int threadWaitingDuration;

    public MiraTraSplash (int durationTime) {
        // Milliseconds passed straight to Thread.sleep. The value must not be negative, because
        // sleep rejects negative values with IllegalArgumentException.
        threadWaitingDuration = durationTime;
        Thread splashScreenThread = new Thread(this, "Splash GUI thread.");
        splashScreenThread.start();
    }

    // The method to show the splash.
    public void showSplash() {
        JPanel content = (JPanel)getContentPane();
        content.setBackground(Color.white);
        setSize(SPLASH_SCREEN_SIZE_X, SPLASH_SCREEN_SIZE_Y);
        setLocationRelativeTo(null);
        JLabel label = new JLabel(new ImageIcon("src/res/SplashScreenSmall.png"));
        content.add(label, BorderLayout.CENTER);
        addMouseListener (
                new MouseAdapter() {
                    public void mousePressed(MouseEvent e) {
                        setVisible(false);
                        dispose();
                    }
                }
        );
    }

    // Using a thread to create splash, please modify it if you need.
    public void run() {
        try {
            showSplash();
            // The main window is already visible when this runs, so always-on-top keeps the splash
            // above it.
            setAlwaysOnTop(true);
            setVisible(true);
            Thread.sleep(threadWaitingDuration);
            // After the wait the splash is only hidden, not disposed. A mouse press before then
            // disposes it instead.
            setVisible(false);
        } catch (InterruptedException e) {
            // If the wait is interrupted, the hide step is skipped and the splash stays until
            // clicked.
            System.out.println ("Thread exception interrupted!");
        }
    }
}
