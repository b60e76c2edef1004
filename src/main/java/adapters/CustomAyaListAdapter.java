/*
 * Binds a list of SurahModel ayahs to RecyclerView rows, each showing the aya number, Arabic text,
 * translation and transliteration. Display settings are read from SettingsSharedPref when a view
 * holder is built, not when it is bound. Font, size and visibility changes therefore reach only
 * holders created after the change. The stored size settings are indexes into the two size tables,
 * not sizes.
 */
package adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvibex.urduquran.R;
import com.renvibex.urduquran.activity.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.SurahModel;

import sharedPreference.SettingsSharedPref;

public class CustomAyaListAdapter extends RecyclerView.Adapter<CustomAyaListAdapter.MyViewHolder> {
    private List<SurahModel> surahData;
    private Context con;
    private AppController controller;
    private SettingsSharedPref prefs;
    /**
     * Arabic text sizes in sp, indexed by the arabic_font_size setting; for example, a setting of
     * 2 gives 26.
     */
    private int arabicSizes[] = {22, 24, 26, 28, 32, 34, 36};
    /**
     * One table serves both translation and transliteration sizes; a setting of 3 gives 20 sp.
     */
    private int fontSizes[] = {14, 16, 18, 20, 22, 24, 26};

    /**
     * A non-static inner class, so its constructor can reach the adapter's prefs, controller and
     * size tables.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ayaNo;
        public TextView arabicAya;
        public TextView translation;
        public TextView transletration;


        public MyViewHolder(View view) {
            super(view);
            HashMap<String, Integer> appSettings = prefs.getSettings();
            // Each get result is unboxed to an int, so the settings map must hold every one of
            // these keys.
            int arabicFont=appSettings.get("arabic_font");
            int arabicFontSize = appSettings.get("arabic_font_size");
            int translationFontSize = appSettings.get("translation_font_size");
            int transletrationFontSize = appSettings.get("transletration_font_size");
            int translationEnable = appSettings.get("translation_enable");
            int transletrationEnable = appSettings.get("transletration_enable");
            ayaNo = (TextView) view.findViewById(R.id.aya_no);
            arabicAya = (TextView) view.findViewById(R.id.arabic_aya);
            translation = (TextView) view.findViewById(R.id.translation);
            transletration = (TextView) view.findViewById(R.id.transliteration);
            ayaNo.setTypeface(controller.headingFont);

            // Only the values 0, 1 and 2 choose one of the three Arabic typefaces; any other value
            // leaves the typeface set by the layout.
            if(arabicFont==0)
            {
                arabicAya.setTypeface(controller.arabicFont1);
            }
            else if(arabicFont==1)
            {
                arabicAya.setTypeface(controller.arabicFont2);
            }
            else if(arabicFont==2)
            {
                arabicAya.setTypeface(controller.arabicFont3);
            }
            translation.setTypeface(controller.headingFont);
            transletration.setTypeface(controller.headingFont);
            // A flag of 0 hides the line, and any other value shows it.
            if (translationEnable == 0)
                translation.setVisibility(View.GONE);
            else
                translation.setVisibility(View.VISIBLE);

            if (transletrationEnable == 0)
                transletration.setVisibility(View.GONE);
            else
                transletration.setVisibility(View.VISIBLE);

            // Size settings must lie from 0 to 6 to index the seven-entry tables.
            arabicAya.setTextSize(arabicSizes[arabicFontSize]);
            translation.setTextSize(fontSizes[translationFontSize]);
            transletration.setTextSize(fontSizes[transletrationFontSize]);


        }
    }


    public CustomAyaListAdapter(Context context, ArrayList<SurahModel> surahdata) {
        surahData = surahdata;
        con = context;
        controller = (AppController) con.getApplicationContext();
        // Created here, before any view holder exists, because every holder reads its settings
        // through it.
        prefs=new SettingsSharedPref(con);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ayah_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SurahModel model1 = surahData.get(position);
        holder.ayaNo.setText((position + 1) + "");
        holder.arabicAya.setText(model1.getArabicAyah());
        holder.translation.setText(model1.getTranslation());
        // The transliteration is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        holder.transletration.setText(Html.fromHtml(model1.getTransliteration()));
    }

    @Override
    public int getItemCount() {
        return surahData.size();
    }
}
