/*
 * Behaves exactly as StrickerAdapter; its distinct class is what the editor tests match for one
 * category.
 */
package latest.certificatemaker.Adapter;

import android.content.Context;

import java.util.ArrayList;

public class StrickerAdapter2 extends StrickerAdapter {

    public StrickerAdapter2(Context context, ArrayList<Integer> arrayList) {
        super(context, arrayList);
    }
}
