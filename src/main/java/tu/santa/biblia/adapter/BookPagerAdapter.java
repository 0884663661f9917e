package tu.santa.biblia.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tu.santa.biblia.fragment.ChapterFragment;

/** BookActivity's pages: one ChapterFragment per chapter of the book, titled by chapter number. */
public class BookPagerAdapter extends FragmentStatePagerAdapter {

    private final int bookId;
    private final int chapterCount;
    private final int color;
    private int startVerse;
    private ChapterFragment currentPage;

    public BookPagerAdapter(FragmentManager fm, int bookId, int chapterCount, int startVerse, int color) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.bookId = bookId;
        this.chapterCount = chapterCount;
        this.startVerse = startVerse;
        this.color = color;
    }

    /** The pager makes the page it opens at first, so only that page gets the start verse. */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        ChapterFragment page = ChapterFragment.newInstance(bookId, position + 1, startVerse, color);
        startVerse = 0;
        return page;
    }

    @Override
    public int getCount() {
        return chapterCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position + 1);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentPage = (ChapterFragment) object;
    }

    /** The page on screen. */
    public ChapterFragment getCurrentPage() {
        return currentPage;
    }
}
