/*
 * Lets the user set the font size, line spacing and font type of the chapter pages, and previews
 * each change on a sample text. Each control starts from the value App holds and writes back to
 * App. changed() runs only when the new value differs from the stored one. The sample, size label
 * and spacing label are looked up in onCreateView before showSample() first reads them.
 */
package tu.santa.biblia.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.softwap.biblia1960.R;

import java.util.Locale;

import tu.santa.biblia.App;

/**
 * The "Configuración" screen: font size, line spacing and font type of the chapter pages, kept in
 * App and shown on a sample text. Any change sets App.initialized so MainActivity saves it.
 */
public class FontConfigFragment extends Fragment {
    /** Smallest font size (sp); the size bar's progress 0. */
    public static final int MIN_FONT_SIZE = 10;
    /**
     * Largest font size (sp), so the size bar has 30 steps, 0 to 30.
     */
    private static final int MAX_FONT_SIZE = 40;
    /** "test" is the normal face; the others are platform font families. */
    private static final String[] FONT_TYPES = {"test", "serif", "sans-serif", "monospace",
            "sans-serif-condensed", "sans-serif-light", "serif-monospace", "casual", "cursive"};

    private TextView sample;
    private TextView sizeValue;
    private TextView lineValue;

    /** The face of a font type, for the sample and the chapter pages: "test" is the default face, anything else a family name. */
    static Typeface typefaceOf(String fontType) {
        // equals on a null fontType would throw, so App.fontType must hold a value before the
        // sample or a page is styled.
        if (fontType.equals("test")) {
            return Typeface.DEFAULT;
        }
        return Typeface.create(fontType, Typeface.NORMAL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_font_config, container, false);
        sample = view.findViewById(R.id.tv_font_sample);
        sizeValue = view.findViewById(R.id.tv_font_size_value);
        lineValue = view.findViewById(R.id.tv_line_spacing_value);
        final App app = App.getInstance();

        SeekBar sizeBar = view.findViewById(R.id.sb_font_size);
        // Progress is the size minus MIN_FONT_SIZE: a stored 22.4 rounds to 22 and gives progress
        // 12, and a stored 45 clamps to progress 30.
        sizeBar.setMax(MAX_FONT_SIZE - MIN_FONT_SIZE);
        int size = Math.round(app.fontSize);
        sizeBar.setProgress(Math.max(MIN_FONT_SIZE, Math.min(MAX_FONT_SIZE, size)) - MIN_FONT_SIZE);
        // The listener is attached only after the starting progress is set, so showing the stored
        // value does not count as a change.
        sizeBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 12 gives 22 sp. The equality check skips calls that repeat the stored
                // size.
                float newSize = MIN_FONT_SIZE + progress;
                if (newSize != app.fontSize) {
                    app.fontSize = newSize;
                    changed();
                }
            }
        });

        SeekBar lineBar = view.findViewById(R.id.sb_line_spacing);
        // Spacing runs from 1.0 to 2.0 in tenths, so there are 10 steps.
        lineBar.setMax(10);
        // A spacing of 1.5 gives round(15) - 10 = 5. Values outside 1.0..2.0 are clamped to 0 or
        // 10.
        int tenths = Math.round(app.lineSpacing * 10) - 10;
        lineBar.setProgress(Math.max(0, Math.min(10, tenths)));
        lineBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 5 gives (10 + 5) / 10 = 1.5.
                float spacing = (10 + progress) / 10f;
                if (spacing != app.lineSpacing) {
                    app.lineSpacing = spacing;
                    changed();
                }
            }
        });

        // Only the first label is replaced with the localized name of the default face. The other
        // labels show the family names, and positions still line up with FONT_TYPES.
        String[] labels = FONT_TYPES.clone();
        labels[0] = getString(R.string.font_type_normal);
        Spinner fontSpinner = view.findViewById(R.id.sp_font_type);
        ArrayAdapter<String> fontAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, labels);
        fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(fontAdapter);
        // If no entry matches app.fontType, the spinner keeps its first position.
        for (int i = 0; i < FONT_TYPES.length; i++) {
            if (FONT_TYPES[i].equals(app.fontType)) {
                fontSpinner.setSelection(i);
            }
        }
        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The spinner also reports the item it already shows. This check stops that report
                // from counting as a change.
                if (!FONT_TYPES[position].equals(app.fontType)) {
                    app.fontType = FONT_TYPES[position];
                    changed();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        showSample();
        return view;
    }

    private void changed() {
        // Marks the settings as changed and redraws the sample.
        App.getInstance().initialized = 1;
        showSample();
    }

    private void showSample() {
        App app = App.getInstance();
        sample.setTextSize(TypedValue.COMPLEX_UNIT_SP, app.fontSize);
        // The first argument adds no extra pixels; app.lineSpacing is the multiplier.
        sample.setLineSpacing(0, app.lineSpacing);
        sample.setTypeface(typefaceOf(app.fontType));
        sizeValue.setText(String.valueOf(Math.round(app.fontSize)));
        // Locale.US always prints a dot, for example "1.5", whatever the device locale.
        lineValue.setText(String.format(Locale.US, "%.1f", app.lineSpacing));
    }

    /** SeekBar listener that only needs onProgressChanged. */
    private abstract static class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
