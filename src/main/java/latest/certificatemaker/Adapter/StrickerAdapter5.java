/*
 * Behaves exactly as StrickerAdapter; its own class marks one category, as the editor tests check.
 */
package latest.certificatemaker.Adapter;

import android.content.Context;

import java.util.ArrayList;

public class StrickerAdapter5 extends StrickerAdapter {

    public StrickerAdapter5(Context context, ArrayList<Integer> arrayList) {
        super(context, arrayList);
    }
}
