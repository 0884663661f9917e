/*
 * Shows one book as swipeable chapter pages, with tabs, a grid for jumping to a chapter, a
 * full-screen mode, and a bottom panel for picking a page background and a text colour. onCreate
 * reads the book id, chapter count, start chapter, start verse and divider index from the intent
 * extras, builds the pager adapter and wires every listener, and each other method is reached from
 * those listeners. The chosen background index and the per-background text colours go to the "BD"
 * shared preferences. After each change the current chapter page is refreshed so it redraws with
 * them. Toolbar, tab and status-bar colours come from the ThemeColors arrays indexed by the
 * divider, except for the two dark backgrounds.
 */
package tu.santa.biblia.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.softwap.biblia1960.R;
import com.thebluealliance.spectrum.SpectrumDialog;

import java.util.ArrayList;

import tu.santa.biblia.App;
import tu.santa.biblia.ThemeColors;
import tu.santa.biblia.adapter.ChapterAdapter;
import tu.santa.biblia.adapter.BookPagerAdapter;

public class BookActivity extends AppCompatActivity  {

    private ViewPager pager;
    private BookPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    /**
     * Book, chapter and divider values come only from the intent extras in onCreate; dividerId
     * indexes both colour arrays, so it must be a valid index into each.
     */
    private int bookId;
    private int chapterCount;
    private int startChapter;
    private int startVerse;
    private int dividerId;
    /**
     * One editor is kept for the activity's lifetime and reused by every listener, each of which
     * calls apply() after its puts.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    Toolbar toolbar;
    /**
     * This activity's own views, so that another BookActivity never acts on them. Its chapter
     * pages reach dialogContainer through their activity.
     */
    public Button floatButton;
    public Button toggleButton;
    public TextView chapterText;
    String[] backgroundColors;
    String[] textColors;
    /**
     * Read once in onCreate and not updated by the background buttons; showTextColorDialog reads
     * the preference again instead, so it sees a background picked after the activity opened.
     */
    private int backgroundIndex;
    Window window;
    String bookName;
     public static String bookTitle;

    //Linerall layout secondary para agregar dialog dinamicamente
    public LinearLayout dialogContainer;
    public LinearLayout secondaryDialogContainer;
    Context context;

    /**
     * Saves the picked text colour under the key set of the background that is current when the
     * dialog opens: position n writes "colorletrasn" and sets "conletran" to false for n from 1 to
     * 4, while 5 writes only "colorletras5". For example, with "fondopos" at 2 and a colour
     * confirmed, "colorletras2" gets the colour and "conletra2" becomes false.
     */
    private void showTextColorDialog() {
        // With nothing saved, 5 is used, as in onCreate: the plain background.
        int savedPosition = prefs.getInt("fondopos", 5);
        SpectrumDialog.Builder builder = new SpectrumDialog.Builder(getApplicationContext());
        builder.setColors(R.array.Colores_de_letras);
        builder.setTitle("Seleccionar Color De Letras");
        // The dialog stays open on a tap and the listener acts only when confirmed is true, so
        // merely trying colours saves nothing.
        builder.setDismissOnColorSelected(false);
        builder.setOutlineWidth(2);
        builder.setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(boolean confirmed, int color) {
                if (confirmed) {
                    // savedPosition is captured when the dialog opens, so a background change made
                    // while the dialog is open does not change the key used.
                    switch (savedPosition) {

                        case 1:
                            prefsEditor.putBoolean("conletra", false);
                            prefsEditor.putInt("colorletras", color);
                            prefsEditor.apply();

                            break;
                        case 2:
                            prefsEditor.putBoolean("conletra2", false);
                            prefsEditor.putInt("colorletras2", color);
                            prefsEditor.apply();
                            Log.e("colorsss", "***** estamos bien" + savedPosition);
                            break;
                        case 3:
                            prefsEditor.putBoolean("conletra3", false);
                            prefsEditor.putInt("colorletras3", color);
                            prefsEditor.apply();
                            break;
                        case 4:
                            prefsEditor.putBoolean("conletra4", false);
                            prefsEditor.putInt("colorletras4", color);
                            prefsEditor.apply();
                            break;
                        case 5:
                            prefsEditor.putInt("colorletras5", color);
                            prefsEditor.apply();
                            break;
                        // Any other position returns before the page refresh, so nothing is saved
                        // or redrawn.
                        default:
                            return;
                    }


                    // The adapter's current page rereads its colours on refresh; without this call
                    // the new colour would show only after the page is rebuilt.
                    pagerAdapter.getCurrentPage().refresh();
                }
            }
        });
        SpectrumDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), "dialog_demo_2");
    }
    /**
     * Below Lollipop nothing is done. On newer versions the translucent-status flag is cleared and
     * the draws-system-bar-backgrounds flag is added, because setStatusBarColor has no visible
     * effect without both.
     */
    public void applyStatusBarColor(final int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Colours the tabs, toolbar and status bar for a background position. The position only
     * decides dark or not: 3 and 4 give all three bars the black colour, while any other value
     * uses the divider's colours. It then installs the toolbar as the action bar, which onCreate
     * relies on right after its first call.
     */
    public void applyBackground(final int position) {
        int colorBg;
        if (position == 3 || position == 4) {
            tabLayout.setBackgroundResource (R.color.md_black3);
            toolbar.setBackgroundResource (R.color.md_black3);

            colorBg = getResources().getColor(R.color.md_black3);
        } else {
            // The status bar takes the divider's text colour while the toolbar and tabs take its
            // background colour, so with dividerId 0 the bars use backgroundColors[0] and the
            // status bar uses textColors[0].
            colorBg = Color.parseColor(textColors[dividerId]);
            tabLayout.setBackgroundColor(Color.parseColor(backgroundColors[dividerId]));
            toolbar.setBackgroundColor(Color.parseColor(backgroundColors[dividerId]));
        }
        applyStatusBarColor(colorBg);
        setSupportActionBar(toolbar);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        window = this.getWindow();
        setContentView(R.layout.activity_book);
        context = getApplicationContext();
        Bundle bundle = getIntent().getExtras();

        // Marks this screen as the active one in the shared App instance for code that reads
        // activeScreen.
        App.getInstance().activeScreen = 1;

        prefs = getSharedPreferences("BD", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
         // With nothing saved, 5 (no page image) is used.
         backgroundIndex = prefs.getInt("fondopos", 5);
        pager = findViewById(R.id.viewpager);
        bookId = bundle.getInt("idBook");
        chapterCount = bundle.getInt("numCaps") ;
        startChapter = bundle.getInt("chapterBook");
        startVerse = bundle.getInt("verseBook");
        dividerId = bundle.getInt("idDivider");
        backgroundColors = ThemeColors.getBackgroundColors(this);
        textColors = ThemeColors.getTextColors(this);
        // Publishes the divider's background colour through the App instance for other screens and
        // pages to read.
        App.getInstance().headerColor = backgroundColors[dividerId];
        dialogContainer = findViewById(R.id.dialog_container);
        secondaryDialogContainer = findViewById(R.id.dialog_container2);
        tabLayout = findViewById(R.id.sliding_tabs);
        toolbar = findViewById(R.id.toolbar_book);
        applyBackground(backgroundIndex);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(bundle.getString("nameBook"));
        bookName = bundle.getString("nameBook");
        // Inflated once with no parent and reused; the panel button adds and removes this same
        // view instead of inflating a new one each time.
        final View dialogItem = LayoutInflater.from(context).inflate(R.layout.bottom_dialog2, null);



        // Pages get the book, chapter count, start verse and the divider's text colour parsed to
        // an int.
        pagerAdapter = new BookPagerAdapter(getSupportFragmentManager(), bookId, chapterCount, startVerse, Color.parseColor(textColors[dividerId]));
        pager.setAdapter(pagerAdapter);
        // Chapters are 1-based and pages 0-based, so chapter 3 opens page 2.
        pager.setCurrentItem(startChapter - 1);
        tabLayout.setupWithViewPager(pager);
        floatButton = findViewById(R.id.float_2);
        toggleButton = findViewById(R.id.button3);
        chapterText = findViewById(R.id.edin);

        // Uses the saved index to set the page image; a value outside 1 to 5 leaves the layout's
        // own background.
        switch (backgroundIndex) {
            case 5:
               pager.setBackground(null);
                break;
            case 1:
                pager.setBackgroundResource(R.drawable.perga);
                break;
            case 2:
                pager.setBackgroundResource(R.drawable.perga2);
                break;
            case 3:
                pager.setBackgroundResource(R.drawable.perga3);
                break;
            case 4:
                pager.setBackgroundResource(R.drawable.perga4);
                break;
        }


            // The five swatch buttons live in the reusable bottom panel, not in the activity
            // layout, so they are found on dialogItem.
            final Button b1 = dialogItem.findViewById(R.id.color_btn22);

            final Button b2 = dialogItem.findViewById(R.id.color_btn33);

            final Button b3 = dialogItem.findViewById(R.id.color_btn44);

            final Button b4 = dialogItem.findViewById(R.id.color_btn55);

            final Button b5 = dialogItem.findViewById(R.id.color_btn66);

            // Tapping the chapter number opens a dialog listing every chapter of the book.
            chapterText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    final Dialog dialog = new Dialog(BookActivity.this);
                    dialog.setContentView(R.layout.navigate_tab);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    final TextView chapterTitle = dialog.findViewById(R.id.chapter_title);
                    final TextView caps = dialog.findViewById(R.id.chapter_count);
                    RecyclerView rv = dialog.findViewById(R.id.chapter_view);
                    // Five chapters per row, so a 23-chapter book fills five rows, the last
                    // holding three.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
                    rv.setHasFixedSize(true);
                    rv.setLayoutManager(gridLayoutManager);
                    // The chapter adapter gets both the pager and the dialog so a tapped chapter
                    // can move the pager and close the dialog.
                    rv.setAdapter(new ChapterAdapter(BookActivity.this.context, chapterCount, dialog, pager));
                    Button btnDialog = dialog.findViewById(R.id.cancel_btn);
                    chapterTitle.setText(bookName);
                    caps.setText(String.valueOf(chapterCount)+" Capitulos");
                    btnDialog.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });


        // Keeps one page on each side of the current one alive, so the neighbouring chapters are
        // ready for a swipe.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("****scroll", String.valueOf(position));
                // position is the leftmost visible page while scrolling, so the label shows its
                // 1-based chapter: page index 4 shows "5".
                chapterText.setText(String.valueOf(position + 1));

            }

            // Both selection and every scroll-state change refresh the current page, so the page
            // that comes to rest is redrawn with the current settings.
            public void onPageSelected(int position) {
                pagerAdapter.getCurrentPage().refresh();
            }

            public void onPageScrollStateChanged(int state) {
                pagerAdapter.getCurrentPage().refresh();
            }
        });






            //Boton para abrir el linearlayout bottomdialog
            final ImageView showDialogButton = findViewById(R.id.boton1);
            ImageView fullScreenButton =  findViewById(R.id.boton2);
           ImageView textColorButton = findViewById(R.id.boton3);

            // Each swatch sets the page image, recolours the bars through applyBackground, saves
            // the index as "fondopos" and refreshes the page; b1 to b4 stand for positions 1 to 4.
            b1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pager.setBackgroundResource(R.drawable.perga);
                    applyBackground(1);
                    prefsEditor.putInt("fondopos", 1);
                    prefsEditor.apply();
                    pagerAdapter.getCurrentPage().refresh();
                }
            });
            b2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    pager.setBackgroundResource(R.drawable.perga2);

                    applyBackground (2);
                    prefsEditor.putInt("fondopos", 2);
                    prefsEditor.apply();
                    pagerAdapter.getCurrentPage().refresh();
                }
            });

            b3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    pager.setBackgroundResource(R.drawable.perga3);

                    applyBackground (3);
                    prefsEditor.putInt("fondopos", 3);
                    prefsEditor.apply();
                    pagerAdapter.getCurrentPage().refresh();

                }
            });

            b4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    pager.setBackgroundResource(R.drawable.perga4);

                    applyBackground (4);
                    prefsEditor.putInt("fondopos", 4);
                    prefsEditor.apply();
                    pagerAdapter.getCurrentPage().refresh();

                }
            });

            b5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Index 5 also resets "colorletras5" to 1.
                    applyBackground(5);
                    prefsEditor.putInt("fondopos", 5);
                    prefsEditor.putInt("colorletras5", 1);
                    prefsEditor.apply();
                    pagerAdapter.getCurrentPage().refresh();
                    pager.setBackgroundResource(0);

                }
            });

            // Closes the bottom panel; it does the same as the panel button's second tap.
            toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    secondaryDialogContainer.removeAllViews();
                    toggleButton.setVisibility(View.INVISIBLE);
                }
            });


            showDialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // isShown is true only while the panel is attached and visible, so the first
                    // tap adds it and the next removes it. Adding it while it still has a parent
                    // would throw, which the removeAllViews branch prevents.
                    if (!dialogItem.isShown()) {
                        //con addView añado la vista del bottomDialog2
                        secondaryDialogContainer.addView(dialogItem);
                        toggleButton.setVisibility(View.VISIBLE);
                        // Turns the close button half a turn each time the panel opens.
                        ObjectAnimator.ofFloat(toggleButton, "rotation", 0f, 180f).start();


                    } else {
                        secondaryDialogContainer.removeAllViews();
                        toggleButton.setVisibility(View.INVISIBLE);

                    }

                }
            });
            // Enters full screen by hiding the action bar and tabs; the chapter label and float
            // button then stay visible so the reader can see the chapter and leave this mode.
            fullScreenButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    getSupportActionBar().hide();
                    tabLayout.setVisibility(View.GONE);
                    chapterText.setVisibility(View.VISIBLE);
                    floatButton.setVisibility(View.VISIBLE);
                    // "pantalla" records the full-screen state for code that reads it; the float
                    // button sets it back to false.
                    prefsEditor.putBoolean("pantalla", true);
                    prefsEditor.apply();


                }
            });
            textColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                showTextColorDialog();
                }
            });


            // Leaves full screen, undoing each visibility change made by the full-screen button.
            floatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    getSupportActionBar().show();
                    chapterText.setVisibility(View.INVISIBLE);
                    floatButton.setVisibility(View.INVISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);

                    prefsEditor.putBoolean("pantalla", false);
                    prefsEditor.apply();


                }
            });
        }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up navigation clears the verse selection held in the App instance before
                // closing, so the next screen starts with nothing selected; other items go to the
                // default handling.
                App.getInstance().selectedVerses = new ArrayList<>();
                App.getInstance().selectedVerseTexts = new ArrayList<>();
                App.getInstance().selectedVerseNumbers = new ArrayList<>();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
