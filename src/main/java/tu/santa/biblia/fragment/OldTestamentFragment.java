/*
 * Lists the Old Testament books with their chapter data once the fragment's view exists.
 */
package tu.santa.biblia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.softwap.biblia1960.R;

import tu.santa.biblia.adapter.BookListAdapter;
import tu.santa.biblia.repository.BookRepository;

public class OldTestamentFragment extends Fragment {

    /**
     * Kept from onCreateView so populateList can find the list, which means populateList needs
     * onCreateView to have run first.
     */
    View rootView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView =
                inflater.inflate(R.layout.fragment_antiguo, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        populateList();

    }

    private void populateList() {
        ListView listView = rootView.findViewById(R.id.list);

        BookRepository repository = new BookRepository(getActivity());

        BookListAdapter bookListAdapter =
                new BookListAdapter(getActivity(),repository.getOldTestamentBooks(),repository.getOldTestamentChapters());

        // The repository is opened only for these two queries and is closed once both have
        // returned, before the adapter is attached.
        repository.close();
        listView.setAdapter(bookListAdapter);
    }
}
