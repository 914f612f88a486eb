// Stand-in for the support library's cursor adapter (shortened name android.support.v4.d.a).
package android.support.v4.d;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class a extends BaseAdapter {
    private final Context context;
    private final Cursor cursor;

    public a(Context context, Cursor cursor, int flags) {
        this.context = context;
        this.cursor = cursor;
    }

    /** Binds the cursor's current row to the view. */
    public abstract void a(View view, Context context, Cursor cursor);

    /** Makes a view for the cursor's current row. */
    public abstract View a(Context context, Cursor cursor, ViewGroup parent);

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        cursor.moveToPosition(position);
        return cursor;
    }

    @Override
    public long getItemId(int position) {
        cursor.moveToPosition(position);
        return cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        cursor.moveToPosition(position);
        View view = convertView == null ? a(context, cursor, parent) : convertView;
        a(view, context, cursor);
        return view;
    }
}
