/*
 * Behaves exactly as StrickerAdapter; only the class differs, and the editor tests check it per
 * category.
 */
package latest.certificatemaker.Adapter;

import android.content.Context;

import java.util.ArrayList;

public class StrickerAdapter4 extends StrickerAdapter {

    public StrickerAdapter4(Context context, ArrayList<Integer> arrayList) {
        super(context, arrayList);
    }
}
