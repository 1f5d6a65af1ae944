// Stand-in for the AmbilWarna colour picker library: a small hue-only picker dialog built in code.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {
    public interface OnAmbilWarnaListener {
        void onOk(AmbilWarnaDialog dialog, int color);

        void onCancel(AmbilWarnaDialog dialog);
    }

    private final AlertDialog dialog;
    private int color;

    public AmbilWarnaDialog(Context context, int initialColor, final OnAmbilWarnaListener listener) {
        color = initialColor;
        final float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        if (hsv[1] == 0f) {
            // Grey/white/black: give the hue bar a visible colour once it is moved.
            hsv[1] = 1f;
            hsv[2] = 1f;
        }
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final View swatch = new View(context);
        swatch.setBackgroundColor(color);
        layout.addView(swatch, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        // Only hue changes, in whole degrees from 0 to 360, with saturation and value fixed; the
        // real AmbilWarna dialog also has a square for saturation and value.
        SeekBar hueBar = new SeekBar(context);
        hueBar.setMax(360);
        hueBar.setProgress((int) hsv[0]);
        hueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                color = Color.HSVToColor(new float[] {progress, hsv[1], hsv[2]});
                swatch.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(hueBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("OK", (d, which) -> listener.onOk(AmbilWarnaDialog.this, color))
                .setNegativeButton("Cancel", (d, which) -> listener.onCancel(AmbilWarnaDialog.this))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
