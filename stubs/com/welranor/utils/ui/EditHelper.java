// Stand-in for the welranor utils EditHelper: checks EditText inputs against patterns, toasting the first failure.
package com.welranor.utils.ui;

import android.content.Context;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public final class EditHelper {
    private final List<EditHelperData> items = new ArrayList<>();

    public EditHelper(Context context) {
    }

    public void add(EditHelperData data) {
        items.add(data);
    }

    /** Checks every input in order. */
    public boolean checkAll() {
        for (int i = 0; i < items.size(); i++) if (!check(i)) return false;
        return true;
    }

    /** Checks the input at index. */
    public boolean check(int index) {
        EditHelperData data = items.get(index);
        String text = data.edit.getText().toString();
        if ((text.isEmpty() && !data.required) || text.matches(data.regex)) return true;
        SuperToast.showErrorMessage(data.message);
        return false;
    }

    public static class EditHelperData {
        final EditText edit;
        final String regex, message;
        boolean required;

        public EditHelperData(EditText edit, String regex, String message) {
            this.edit = edit;
            this.regex = regex;
            this.message = message;
        }

        /** Whether an empty input fails. */
        public EditHelperData setRequired(boolean required) {
            this.required = required;
            return this;
        }
    }
}
