package ge.contele.contelege.common;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.ParseException;

public class MaskedWatcher
        implements TextWatcher {
    public static String MASK_CNPJ = "##.###.###/####-##";
    public static String MASK_CPF = "###.###.###-##";
    private String mMask;
    String mResult;

    public MaskedWatcher(String mask) {
        this.mResult = "";
        this.mMask = mask;
    }

    public static String removeCharAt(String text, int index) {
        StringBuffer buffer = new StringBuffer(-1 + text.length());
        buffer.append(text.substring(0, index));
        buffer.append(text.substring(1 + index));
        return buffer.toString();
    }


    public void afterTextChanged(Editable editable) {
        String mask = this.mMask;
        String text = editable.toString();
        if (text.equals(this.mResult))
            return;

        try {
            MaskedFormatter formatter = new MaskedFormatter(mask);
            formatter.setValueContainsLiteralCharacters(false);
            formatter.setPlaceholderCharacter('\u0001');
            String formatted = formatter.valueToString(text);
            try {
                // cut the text at the first unfilled placeholder
                text = formatted.substring(0, formatted.indexOf(0x1));
            } catch (Exception noPlaceholder) {
                // mask is completely filled
                text = formatted;
                this.mResult = text;
                editable.replace(0, editable.length(), text);
                return;
            }
            try {
                if (text.charAt(-1 + text.length()) == mask.charAt(-1 + text.length()))
                    text = text.substring(0, -1 + text.length());
            } catch (Exception ignored) {
                // empty text, nothing to trim
            }
            this.mResult = text;
            editable.replace(0, editable.length(), text);
            return;
        } catch (ParseException e) {
            // drop the character the mask rejected
            String cleaned = removeCharAt(text, e.getErrorOffset());
            editable.replace(0, editable.length(), cleaned);
        }

    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (this.mMask.equals(MASK_CNPJ) || this.mMask.equals(MASK_CPF)) {
            if (charSequence.length() > 12) {
                this.mMask = MASK_CNPJ;
            } else {
                this.mMask = MASK_CPF;
            }
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
