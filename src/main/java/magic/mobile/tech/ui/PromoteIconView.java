/*
 * Constraint layout for a promoted item that shows a title and an icon bitmap, with clicks handled
 * on the whole view.
 */
package magic.mobile.tech.ui;

import android.graphics.Bitmap;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PromoteIconView extends ConstraintLayout {
    //入口
    protected PromoteIconView() {
        super(null);
    }

    public void setTitle(String title) {
        throw null;
    }

    public void setIconBmp(Bitmap iconBmp) {
        throw null;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // The listener goes on the layout itself, so taps anywhere on the view reach it.
        setOnClickListener(clickListener);
    }
}
