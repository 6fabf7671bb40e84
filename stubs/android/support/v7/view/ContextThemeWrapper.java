// Stand-in for the support library's ContextThemeWrapper: a context with the given theme, or the default one.
package android.support.v7.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, 0);
        if (theme != null)
            getTheme().setTo(theme);
    }
}
