/*
 * Serves as the home screen, with four image tiles that each open one tracker screen through the
 * shared onClick switch, and a back icon that calls onBackPressed. A single full-screen
 * interstitial ad is built and requested in onCreate, offered right after each navigation, and
 * requested again from its listener whenever it is closed. The ad field is shared by the create,
 * load and show helpers, so it has to be created before anything loads or shows it.
 */
package welberel.mobilenumberlocation.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import welberel.mobilenumberlocation.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView imgLive;
    private ImageView imgTrack;
    private ImageView imgHistory;
    private ImageView imgPlace;
    InterstitialAd mInterstitialAdMob;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This must run before loadAdmobAd, because loadAdmobAd calls loadAd on mInterstitialAdMob
        // without checking it for null.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        imgLive=findViewById(R.id.imgLive);
        imgLive.setOnClickListener(this);
        imgTrack=findViewById(R.id.imgTrack);
        imgTrack.setOnClickListener(this);
        imgHistory=findViewById(R.id.imgHistory);
        imgHistory.setOnClickListener(this);

        imgPlace=findViewById(R.id.imgPlace);
        imgPlace.setOnClickListener(this);
        ImageView icBack=findViewById(R.id.icBack);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each tile starts its screen first and only then tries the ad. If no ad has finished
        // loading, the user still moves on and nothing else happens.
        switch (view.getId())
        {
            case R.id.imgHistory:
                startActivity(new Intent(this,TrackerHistory.class));
                ShowGoogleInterstitial();
                break;
            case R.id.imgLive:
                startActivity(new Intent(this,TrackerLiveLocation.class));
                ShowGoogleInterstitial();

                break;
            case R.id.imgPlace:
                startActivity(new Intent(this,TrackerNearByPlace.class));
                ShowGoogleInterstitial();

                break;
            case R.id.imgTrack:
                startActivity(new Intent(this,TrackerActivity.class));
                ShowGoogleInterstitial();

                break;

        }

    }

    private InterstitialAd createAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // A new request after each close lets isLoaded become true again, so a later tile
                // tap can show another ad.
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {
            }
        });
        return interstitialAd;
    }
    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());

    }



    private void ShowGoogleInterstitial() {
        // Does nothing while the ad is missing or still loading, for example on a tap soon after
        // launch.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}
