/*
 * Base of the drawer screens that list marked verses. A subclass chooses which verses through
 * loadVerses. Building the view opens a repository, loads the verses, closes the repository, shows
 * the empty label when nothing came back and fills the list. A tap passes the verse at the tapped
 * index to Navigator. The verses are kept in a field, so the click listener reads the same list
 * the adapter shows.
 */
package tu.santa.biblia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.softwap.biblia1960.R;

import java.util.ArrayList;

import tu.santa.biblia.adapter.ResultsAdapter;
import tu.santa.biblia.model.VerseResult;
import tu.santa.biblia.navigation.Navigator;
import tu.santa.biblia.repository.BookRepository;

/**
 * A drawer screen listing one kind of marked verse, or an empty label when there is none; a tap
 * opens the verse in BookActivity.
 */
public abstract class MarkedVersesFragment extends Fragment {

    private ArrayList<VerseResult> results = new ArrayList<>();

    /** The verses this screen lists. */
    protected abstract ArrayList<VerseResult> loadVerses(BookRepository repository);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_marked, container, false);
        TextView emptyLabel = rootView.findViewById(R.id.empty_lbl);
        ListView resultList = rootView.findViewById(R.id.show_resultView);

        // The repository is opened only for this one load and closed right after it.
        BookRepository repository = new BookRepository(getActivity());
        results = loadVerses(repository);
        repository.close();

        emptyLabel.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        resultList.setAdapter(new ResultsAdapter(getContext(), 0, results));
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The index refers to results, because the adapter was built on this same list.
                Navigator.getInstance().openVerse(getContext(), results.get(index));
            }
        });
        return rootView;
    }
}
