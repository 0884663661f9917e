/*
 * Shows the verses stored under one of four highlight colors and opens a tapped verse in its book.
 * Each color button reloads the list through a repository kept open for as long as the view lives.
 * The list's click handler reads the results field left by the latest load. It matches that
 * verse's book id against the app-wide book list to fill the extras that BookActivity is started
 * with.
 */
package tu.santa.biblia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.softwap.biblia1960.R;

import java.util.ArrayList;

import tu.santa.biblia.App;
import tu.santa.biblia.activities.BookActivity;
import tu.santa.biblia.adapter.ResultsAdapter;
import tu.santa.biblia.model.BookItem;
import tu.santa.biblia.model.VerseResult;
import tu.santa.biblia.repository.BookRepository;

public class ColorFragment extends Fragment {

    TextView emptyLabel;

    ImageView color1Btn;
    ImageView color2Btn;
    ImageView color3Btn;
    ImageView color4Btn;

    ListView resultList;

    BookRepository repository;

    /**
     * Replaced by each load, so its positions always match the adapter currently shown, and the
     * item click handler relies on that.
     */
    ArrayList<VerseResult> results = new ArrayList<>();


    /**
     * These hold resolved color values, not resource ids, and these ints are what the repository
     * is queried with.
     */
    int color1;
    int color2;
    int color3;
    int color4;

    Context context;


    public ColorFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View rootView =
                inflater.inflate(R.layout.fragment_color, container, false);

        emptyLabel = rootView.findViewById(R.id.empty_lbl);

        color1Btn = rootView.findViewById(R.id.color1_btn);
        color2Btn = rootView.findViewById(R.id.color2_btn);
        color3Btn = rootView.findViewById(R.id.color3_btn);
        color4Btn = rootView.findViewById(R.id.color4_btn);

        resultList = rootView.findViewById(R.id.show_resultView);

        // Kept open while the view lives, since every color button queries it again. Closed in
        // onDestroyView.
        repository = new BookRepository(getActivity());
        
        context = getContext();

        // getColor turns each color resource into its packed color int once, so every later click
        // passes the same values as the first load.
        color1 = context.getResources().getColor(R.color.color1);
        color2 = context.getResources().getColor(R.color.color2);
        color3 = context.getResources().getColor(R.color.color3);
        color4 = context.getResources().getColor(R.color.color4);




        //Carga de animacion para los botones
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.animacionbotones);


        //Cargar resultado inicial
        loadResultsForColor(color1);

        //Se asignan a los botones estas acciones
        color1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared animation runs on the tapped button before that button's color
                // replaces the list contents.
                color1Btn.startAnimation(animation);
                loadResultsForColor(color1);
            }
        });
        color2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color2Btn.startAnimation(animation);
                loadResultsForColor(color2);
            }
        });
        color3Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color3Btn.startAnimation(animation);
                loadResultsForColor(color3);
            }
        });
        color4Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color4Btn.startAnimation(animation);
                loadResultsForColor(color4);


            }
        });

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {



                // Scans every loaded book for the one whose id equals the clicked verse's book id.
                // That book supplies the chapter count, name and divider id, while the chapter and
                // verse come from the result itself.
                for (int i=0; i<App.getInstance().books.size(); i++) {
                    BookItem bookItem = App.getInstance().books.get(i);
                    VerseResult verseResult = results.get(index);

                    if (bookItem.getId() == verseResult.getBookId()){
                        Intent intent = new Intent(context, BookActivity.class);
                        intent.putExtra("chapterBook", verseResult.getChapter());
                        intent.putExtra("verseBook", verseResult.getVerse());
                        intent.putExtra("idBook", bookItem.getId());
                        intent.putExtra("numCaps", bookItem.getChapterCount());
                        intent.putExtra("nameBook", bookItem.getName());
                        intent.putExtra("idDivider", bookItem.getDividerId());

                        context.startActivity(intent);

                    }

                }
            }});


        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Closing here pairs with the opening in onCreateView, so loadResultsForColor must not run
        // after this point, since it would query the closed repository.
        repository.close();
        super.onDestroyView();
    }

    /**
     * Queries the repository for verses saved with this color value and shows the empty label only
     * when none come back. It then sets a fresh adapter over the new list, so the view and the
     * results field stay in step.
     */
    public void loadResultsForColor(int colorId){

        results = repository.getVersesByColor(colorId);
        if (results.size()>0){
            emptyLabel.setVisibility(View.GONE);
        }else {
            emptyLabel.setVisibility(View.VISIBLE);

        }

        ResultsAdapter adapter = new ResultsAdapter(context,0,results);

        resultList.setAdapter(adapter);

    }
}
