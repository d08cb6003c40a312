package miratra;

public class MiraTraApp {

    // Shows the main window and then the splash for 5 seconds.
    public static void main(String[] args) {
        // Constructing the view also starts the clock thread, so time counts during the splash.
        MiraTraView wordsCrackerView = new MiraTraView();
        wordsCrackerView.setVisible(true);
        new MiraTraSplash(5000);
    }
}
