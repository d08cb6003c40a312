/*
 * Runs an endless loop that, about once a second, writes the current date and time into one text
 * field and the time elapsed since run began, as hours, minutes and seconds, into a second field.
 * Callers take both fields from the getters, place them in a layout, and start run on its own
 * thread, since it never returns.
 */
package miratra;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

public class WordsCrackerTimer implements Runnable {

    JTextField textTime = new JTextField();
    JTextField textStudyTime = new JTextField();

    public void run() {
        long startTimer = System.currentTimeMillis();
        long endTimer = System.currentTimeMillis();
        while (true) {
            // Format the date and time and set it as the text of the JTextField.
            SimpleDateFormat formattedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            textTime.setText(formattedTime.format(new Date()));
            // Format the study time;
            DecimalFormat formattedStudyTime = new DecimalFormat("00");
            endTimer = System.currentTimeMillis();
            long studyTimeMS = endTimer - startTimer;
            // Example: 3725000 ms gives 1 hour, then (3725000 - 3600000) / 60000 = 2 minutes, then
            // 3725 - 3600 - 120 = 5 seconds, shown as "01:02:05".
            long studyTimeH = studyTimeMS / 1000 / 60 / 60;
            long studyTimeM = (studyTimeMS - studyTimeH * 60 * 60 * 1000) / 1000 / 60;
            long studyTimeS = studyTimeMS / 1000 - studyTimeH * 60 * 60 - studyTimeM * 60;
            textStudyTime.setText("Studied: " + formattedStudyTime.format(studyTimeH) + ":" + formattedStudyTime.format(studyTimeM) + ":" + formattedStudyTime.format(studyTimeS));
            try {
                // Set a 1 second delay so the clock is only updated once per second...
                Thread.sleep(1000);
            } catch (Exception e) {
                textTime.setText("Fatal Error. Time can't be displayed.");
            }
        }
    }

    public JTextField getTimerText() {
        return textTime;
    }

    public JTextField getStudyTimeText() {
        return textStudyTime;
    }
}
