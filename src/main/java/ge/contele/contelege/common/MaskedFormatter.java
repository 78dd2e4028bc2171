package ge.contele.contelege.common;

import java.text.ParseException;

/**
 * Formats a value through a mask: '#' takes a digit, 'U' a letter (made upper case), 'L' a letter
 * (made lower case), '?' a letter, 'A' a letter or digit, 'H' a hex digit, '*' any character; every
 * other mask character is a literal. Positions the value does not reach get the placeholder.
 */
class MaskedFormatter {
    private final String mask;
    private boolean valueContainsLiteralCharacters = true;
    private char placeholderCharacter = ' ';

    MaskedFormatter(String mask) {
        this.mask = mask;
    }

    /**
     * With false, the value holds only the characters that fill the mask's places.
     */
    void setValueContainsLiteralCharacters(boolean containsLiterals) {
        this.valueContainsLiteralCharacters = containsLiterals;
    }

    void setPlaceholderCharacter(char placeholder) {
        this.placeholderCharacter = placeholder;
    }

    /**
     * Throws ParseException, with the offset in the value, at the first character the mask rejects
     * or at the first one beyond the mask's end.
     */
    String valueToString(Object value) throws ParseException {
        String text = value == null ? "" : value.toString();
        StringBuilder result = new StringBuilder();
        int index = 0;
        for (int i = 0; i < mask.length(); i++) {
            char maskChar = mask.charAt(i);
            if ("#UL?AH*".indexOf(maskChar) < 0) {
                if (valueContainsLiteralCharacters && index < text.length()) {
                    if (text.charAt(index) != maskChar) throw new ParseException("Literal expected: " + maskChar, index);
                    index++;
                }
                result.append(maskChar);
            } else if (index >= text.length()) {
                result.append(placeholderCharacter);
            } else {
                char c = text.charAt(index);
                if (!accepts(maskChar, c)) throw new ParseException("Invalid character: " + c, index);
                result.append(maskChar == 'U' ? Character.toUpperCase(c) : maskChar == 'L' ? Character.toLowerCase(c) : c);
                index++;
            }
        }
        if (index < text.length()) throw new ParseException("Value longer than the mask", index);
        return result.toString();
    }

    private static boolean accepts(char maskChar, char c) {
        switch (maskChar) {
            case '#': return Character.isDigit(c);
            case 'U': case 'L': case '?': return Character.isLetter(c);
            case 'A': return Character.isLetterOrDigit(c);
            case 'H': return Character.digit(c, 16) >= 0;
            default: return true;
        }
    }
}
