/*
 * Fills a grid with one cell per entry in the application object's videoData list, each showing a
 * network-loaded thumbnail and a title. The adapter stores no data itself; the count and cell
 * contents are read from that shared list on every call. Volley's shared ImageLoader fetches each
 * entry's high-quality thumbnail URL. A loading drawable shows while the image is fetched and also
 * when loading fails.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.renvibex.urduquran.R;
import com.renvibex.urduquran.activity.AppController;
import com.jsonparsing.Item;

public class Flicker_Category_image_adapter extends ArrayAdapter<Item> {

    private ImageLoader mImageLoader;
    private Context context;
    private AppController controller;
    int indexPos = 0;

    public Flicker_Category_image_adapter(Context _context, int pos) {
        super(_context, 0, 0);
        context = _context;
        indexPos = pos;
        // Every cell uses the one ImageLoader held by the AppController singleton.
        mImageLoader = AppController.getInstance().getImageLoader();
        controller = (AppController) context.getApplicationContext();
        // Loads the fonts before any cell reads headingFont.
        controller.setTypeFace(context);
    }

    @Override
    public int getCount() {
        return controller.videoData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.category_grid_item, null);
            holder = new ViewHolder();
            holder.mNetworkImageView = (NetworkImageView) convertView.findViewById(R.id.imgNetwork);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.title.setTypeface(controller.headingFont);
            // Marks the title as selected, which a TextView needs before marquee scrolling can
            // run.
            holder.title.setSelected(true);
            holder.mNetworkImageView.setDefaultImageResId(R.drawable.loading);
            holder.mNetworkImageView.setErrorImageResId(R.drawable.loading);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Sets visibility again on every bind, so a recycled cell always shows its image.
        holder.mNetworkImageView.setVisibility(View.VISIBLE);

        // If any step in snippet.thumbnails.high.url fails, for example because a part is missing,
        // the local thumbnail drawable is shown instead.
        try{
            holder.mNetworkImageView.setImageUrl(controller.videoData.get(position).snippet.thumbnails.high.url, mImageLoader);
        }
        catch (Exception e)
        {
            holder.mNetworkImageView.setImageResource(R.drawable.thumbnail);
        }
        // In the same way, a missing snippet or title makes the cell show a fixed text instead of
        // throwing.
        try{
            holder.title.setText(controller.videoData.get(position).snippet.title.toString());
        }
        catch (Exception e)
        {
            holder.title.setText("This video is private");
        }
        return convertView;
    }

    private class ViewHolder {
        TextView title;
        NetworkImageView mNetworkImageView;
    }
}
