/*
 * Shows the Quran stop signs, one row per entry in the stop-sign resource array. Each row shows
 * the sign in the third Arabic font and its meaning beside it. The meanings array is read at the
 * same index, so it needs at least as many entries as the icons array, which sets the row count.
 */
package adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvibex.urduquran.R;
import com.renvibex.urduquran.activity.AppController;

public class StopingSignAdapter extends RecyclerView.Adapter<StopingSignAdapter.MyViewHolder> {

    private Context context;
    private AppController controller;
    private String[] stopingIcons;
    private String[] stopingIconsMeaning;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView icon;
        TextView meaning;

        public MyViewHolder(View view) {
            super(view);
            icon = (TextView) view.findViewById(R.id.icon);
            // The signs are shown as text, so they need the Arabic font to display properly.
            icon.setTypeface(controller.arabicFont3);
            meaning = (TextView) view.findViewById(R.id.icon_meaning);
            meaning.setTypeface(controller.headingFont);
            // The dimension in pixels is divided by density to get dp, which setTextSize reads as
            // sp; for example, 40 px at density 2.0 gives 20.
            int textSize = (int) (context.getResources().getDimension(R.dimen.text_size_twenty) / context.getResources().getDisplayMetrics().density);
            icon.setTextSize(textSize);
        }
    }


    public StopingSignAdapter(Context _context) {
        context = _context;
        controller = (AppController) context.getApplicationContext();
        // Loads the fonts before any holder reads arabicFont3 or headingFont.
        controller.setTypeFace(context);
        // Both arrays are read once, when the adapter is built.
        stopingIcons = context.getResources().getStringArray(R.array.stopsignicons);
        stopingIconsMeaning = context.getResources().getStringArray(R.array.stopsignsmeaning);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stoping_signs_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.icon.setText(stopingIcons[position]);
        holder.meaning.setText(stopingIconsMeaning[position]);
    }

    @Override
    public int getItemCount() {
        return stopingIcons.length;
    }
}
