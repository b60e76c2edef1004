/*
 * Builds the surah index as a RecyclerView list. The constructor loads the fonts and two matching
 * arrays, one of names and one of verse counts. Each view holder sets its fonts once, when it is
 * inflated. Binding fills in the number, name and count, and attaches a click that opens
 * ReadQuranActivity at the tapped surah, from its first aya. The item count comes from the name
 * array, so both resource arrays must hold the same number of entries in the same order.
 */
package adapters;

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

/**
 * The 114 surahs with number, name and verse count. A tap opens the reader at that surah.
 */
public class QuranIndexAdapter extends RecyclerView.Adapter<QuranIndexAdapter.MyViewHolder> {

    private Context context;
    private AppController controller;
    private String[] namesList;
    private int[] versesList;

    /**
     * An inner class, so it can read the adapter's controller fonts. Holders are only created
     * after the constructor has set controller and loaded the fonts.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView indexNo;
        TextView engName;
        TextView verses;
        RelativeLayout row;

        public MyViewHolder(View view) {
            super(view);
            indexNo = (TextView) view.findViewById(R.id.index_no);
            indexNo.setTypeface(controller.textFont);
            engName = (TextView) view.findViewById(R.id.eng_name);
            engName.setTypeface(controller.headingFont);
            verses = (TextView) view.findViewById(R.id.verses);
            verses.setTypeface(controller.headingFont);
            row = (RelativeLayout) view.findViewById(R.id.row_layout);
        }
    }

    public QuranIndexAdapter(Context _context) {
        context = _context;
        controller = (AppController) context.getApplicationContext();
        // The fonts must exist before onCreateViewHolder reads controller.textFont and
        // controller.headingFont.
        controller.setTypeFace(context);
        namesList = context.getResources().getStringArray(R.array.eng_surah_names);
        // versesList[i] is the verse count for namesList[i]. onBindViewHolder reads both arrays
        // with the same position.
        versesList = context.getResources().getIntArray(R.array.totalVerses);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quran_index_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.indexNo.setText(position + 1 + "");
        holder.engName.setText(namesList[position]);
        holder.verses.setText(versesList[position] + " Verses");
        // A new listener is set on every bind and replaces the one from the row's earlier
        // position. A recycled row therefore always opens the surah it now shows.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent quranActivity = new Intent(context, ReadQuranActivity.class);
                // Tapping the third row sends SURAPOS 2, and ReadQuranActivity opens page 2, which
                // shows sura 3. AYAPOS is always 0 here.
                quranActivity.putExtra("AYAPOS", 0);
                quranActivity.putExtra("SURAPOS", position);
                context.startActivity(quranActivity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return namesList.length;
    }
}
