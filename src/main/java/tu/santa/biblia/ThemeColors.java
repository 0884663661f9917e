package tu.santa.biblia;

import android.content.Context;

import com.softwap.biblia1960.R;

/** The colours of each divider group of books, as "#RRGGBB", indexed by the book's divider id. */
public class ThemeColors {

    /** Header colour of the toolbar and tabs. */
    public static String[] getBackgroundColors(Context context) {
        return context.getResources().getStringArray(R.array.divider_background_colors);
    }

    /** Darker shade: the status bar and the verse numbers. */
    public static String[] getTextColors(Context context) {
        return context.getResources().getStringArray(R.array.divider_text_colors);
    }
}
