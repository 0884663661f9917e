package tu.santa.biblia.fragment;

import java.util.ArrayList;

import tu.santa.biblia.model.VerseResult;
import tu.santa.biblia.repository.BookRepository;

/** The drawer's Notas screen: the verses with a note, each shown with it. */
public class NotesFragment extends MarkedVersesFragment {

    public NotesFragment() {
    }

    @Override
    protected ArrayList<VerseResult> loadVerses(BookRepository repository) {
        return repository.getNotes();
    }
}
