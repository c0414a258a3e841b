package app.util;

import android.content.Context;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;

/**
 * Validates a comment annotation field: when given it must hold 4 to 60 characters (spaces at
 * either end not counted); when required it must be given.
 */
public final class HexCodec {
    public static final int MIN_COMMENT = 4;
    public static final int MAX_COMMENT = 60;

    private HexCodec() {
    }

    /**
     * Shows the first failed rule on the layout and focuses the field; clears the layout's error
     * and returns true when the text passes.
     */
    public static boolean validateInput(Context context, TextInputLayout layout, EditText field, boolean required) {
        String text = field.getText().toString().trim();
        String error = null;
        if (text.isEmpty()) {
            if (required) error = context.getString(R.string.comment_annotation_is_required);
        } else if (text.length() < MIN_COMMENT) {
            error = context.getString(R.string.enter_minimum, String.valueOf(MIN_COMMENT));
        } else if (text.length() > MAX_COMMENT) {
            error = context.getString(R.string.enter_maximum, String.valueOf(MAX_COMMENT));
        }
        if (error != null) {
            FileUtil.showFieldError(layout, error, field);
            return false;
        }
        layout.setError(null);
        return true;
    }

    public static boolean validateFields(Context context, TextInputLayout layout, EditText field, boolean required) {
        return validateInput(context, layout, field, required);
    }
}
