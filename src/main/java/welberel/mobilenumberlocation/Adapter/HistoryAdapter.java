/*
 * Lists saved number strings and, when a row's arrow is tapped, opens TrackerHistoryDetails for
 * that entry, then shows a full-screen interstitial ad if one has finished loading. The
 * constructor creates the ad and starts loading it, and the ad's close listener loads the next
 * one, so a single ad object is reused for the adapter's lifetime. Rows bind only the text, while
 * the click handler reads the entry from the same list by the holder's current adapter position.
 */
package welberel.mobilenumberlocation.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import welberel.mobilenumberlocation.Activity.TrackerHistoryDetails;
import welberel.mobilenumberlocation.R;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyHolder> {
    ArrayList<String> arrayList;
    InterstitialAd mInterstitialAdMob;
    Context context;

    public HistoryAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // Order matters: loadAdmobAd dereferences the field, so the ad must be created and
        // assigned first.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.list_row,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.numberText.setText(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView numberText;
        public LinearLayout mainLayout;
        public ImageView arrowImage;

        public MyHolder(@NonNull final View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.txtNumber);
            mainLayout = itemView.findViewById(R.id.llMain);
            arrowImage=itemView.findViewById(R.id.arrow);
            arrowImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("@@A","Call Adapter");
                    Intent intent=new Intent(context, TrackerHistoryDetails.class);
                    // Spaces are removed before the length check, and the entry is looked up by
                    // the holder's current position rather than by a value bound earlier.
                    String str=arrayList.get(getAdapterPosition()).replace(" ","");
                    Log.e("@@ABC","hello:="+str);
                    // Only entries of 4 or 10 characters open the details screen; any other length
                    // makes the tap do nothing. A 10-character entry is cut to its first four
                    // characters, so "98765 43210" becomes "9876543210" and then "9876"; a
                    // 4-character entry passes unchanged.
                    if (str.length() == 4 || str.length() == 10) {
                        if (str.length() == 10) {
                            String finalmob = str.substring(0, 4);
                            Log.e("mobile", finalmob);
                            str = finalmob;
                        }

                        intent.putExtra("number", str);
                        // The untrimmed entry, spaces included, travels alongside the shortened
                        // value.
                        intent.putExtra("original", arrayList.get(getAdapterPosition()));
                        context.startActivity(intent);

                        // Called after the details screen is started; if no ad has loaded yet,
                        // nothing is shown.
                        ShowGoogleInterstitial();
                    }

                }
            });

        }
    }

    private InterstitialAd createAdmobFullAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Loading again on close keeps an ad ready for the next qualifying tap.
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
        if (mInterstitialAdMob != null) {
            if (mInterstitialAdMob.isLoaded()) {
                mInterstitialAdMob.show();
            }
        }
    }
}
