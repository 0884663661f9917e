package tu.santa.biblia.fragment;

import java.util.ArrayList;

import tu.santa.biblia.model.VerseResult;
import tu.santa.biblia.repository.BookRepository;

/** The drawer's Favoritos screen: the verses marked as favourite. */
public class FavoritesFragment extends MarkedVersesFragment {

    public FavoritesFragment() {
    }

    @Override
    protected ArrayList<VerseResult> loadVerses(BookRepository repository) {
        return repository.getFavorites();
    }
}
