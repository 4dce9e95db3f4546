/*
 * Behaves exactly as StrickerAdapter; only its class differs, which the editor tests check per
 * category.
 */
package latest.certificatemaker.Adapter;

import android.content.Context;

import java.util.ArrayList;

public class StrickerAdapter1 extends StrickerAdapter {

    public StrickerAdapter1(Context context, ArrayList<Integer> arrayList) {
        super(context, arrayList);
    }
}
