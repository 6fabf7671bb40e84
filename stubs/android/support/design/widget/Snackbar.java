// Stand-in for the design library's Snackbar: a text line added to the given layout for a while.
package android.support.design.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final CharSequence text;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        this.text = text;
    }

    /**
     * Ignores duration and uses this view itself; the library searches its ancestors.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar((ViewGroup) view, text);
    }

    public void show() {
        TextView bar = new TextView(parent.getContext());
        bar.setText(text);
        parent.addView(bar);
        parent.postDelayed(() -> parent.removeView(bar), 2750);
    }
}
