package tu.santa.biblia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.softwap.biblia1960.R;

/**
 * Shows a loading screen while an app-open ad loads. Every path shown ends by starting
 * MainActivity and finishing this screen.
 */
public class SplashActivity extends Activity {
    ProgressBar progressBar;
    private AppOpenAd appOpenAd;
    public void loadAd() {
        // We handle the response of the ad request in an ad load callback.
        AppOpenAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // When loading fails, continue after 400 ms without an ad.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //iniciar MainActivity
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                SplashActivity.this.startActivity(intent);
                                SplashActivity.this.finish();
                            }
                        },400);
                        Log.i("MyActivity", "error no carga");
                        // Handle the error.
                        appOpenAd = null;
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // The ad is stored before showAd runs 700 ms later. showAd reads only this
                        // field.
                        appOpenAd = ad;
                        Log.i("MyActivity", "onAdLoaded");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showAd();
                            }
                        },700);
                        // se llama cuando la adicion se despide de la pantalla completa.
                        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Establezca el referencia del anuncio en nulo para que ya no intente mostrar el
                                // anuncio una vez que ya se mostró.
                                appOpenAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                                //Al cierrar el anuncio iniciar MainActivity
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                SplashActivity.this.startActivity(intent);
                                SplashActivity.this.finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // Devuelva la referencia del anuncio en nulo para que ya no intente mostrar el
                                // anuncio una vez que ya se mostró.
                                appOpenAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                // continuar a MainActivity aunque el anuncio no se muestre
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                SplashActivity.this.startActivity(intent);
                                SplashActivity.this.finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }
    private void showAd() {
        // Mostrar nuestro anuncio si está disponible.
        if (appOpenAd != null)
            appOpenAd.show(SplashActivity.this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_main layout, which must contain a progressBar view.
        setContentView(R.layout.activity_main);
        //elementos de la vista
        progressBar = findViewById(R.id.progressBar);
        loadAd();
    }
}
