/*
 * Turns a list of drawable resource ids into grid cells: getCount gives the list size, and getView
 * shows the id at each position in an ImageView.
 */
package latest.certificatemaker.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows one drawable id of the list in each grid cell; position i is entry i of the list.
 */
public class StrickerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Integer> arrayList;

    public StrickerAdapter(Context context, ArrayList<Integer> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the drawable id itself, so a click's id argument names the resource
        // shown.
        return arrayList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // A recycled cell keeps its setup and only gets a new image; a new cell spans the column
        // width, and its height follows the image's proportions.
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        imageView.setImageResource(arrayList.get(position));
        return imageView;
    }
}
