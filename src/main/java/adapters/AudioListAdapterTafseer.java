/*
 * Fills a list with one row per tafseer track in the application object's tafseerData list,
 * showing the track title and a row number that starts at 1. The adapter keeps no list of its own.
 * The count and every row's text are read from that shared list on each call, so the list must be
 * filled before rows are drawn, and later changes show only once the list view is refreshed. Rows
 * reuse the Quran index row layout with its surah-specific fields hidden.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvibex.urduquran.R;
import com.renvibex.urduquran.activity.AppController;
import com.renvibex.urduquran.audioparsing.Track;

public class AudioListAdapterTafseer extends ArrayAdapter<Track> {

    private Context context;
    private AppController controller;

    public AudioListAdapterTafseer(Context _context) {
        // Zero resource ids are passed because getView inflates its own layout, and no backing
        // list is given because getCount and getView read from the controller.
        super(_context, 0, 0);
        context = _context;
        controller = (AppController) context.getApplicationContext();
        // Loads the fonts into the controller before any row reads headingFont or textFont.
        controller.setTypeFace(context);
    }

    @Override
    public int getCount() {
        return controller.tafseerData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater mInflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.quran_index_row, parent, false);
            holder = new ViewHolder();
            holder.engName = (TextView) convertView.findViewById(R.id.eng_name);
            holder.engName.setTypeface(controller.headingFont);
            holder.indexNo = (TextView) convertView.findViewById(R.id.index_no);
            holder.indexNo.setTypeface(controller.textFont);
            holder.makkimadni = (TextView) convertView.findViewById(R.id.makimadni);
            holder.makkimadni.setTypeface(controller.headingFont);
            holder.verses = (TextView) convertView.findViewById(R.id.verses);
            holder.verses.setTypeface(controller.headingFont);
            holder.arabicName = (ImageView) convertView.findViewById(R.id.arabic_name);
            holder.row = (RelativeLayout) convertView.findViewById(R.id.row_layout);
            // These fields are hidden only when a row is first created; a recycled row keeps that
            // state, so nothing needs resetting on reuse.
            holder.makkimadni.setVisibility(View.GONE);
            holder.verses.setVisibility(View.GONE);
            holder.arabicName.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.engName.setText(controller.tafseerData.get(position).getTitle());
        // Positions start at zero, so adding one makes the first track show 1.
        holder.indexNo.setText((position + 1) + "");
        return convertView;
    }

    static class ViewHolder {
        TextView indexNo;
        TextView engName;
        TextView makkimadni;
        TextView verses;
        ImageView arabicName;
        RelativeLayout row;
    }
}
