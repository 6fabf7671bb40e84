// Stand-in for the support library's RecyclerView: a plain LinearLayout that makes and binds one row per item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation);
    }

    public void setAdapter(a_2 adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.a(); position++) {
            x holder = adapter.a(this, 0);
            adapter.a(holder, position);
            addView(holder.itemView);
        }
    }

    public abstract static class a_2 {
        public abstract x a(ViewGroup parent, int viewType);

        public abstract void a(x holder, int position);

        public abstract int a();
    }

    public abstract static class x {
        public final View itemView;

        public x(View itemView) {
            this.itemView = itemView;
        }
    }
}
