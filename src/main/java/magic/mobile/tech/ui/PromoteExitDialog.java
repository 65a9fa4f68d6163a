/*
 * Bottom-sheet dialog whose back press first dismisses the sheet.
 */
package magic.mobile.tech.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PromoteExitDialog extends BottomSheetDialog {

    //入口
    protected PromoteExitDialog() {
        super(null);
    }

    @Override
    public void show() {
        throw null;
    }

    //关闭
    @Override
    public void onBackPressed() {
        // Dismisses before any other back handling.
        dismiss();
        throw null;
    }
}
