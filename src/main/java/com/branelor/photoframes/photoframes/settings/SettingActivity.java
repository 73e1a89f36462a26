/*
 * Builds a settings screen in code, a title above one checkbox, and keeps the checkbox state in
 * the private "settings" preferences under "reset_consent". shouldResetConsent reads that flag,
 * false when it was never written, and the checkbox writes it on every change, so the choice lasts
 * across launches until unchecked.
 */
package com.branelor.photoframes.photoframes.settings;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branelor.photoframes.photoframes.R;

/**
 * Settings screen. Its one choice, "reset consent", makes FirstActivity reset the stored ad
 * consent before each consent check, so the consent form is offered again.
 */
public class SettingActivity extends AppCompatActivity {

    private static final String PREFS_NAME = "settings";
    private static final String KEY_RESET_CONSENT = "reset_consent";

    public static boolean shouldResetConsent(Context context) {
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getBoolean(KEY_RESET_CONSENT, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Converts 16dp to pixels for the screen density; at density 2.0 that is 32 px, and the
        // cast truncates fractions.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(R.string.SETTINGS);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        layout.addView(title);

        CheckBox resetConsent = new CheckBox(this);
        // A fixed id lets the framework save and restore the checkbox state when the screen is
        // recreated.
        resetConsent.setId(android.R.id.checkbox);
        resetConsent.setText(R.string.reset_consent);
        // Set before the listener is attached, so showing the stored value does not write it back.
        resetConsent.setChecked(shouldResetConsent(this));
        resetConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply writes to disk in the background, but the in-memory preferences change at
                // once, so shouldResetConsent sees the new value immediately.
                getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
                        .putBoolean(KEY_RESET_CONSENT, isChecked).apply();
            }
        });
        layout.addView(resetConsent);

        setContentView(layout);
    }
}
