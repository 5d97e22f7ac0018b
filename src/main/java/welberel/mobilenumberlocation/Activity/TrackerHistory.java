/*
 * Lists the numbers saved by earlier lookups, read once from CustomPreference when the screen is
 * created. The list is handed to HistoryAdapter and shown in a vertical RecyclerView. When the
 * stored list is empty, a message view is shown instead. The back icon returns through
 * onBackPressed.
 */
package welberel.mobilenumberlocation.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import welberel.mobilenumberlocation.Adapter.HistoryAdapter;
import welberel.mobilenumberlocation.R;
import welberel.mobilenumberlocation.TrackerClass.CustomPreference;

public class TrackerHistory extends AppCompatActivity {
    private RecyclerView rvHistory;
    private HistoryAdapter adapter;
    private ArrayList<String> historyList=new ArrayList<>();
    private int visibility;
    private CustomPreference customPreference;
    private TextView txtMessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_history);
        rvHistory=findViewById(R.id.rvHistory);
        txtMessage=findViewById(R.id.txtMessage);
        ImageView imgBack=findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });
        customPreference=new CustomPreference(this);
        // The list replaces the empty one set at declaration. It is read only here, so lookups
        // saved while this screen is open appear only after it is opened again.
        historyList=customPreference.getArrayList(this);
        // An empty history shows txtMessage. Otherwise the message is hidden and only the rows
        // remain visible.
        if(historyList.size()==0)
        {
            visibility = View.VISIBLE;
            txtMessage.setVisibility(View.VISIBLE);

        }
        else
        {
            visibility = View.GONE;
            txtMessage.setVisibility(View.GONE);
        }
        // The adapter is built over the same list instance loaded above. LinearLayoutManager lays
        // out one history entry per row, top to bottom.
        adapter = new HistoryAdapter(TrackerHistory.this, historyList);
        rvHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvHistory.setItemAnimator(new DefaultItemAnimator());
        rvHistory.setAdapter(adapter);
    }
}
