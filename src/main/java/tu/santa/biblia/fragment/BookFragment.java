package tu.santa.biblia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The book screen's entry in MainActivity's content frame. The books themselves show in the tabs
 * (ll_main), and the frame (ll_frame) is hidden while this fragment is in place, so it shows
 * nothing of its own.
 */
public class BookFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
