package tu.santa.biblia;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;

import tu.santa.biblia.model.BookItem;
import tu.santa.biblia.model.ShareImage;

/**
 * Application-wide state shared by the screens: theme and header colours, the reading settings
 * (font size, line spacing, font type) with their preference files, the book list, the share
 * images and the verses selected on the chapter page.
 */
public class App extends Application {

    private static App instance;

    public int themeColor;
    public String headerColor;
    /** 1 while BookActivity is the screen on top. */
    public int activeScreen;
    /** 0 until the font settings are changed in this run; then MainActivity.onResume saves them. */
    public int initialized;
    public float fontSize = 22;
    public float lineSpacing = 1;
    public String fontType = "test";
    public SharedPreferences fontSizePrefs;
    public SharedPreferences linePrefs;
    public SharedPreferences fontTypePrefs;
    public ArrayList<BookItem> books = new ArrayList<>();
    public ArrayList<ShareImage> shareImages = new ArrayList<>();
    /** Row ids of the selected verses, with their texts and numbers in the same order. */
    public ArrayList<Integer> selectedVerses = new ArrayList<>();
    public ArrayList<String> selectedVerseTexts = new ArrayList<>();
    public ArrayList<Integer> selectedVerseNumbers = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
