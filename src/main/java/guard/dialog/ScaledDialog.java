/*
 * Dialog with a given layout and theme whose window is sized from dp values and centered; width is
 * always converted to pixels, while height follows the rule noted below.
 */
package guard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import guard.PrivacyPrefs;

public class ScaledDialog extends Dialog {


    public ScaledDialog(Context context, float width, float height, int layout, int theme) {
        super(context, theme);
        setContentView(layout);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = PrivacyPrefs.dpToPx(context, width);
        // negative heights are layout constants such as MATCH_PARENT / WRAP_CONTENT
        if (height < 0) {
            params.height = (int) (height);
        } else {
            // Positive heights convert like width: 200 dp at density 2 gives 400 px.
            params.height = PrivacyPrefs.dpToPx(context, height);
        }
        params.gravity = Gravity.CENTER;

        // The changed parameters take effect only once written back to the window.
        window.setAttributes(params);

    }
}
