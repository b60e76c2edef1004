/*
 * Shows one list row for each English surah name in the resource array. The base ArrayAdapter puts
 * the name into eng_name, and getView adds the number starting from 1 and hides the fields this
 * list does not use. The constructor loads the app fonts before any row is drawn.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvibex.urduquran.R;
import com.renvibex.urduquran.activity.AppController;

/**
 * The 114 surah names for the audio list, in the rows that AudioListAdapterTafseer draws.
 */
public class AudioListAdapter extends ArrayAdapter<String> {

    private AppController controller;

    public AudioListAdapter(Context context) {
        // The base class writes each array string into the eng_name view of the inflated row.
        super(context, R.layout.quran_index_row, R.id.eng_name,
                context.getResources().getStringArray(R.array.eng_surah_names));
        controller = (AppController) context.getApplicationContext();
        controller.setTypeFace(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        TextView indexNo = (TextView) row.findViewById(R.id.index_no);
        indexNo.setTypeface(controller.textFont);
        // Positions start at 0, so position 0 shows 1.
        indexNo.setText((position + 1) + "");
        ((TextView) row.findViewById(R.id.eng_name)).setTypeface(controller.headingFont);
        // QuranIndexAdapter fills these fields in the same row layout, so they are hidden on every
        // call and each row here shows only a number and a name.
        row.findViewById(R.id.makimadni).setVisibility(View.GONE);
        row.findViewById(R.id.verses).setVisibility(View.GONE);
        row.findViewById(R.id.arabic_name).setVisibility(View.GONE);
        return row;
    }
}
