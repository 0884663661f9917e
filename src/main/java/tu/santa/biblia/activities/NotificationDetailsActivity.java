/*
 * Shows one notification's title and message, received as the "title", "message" and "url" extras,
 * and offers two buttons that share that text through the system chooser. onCreate reads the
 * extras before building the views, so populateViews and the share handlers use fields that are
 * already set. It also requests a banner ad, whose view is made visible only once an ad has
 * loaded. Finally it colours the status bar from the "colort" preference.
 */
package tu.santa.biblia.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.softwap.biblia1960.R;

public class NotificationDetailsActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView titleView;
    private TextView messageView;
    private Button linkButton;
    private Button secondLinkButton;

    private String titleText;
    private String messageText;
    private String urlText;

    private Activity activity;

    private SharedPreferences sp;
    private AdView adView;

    private void populateViews() {
        titleView.setText(titleText);
        messageView.setText(messageText);
        linkButton.setEnabled(true);
        secondLinkButton.setEnabled(true);
    }

    private void setupListeners() {
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //compartir con
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the title and message joined by " - ". For example, title
                // "Hoy" and message "Paz" give "Hoy - Paz".
                sendIntent.putExtra(Intent.EXTRA_TEXT, titleText+" - "+messageText);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Compartir Con"));
            }
        });
        secondLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //compartir con
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // This button shares the same text as the first one, with a fixed link appended
                // after a space.
                sendIntent.putExtra(Intent.EXTRA_TEXT, titleText+" - "+messageText+" https://share.example/gratis");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Compartir Con"));
            }
        });
    }

    private void readIntentExtras() {
        activity = NotificationDetailsActivity.this;
        // getExtras returns null when the launching intent carries no extras, and the next line
        // would then throw. This screen must therefore be started with the extras set, as
        // NotificationActivity does.
        Bundle extras = getIntent().getExtras();
        titleText = extras.getString("title");
        messageText = extras.getString("message");
        urlText = extras.getString("url");
    }

    private void initViews() {
        setContentView(R.layout.activity_notification_details);
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.notifications));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        linkButton = findViewById(R.id.linkButton);
        secondLinkButton = findViewById(R.id.linkButton2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("int_color", MODE_PRIVATE);
        readIntentExtras();
        initViews();
        populateViews();
        setupListeners();
        // This hides the toolbar that initViews installed as the support action bar. It must come
        // after initViews, because before then no toolbar is set.
        getSupportActionBar().hide();
        //anuncios
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Iniciar el complemento adView cargando un nuevo request.
        adView.loadAd(adRequest);
        //escucha de evento
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad view is shown only when an ad has actually loaded.
                adView.setVisibility(View.VISIBLE);
            }
        });

        //colorear barra de estado
        int background_act = sp.getInt("colort", 6947415);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This uses the same conversion as the list screen: the default 6947415 becomes
            // "#6A0257".
            window.setStatusBarColor(Color.parseColor("#" + Integer.toHexString(background_act).toUpperCase()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up/Home arrow enabled in initViews closes this screen and returns to the list.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
