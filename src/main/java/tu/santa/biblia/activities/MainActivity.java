/*
 * Runs the main reading screen: a navigation drawer, a toolbar, tabs over a ViewPager, and a
 * content container whose fragment changes as drawer items are picked. onCreate wires the views
 * and applies the saved theme color from the "int_color" preferences to the toolbar and status
 * bar. It also loads the book list into the App singleton, starts the share-image download and an
 * ad, and asks for notification permission after a delay. onResume reconciles font size, line
 * spacing and font type between preferences and App, refreshes the notification badge, and
 * recounts favorites, notes and colored verses for the drawer counters. App is the state shared
 * with other screens: theme color, books, share images and font settings.
 */
package tu.santa.biblia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.softwap.biblia1960.R;
import com.thebluealliance.spectrum.SpectrumDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tu.santa.biblia.App;
import tu.santa.biblia.adapter.MainPagerAdapter;
import tu.santa.biblia.database.NotificationHistory;
import tu.santa.biblia.repository.BookRepository;
import tu.santa.biblia.fragment.BookFragment;
import tu.santa.biblia.fragment.ColorFragment;
import tu.santa.biblia.fragment.FavoritesFragment;
import tu.santa.biblia.fragment.FontConfigFragment;
import tu.santa.biblia.fragment.ImageFragment;
import tu.santa.biblia.fragment.PhraseFragment;
import tu.santa.biblia.fragment.NotesFragment;
import tu.santa.biblia.model.NotificationItem;
import tu.santa.biblia.model.ShareImage;
import tu.santa.biblia.navigation.Navigator;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Set in onCreate. Both the startup status bar tint and the color picker callback use it, so
     * it must be assigned before the picker can be opened.
     */
    Window window;
    /**
     * Read from resources in onCreate. onResume counts the verses highlighted with each of these
     * four values for the colors counter.
     */
    int color1,color2,color3,color4;
    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED. The grant result is not acted on.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        // Puedes manejar si se concedió o denegó aquí
                    }
            );

    private void requestNotificationPermission() {
        Log.e("33333","ok");
        // Only from Android 13 (TIRAMISU) is POST_NOTIFICATIONS a runtime permission. On older
        // versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {

                // The system dialog is launched only when no rationale is suggested, which is the
                // case on a first request. When the platform reports that a rationale should be
                // shown, nothing is displayed here.
                if (!shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }
    }
    /*-------------- Limpiar tintes de los íconos del navigation view --------------*/
    private void clearMenuIconTints() {
        // Walks top-level items and one level of submenus. An item that has a submenu has only its
        // children cleared, not its own icon. Every item visited must have an icon, or getIcon()
        // returns null and clearColorFilter throws.
        NavigationView navigationView = findViewById(R.id.nav_view);
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
            MenuItem item = navigationView.getMenu().getItem(i);
            if (item.getSubMenu() != null) {
                for (int j = 0; j < item.getSubMenu().size(); j++) {
                    MenuItem subItem = item.getSubMenu().getItem(j);
                    subItem.getIcon().clearColorFilter();
                }
            } else {
                item.getIcon().clearColorFilter();
            }
        }
    }
    private Context appContext;
    private String packageName;
    /**
     * Queried by loadShareImages. The response is read as a JSON object holding a "share_image"
     * array.
     */
    public String  shareImageUrl = "http://share.example/shareimage/product/readimagen.php";
    private Activity activity;
    /**
     * Holds the theme color under key "colort". The editor is created once in onCreate and reused
     * by the color picker callback.
     */
    private SharedPreferences colorPrefs;
    private SharedPreferences.Editor colorPrefsEditor;

    /**
     * App bar elevation for fragment screens, computed in onCreate from the display density.
     */
    private float elevationPx;
    ViewPager viewPager;
    TabLayout tabLayout;
    private AdView adView;

    //Inicializacion de variables para el apartado del Contador
    MainPagerAdapter pagerAdapter;
    /**
     * Action views of the favorites, notes and colors drawer items. They are looked up once in
     * onCreate and their text is refreshed on every onResume.
     */
    TextView favCountView, noteCountView,colorCountView;

    /**
     * Must run before updateNotificationBadge and the notification click listener, which rely on
     * appContext and activity. onCreate calls it before onResume can run.
     */
    private void initContexts() {
        activity = this;
        appContext = getApplicationContext();
    }

    private void showColorPicker() {
        // Preselects the stored theme color. The fallback here applies only to the dialog's
        // highlighted swatch, not to the colors actually drawn.
        int savedColor = colorPrefs.getInt("colort", 0x00FFFFFF);

        SpectrumDialog.Builder builder = new SpectrumDialog.Builder(getApplicationContext());
        builder.setColors(R.array.demo_main);
         builder.setTitle("Seleccionar Color del theme");
        builder.setSelectedColor(savedColor);
        // Keeps the dialog open after a pick, so each tap is applied at once while the user can
        // keep choosing.
        builder.setDismissOnColorSelected(false);
        builder.setOutlineWidth(2);

        builder.setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(boolean selected, int newColor) {
                // A false flag means nothing was chosen, and the theme stays as it is.
                if (selected) {
                    // Persisting the color lets onCreate reapply it on the next launch.
                    // App.themeColor carries it to other screens during this run.
                    colorPrefsEditor.putInt("colort", newColor);
                    colorPrefsEditor.apply();
                    //** TRABAJO GLOBAL
                    App.getInstance().themeColor = newColor;
                    //**** ACA CAMBIAMOS EL cOLOR DEL SATATUS BAR Y TOOLBAR
                    toolbar.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(newColor).toUpperCase()));
                    //**** BARRA SUPERIOR DE NOTIFICACIONES
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // The translucent flag is cleared and system bar backgrounds are enabled
                    // because setStatusBarColor has no visible effect without them.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(newColor);
                }
            }
        });
        // Shown through the support fragment manager so the dialog is managed as a fragment under
        // this tag.
        builder.build().show(getSupportFragmentManager(), "dialog_demo_2");
    }

    //Este metodo carga las imagenes para compartir desde una url
    // y las guarda en la instancia App
    public void loadShareImages(){
        // Each successful response replaces the entries of App.shareImages, so calling this again
        // does not add the same entries a second time.
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        // The client is configured before the request is sent, so the GET below uses that setup.
        tu.santa.biblia.config.ApiConfig.configureTls(client);
        client.get( shareImageUrl, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable throwable, JSONArray response) {
                // Only calls the base handler, so a failed request leaves App.shareImages as it
                // was.
                super.onFailure(statusCode, headers, throwable, response);

            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    // getJSONArray throws before clear() when the key is missing, so the existing
                    // images are kept in that case.
                    JSONArray arr = response.getJSONArray("share_image");
                    App.getInstance().shareImages.clear();

                    for(int i=0; i<arr.length(); i++){
                        JSONObject obj = arr.getJSONObject(i);
                        // The id arrives as a string and is parsed to int. The like and dislike
                        // counts stay strings.
                        int id = Integer.parseInt(obj.getString("id"));
                        String image_url= obj.getString("image_url");
                        String like_count = obj.getString("like_count");
                        String dislike_count= obj.getString("dislike_count");
                        // Every freshly loaded image starts with like status 0.
                        int likeStatus = 0;

                        ShareImage shareImg = new ShareImage(id, image_url, like_count, dislike_count, likeStatus);
                        App.getInstance().shareImages.add(shareImg);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Builds a new NotificationHistory on each call. The badge shows how many entries are stored:
     * for example, 3 saved notifications give "3". A null or empty list leaves the badge
     * invisible.
     */
    public void updateNotificationBadge() {
        notificationStore = new NotificationHistory(appContext);
        RelativeLayout notificationIcon = findViewById(R.id.notificationView);
        TextView notificationBadge = findViewById(R.id.notificationCount);
        notificationBadge.setVisibility(View.INVISIBLE);

        ArrayList<NotificationItem> notifications = notificationStore.getNotifications();
        if (notifications != null && !notifications.isEmpty()) {
            int unreadCount = notifications.size();
            if (unreadCount > 0) {
                notificationBadge.setVisibility(View.VISIBLE);
                notificationBadge.setText(String.valueOf(unreadCount));
            } else {
                notificationBadge.setVisibility(View.INVISIBLE);
            }
        }

        // The listener is set again on every call, and each tap opens the notification list
        // screen.
        notificationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.getInstance().open(activity, NotificationActivity.class, false);
            }
        });
    }

    //Trabajo con la notificacion
    private NotificationHistory notificationStore;
    //Con el back se cierra el drawer si esta abierto
        @Override
        public void onBackPressed() {
            // Back first closes an open drawer, and only with the drawer shut does it leave the
            // activity.
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }
        /**
         * The toolbar is assigned in onCreate and later recolored by the picker callback, so the
         * picker depends on onCreate having run.
         */
        NavigationView navigationView;Toolbar toolbar;Context context;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //**** BARRA SUPERIOR DE NOTIFICACIONES
    window= getWindow();
    // Must come before any findViewById below, since all the views come from this layout.
    setContentView(R.layout.activity_drawer);
    context=this;
         //Colores del color1 2 3 4
        color1 = getResources().getColor(R.color.color1);
        color2 = context.getResources().getColor(R.color.color2);
        color3 = context.getResources().getColor(R.color.color3);
        color4 = context.getResources().getColor(R.color.color4);
        viewPager = findViewById(R.id.viewPager);
        // Feeds the tabs through setupWithViewPager, which takes its tab titles from this adapter.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

    // Opened before the saved theme color is read further down, and before the picker can save
    // into it.
    colorPrefs = getSharedPreferences("int_color", MODE_PRIVATE);
    colorPrefsEditor = colorPrefs.edit();

    initContexts();
    toolbar = findViewById(R.id.toolbar_appbar);
    setSupportActionBar(toolbar);
    //**** CREAMOS EL BOTON HAMBURGUESA PARA ACCEDER EL DRAWAR
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // syncState draws the hamburger icon in step with the drawer's current open or closed
        // state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        //**** CREAMOS EL NAVIGATION
        navigationView = findViewById(R.id.nav_view);
        // The activity handles drawer clicks itself in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

    //**** MOSTRAMOS EL NUMERO DE CUANTO HAY DE FRASES Y NOTAS EN LOS ITEM DEL MENU
        favCountView = navigationView.getMenu().findItem(R.id.nav_fav).getActionView().findViewById(R.id.count);
        // Each counted drawer item needs an action view containing a view with id count, or
        // findViewById on a null action view throws.
        noteCountView = navigationView.getMenu().findItem(R.id.nav_note).getActionView().findViewById(R.id.count);
        colorCountView = navigationView.getMenu().findItem(R.id.colors).getActionView().findViewById(R.id.count);
        //**** HACEMOS QUE NO SE APLIQUE EL TINTE PREDETERMINADO POR MATERIAL EN LOS ÍCONOS DE LOS MENUITEM
        navigationView.setItemIconTintList(null);


        //**** MOSTRAMOS EL BookFragment AL INICIAR
       FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
       // BookFragment is shown on startup, the same screen the nav_book item restores.
       fragmentTransaction.replace(R.id.content, new BookFragment());
       fragmentTransaction.commit();

    /*-------------- Elevacion del appbar: 4dp convertidos a pixeles --------------*/
    Resources r = getResources();
    // Converts 4 dp to pixels at 160 dpi per dp unit. For example, a 480 dpi screen gives 4 * 3 =
    // 12 px.
    elevationPx = 4 * (r.getDisplayMetrics().densityDpi / 160f);
    packageName = getPackageName();

    ImageView boton4 = this.findViewById(R.id.boton4);
    boton4.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            showColorPicker();
        }
    });

    //***** TRABAJO GLOBAL
    int savedColor = colorPrefs.getInt("colort", 0x6A0257);
    // Converts the int to a hex string for parseColor. For example, 0x6A0257 gives "6a0257" and
    // then "#6A0257", a color with full alpha. A picked ARGB value such as 0xFF6A0257 gives
    // "#FF6A0257".
    App.getInstance().themeColor = savedColor;

    //***** STATUS BAR COLOR TOOL BAR COLOR
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // setStatusBarColor exists only from Lollipop (API 21), hence the version check.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#" + Integer.toHexString(savedColor).toUpperCase()));
    }
    toolbar.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(savedColor).toUpperCase()));

    // The books are loaded on the main thread into App before any fragment reads them, and the
    // repository is closed right after.
    BookRepository repository = new BookRepository(getApplicationContext());
    App.getInstance().books = repository.getBooks();
    repository.close();

    //**** CARGAMOS AL APPGLOBAL LOS SHAREIMAGES
    loadShareImages();

    //************************************************************//
    adView = findViewById(R.id.adViewMain);
    AdRequest adRequest = new AdRequest.Builder().build();

    adView.loadAd(adRequest);

    // The ad view becomes visible only in onAdLoaded, so a failed load leaves it as the layout
    // defines it.
    adView.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
            adView.setVisibility(View.VISIBLE);
        }
    });
    // Handler() binds to this thread's looper, so the permission request runs on the main thread
    // after 2700 ms.
    new Handler().postDelayed(() -> {
        requestNotificationPermission();
    }, 2700);

}

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Returning the base result keeps the inflated menu shown.
        return super.onCreateOptionsMenu(menu);

    }
    @Override
    public void onDestroy() {
        // Releases the ad view's resources before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId())
        {
            case R.id.menu_search:
            {

                // Search opens as its own activity, not as a drawer fragment.
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Fragment screens show ll_frame, hide ll_main and raise the app bar by elevationPx. The book
     * screen reverses both and sets elevation 0. Rate and share, and the images item when offline,
     * leave fragmentClass null. newInstance then throws inside the empty catch, so the current
     * fragment stays in place.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        /*-------------- Agarrando la referencia del appbar --------------*/
        AppBarLayout appbar =  findViewById(R.id.appbar);
        // Called on every selection so icons show their own colors, matching
        // setItemIconTintList(null) in onCreate.
        clearMenuIconTints();
        /*-------------- Referencia del contenedor principal donde se visualizan las fragments --------------*/
        LinearLayout llfrag = findViewById(R.id.ll_frame);
        LinearLayout llmain = findViewById(R.id.ll_main);
        Class fragmentClass = null;
        switch (item.getItemId())
        {
            //**** COMENZAMOS A NAVEGACION EL DRAWABLE CON EL FRAGMENT
            case R.id.nav_fav:
                llfrag.setVisibility(View.VISIBLE);
                llmain.setVisibility(View.GONE);
                fragmentClass = FavoritesFragment.class;
                getSupportActionBar().setTitle(R.string.title_fragment_fav);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    appbar.setElevation(elevationPx);
                }
                break;
            case R.id.nav_note:
                llfrag.setVisibility(View.VISIBLE);
                llmain.setVisibility(View.GONE);
                fragmentClass = NotesFragment.class;
                getSupportActionBar().setTitle(R.string.title_fragment_note);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    appbar.setElevation(elevationPx);
                }
                break;
            case R.id.colors:
                llfrag.setVisibility(View.VISIBLE);
                llmain.setVisibility(View.GONE);
                fragmentClass = ColorFragment.class;
                getSupportActionBar().setTitle("Marcadores 2");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    appbar.setElevation(elevationPx);
                }
                break;
            case R.id.nav_book:
                llfrag.setVisibility(View.GONE);
                llmain.setVisibility(View.VISIBLE);
                fragmentClass = BookFragment.class;
                getSupportActionBar().setTitle(R.string.app_name);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    appbar.setElevation(0);
                }
                break;

                case R.id.frases:
                llfrag.setVisibility(View.VISIBLE);
                llmain.setVisibility(View.GONE);
                fragmentClass = PhraseFragment.class;
                getSupportActionBar().setTitle("Frases Celebres");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    appbar.setElevation(elevationPx);
                }
                break;
            case R.id.tex_config:
                llfrag.setVisibility(View.VISIBLE);
                llmain.setVisibility(View.GONE);
                fragmentClass = FontConfigFragment.class;
                getSupportActionBar().setTitle("Configuración");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    appbar.setElevation(elevationPx);
                }
                break;
            case R.id.imagenes:
                //Verificando internet
                ConnectivityManager cm =
                        (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Wi-Fi is checked first and mobile data second. Either one opens the image
                // screen; with neither connected, only a toast is shown.
                NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo netInfo2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (netInfo != null && netInfo.isConnected()) {
                    llfrag.setVisibility(View.VISIBLE);
                    llmain.setVisibility(View.GONE);
                    fragmentClass = ImageFragment.class;
                    getSupportActionBar().setTitle("Imagenes");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        appbar.setElevation(elevationPx);
                    }
                }
                else if (netInfo2 != null && netInfo2.isConnected()) {
                    llfrag.setVisibility(View.VISIBLE);
                    llmain.setVisibility(View.GONE);
                    fragmentClass = ImageFragment.class;
                    getSupportActionBar().setTitle("Imagenes");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        appbar.setElevation(elevationPx);
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), "Necesita internet", Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.nav_rate:
                // Builds a store link from the package name read in onCreate.
                Intent intentRate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName
                ));
                startActivity(intentRate);
                break;

            case R.id.nav_share:
                // Shares a store web link as plain text through a chooser.
                String shareBody = "https://play.google.com/store/apps/details?id=" + packageName;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "La Santa Biblia RV 1960");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Compartir via..."));
                break;
        }
        try
        {
            Fragment fragment = (Fragment) fragmentClass.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content, fragment);
            fragmentTransaction.commit();

        }
        catch(Exception e)
        {

        }

        //**** CERRAMOS EL DRAWER
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is closed for every item, including rate and share.
        drawer.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as the selected one.
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The badge is refreshed on every resume, so notifications stored while away are counted.
        updateNotificationBadge();
        clearMenuIconTints();

        // The three preference files are reassigned into App on each resume, so other screens read
        // the current objects.
        App.getInstance().fontSizePrefs = getSharedPreferences("font_size", MODE_PRIVATE);
        App.getInstance().linePrefs = getSharedPreferences("lineextra", MODE_PRIVATE);
        App.getInstance().fontTypePrefs = getSharedPreferences("font_type", MODE_PRIVATE);

        SharedPreferences.Editor editor_size = App.getInstance().fontSizePrefs.edit();
        SharedPreferences.Editor editor_font_type = App.getInstance().fontTypePrefs.edit();
        SharedPreferences.Editor line = App.getInstance().linePrefs.edit();

        // For example, with no "size" saved the value is 0, so 22 is stored and used. With 18
        // saved and App.initialized at 0, the font size becomes 18. Otherwise App's current size
        // is written back, so a size changed elsewhere is kept.
        Float prefsvalor = App.getInstance().fontSizePrefs.getFloat("size",0);
        Log.e("**********************",String.valueOf(prefsvalor));
        if (prefsvalor==0){
            App.getInstance().fontSize=22;
            editor_size.putFloat("size", App.getInstance().fontSize);
            editor_size.apply();
        }else if (App.getInstance().initialized==0&&prefsvalor!=0){
            App.getInstance().fontSize=prefsvalor;
        }else {
            editor_size.putFloat("size", App.getInstance().fontSize);
            editor_size.apply();
        }



        // Same three cases for line spacing, stored under "line" in fontTypePrefs, with a default
        // of 1.
        Float prefslina = App.getInstance().fontTypePrefs.getFloat("line",0);
        Log.e("**********************",String.valueOf(prefslina));
        if (prefslina==0){
            App.getInstance().lineSpacing=1;
            editor_font_type.putFloat("line", App.getInstance().lineSpacing);
        editor_font_type.apply();

        }else if(App.getInstance().initialized==0&&prefslina!=0) {
            App.getInstance().lineSpacing=prefslina;
        }else {
            editor_font_type.putFloat("line", App.getInstance().lineSpacing);
            editor_font_type.apply();
            Log.e("*******************new",String.valueOf(App.getInstance().fontTypePrefs.getFloat("line",0)));

        }

        // Font type lives under "type" in linePrefs and falls back to "test" when it is absent.
        String fonttype = App.getInstance().linePrefs.getString("type", "test");
        Log.e("********",fonttype);
        // Only while "type" has never been saved: write the default; a saved choice takes the other branches.
        if (!App.getInstance().linePrefs.contains("type")){
            fonttype="test";
            App.getInstance().fontType=fonttype;
            line.putString("type", App.getInstance().fontType);
            line.apply();
        }else if (App.getInstance().initialized==0&&fonttype != "test"){
            App.getInstance().fontType=fonttype;
            Log.e("********",fonttype);
        }else {
            line.putString("type", App.getInstance().fontType);
            line.apply();
        }




        // Resumes the ad view paused in onPause.
        if(adView!=null) {
            adView.resume();
        }
        //**** ACTUALIZA EL CONTADOR "CUANTO HAY DE" EN FAV Y EN NOTE
        BookRepository repository = new BookRepository(getApplicationContext());

        // Each count comes from a fresh repository query on every resume, so edits made on other
        // screens show up here.
        int favCount = repository.getFavorites().size();
        int noteCount = repository.getNotes().size();
        // Colored verses are the sum over the four colors read in onCreate, for example 2 + 0 + 5
        // + 1 = 8.
        int colorCount = repository.getVersesByColor(color1).size() + repository.getVersesByColor(color2).size() + repository.getVersesByColor(color3).size()+repository.getVersesByColor(color4).size();
        repository.close();

        // Counts above 99 are capped in the label: 150 shows "99+", while 99 shows "99".
        if (favCount > 99) favCountView.setText("99+");
        else favCountView.setText(String.valueOf(favCount));

        if (noteCount > 99) noteCountView.setText("99+");
        else noteCountView.setText(String.valueOf(noteCount));

        if (colorCount > 99) colorCountView.setText("99+");
        else colorCountView.setText(String.valueOf(colorCount));
    }
    @Override
    public void onPause() {
        // Icon tints are cleared and the ad is paused before the activity leaves the foreground.
        clearMenuIconTints();
        if(adView!=null) {
            adView.pause();
        }
        super.onPause();
    }


}
