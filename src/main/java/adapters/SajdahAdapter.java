/*
 * Lists the sajdah entries from three resource arrays matched by index: names, aya numbers and
 * sura numbers. Tapping a row opens the reader at that aya. The row count comes from the names
 * array, so the two number arrays need at least as many entries. Users without a purchase also see
 * an interstitial ad after the reader starts.
 */
package adapters;

import ads.InterstitialAdSingleton;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvibex.urduquran.R;
import com.renvibex.urduquran.activity.AppController;
import com.renvibex.urduquran.activity.ReadQuranActivity;

public class SajdahAdapter extends RecyclerView.Adapter<SajdahAdapter.MyViewHolder> {

    private Context context;
    private AppController controller;
    private String[] namesList;
    private int sajdahAyaslist[];
    private int sajdahSuraList[];

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView index;
        TextView name;
        RelativeLayout row;

        public MyViewHolder(View view) {
            super(view);
            index = (TextView) view.findViewById(R.id.icon);
            index.setTypeface(controller.headingFont);
            name = (TextView) view.findViewById(R.id.icon_meaning);
            name.setTypeface(controller.headingFont);
            // getDimension returns pixels, and dividing by density turns them back into dp, which
            // setTextSize then reads as sp. For example, 36 px at density 2.0 gives 18.
            int textSize = (int) (context.getResources().getDimension(R.dimen.text_size_eighteen) / context.getResources().getDisplayMetrics().density);
            index.setTextSize(textSize);
            row=(RelativeLayout)view.findViewById(R.id.row_layout);
        }
    }


    public SajdahAdapter(Context _context) {
        context = _context;
        controller = (AppController) context.getApplicationContext();
        controller.setTypeFace(context);
        // All three arrays are loaded once here, so binding a row costs only array lookups.
        sajdahAyaslist = context.getResources().getIntArray(R.array.sajdah_aya_no_list);
        namesList = context.getResources().getStringArray(R.array.sajdahs_list);
        sajdahSuraList = context.getResources().getIntArray(R.array.sajdah_sura_no_list);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sajdah_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.index.setText(position + 1 + "");
        // Produces text such as a name followed by " - Aya No - 5".
        holder.name.setText(namesList[position] + " - Aya No - " + sajdahAyaslist[position]);
        // A new listener is set on each bind and captures this binding's final position, which
        // replaces the listener left by any earlier use of the row.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent quranActivity = new Intent(context, ReadQuranActivity.class);
                // The stored aya and sura numbers start at 1, but the reader takes positions that
                // start at 0. An aya number of 5 is therefore sent as 4.
                quranActivity.putExtra("AYAPOS", sajdahAyaslist[position] - 1);
                quranActivity.putExtra("SURAPOS", sajdahSuraList[position] - 1);
                context.startActivity(quranActivity);
                // The ad check runs after startActivity, so the reader is launched whether or not
                // an ad is shown.
                if (!controller.checkPurchase(context)) {
                    InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(context);
                    mInterstitialAdSingleton.showInterstitial();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return namesList.length;
    }
}
