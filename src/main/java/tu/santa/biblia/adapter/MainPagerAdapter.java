/*
 * Supplies the main screen's pager with a single tab: every position yields a new
 * OldTestamentFragment with a Spanish title, and the count is fixed at one.
 */
package tu.santa.biblia.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import tu.santa.biblia.fragment.OldTestamentFragment;

/** The tabs of the main screen: the Old Testament book list. */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        // Only the visible fragment is resumed; any others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return new OldTestamentFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Antiguo Testamento";
    }
}
