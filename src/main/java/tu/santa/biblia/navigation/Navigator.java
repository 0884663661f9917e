package tu.santa.biblia.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import tu.santa.biblia.App;
import tu.santa.biblia.activities.BookActivity;
import tu.santa.biblia.model.BookItem;
import tu.santa.biblia.model.VerseResult;

/** Opens the app's screens: a plain screen, or a verse in BookActivity. */
public class Navigator {

    private static Navigator instance;

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /** Starts the screen, and finishes the caller when finishCaller is true. */
    public void open(Activity caller, Class<? extends Activity> screen, boolean finishCaller) {
        caller.startActivity(new Intent(caller, screen));
        if (finishCaller) {
            caller.finish();
        }
    }

    /**
     * Opens BookActivity at the verse's chapter and verse, with the extras ColorFragment puts.
     * Nothing happens when no book has the verse's book id.
     */
    public void openVerse(Context context, VerseResult verse) {
        for (BookItem book : App.getInstance().books) {
            if (book.getId() == verse.getBookId()) {
                Intent intent = new Intent(context, BookActivity.class);
                intent.putExtra("chapterBook", verse.getChapter());
                intent.putExtra("verseBook", verse.getVerse());
                intent.putExtra("idBook", book.getId());
                intent.putExtra("numCaps", book.getChapterCount());
                intent.putExtra("nameBook", book.getName());
                intent.putExtra("idDivider", book.getDividerId());
                context.startActivity(intent);
                return;
            }
        }
    }
}
